/*
 * Loads pages of coupons in three lists, unused, expired and used, for the group ticket screen.
 * Each method posts page and a fixed size of 10 as a request body and reports success to the
 * matching GroupTicketActivity callback. The methods share the activity's page field with the
 * screen: on any failure they set it to one less than the page just requested, so the counter does
 * not stay on a page that never loaded. All errors are shown as toasts, with no separate
 * login-code branch, and network errors go to ToastUtil instead of ErrCodeMessage.Network.
 */
package com.torvalia.ptgandroid.ui.home.presenter;

import android.widget.Toast;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.GroupTicketActivity;
import com.torvalia.ptgandroid.ui.home.bean.CouponBean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.net.ErrCodeMessage;

import java.util.HashMap;

public class GroupTicketPresenter extends BasePresenter<GroupTicketActivity> {


    //未使用
    public void getCouponUnuse(int page) {

        getV().showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Page size is fixed at 10 here and in the other two list calls; the page value is sent as
        // given.
        map.put("size", 10);
        HttpRequest.getApiService()
                .getCouponUnuse(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CouponBean>() {

                    @Override
                    public void onNext(CouponBean couponBean) {
                        getV().dismissLoadingDialog();
                        if (couponBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getCouponUnuse(couponBean);
                        }else {
                            // Example: a request for page 3 that returns a non-success code sets
                            // page to 2, so a caller that increments before the next load asks for
                            // page 3 again. The value comes from the captured parameter, not from
                            // the field, so it reflects the page this call sent.
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(), couponBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        // Same rollback on a transport failure, with the error text shown directly
                        // through ToastUtil.
                        getV().page = page - 1;
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });

    }


    //过期
    public void getOverdue(int pages) {

        getV().showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pages);
        map.put("size", 10);
        HttpRequest.getApiService()
                .getOverdue(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CouponBean>() {

                    @Override
                    public void onNext(CouponBean couponBean) {
                        getV().dismissLoadingDialog();
                        if (couponBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getOverdue(couponBean);
                        }else {
                            // Rollback uses pages, the value this call sent, whatever the field
                            // holds by the time the reply arrives.
                            getV().page = pages - 1;
                            Toast.makeText(App.getInstance(), couponBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        getV().page = pages - 1;
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });

    }


    //已使用
    public void getCouponUsed(int page) {

        getV().showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 10);
        HttpRequest.getApiService()
                .getCouponUsed(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CouponBean>() {

                    @Override
                    public void onNext(CouponBean couponBean) {
                        getV().dismissLoadingDialog();
                        if (couponBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getCouponUsed(couponBean);
                        }else {
                            // Same rollback as the other two lists, so all three share one page
                            // field on the view.
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(), couponBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        getV().page = page - 1;
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });

    }


}
