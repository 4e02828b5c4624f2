/*
 * Runs the server calls behind CodePawActivity: loading the user profile, requesting SMS and image
 * verification codes, checking an image code and submitting an SMS code. Each public method first
 * shows the view's loading dialog. It then builds a request from HttpRequest.getApiService() and
 * composes XApi.getApiTransformer(), XApi.getScheduler() and the view's bindToLifecycle() in that
 * order before subscribing an ApiSubscriber. Every onNext and onFail here dismisses the dialog
 * first, so each show is matched by one dismiss however the call ends. Results go back to the
 * activity method of the same name, and failures go to ErrCodeMessage.Network.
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
import com.torvalia.ptgandroid.ui.home.bean.SmsVerifyBean;
import com.torvalia.ptgandroid.ui.login.activity.CodePawActivity;
import com.torvalia.ptgandroid.ui.login.bean.ImageBean;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;

import java.util.HashMap;

/**
 * Holds no fields of its own; the view is fetched through getV() again inside each callback rather
 * than captured when the request starts.
 */
public class CodePawPresenter extends BasePresenter<CodePawActivity> {

    //获取个人信息
    public void getGetUserInfo() {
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
                        // Only ErrCodeMessage.SUCCESS reaches the activity. ErrCodeMessage.LOGIN
                        // falls into an empty branch, so with that code the dialog closes and
                        // nothing else happens, while any other code shows the server's message in
                        // a short toast.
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
                        // A failure arrives as a NetError with no bean, so only its message text
                        // is passed to ErrCodeMessage.Network and the activity gets no callback.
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
                        getV().dismissLoadingDialog();
                        // Unlike getGetUserInfo, no result code is checked here; the NullBean goes
                        // to the activity as is, so any success test has to happen in
                        // CodePawActivity.getCode.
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
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getImageCode(phone)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ImageBean>() {
                    @Override
                    public void onNext(ImageBean bean) {
                        getV().dismissLoadingDialog();
                        // Same rule as the profile call except that there is no separate LOGIN
                        // branch: any code other than SUCCESS, LOGIN included, produces a toast.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getImageCode(bean);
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

    //判断验证码是否正确
    public void getVerifyImage(String phone, String code) {
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getVerifyImage(phone, code)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().dismissLoadingDialog();
                        // Passes the bean through unchecked, like getCode; the activity decides
                        // how a failed verification is shown.
                        getV().getVerifyImage(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    //提交短信验证码
    public void getSmsVerify(String smsVerify) {
        getV().showLoadingDialog();
        // The code travels in a request body built from a one-entry map under the key "smsVerify",
        // not as a plain argument as in getCode and getImageCode.
        HashMap<String, Object> map = new HashMap<>();
        map.put("smsVerify", smsVerify);
        HttpRequest.getApiService()
                .getSmsVerify(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SmsVerifyBean>() {
                    @Override
                    public void onNext(SmsVerifyBean bean) {
                        getV().dismissLoadingDialog();
                        // The SmsVerifyBean is handed over without a result-code check.
                        getV().getSmsVerify(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }
}
