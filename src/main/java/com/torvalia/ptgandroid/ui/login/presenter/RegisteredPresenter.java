/*
 * Sends two requests for the registration screen: whether a phone number is already registered,
 * and a request for an SMS code. Each hands a successful response to the bound RegisteredActivity.
 * Both follow the same path. The activity's loading dialog is shown first. The service call is
 * then passed through the XApi transformer, the scheduler and the activity's lifecycle binding.
 * The dialog is dismissed on either a response or a failure.
 */
package com.torvalia.ptgandroid.ui.login.presenter;

import android.widget.Toast;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.baseBean.NullsBean;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.login.activity.RegisteredActivity;

public class RegisteredPresenter extends BasePresenter<RegisteredActivity> {

    //判断该手机是否注册
    public void getPhoneExists(String phone) {
        // Shown before subscribing; both subscriber callbacks dismiss it, so it never stays up
        // after a response or a failure.
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getPhoneExists(phone)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullsBean>() {
                    @Override
                    public void onNext(NullsBean bean) {
                        // Dismissed before the result-code check so the dialog closes whatever
                        // code comes back.
                        getV().dismissLoadingDialog();
                        // Only a SUCCESS code reaches the activity; any other code shows the
                        // server's message in a short toast and the view is not called back.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getPhoneExists(bean);
                        } else {
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        // Network failures never reach the activity; only the error's message is
                        // passed to ErrCodeMessage.Network.
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    //短信获取验证码
    public void getCode(String phone) {
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getCode(phone)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        // Same handling as the phone check: dismiss first, then forward on SUCCESS
                        // or toast the message.
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getCode(bean);
                        } else {
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }
}
