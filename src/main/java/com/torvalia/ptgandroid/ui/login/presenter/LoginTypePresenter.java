/*
 * Runs the server calls for LoginTypeActivity: getWxLogin sends the code it is given and receives
 * a WxLoginsBean, and getGetUserInfo loads the profile. Both compose the API transformer, the
 * scheduler and the view's lifecycle binding in that order. Neither shows a loading dialog, so
 * nothing needs dismissing in the callbacks.
 */
package com.torvalia.ptgandroid.ui.login.presenter;

import android.widget.Toast;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.login.activity.LoginTypeActivity;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.ui.login.bean.WxLoginsBean;

public class LoginTypePresenter extends BasePresenter<LoginTypeActivity> {
    //微信登录
    public void getWxLogin(String code) {
        HttpRequest.getApiService()
                .getWxLogin(code)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<WxLoginsBean>() {
                    @Override
                    public void onNext(WxLoginsBean bean) {
                        // Three outcomes: SUCCESS forwards the bean to getWxLogin,
                        // ErrCodeMessage.LOGIN hits an empty branch and does nothing, and any
                        // other code shows the server message in a short toast.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getWxLogin(bean);
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {

                        } else {
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failures go only to ErrCodeMessage.Network; the view is not told, so the
                        // activity gets no callback at all in that case.
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    //获取个人信息
    public void getGetUserInfo() {
        HttpRequest.getApiService()
                .getGetUserInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {
                    @Override
                    public void onNext(UserBean bean) {
                        // Same three-way split as getWxLogin; only SUCCESS reaches the view's
                        // getGetUserInfo.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getGetUserInfo(bean);
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {

                        } else {
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

}
