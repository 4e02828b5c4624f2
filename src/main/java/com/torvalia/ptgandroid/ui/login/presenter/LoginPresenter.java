/*
 * Asks the server whether a phone number is registered for LoginActivity, showing the loading
 * dialog while the request runs and dismissing it in both callbacks. The request goes through
 * HttpRequest.getApiService().getPhoneExists, then the API transformer, the scheduler and the
 * view's lifecycle binding, in that order.
 */
package com.torvalia.ptgandroid.ui.login.presenter;

import android.widget.Toast;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.baseBean.NullsBean;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.login.activity.LoginActivity;

public class LoginPresenter extends BasePresenter<LoginActivity> {

    //判断该手机是否注册
    public void getPhoneExists(String phone) {
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getPhoneExists(phone)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullsBean>() {
                    @Override
                    public void onNext(NullsBean bean) {
                        getV().dismissLoadingDialog();
                        // The view's getPhoneExists receives the NullsBean only on
                        // ErrCodeMessage.SUCCESS; any other code is shown as a short toast with
                        // the server message.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getPhoneExists(bean);
                        } else {
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        // A failure carries no bean, so only the NetError message is reported
                        // through ErrCodeMessage.Network and the view is not called.
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }
}
