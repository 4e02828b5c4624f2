/*
 * Fetches version information for an app channel and hands it, with the caller's type value, to
 * the About screen. The request passes through the shared API transformer, then the scheduler,
 * then the view's lifecycle binding before the subscriber sees it. Failures go to the shared
 * network error handler, and no loading dialog is involved.
 */
package com.torvalia.ptgandroid.ui.home.presenter;

import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.AboutActivity;
import com.torvalia.ptgandroid.ui.home.bean.EditionInfosBean;

public class AboutPresenter extends BasePresenter<AboutActivity> {
    //新版本信息接口
    public void getEditionInfo(int appChannel, int type) {
        // Only appChannel is sent to the server.
        HttpRequest.getApiService().getEditionInfo(appChannel)
                .compose(XApi.<EditionInfosBean>getApiTransformer())
                .compose(XApi.<EditionInfosBean>getScheduler())
                .compose(getV().<EditionInfosBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<EditionInfosBean>() {
                    @Override
                    public void onNext(EditionInfosBean editionInfosBean) {
                        // The type argument is handed back to the view unchanged alongside the
                        // result, with no result-code check here.
                        getV().getEditionInfo(editionInfosBean, type);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }
}
