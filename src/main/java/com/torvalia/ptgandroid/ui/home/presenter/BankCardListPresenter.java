/*
 * Supports the bank card list screen with three calls: load the card list, load the user profile,
 * and verify a transaction password. Each shows the loading dialog and dismisses it in both
 * callbacks before doing anything else. The list and user-info calls pass data on only for
 * SUCCESS, do nothing for LOGIN, and toast any other code. Password verification forwards the raw
 * bean, so the view must read its result code itself.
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
import com.torvalia.ptgandroid.ui.home.activity.BankCardListActivity;
import com.torvalia.ptgandroid.ui.home.bean.BankCardListsBean;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;

import java.util.HashMap;

public class BankCardListPresenter extends BasePresenter<BankCardListActivity> {
    //银行卡列表
    public void getBankCardList() {
        getV().showLoadingDialog();
        HttpRequest.getApiService().getBankCardList()
                .compose(XApi.<BankCardListsBean>getApiTransformer())
                .compose(XApi.<BankCardListsBean>getScheduler())
                .compose(getV().<BankCardListsBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<BankCardListsBean>() {
                    @Override
                    public void onNext(BankCardListsBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // Only the list payload from getData goes to the view.
                            getV().getBankCardList(bean.getData());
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

    //用户信息
    public void getGetUserInfo() {
        getV().showLoadingDialog();
        HttpRequest.getApiService().getGetUserInfo()
                .compose(XApi.<UserBean>getApiTransformer())
                .compose(XApi.<UserBean>getScheduler())
                .compose(getV().<UserBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {
                    @Override
                    public void onNext(UserBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // The whole UserBean is passed, not a data field, so the view reads
                            // the profile from the bean itself.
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

    //交易密码验证
    public void getBankCardVerify(String payPassword) {
        getV().showLoadingDialog();
        HashMap<String, Object> param = new HashMap<>();
        // The password goes out as a single-field body and is held by the presenter only in this
        // local map.
        param.put("payPassword", payPassword);
        HttpRequest.getApiService().getBankCardVerify(RxJavaBodyUtils.getRequestBody(param))
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().dismissLoadingDialog();
                        // Any result code arrives here unfiltered; the view has to distinguish
                        // success from failure using the bean.
                        getV().getBankCardVerify(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        // Only transport or pipeline errors reach onFail. A server-side rejection
                        // still comes through onNext.
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }
}
