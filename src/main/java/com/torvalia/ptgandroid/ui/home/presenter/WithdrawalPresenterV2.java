/*
 * Backs the second withdrawal screen with five requests: user info, the bank card list, a
 * pay-password check, the fee for an amount, and the cash withdrawal itself. Each method shows the
 * loading dialog, sends its call through the shared transformer, scheduler and lifecycle binding,
 * then closes the dialog on any reply or failure. Successful replies go to the
 * WithdrawalActivityV2 method of the same name, and network errors go to ErrCodeMessage.Network.
 * The presenter keeps no state between calls, so any order among them is left to the caller.
 */
package com.torvalia.ptgandroid.ui.home.presenter;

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
import com.torvalia.ptgandroid.ui.home.activity.WithdrawalActivityV2;
import com.torvalia.ptgandroid.ui.home.bean.BankCardListsBean;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalPresenterV2 extends BasePresenter<WithdrawalActivityV2> {
    /**
     * Fetches the user record; the activity gets the whole UserBean, not just its data.
     */
    public void getGetUserInfo() {
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getGetUserInfo()
                .compose(XApi.<UserBean>getApiTransformer())
                .compose(XApi.<UserBean>getScheduler())
                .compose(getV().<UserBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {
                    @Override
                    public void onNext(UserBean baseBean) {
                        getV().dismissLoadingDialog();
                        // A LOGIN result code falls into an empty branch, so the dialog closes
                        // with no toast and no callback; any other failing code shows the server
                        // message.
                        if (baseBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getGetUserInfo(baseBean);
                        } else if (baseBean.getResultCode() == ErrCodeMessage.LOGIN) {

                        } else {
                            Toast.makeText(App.getInstance(), baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // ErrCodeMessage.Network receives only the message text of the NetError,
                        // not the error object.
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }

    /**
     * Loads the user's bank cards; unlike the other methods it passes only getData() to the
     * activity, so the activity sees the card list without the result code.
     */
    public void getBankCardList() {
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getBankCardList()
                .compose(XApi.<BankCardListsBean>getApiTransformer())
                .compose(XApi.<BankCardListsBean>getScheduler())
                .compose(getV().<BankCardListsBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<BankCardListsBean>() {
                    @Override
                    public void onNext(BankCardListsBean baseBean) {
                        getV().dismissLoadingDialog();
                        if (baseBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getBankCardList(baseBean.getData());
                        } else if (baseBean.getResultCode() == ErrCodeMessage.LOGIN) {

                        } else {
                            Toast.makeText(App.getInstance(), baseBean.getMessage(), Toast.LENGTH_SHORT).show();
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
     * Checks the pay password by sending it as the only field of the request body.
     */
    public void getBankCardVerify(String payPassword) {
        getV().showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("payPassword", payPassword);
        // RxJavaBodyUtils turns the one-entry map into the request body that getBankCardVerify
        // posts.
        HttpRequest.getApiService()
                .getBankCardVerify(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean baseBean) {
                        getV().dismissLoadingDialog();
                        // No result code is checked here: the activity receives every reply,
                        // success or not, and must read the code itself.
                        getV().getBankCardVerify(baseBean);

                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }

    /**
     * Applies for a cash withdrawal against a chosen card; amount and type go in as ints and
     * bankCardId as a string, under the body keys below.
     */
    public void getApplyCash(String bankCardId, int amount, int type) {
        getV().showLoadingDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("bankCardId", bankCardId);
        map.put("amount", amount);
        map.put("type", type);

        // The API service's getApplyCash method is also called by WithdrawalPresenter, which sends
        // account, name and phone fields instead of a card id and an amount.
        HttpRequest.getApiService()
                .getApplyCash(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean baseBean) {
                        getV().dismissLoadingDialog();
                        if (baseBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getApplyCash(baseBean);
                        } else if (baseBean.getResultCode() == ErrCodeMessage.LOGIN) {

                        } else {
                            Toast.makeText(App.getInstance(), baseBean.getMessage(), Toast.LENGTH_SHORT).show();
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
     * Asks the server for the cashing fee of an amount and a withdrawal type; on success the
     * NullIntBean reply is handed whole to the activity.
     */
    public void getCheckCashingFee(int amount, int type) {
        getV().showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("amount", amount);
        map.put("type", type);
        HttpRequest.getApiService()
                .getCheckCashingFee(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.<NullIntBean>getApiTransformer())
                .compose(XApi.<NullIntBean>getScheduler())
                .compose(getV().<NullIntBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullIntBean>() {
                    @Override
                    public void onNext(NullIntBean baseBean) {
                        getV().dismissLoadingDialog();
                        if (baseBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getCheckCashingFee(baseBean);
                        } else if (baseBean.getResultCode() == ErrCodeMessage.LOGIN) {

                        } else {
                            Toast.makeText(App.getInstance(), baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // As in the other methods, a failed call still closes the dialog before
                        // the error message is reported.
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }
}
