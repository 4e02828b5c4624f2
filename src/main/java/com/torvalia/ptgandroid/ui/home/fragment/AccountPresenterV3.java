/*
 * Runs four independent network reads for the account fragment: user info, the unread message
 * count, a URL looked up by id, and customer info. Each request goes through the same chain (the
 * API transformer, the scheduler, then the view's lifecycle binding). Its result goes back to the
 * matching method on the AcconutFragmentV3 view. A SUCCESS code reaches the view, a LOGIN code is
 * dropped without any message, and any other code shows the server message as a short toast. A
 * network failure goes to ErrCodeMessage.Network and the view is not called.
 */
package com.torvalia.ptgandroid.ui.home.fragment;

import android.widget.Toast;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.baseBean.NullIntBean;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.bean.CustomerInfosBean;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;

/**
 * The presenter keeps no state of its own, and each call starts a fresh request. Calling the same
 * method twice sends two requests and can call the view twice.
 */
public class AccountPresenterV3 extends BasePresenter<AcconutFragmentV3> {

    //获取个人信息
    public void getGetUserInfo() {
        // getV() is read again inside each callback rather than kept in a local. The view used in
        // onNext is whichever one the presenter holds when the response arrives.
        HttpRequest.getApiService().getGetUserInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {
                    @Override
                    public void onNext(UserBean bean) {
                        // Only SUCCESS reaches the view. The LOGIN branch is deliberately left
                        // empty, so a LOGIN result shows no toast and makes no view call.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getGetUserInfo(bean);
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {
                        } else {
                            // The toast uses the application instance from App.getInstance()
                            // rather than the fragment, so showing it does not depend on the
                            // fragment.
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // Only the error text is passed on. The NetError object itself stops here,
                        // and the fragment gets no callback.
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }

    //获取未读消息数量
    public void getMsgUnread() {
        HttpRequest.getApiService().getMsgUnread()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullIntBean>() {
                    @Override
                    public void onNext(NullIntBean bean) {
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // The whole NullIntBean is handed over, so the view reads the count
                            // out of it itself.
                            getV().getMsgUnread(bean);
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {
                        } else {
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }

    //获取新手引导url
    public void getUrl(final int id) {
        // id is final so the anonymous subscriber can capture it. It is passed back beside the
        // bean, so the view learns which id a URL belongs to even when several requests overlap.
        HttpRequest.getApiService().getUrl(id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getUrl(bean, id);
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {
                        } else {
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }

    //客服信息
    public void getCustomerInfo() {
        HttpRequest.getApiService().getCustomerInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CustomerInfosBean>() {
                    @Override
                    public void onNext(CustomerInfosBean bean) {
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // Customer info reaches the view only with a SUCCESS code. LOGIN and
                            // network failures leave the view untouched, the same as the other
                            // three reads.
                            getV().getCustomerInfo(bean);
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {
                        } else {
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }
}
