/*
 * Loads paged lists for TeamDetailsActivity through two getQuerySpreadGrade overloads, one of
 * which also sends a type. Both show the loading dialog and send userId, level, page and a fixed
 * 20 through the API transformer, the scheduler and the lifecycle binding. On SUCCESS they deliver
 * the whole list bean to the activity's getQuerySpreadGrade. On any other outcome they set the
 * activity's page field to one below the page requested. Except on LOGIN, they also toast the
 * server message or pass the error to ErrCodeMessage.Network.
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
import com.torvalia.ptgandroid.ui.home.activity.TeamDetailsActivity;
import com.torvalia.ptgandroid.ui.home.bean.AndNumberListBean;

public class TeamDetailsPresenter extends BasePresenter<TeamDetailsActivity> {
    /**
     * In this five-argument form, type is appended after the fixed 20, and results use the same
     * activity callback as the overload without it.
     */
    public void getQuerySpreadGrade(int userId, int level, int page,int type ){
        getV().showLoadingDialog();
        HttpRequest.getApiService().getQuerySpreadGrade(userId,level,page,20,type)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AndNumberListBean>() {
                    @Override
                    public void onNext(AndNumberListBean goodsListBean) {
                        getV().dismissLoadingDialog();
                        if (goodsListBean.getResultCode()==ErrCodeMessage.SUCCESS){
                            getV().getQuerySpreadGrade(goodsListBean);
                        }else if (goodsListBean.getResultCode() ==ErrCodeMessage.LOGIN){
                            // A LOGIN code rolls page back with no toast. For example, a request
                            // for page 4 leaves page at 3.
                            getV().page = page - 1;
                        }else {
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(), goodsListBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        // The rollback also happens on stream errors, after the dialog is
                        // dismissed.
                        getV().page = page - 1;
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }
    /**
     * Four-argument form for callers without a type; apart from the missing argument, it handles
     * every outcome the same way as the overload above.
     */
    public void getQuerySpreadGrade(int userId, int level, int page){
        getV().showLoadingDialog();
        HttpRequest.getApiService().getQuerySpreadGrade(userId,level,page,20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AndNumberListBean>() {
                    @Override
                    public void onNext(AndNumberListBean goodsListBean) {
                        getV().dismissLoadingDialog();
                        if (goodsListBean.getResultCode()==ErrCodeMessage.SUCCESS){
                            getV().getQuerySpreadGrade(goodsListBean);
                        }else if (goodsListBean.getResultCode() ==ErrCodeMessage.LOGIN){
                            getV().page = page - 1;
                        }else {
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(), goodsListBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        getV().page = page - 1;
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }
}
