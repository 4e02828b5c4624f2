/*
 * Fetches the current user's info for the invite-share screen and hands the UserBean to
 * InviteFriendShareActivity on a success code; the login code is skipped silently, other codes are
 * toasted, and network errors go to ErrCodeMessage.Network.
 */
package com.torvalia.ptgandroid.ui.home.presenter;

import android.widget.Toast;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.InviteFriendShareActivity;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;

public class InviteFriendSharePresenter extends BasePresenter<InviteFriendShareActivity> {

    //获取当前用户信息
    public void getGetUserInfo() {
        // No loading dialog is shown or dismissed in this presenter, so nothing on screen marks
        // this request as running.
        HttpRequest.getApiService()
                .getGetUserInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {

                    @Override
                    public void onNext(UserBean s) {
                        if (s.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getGetUserInfo(s);
                        } else if (s.getResultCode() == ErrCodeMessage.LOGIN) {   //50006 不提示
                        }else {
                            Toast.makeText(App.getInstance(), s.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }
}
