/*
 * Requests a page of 20 messages for MessageActivity behind its loading dialog, which every
 * callback dismisses first. A successful bean goes to the activity's getMsgInfo. A LOGIN code, any
 * other error code or a failed call writes page - 1 into the activity's page field, and only the
 * non-LOGIN codes toast the server message.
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
import com.torvalia.ptgandroid.ui.home.activity.MessageActivity;
import com.torvalia.ptgandroid.ui.home.bean.MessageBean;

public class MessagePresenter extends BasePresenter<MessageActivity> {

    public void getMsgInfo(int page) {
        getV().showLoadingDialog();
        // For example, if the activity asks for page 2 and gets an error code, its page becomes 1;
        // a failed page 1 leaves it at 0.
        HttpRequest.getApiService().getMsgInfo(page, 20)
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
                            // LOGIN only rolls the page back, with no message shown.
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
