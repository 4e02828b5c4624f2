/*
 * Loads the member VIP information for UserMembersActivity. getVipInfo shows a loading dialog,
 * sends the request through the shared API transformer, the scheduler and the activity lifecycle
 * binding, and hands a successful bean back to the activity's getVipInfo. Any other reply shows
 * the server message as a toast.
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
import com.torvalia.ptgandroid.ui.home.activity.UserMembersActivity;
import com.torvalia.ptgandroid.ui.home.bean.VipInfosBean;

public class UserMembersPresenter extends BasePresenter<UserMembersActivity> {

    public void getVipInfo() {
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getVipInfo()
                .compose(XApi.<VipInfosBean>getApiTransformer())
                .compose(XApi.<VipInfosBean>getScheduler())
                .compose(getV().<VipInfosBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<VipInfosBean>() {
                    @Override
                    public void onNext(VipInfosBean baseBean) {
                        // The dialog is closed before the result code is checked, so it goes away
                        // on every server reply, whatever the code.
                        getV().dismissLoadingDialog();
                        if (baseBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getVipInfo(baseBean);
                        } else if (baseBean.getResultCode() == ErrCodeMessage.LOGIN) {
                            // A LOGIN result code is handled the same way as any other failure
                            // here: only the server message is toasted.
                            Toast.makeText(App.getInstance(), baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(App.getInstance(), baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    protected void onFail(NetError e) {
                        // Transport failures also close the dialog, then pass only the error's
                        // message text to ErrCodeMessage.Network.
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }

}
