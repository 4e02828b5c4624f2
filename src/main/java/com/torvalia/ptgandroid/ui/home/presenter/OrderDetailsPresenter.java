/*
 * Runs the order details screen's four independent server calls and returns their results to
 * OrderDetailsActivity. The calls load the order detail, place a purchase for a goods item, look
 * up goods details and load customer information. Only getBuyGoods shows and dismisses the loading
 * dialog; the other three run without one. Each call composes the shared API transformer,
 * scheduler and lifecycle binding, and forwards the response on SUCCESS. It toasts the server
 * message on most other codes and sends NetError messages to ErrCodeMessage.Network. Nothing is
 * cached in the presenter, so calling a method again issues a new request.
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
import com.torvalia.ptgandroid.ui.home.activity.OrderDetailsActivity;
import com.torvalia.ptgandroid.ui.home.bean.BuyGoodBean;
import com.torvalia.ptgandroid.ui.home.bean.CustomerInfosBean;
import com.torvalia.ptgandroid.ui.home.bean.GoodsDetailsBean;
import com.torvalia.ptgandroid.ui.home.bean.OrderDetailBean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;

import java.util.HashMap;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsActivity> {


    /**
     * Loads the order detail; status 1 uses the getOrderDetails endpoint, anything else getOrderDetail.
     *
     * @param orderNo 订单号
     */
    public void getOrderDetail(String orderNo, int status) {
        // Only a status of exactly 1 takes the first branch; 0, 2 or -1 all fall through to the
        // else branch. Both branches deliver an OrderDetailBean to the same activity callback with
        // identical result-code handling.
        if (status == 1) {
            // No loading dialog is shown in either branch, so neither callback has a dialog to
            // dismiss.
            HttpRequest.getApiService().getOrderDetails(orderNo).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<OrderDetailBean>() {
                        @Override
                        public void onNext(OrderDetailBean mBaserBean) {
                            if (mBaserBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                                getV().getOrderDetail(mBaserBean);
                            } else if (mBaserBean.getResultCode() == ErrCodeMessage.LOGIN) {
                                // In both branches a LOGIN code gets the same toast as any other
                                // failure code.
                                Toast.makeText(App.getInstance(), mBaserBean.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(App.getInstance(), mBaserBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        protected void onFail(NetError e) {
                            // Only the network message is reported here; there is no dialog to
                            // close.
                            ErrCodeMessage.Network(e.getMessage());
                        }
                    });

        } else {
            HttpRequest.getApiService().getOrderDetail(orderNo).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<OrderDetailBean>() {
                        @Override
                        public void onNext(OrderDetailBean mBaserBean) {
                            if (mBaserBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                                getV().getOrderDetail(mBaserBean);
                            } else if (mBaserBean.getResultCode() == ErrCodeMessage.LOGIN) {
                                Toast.makeText(App.getInstance(), mBaserBean.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(App.getInstance(), mBaserBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        protected void onFail(NetError e) {
                            ErrCodeMessage.Network(e.getMessage());
                        }
                    });
        }
    }


    /**
     * Places a purchase request. goodId is sent under the key goodsId and status under orderType;
     * for example, getBuyGoods(12, 2) sends goodsId=12 and orderType=2.
     */
    public void getBuyGoods(int goodId, int status) {
        getV().showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodId);
        map.put("orderType", status);
        HttpRequest.getApiService().getBuyGoods(RxJavaBodyUtils.getRequestBody(map)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BuyGoodBean>() {
                    @Override
                    public void onNext(BuyGoodBean mBaserBean) {
                        // This is the only method in this class that shows a dialog, so both
                        // callbacks must dismiss it.
                        getV().dismissLoadingDialog();
                        if (mBaserBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // The anonymous subscriber captures goodId and returns it with the
                            // bean, so the activity receives the id it asked about even though the
                            // response arrives later in a callback.
                            getV().getBuyGoods(goodId, mBaserBean);
                        } else if (mBaserBean.getResultCode() == ErrCodeMessage.LOGIN) {
                            Toast.makeText(App.getInstance(), mBaserBean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(App.getInstance(), mBaserBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        // This failure path must also close the dialog shown at the start of
                        // getBuyGoods.
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }

    /**
     * componentId and projectId are passed straight to the API method in that order, with no body
     * map and no loading dialog.
     */
    public void getGoodsDetailv2(int componentId, int projectId) {
        HttpRequest.getApiService().getGoodsDetailv2(componentId, projectId).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsDetailsBean>() {
                    @Override
                    public void onNext(GoodsDetailsBean mBaserBean) {
                        if (mBaserBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // Only getData() is forwarded, and it goes to the activity's
                            // getGoodsDetail, not to a method named after this one.
                            getV().getGoodsDetail(mBaserBean.getData());
                        } else if (mBaserBean.getResultCode() == ErrCodeMessage.LOGIN) {
                            Toast.makeText(App.getInstance(), mBaserBean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(App.getInstance(), mBaserBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // A failure here only reports the network message, because no dialog was
                        // opened.
                        ErrCodeMessage.Network(e.getMessage());

                    }
                });
    }

    /**
     * Takes no parameters and shows no dialog. A LOGIN code is ignored silently, while any other
     * failure code is toasted.
     */
    public void getCustomerInfo() {
        HttpRequest.getApiService().getCustomerInfo().compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CustomerInfosBean>() {
                    @Override
                    public void onNext(CustomerInfosBean mBaserBean) {
                        if (mBaserBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // The whole CustomerInfosBean is passed on, not just its data payload.
                            getV().getCustomerInfo(mBaserBean);
                        } else if (mBaserBean.getResultCode() == ErrCodeMessage.LOGIN) {
                        } else {
                            Toast.makeText(App.getInstance(), mBaserBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }
}
