/*
 * Loads one page of ten messages for MessageFragment behind a loading dialog. Each callback
 * dismisses the dialog first. A success passes the bean to the fragment's getMsgInfo; a LOGIN
 * code, any other code or a failed call sets the fragment's page to the requested page minus one.
 * Only non-LOGIN error codes toast the server message.
 */
package com.torvalia.ptgandroid.ui.home.fragment;

import android.widget.Toast;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.bean.MessageBean;

public class MessageFragmentPresenter extends BasePresenter<MessageFragment> {

    public void getMsgInfo(int page) {
        // The dialog is shown before subscribing, and both onNext and onFail close it before doing
        // anything else.
        getV().showLoadingDialog();
        HttpRequest.getApiService().getMsgInfo(page, 10)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MessageBean>() {
                    @Override
                    public void onNext(MessageBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getMsgInfo(bean);
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {
                            // LOGIN rolls the page back but shows no message.
                            getV().page = page - 1;
                        } else {
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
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
