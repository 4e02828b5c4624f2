/*
 * Looks up tracking information for one order and gives the bean's data to
 * LogisticsInformationActivity on a success code. The order number is passed directly to
 * getOrderTrack, and the response follows the same path as the other presenters: lifecycle-bound,
 * dialog shown before and dismissed on both outcomes, login code ignored, other codes toasted,
 * network errors passed to ErrCodeMessage.Network.
 */
package com.torvalia.ptgandroid.ui.home.presenter;

import android.widget.Toast;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.LogisticsInformationActivity;
import com.torvalia.ptgandroid.ui.home.bean.LogisticsBean;

import java.util.HashMap;

public class LogisticsInformationPresenter extends BasePresenter<LogisticsInformationActivity> {


    //查询物流信息
    public void getOrderTrack(String s) {
        getV().showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", s);
        // The request takes s as its only argument and receives it as passed, with no empty check
        // before the call.
        HttpRequest.getApiService()
                .getOrderTrack(s)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<LogisticsBean>() {

                    @Override
                    public void onNext(LogisticsBean logisticsBean) {
                        getV().dismissLoadingDialog();
                        if (logisticsBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // Only getData() reaches the view; the message is read only when the
                            // code is neither success nor login.
                            getV().getOrderTrack(logisticsBean.getData());
                        } else if (logisticsBean.getResultCode() == ErrCodeMessage.LOGIN) {   //50006 不提示
                        }else {
                            Toast.makeText(App.getInstance(), logisticsBean.getMessage(), Toast.LENGTH_SHORT).show();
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
