/*
 * Loads second-level category content and the unread message count for CategoryActivity. Both
 * methods open the view's loading dialog, send the request through XApi's transformer and
 * scheduler bound to the view's lifecycle, and close the dialog in both onNext and onFail. Each
 * passes the bean to the view method of the same name only on success. A login result code gives
 * no feedback, while other codes show the server message as a toast.
 */
package com.torvalia.ptgandroid.ui.home.presenter;

import android.widget.Toast;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.baseBean.NullIntBean;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.CategoryActivity;
import com.torvalia.ptgandroid.ui.home.bean.CategoryContentBean;

public class CategoryPresenter extends BasePresenter<CategoryActivity> {

    /**
     * Sends categoryId as it is and hands the whole CategoryContentBean to the view's
     * getCategoryC2; on a login code the dialog is still closed, but nothing else happens.
     */
    public void getCategoryC2(int categoryId) {
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getCategoryC2(categoryId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CategoryContentBean>() {
                    @Override
                    public void onNext(CategoryContentBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getCategoryC2(bean);
                        } else if(bean.getResultCode() == ErrCodeMessage.LOGIN){

                        }else {
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }

    /**
     * Fetches the unread message count as a NullIntBean and passes it to the view's getMsgUnread
     * on success. A network failure closes the dialog and goes to ErrCodeMessage.Network.
     */
    public void getMsgUnread(){
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getMsgUnread()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullIntBean>() {
                    @Override
                    public void onNext(NullIntBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getMsgUnread(bean);
                        } else if(bean.getResultCode() == ErrCodeMessage.LOGIN){

                        }else {
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }
}
