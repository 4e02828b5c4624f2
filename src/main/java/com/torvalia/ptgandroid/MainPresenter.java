/*
 * Runs MainActivity's network requests. Each call passes through the API and scheduler
 * transformers and is bound to the activity's lifecycle, so results arriving after it ends are
 * dropped. Failures go to ErrCodeMessage.Network with the error message. Edition info is passed to
 * MainActivity.getEditionInfo, while the getAlipay response is received and ignored.
 */
package com.torvalia.ptgandroid;

import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.bean.EditionInfosBean;

public class MainPresenter extends BasePresenter<MainActivity> {

    /**
     * Asks the server for edition info; MainActivity passes 1 for code.
     */
    public void getEditionInfo(int code){
        HttpRequest.getApiService().getEditionInfo(code)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<EditionInfosBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        ErrCodeMessage.Network(error.getMessage());
                    }

                    @Override
                    public void onNext(EditionInfosBean bean) {
                        // Hands the bean to the activity, which decides whether to show the update
                        // dialog.
                        getV().getEditionInfo(bean);
                    }
                });
    }
    public void getAlipay( ){
        HttpRequest.getApiService().getAlipay()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        ErrCodeMessage.Network(error.getMessage());
                    }


                    @Override
                    public void onNext(NullBean bean) {

                    }
                });
    }
}
