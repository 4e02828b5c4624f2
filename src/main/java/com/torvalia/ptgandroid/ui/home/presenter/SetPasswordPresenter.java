/*
 * Sends the two password requests for SetPasswordActivity, each posting a body built from a small
 * map. getSetPwd sends only a code, and getReset sends a token and a code. Both show the loading
 * dialog, dismiss it on either outcome, and hand the raw NullBean to the same activity callback,
 * getReset, without checking its result code here. Stream errors are passed to
 * ErrCodeMessage.Network.
 */
package com.torvalia.ptgandroid.ui.home.presenter;

import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.SetPasswordActivity;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;

import java.util.HashMap;

public class SetPasswordPresenter extends BasePresenter<SetPasswordActivity> {
    /**
     * The code is placed under the key code, with no check made on it before it is sent.
     */
    public void getSetPwd(String code){
        getV().showLoadingDialog();
        HashMap<String,Object> hashMap=new HashMap<>();
        hashMap.put("code",code);
        HttpRequest.getApiService().getSetPwd(RxJavaBodyUtils.getRequestBody(hashMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean nullBean) {
                        getV().dismissLoadingDialog();
                        // This response is routed to the activity's getReset, the same callback
                        // that the other request in this class uses.
                        getV().getReset(nullBean);

                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }
    /**
     * Unlike getSetPwd, this body carries a token under the key token alongside the code.
     */
    public void getReset(String token,String code){
        getV().showLoadingDialog();
        HashMap<String,Object> hashMap=new HashMap<>();
        hashMap.put("token",token);
        hashMap.put("code",code);
        HttpRequest.getApiService().getReset(RxJavaBodyUtils.getRequestBody(hashMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean nullBean) {
                        getV().dismissLoadingDialog();
                        // The bean is forwarded whatever its result code; no SUCCESS or LOGIN
                        // branch exists in this class.
                        getV().getReset(nullBean);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }
}
