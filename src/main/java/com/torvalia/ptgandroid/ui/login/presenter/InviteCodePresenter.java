/*
 * Talks to the server for InviteCodeActivity. getJgLogin and getJgRegister each post the device
 * identifier together with one value from the caller, and getGetUserInfo loads the profile.
 * Request bodies are HashMaps turned into a body by RxJavaBodyUtils.getRequestBody, and every call
 * composes the same three transformers before subscribing. Only getJgRegister shows and dismisses
 * the loading dialog; the other two run without one.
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
import com.torvalia.ptgandroid.ui.home.bean.JgLoginBean;
import com.torvalia.ptgandroid.ui.login.activity.InviteCodeActivity;
import com.torvalia.ptgandroid.ui.login.bean.TokenBean;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.util.DeviceIdUtil;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;

import java.util.HashMap;

public class InviteCodePresenter extends BasePresenter<InviteCodeActivity> {

    //极光登录
    public void getJgLogin(String loginToken) {
        HashMap<String, Object> map = new HashMap<>();
        // Both Jg calls send the value from DeviceIdUtil.getDeviceId under "deviceId", computed
        // from the application instance returned by App.getInstance().
        map.put("deviceId", DeviceIdUtil.getDeviceId(App.getInstance()));
        map.put("loginToken", loginToken);
        HttpRequest.getApiService()
                .getJgLogin(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<JgLoginBean>() {
                    @Override
                    public void onNext(JgLoginBean bean) {
                        // The JgLoginBean goes to the activity with no result-code check and no
                        // dialog, so the activity sees every delivered response and must judge it
                        // itself.
                        getV().getJgLogin(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    //极光注册
    public void getJgRegister(String code) {
        getV().showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        // Same deviceId entry as getJgLogin, paired here with the code argument instead of a login
        // token.
        map.put("deviceId", DeviceIdUtil.getDeviceId(App.getInstance()));
        map.put("code", code);
        HttpRequest.getApiService()
                .getJgRegister(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TokenBean>() {
                    @Override
                    public void onNext(TokenBean bean) {
                        getV().dismissLoadingDialog();
                        // No result-code check here either; the activity's getJgRegister receives
                        // the TokenBean as delivered.
                        getV().getJgRegister(bean);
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
        // Unlike the CodePresenter version, no loading dialog is shown for this profile request,
        // so the callbacks have nothing to dismiss.
        HttpRequest.getApiService()
                .getGetUserInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {
                    @Override
                    public void onNext(UserBean bean) {
                        // SUCCESS calls the view, ErrCodeMessage.LOGIN falls into an empty branch
                        // that does nothing, and any other code shows the server message as a
                        // short toast.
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
