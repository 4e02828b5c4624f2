/*
 * Loads user info and logs out for SetUpActivity. Both requests show the loading dialog first,
 * dismiss it in onNext and onFail, and run through the API transformer, the scheduler and the
 * lifecycle binding. Each forwards its bean to the activity only when the result code equals
 * ErrCodeMessage.SUCCESS. Other codes surface the server message as a toast, and stream errors go
 * to ErrCodeMessage.Network.
 */
package com.torvalia.ptgandroid.ui.home.presenter;

import android.widget.Toast;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.SetUpActivity;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;

public class SetUpPresenter extends BasePresenter<SetUpActivity> {
    /**
     * On success the whole UserBean, not only its data, reaches getGetUserInfo on the activity.
     */
    public void getGetUserInfo(){
        getV().showLoadingDialog();
        HttpRequest.getApiService().getGetUserInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {
                    @Override
                    public void onNext(UserBean userBean) {
                        getV().dismissLoadingDialog();
                        if (userBean.getResultCode()==ErrCodeMessage.SUCCESS){
                            getV().getGetUserInfo(userBean);
                        }else if (userBean.getResultCode() ==ErrCodeMessage.LOGIN){
                            // LOGIN is toasted exactly like any other failure code, so the user
                            // sees the server's message either way.
                            Toast.makeText(App.getInstance(), userBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(App.getInstance(), userBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }

    /**
     * The dialog is dismissed before the activity's getLogout callback runs, so it is already
     * closed when the activity reacts to a successful logout.
     */
    public void getLogout(){
        getV().showLoadingDialog();
        HttpRequest.getApiService().getLogout()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean nullBean) {
                        getV().dismissLoadingDialog();
                        if (nullBean.getResultCode()==ErrCodeMessage.SUCCESS){
                            getV().getLogout(nullBean);
                        }else if (nullBean.getResultCode() ==ErrCodeMessage.LOGIN){

                        }else {
                            // A non-LOGIN failure shows the server message and leaves the
                            // activity's logout callback uncalled.
                            Toast.makeText(App.getInstance(), nullBean.getMessage(), Toast.LENGTH_SHORT).show();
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
