/*
 * Loads the current user's invite code for the invite-friends screen and passes the bean's data to
 * InviteFriendsActivity when the result code is success. The loading dialog is shown before the
 * call and dismissed in both onNext and onFail, and network failures go to ErrCodeMessage.Network.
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
import com.torvalia.ptgandroid.ui.home.activity.InviteFriendsActivity;
import com.torvalia.ptgandroid.ui.home.bean.InviteCodeBean;

public class InviteFriendsPresenter extends BasePresenter<InviteFriendsActivity> {

    //获取当前用户邀请码
    public void getMInfo() {
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getMInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<InviteCodeBean>() {

                    @Override
                    public void onNext(InviteCodeBean s) {
                        getV().dismissLoadingDialog();
                        if (s.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getMInfo(s.getData());
                        } else if (s.getResultCode() == ErrCodeMessage.LOGIN) {
                            Toast.makeText(App.getInstance(), s.getMessage(), Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(App.getInstance(), s.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }
}
