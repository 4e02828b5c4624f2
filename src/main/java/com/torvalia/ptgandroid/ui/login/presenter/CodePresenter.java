/*
 * Runs the server calls behind CodeActivity: SMS and image verification codes, image-code
 * checking, registration, login by phone and code, and profile loading. Each method builds its
 * request from HttpRequest.getApiService() and composes the same three transformers in the same
 * order. It then subscribes an ApiSubscriber that hands the bean to the activity method of the
 * same name. getImageCode and getVerifyImage neither show nor dismiss the loading dialog, while
 * the other four show it before the request and dismiss it in both onNext and onFail. Register and
 * login send their fields as a body made by RxJavaBodyUtils.getRequestBody from a HashMap.
 */
package com.torvalia.ptgandroid.ui.login.presenter;

import android.widget.Toast;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.login.activity.CodeActivity;
import com.torvalia.ptgandroid.ui.login.bean.ImageBean;
import com.torvalia.ptgandroid.ui.login.bean.TokenBean;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;
import com.torvalia.ptgandroid.util.StringUtil;

import java.util.HashMap;

public class CodePresenter extends BasePresenter<CodeActivity> {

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
                        getV().dismissLoadingDialog();
                        // No result-code check: the NullBean is forwarded whatever the server
                        // returned, so CodeActivity.getCode must inspect it.
                        getV().getCode(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    //图片获取验证码
    public void getImageCode(String phone) {
        // Starts without the loading dialog, so neither callback dismisses one; adding
        // showLoadingDialog here would need matching dismiss calls in both onNext and onFail or
        // the dialog would stay up.
        HttpRequest.getApiService()
                .getImageCode(phone)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ImageBean>() {
                    @Override
                    public void onNext(ImageBean bean) {
                        // Any code other than ErrCodeMessage.SUCCESS shows the server's message as
                        // a short toast and the view is not called.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getImageCode(bean);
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

    //判断验证码是否正确
    public void getVerifyImage(String phone, String code) {
        HttpRequest.getApiService()
                .getVerifyImage(phone, code)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        // Forwards the bean unchecked and with no dialog; the activity decides how
                        // a wrong code is reported.
                        getV().getVerifyImage(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    //注册
    public void getRegister(String phone, String invitationCode, String code) {
        getV().showLoadingDialog();
        // Keys are phone and code, plus invitationCode only when one is given.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The invitation code is optional. When StringUtil.isEmpty reports it empty, the key is
        // left out of the body rather than sent blank, so the map holds two keys (phone, code)
        // instead of three.
        if (!StringUtil.isEmpty(invitationCode)) {
            map.put("invitationCode", invitationCode);
        }
        map.put("code", code);
        HttpRequest.getApiService()
                .getRegister(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TokenBean>() {
                    @Override
                    public void onNext(TokenBean bean) {
                        getV().dismissLoadingDialog();
                        // A TokenBean reaches getRegister only on SUCCESS; other codes toast the
                        // server message, and the dialog has already been dismissed either way.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getRegister(bean);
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

    //登录
    public void getLogin(String phone, String code) {
        getV().showLoadingDialog();
        // Same body shape as getRegister without the optional entry: exactly two keys, phone and
        // code.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        HttpRequest.getApiService()
                .getLogin(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TokenBean>() {
                    @Override
                    public void onNext(TokenBean bean) {
                        getV().dismissLoadingDialog();
                        // Same handling as registration: SUCCESS hands the token bean to getLogin,
                        // and any other code becomes a toast.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getLogin(bean);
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

    //获取个人信息
    public void getGetUserInfo() {
        // Shows the dialog around the profile request, unlike the profile calls in
        // InviteCodePresenter and LoginTypePresenter.
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getGetUserInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {
                    @Override
                    public void onNext(UserBean bean) {
                        getV().dismissLoadingDialog();
                        // ErrCodeMessage.LOGIN leads to an empty branch, so that code neither
                        // calls the view nor shows a toast; every other non-SUCCESS code does show
                        // one.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getGetUserInfo(bean);
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {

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
