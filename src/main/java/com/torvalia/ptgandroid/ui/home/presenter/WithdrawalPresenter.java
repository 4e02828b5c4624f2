/*
 * Submits a withdrawal request for WithdrawalActivity. getApplyCash packs the account details into
 * a map, turns it into a request body and posts it through the same transformer, scheduler and
 * lifecycle chain as the other presenters. Success goes back to the activity's getApplyCash with
 * the NullBean reply, and other result codes show the server message. Network failures close the
 * dialog and go to ErrCodeMessage.Network.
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
import com.torvalia.ptgandroid.ui.home.activity.WithdrawalActivity;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalPresenter extends BasePresenter<WithdrawalActivity> {
    public void getApplyCash(String bankAccount, String realName, String phone, int type) {
        getV().showLoadingDialog();

        // The keys are the field names the request body carries; type goes in as a boxed int,
        // while the other three go in as the strings passed, null included.
        Map<String, Object> map = new HashMap<>();
        map.put("bankAccount", bankAccount);
        map.put("realName", realName);
        map.put("phone", phone);
        map.put("type", type);

        HttpRequest.getApiService()
                .getApplyCash(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean baseBean) {
                        // Closing the dialog first means it is dismissed on every reply, before
                        // the result code decides between the callback and a toast.
                        getV().dismissLoadingDialog();
                        if (baseBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getApplyCash(baseBean);
                        } else if (baseBean.getResultCode() == ErrCodeMessage.LOGIN) {
                            Toast.makeText(App.getInstance(), baseBean.getMessage(), Toast.LENGTH_SHORT).show();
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
}
