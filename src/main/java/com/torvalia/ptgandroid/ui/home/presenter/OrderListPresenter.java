/*
 * Runs the order list screen's requests: loading pages of the user's orders, and cancelling,
 * confirming receipt of, or tracking a chosen order. Each result is returned to OrderListActivity.
 * Every call shows a loading dialog and dismisses it in both onNext and onFail. Every call also
 * composes XApi's transformer and scheduler with the activity's lifecycle binding. When a page
 * load does not succeed, the request writes the activity's page field back to the page before the
 * one asked for.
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
import com.torvalia.ptgandroid.ui.home.activity.OrderListActivity;
import com.torvalia.ptgandroid.ui.home.bean.LogisticsBean;
import com.torvalia.ptgandroid.ui.home.bean.MyOrderListBean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderListPresenter extends BasePresenter<OrderListActivity> {

    /**
     * Requests page orderIndex with a fixed size of 10. orderStatus is sent under the key
     * orderType and type under the key orderStatus. Each key is left out when it has its "no
     * filter" value: 0 for orderStatus, 10 for type. Example: (3, 0, 10) posts {page=3, size=10};
     * (1, 2, 4) posts {page=1, size=10, orderType=2, orderStatus=4}.
     */
    public void getMyOrderlist(int orderIndex, int orderStatus, int type) {
        getV().showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("page", orderIndex);
        map.put("size", 10);
        if (orderStatus != 0) {
            map.put("orderType", orderStatus);
        }
        if (type != 10) {
            map.put("orderStatus", type);
        }
        HttpRequest.getApiService()
                .getMyOrderlist(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.<MyOrderListBean>getApiTransformer())
                .compose(XApi.<MyOrderListBean>getScheduler())
                .compose(getV().<MyOrderListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyOrderListBean>() {
                    @Override
                    public void onNext(MyOrderListBean model) {
                        getV().dismissLoadingDialog();
                        if (model.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // On success the whole list bean is handed over, so the activity reads
                            // the orders and any paging data itself.
                            getV().getAllMyOrderlist(model);
                        } else if (model.getResultCode() == ErrCodeMessage.LOGIN) {
                            // Sets the activity's page to orderIndex - 1, even for a LOGIN result.
                            // A failed request for page 3 leaves page at 2, the last page that
                            // loaded.
                            getV().page = orderIndex - 1;
                        } else {
                            // Other error codes get the same rollback and also show the server's
                            // message.
                            getV().page = orderIndex - 1;
                            Toast.makeText(App.getInstance(), model.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        // Transport failures roll the page back in the same way as error codes,
                        // e.g. page 5 failing leaves page at 4.
                        getV().page = orderIndex - 1;
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    /**
     * Cancels an order from the list. The order number is sent as a one-entry request body built
     * by RxJavaBodyUtils.
     */
    public void getOrderCancel(String orderNo) {
        getV().showLoadingDialog();
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("orderNo", orderNo);
        HttpRequest.getApiService()
                .getOrderCancel(RxJavaBodyUtils.getRequestBody(postBody))
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean model) {
                        getV().dismissLoadingDialog();
                        if (model.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // The reply has no payload, so the whole NullBean goes to the
                            // activity.
                            getV().getOrderCancel((model));
                        } else if (model.getResultCode() == ErrCodeMessage.LOGIN) {
                        } else {
                            Toast.makeText(App.getInstance(), model.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    /**
     * Confirms receipt of an order. orderNo is passed directly as the API argument.
     */
    public void getOrderReceive(String orderNo) {
        getV().showLoadingDialog();
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("orderNo", orderNo);
        HttpRequest.getApiService()
                .getOrderReceive(orderNo)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean model) {
                        getV().dismissLoadingDialog();
                        if (model.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // As with cancelling, success passes the whole NullBean reply to the
                            // activity.
                            getV().getOrderReceive((model));
                        } else if (model.getResultCode() == ErrCodeMessage.LOGIN) {
                        } else {
                            Toast.makeText(App.getInstance(), model.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    /**
     * Fetches logistics tracking for an order. orderNo is passed directly to the API call.
     */
    public void getOrderTrack(String orderNo) {
        getV().showLoadingDialog();
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("orderNo", orderNo);
        HttpRequest.getApiService()
                .getOrderTrack(orderNo)
                .compose(XApi.<LogisticsBean>getApiTransformer())
                .compose(XApi.<LogisticsBean>getScheduler())
                .compose(getV().<LogisticsBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<LogisticsBean>() {
                    @Override
                    public void onNext(LogisticsBean model) {
                        getV().dismissLoadingDialog();
                        if (model.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // orderNo is passed back with the tracking data so the activity can
                            // tell which order the reply belongs to.
                            getV().getOrderTrack((model.getData()), orderNo);
                        } else if (model.getResultCode() == ErrCodeMessage.LOGIN) {
                        } else {
                            Toast.makeText(App.getInstance(), model.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The dialog is dismissed on failure too, so it does not remain after a
                        // transport error.
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

}
