/*
 * Loads one page of activity goods, twenty per page, sorted by the caller's sort type and sort
 * field, and gives successful results to PlanningListActivity's getQueryActivityGoodsSort. Any
 * non-success code or failed request sets the view's page field back to the requested page minus
 * one; a non-success code also toasts the server message, while a failed request goes to
 * ErrCodeMessage.Network.
 */
package com.torvalia.ptgandroid.ui.home.presenter;

import android.widget.Toast;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.PlanningListActivity;
import com.torvalia.ptgandroid.ui.home.bean.GoodsListBean;

public class PlanningListPresenter extends BasePresenter<PlanningListActivity> {

    public void getQueryActivityGoodsSort(int page,int sortType,int sortField) {
        getV().showLoadingDialog();
        HttpRequest.getApiService().getQueryActivityGoodsSort(page,20,sortType,sortField)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsListBean>() {
                    @Override
                    public void onNext(GoodsListBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getQueryActivityGoodsSort(bean);
                        } else {
                            // There is no separate login branch here; every non-success code rolls
                            // back, e.g. a rejected request for page 2 leaves page at 1.
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(),bean.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        // Network failures roll back the same way, so the page counter matches the
                        // last request that succeeded.
                        getV().page = page - 1;
                        //显示错误提示
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

}
