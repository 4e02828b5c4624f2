/*
 * Sends the order-detail screen's server requests and returns each reply to the bound
 * OrderListDetailsActivity: order details, cancelling, confirming receipt, buying goods, goods
 * details and customer info. Every request uses the same pipeline. The API call is composed with
 * XApi's API transformer and scheduler, tied to the activity through bindToLifecycle, and consumed
 * by an ApiSubscriber. In onNext a SUCCESS result code passes the reply or its data to the
 * matching activity method, and other codes may show the server message as a short toast.
 * Transport failures reach onFail, which passes the error message to ErrCodeMessage.Network.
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
import com.torvalia.ptgandroid.ui.home.activity.OrderListDetailsActivity;
import com.torvalia.ptgandroid.ui.home.bean.BuyGoodBean;
import com.torvalia.ptgandroid.ui.home.bean.CustomerInfosBean;
import com.torvalia.ptgandroid.ui.home.bean.GoodsDetailsBean;
import com.torvalia.ptgandroid.ui.home.bean.OrderListDetailsBean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The view returned by getV() is the order details activity, and every callback calls into it;
 * each stream composes the activity's bindToLifecycle transformer so it follows the activity's
 * lifecycle.
 */
public class OrderListDetailsPresenter extends BasePresenter<OrderListDetailsActivity> {
    /**
     * Loads one order's details by its order number. The loading dialog is shown before the branch
     * on type. Only a type other than 1 sends the request: for example, type 2 calls
     * getMyOrderDetail(orderNo) and later hands model.getData() to the activity.
     */
    public void getMyOrderDetail(String orderNo, int type) {
        getV().showLoadingDialog();
        if (type == 1) {
        } else {
            HttpRequest.getApiService()
                    .getMyOrderDetail(orderNo)
                    .compose(XApi.<OrderListDetailsBean>getApiTransformer())
                    .compose(XApi.<OrderListDetailsBean>getScheduler())
                    .compose(getV().<OrderListDetailsBean>bindToLifecycle())
                    .subscribe(new ApiSubscriber<OrderListDetailsBean>() {
                        @Override
                        public void onNext(OrderListDetailsBean model) {
                            // The dialog is dismissed before the result code is checked, so it
                            // closes whichever branch follows.
                            getV().dismissLoadingDialog();
                            // Only SUCCESS forwards data. LOGIN takes no action here, and any
                            // other code shows the server's message.
                            if (model.getResultCode() == ErrCodeMessage.SUCCESS) {
                                getV().getMyOrderDetail(model.getData());
                            } else if (model.getResultCode() == ErrCodeMessage.LOGIN) {
                            } else {
                                Toast.makeText(App.getInstance(), model.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        protected void onFail(NetError error) {
                            // Failures dismiss the dialog too, so it does not stay up after a
                            // transport error.
                            getV().dismissLoadingDialog();
                            ErrCodeMessage.Network(error.getMessage());
                        }
                    });
        }
    }

    /**
     * Cancels an order. The order number is put in a one-entry map that RxJavaBodyUtils turns into
     * the request body.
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
                            // NullBean has no payload to unwrap, so the whole reply object is
                            // passed to the activity.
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
     * Confirms receipt of an order. The order number is passed directly as the API call's
     * argument, not as a request body.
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
                            // On success the whole NullBean reply goes to the activity, as in the
                            // cancel call.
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
     * Starts a purchase of goodsId with the given orderType, both sent in the request body.
     */
    public void getBuyGoods(int goodsId, int orderType) {
        getV().showLoadingDialog();
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("goodsId", goodsId);
        postBody.put("orderType", orderType);

        HttpRequest.getApiService()
                .getBuyGoods(RxJavaBodyUtils.getRequestBody(postBody))
                .compose(XApi.<BuyGoodBean>getApiTransformer())
                .compose(XApi.<BuyGoodBean>getScheduler())
                .compose(getV().<BuyGoodBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<BuyGoodBean>() {
                    @Override
                    public void onNext(BuyGoodBean model) {
                        getV().dismissLoadingDialog();
                        if (model.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // goodsId is the method parameter captured by the callback. It is
                            // passed alongside the reply so the activity knows which goods the
                            // purchase result belongs to.
                            getV().getBuyGoods(goodsId, model);
                        } else if (model.getResultCode() == ErrCodeMessage.LOGIN) {
                            // Unlike the order calls, a LOGIN result here also shows the server's
                            // message.
                            Toast.makeText(App.getInstance(), model.getMessage(), Toast.LENGTH_SHORT).show();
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
     * Fetches goods details for goodsId and wzType, passed as API arguments. No loading dialog is
     * shown, so neither callback dismisses one.
     */
    public void getGoodsDetailv2(int goodsId, int wzType) {
        HttpRequest.getApiService()
                .getGoodsDetailv2(goodsId, wzType)
                .compose(XApi.<GoodsDetailsBean>getApiTransformer())
                .compose(XApi.<GoodsDetailsBean>getScheduler())
                .compose(getV().<GoodsDetailsBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsDetailsBean>() {
                    @Override
                    public void onNext(GoodsDetailsBean model) {
                        if (model.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // Only the data part of the reply is handed to the activity's
                            // getGoodsDetail.
                            getV().getGoodsDetail(model.getData());
                        } else if (model.getResultCode() == ErrCodeMessage.LOGIN) {
                            // LOGIN shows the server's message here as well, the same as any other
                            // non-success code.
                            Toast.makeText(App.getInstance(), model.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(App.getInstance(), model.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // No dialog is involved, so a failure only reports the error message.
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    /**
     * Fetches customer info. The call takes no parameters and shows no loading dialog.
     */
    public void getCustomerInfo() {

        HttpRequest.getApiService()
                .getCustomerInfo()
                .compose(XApi.<CustomerInfosBean>getApiTransformer())
                .compose(XApi.<CustomerInfosBean>getScheduler())
                .compose(getV().<CustomerInfosBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CustomerInfosBean>() {
                    @Override
                    public void onNext(CustomerInfosBean model) {
                        if (model.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // The whole bean, not just its data, goes to the activity.
                            getV().getCustomerInfo(model);
                        } else if (model.getResultCode() == ErrCodeMessage.LOGIN) {
                        } else {
                            Toast.makeText(App.getInstance(), model.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }
}
