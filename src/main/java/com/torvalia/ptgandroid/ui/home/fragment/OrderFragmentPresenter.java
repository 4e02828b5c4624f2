/*
 * Fetches order pages of 10 for OrderFragment, with one overload each for no filter, an order
 * type, or an order type plus a state. Each request passes through the API, scheduler and view
 * lifecycle transformers. A success result goes to the view's getOrderList; otherwise the view's
 * page field is set to page - 1. So the fragment must set its page field before calling and pass
 * that same value.
 */
package com.torvalia.ptgandroid.ui.home.fragment;

import android.widget.Toast;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.bean.OrderListBean;

public class OrderFragmentPresenter extends BasePresenter<OrderFragment> {
    /**
     * Unfiltered request, used for orderType 0. A failed first page leaves the view's page at 0,
     * so its next load more asks for page 1 again.
     */
    public void getOrderList(int page) {
        HttpRequest.getApiService().getOrderList(page, 10)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderListBean>() {
                    @Override
                    public void onNext(OrderListBean bean) {
                        // Only code 20000 reaches the view's list. 50006 is dropped silently, and
                        // any other code shows the server message; both, like a failed call, put
                        // the view's page back to the one before.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getOrderList(bean);
                        } else if (bean.getResultCode() != ErrCodeMessage.LOGIN) {
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            getV().page = page - 1;
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().page = page - 1;
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    /**
     * Type-only request, used when the state id is outside the range sent for that type, including
     * id 4. Results are handled as in the unfiltered overload.
     */
    public void getOrderList(int page, int orderType) {
        HttpRequest.getApiService().getOrderList(page, 10, orderType)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderListBean>() {
                    @Override
                    public void onNext(OrderListBean bean) {
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getOrderList(bean);
                        } else if (bean.getResultCode() != ErrCodeMessage.LOGIN) {
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            getV().page = page - 1;
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().page = page - 1;
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    /**
     * orderState is the menu id. It is sent only when it is 0–2 for type 1 or 0–3 for type 2.
     * Results are handled as in the other overloads.
     */
    public void getOrderList(int page, int orderType, int orderState) {
        HttpRequest.getApiService().getOrderList(page, 10, orderType, orderState)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderListBean>() {
                    @Override
                    public void onNext(OrderListBean bean) {
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getOrderList(bean);
                        } else if (bean.getResultCode() != ErrCodeMessage.LOGIN) {
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            getV().page = page - 1;
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().page = page - 1;
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }
}
