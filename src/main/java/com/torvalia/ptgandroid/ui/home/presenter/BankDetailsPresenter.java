/*
 * Serves the bank card details screen: loading card details by id, fetching the card number, and
 * unbinding the card. The last two both send the card id with the transaction password as a
 * request body and pass the raw response bean to the view without checking its result code. Every
 * call shows the loading dialog first and dismisses it in both success and failure callbacks.
 * Network failures in all three go to the shared handler.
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
import com.torvalia.ptgandroid.ui.home.activity.BankDetailsActivity;
import com.torvalia.ptgandroid.ui.home.bean.BankCardDetailsBean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;

import java.util.HashMap;

public class BankDetailsPresenter extends BasePresenter<BankDetailsActivity> {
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
                        // SUCCESS hands only the data payload to the view. LOGIN does nothing, and
                        // any other code is shown as a toast of the server message.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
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

    //查看银行卡号
    public void getBankCardNo(String id, String payPassword) {
        getV().showLoadingDialog();
        HashMap<String, Object> param = new HashMap<>();
        // The card id and payPassword travel together in one body, the same shape used by unbind
        // below.
        param.put("id", id);
        param.put("payPassword", payPassword);
        HttpRequest.getApiService().getBankCardNo(RxJavaBodyUtils.getRequestBody(param))
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().dismissLoadingDialog();
                        // The view gets the bean whatever its result code, so it has to check that
                        // code itself.
                        getV().getBankCardNo(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    //解绑银行卡
    public void getBankCardUnbind(String id, String payPassword) {
        getV().showLoadingDialog();
        HashMap<String, Object> param = new HashMap<>();
        // Unbinding needs the transaction password as well as the id; an empty or null value is
        // sent as-is, with no check here.
        param.put("id", id);
        param.put("payPassword", payPassword);
        HttpRequest.getApiService().getBankCardUnbind(RxJavaBodyUtils.getRequestBody(param))
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().dismissLoadingDialog();
                        // As with getBankCardNo, the raw bean is forwarded and the view decides
                        // what the result code means.
                        getV().getBankCardUnbind(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        // The dialog is cleared before the error message is handed off, so a
                        // failed unbind leaves the screen usable.
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }
}
