/*
 * Runs the requests behind binding a phone number: sending an SMS code, fetching an image
 * verification code, checking that code, the bind call itself and a user-info read. Each request
 * goes through the API transformer, the scheduler and the PhoneBindingActivity lifecycle binding,
 * and its result reaches the same-named activity method. getCode, getWxBind and getGetUserInfo
 * open the activity's loading dialog before sending and close it in both onNext and onFail.
 * getCode, getVerifyImage and getWxBind pass the bean on without checking its result code.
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
import com.torvalia.ptgandroid.ui.login.activity.PhoneBindingActivity;
import com.torvalia.ptgandroid.ui.login.bean.ImageBean;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.ui.login.bean.WxLoginsBean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;

import java.util.HashMap;

public class PhoneBindingPresenter extends BasePresenter<PhoneBindingActivity> {

    //短信获取验证码
    public void getCode(String phone) {
        // Opened before the request is built. The matching dismiss is in both callbacks below, so
        // one of them closes it whichever way the request ends.
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getCode(phone)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        // Dismissed before the activity is called, so the dialog is already gone
                        // when the activity reacts to the result.
                        getV().dismissLoadingDialog();
                        // The bean reaches the activity whatever its code, so a rejected send also
                        // arrives at the activity's getCode, which must check the code itself.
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
        // No loading dialog is shown for this request. A non-success code shows the server
        // message, and the activity is not called.
        HttpRequest.getApiService()
                .getImageCode(phone)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ImageBean>() {
                    @Override
                    public void onNext(ImageBean bean) {
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // The activity is called only on SUCCESS, so it never receives a bean
                            // whose data is missing because of a failure code.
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
                        // The check result is passed on unchecked, whether right or wrong. The
                        // activity decides from the bean's code, and a network failure gives it no
                        // callback.
                        getV().getVerifyImage(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    //微信绑定手机号
    public void getWxBind(String phone, String code, String unionId, String invitationCode) {
        getV().showLoadingDialog();
        // The four values go into the body under the keys shown. HashMap accepts null values, so a
        // null unionId or invitationCode is still put into the map.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("unionId", unionId);
        map.put("invitationCode", invitationCode);
        HttpRequest.getApiService()
                .getWxBind(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<WxLoginsBean>() {
                    @Override
                    public void onNext(WxLoginsBean bean) {
                        getV().dismissLoadingDialog();
                        // The activity receives the whole WxLoginsBean, including found and token,
                        // and handles any non-success code itself.
                        getV().getWxBind(bean);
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
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getGetUserInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {
                    @Override
                    public void onNext(UserBean bean) {
                        // The dialog closes before the code is checked, so it closes on SUCCESS,
                        // LOGIN and error codes alike.
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getGetUserInfo(bean);
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {

                        } else {
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The dialog also closes on a network failure. The activity gets no
                        // user-info callback in that case.
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }
}
