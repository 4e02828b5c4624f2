/*
 * Backs the add-bank-card screen with four server calls: save a card, query by card number, load
 * card details by id, and submit a branch for a card id. Each call shows the view's loading dialog
 * first and dismisses it in both onNext and onFail, so any response or pipeline error clears it.
 * Results return to the activity through its matching callbacks. Save passes the raw bean through
 * unchecked, while the other three filter on the result code and toast the server message for
 * unexpected codes.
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
import com.torvalia.ptgandroid.ui.home.activity.AddBankCardActivity;
import com.torvalia.ptgandroid.ui.home.bean.BankCardDetailsBean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;

import java.util.HashMap;

public class AddBankCardPresenter extends BasePresenter<AddBankCardActivity> {
    //保存银行卡信息
    public void getSaveBankCard(String accountName, String idNo, String cardNo, String bankName, String phoneNo, String branch) {
        getV().showLoadingDialog();
        // The map keys become the field names of the request body, so renaming a key changes what
        // the server receives.
        HashMap<String, Object> param = new HashMap<>();
        param.put("accountName", accountName);
        param.put("idNo", idNo);
        param.put("cardNo", cardNo);
        param.put("bankName", bankName);
        param.put("phoneNo", phoneNo);
        param.put("branch", branch);
        HttpRequest.getApiService().getSaveBankCard(RxJavaBodyUtils.getRequestBody(param))
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        // The bean is forwarded without any result-code check, so the view decides
                        // what an unsuccessful save means.
                        getV().dismissLoadingDialog();
                        getV().getSaveBankCard(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Errors raised anywhere in the request pipeline land here instead of in
                        // onNext, and the dialog is dismissed before the message goes to the
                        // shared handler.
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    //查询银行卡信息
    public void getQueryBankCard(String cardNo) {
        getV().showLoadingDialog();
        HttpRequest.getApiService().getQueryBankCard(cardNo)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().dismissLoadingDialog();
                        // Only SUCCESS reaches the view. A LOGIN code produces neither a toast nor
                        // a callback, and any other code shows the server message as a short
                        // toast.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getQueryBankCard(bean);
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {
                        } else {
                            // The toast uses the application instance rather than the activity.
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

    //查询银行卡详情接口
    public void getBankCardDetail(String id) {
        getV().showLoadingDialog();
        HttpRequest.getApiService().getBankCardDetail(id)
                .compose(XApi.<BankCardDetailsBean>getApiTransformer())
                .compose(XApi.<BankCardDetailsBean>getScheduler())
                .compose(getV().<BankCardDetailsBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<BankCardDetailsBean>() {
                    @Override
                    public void onNext(BankCardDetailsBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // Unlike the query above, the view receives only the data payload, not
                            // the wrapper bean.
                            getV().getBankCardDetail(bean.getData());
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

    //提交银行卡支行信息
    public void getCardBranch(String id, String branch) {
        getV().showLoadingDialog();
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", id);
        // Only the card id and branch are sent, none of the other card fields.
        param.put("branch", branch);
        HttpRequest.getApiService().getCardBranch(RxJavaBodyUtils.getRequestBody(param))
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // Success is reported through the same getSaveBankCard callback as a
                            // full save, so the view treats both alike. There is no LOGIN branch
                            // here, so a LOGIN code is toasted like any other failure.
                            getV().getSaveBankCard(bean);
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
}
