/*
 * Drives the checkout screen's network calls: each public method shows the view's loading dialog,
 * sends one request through HttpRequest's API service, and routes the parsed reply back to a
 * matching PaysActivity method. Calls that take several values put them in a map that
 * RxJavaBodyUtils turns into a request body, while order lookup and unlock pass the order number
 * straight to the API call. Every reply stream is composed with XApi's API transformer, then
 * XApi's scheduler, then the view's lifecycle binding, before it is subscribed. Every onNext and
 * onFail dismisses the dialog as its first step, and every onFail passes the error message to
 * ErrCodeMessage.Network.
 */
package com.torvalia.ptgandroid.ui.home.presenter;

import android.widget.Toast;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.baseBean.NullIntBean;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.PaysActivity;
import com.torvalia.ptgandroid.ui.home.bean.AlipayBean;
import com.torvalia.ptgandroid.ui.home.bean.AlipaysBean;
import com.torvalia.ptgandroid.ui.home.bean.BuyGoodBean;
import com.torvalia.ptgandroid.ui.home.bean.WechatBean;
import com.torvalia.ptgandroid.ui.home.bean.WeixinBean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;
import com.torvalia.ptgandroid.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Bound to PaysActivity through BasePresenter; each method calls getV() both when it starts and
 * again inside its callbacks, so a view is needed at both moments.
 */
public class PayPresenter extends BasePresenter<PaysActivity> {

    /**
     * Looks up an existing order by its trade number and, on the success code, hands the order
     * data to the view's getBuyGoods, the same view callback that the getBuyGoods request below
     * feeds.
     */
    public void getOrderFind(String outTradeNo) {
        // The dialog is shown before the request is sent, and both onNext and onFail close it
        // before doing anything else.
        getV().showLoadingDialog();
        HttpRequest.getApiService().getOrderFind(outTradeNo)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BuyGoodBean>() {
                    @Override
                    public void onNext(BuyGoodBean bean) {
                        getV().dismissLoadingDialog();
                        // Only the success code forwards data; the login code and any other code
                        // both show the server's message as a short toast and leave the view
                        // untouched.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getBuyGoods(bean.getData());
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {
                            Toast.makeText(App.getInstance(),bean.getMessage(),Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(App.getInstance(),bean.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Errors reported through ApiSubscriber land here; only the dialog is
                        // closed and the message goes to ErrCodeMessage.Network, so the view gets
                        // no callback.
                        getV().dismissLoadingDialog();
                        //显示错误提示
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }


    /**
     * Fetches purchase details for a goods item and order type; the third argument is sent under
     * the key skuCode, not orderNo. Example: getBuyGoods(5, 1, "A1") sends goodsId 5, orderType 1
     * and skuCode "A1".
     */
    public void getBuyGoods(int goodsId,int orderType,String orderNo) {
        getV().showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("orderType", orderType);
        // When StringUtil.isEmpty reports the third argument empty, the key is left out of the
        // body instead of being sent without a usable value.
        if(!StringUtil.isEmpty(orderNo)) {
            map.put("skuCode", orderNo);
        }
        HttpRequest.getApiService().getBuyGoods(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BuyGoodBean>() {
                    @Override
                    public void onNext(BuyGoodBean bean) {
                        getV().dismissLoadingDialog();
                        // Same three-way handling as getOrderFind: only the success code reaches
                        // the view, and every other code only toasts.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getBuyGoods(bean.getData());
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {
                            Toast.makeText(App.getInstance(),bean.getMessage(),Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(App.getInstance(),bean.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        //显示错误提示
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    /**
     * Requests a count with no parameters; on success the whole NullIntBean, not just its data, is
     * passed to the view's getCountByZero.
     */
    public void getCountByZero(){

        getV().showLoadingDialog();
        HttpRequest.getApiService().getCountByZero()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullIntBean>() {
                    @Override
                    public void onNext(NullIntBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getCountByZero(bean);
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {
                            Toast.makeText(App.getInstance(),bean.getMessage(),Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(App.getInstance(),bean.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        //显示错误提示
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }


    /**
     * Creates an order. goodsId and orderType are always sent, addressId only when non-zero, and
     * orderNo and skuCode only when StringUtil.isEmpty rejects them. Example: getOrderCreate(7, 2,
     * 0, "N9", "S3") sends goodsId 7, orderType 2, orderNo "N9" and skuCode "S3", with no
     * addressId.
     */
    public void getOrderCreate(int goodsId,int orderType,int addressId,String orderNo,String skuCode) {
        getV().showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId",goodsId);
        map.put("orderType", orderType);
        // An addressId of 0 is treated as absent: the key is dropped instead of being sent as 0.
        if(addressId != 0) {
            map.put("addressId", addressId);

        }
        if(!StringUtil.isEmpty(orderNo)){
            map.put("orderNo",orderNo);
        }
        if(!StringUtil.isEmpty(skuCode)) {
            map.put("skuCode", skuCode);
        }
        HttpRequest.getApiService().getOrderCreate(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        // No result code is checked here. Every reply is forwarded whole to the
                        // view's getProtocolConfirm, leaving any code check to that view method.
                        getV().dismissLoadingDialog();
                        getV().getProtocolConfirm(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        //显示错误提示
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    /**
     * Requests WeChat payment parameters for a trade; tradeType is fixed to "APP", while the trade
     * number and appid come from the caller.
     */
    public void getWechat(String outTradeNo,String appid) {
        getV().showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("outTradeNo",outTradeNo);
        map.put("appid",appid);
        map.put("tradeType","APP");
        HttpRequest.getApiService().getWechat(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<WechatBean>() {
                    @Override
                    public void onNext(WechatBean bean) {
                        getV().dismissLoadingDialog();
                        // The bean goes to the view as it is, whatever its result code.
                        getV().getWechat(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        //显示错误提示
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    /**
     * Requests Alipay parameters for a trade number and subject; as in getWechat, the reply
     * reaches the view without a code check.
     */
    public void getAlipay(String outTradeNo,String subject) {
        getV().showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("outTradeNo",outTradeNo);
        map.put("subject",subject);
        HttpRequest.getApiService().getAlipay(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AlipayBean>() {
                    @Override
                    public void onNext(AlipayBean bean) {
                        getV().dismissLoadingDialog();
                        getV().getAlipay(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        //显示错误提示
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    /**
     * Second WeChat request for the same trade number and appid plus a body text, sent to the
     * getwxMicroOrder endpoint. Unlike getWechat it sends no tradeType and checks the result code
     * before calling the view.
     */
    public void getWechatUrl(String outTradeNo,String appid,String body) {
        getV().showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("outTradeNo",outTradeNo);
        map.put("appid",appid);
        map.put("body",body);
        HttpRequest.getApiService().getwxMicroOrder(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<WeixinBean>() {
                    @Override
                    public void onNext(WeixinBean bean) {
                        getV().dismissLoadingDialog();
                        // Two-way split: success goes to the view's getwxMicroOrder, and every
                        // other code only toasts the server message.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getwxMicroOrder(bean);
                        } else {
                            Toast.makeText(App.getInstance(),bean.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        //显示错误提示
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    /**
     * Alipay counterpart of getWechatUrl. It uses the same keys as getAlipay but a different
     * endpoint and reply type, and the result code is checked before the view sees the reply.
     */
    public void getAlipayNative(String outTradeNo,String subject) {
        getV().showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("outTradeNo",outTradeNo);
        map.put("subject",subject);
        HttpRequest.getApiService().getAlipayNative(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AlipaysBean>() {
                    @Override
                    public void onNext(AlipaysBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getAlipayNative(bean);
                        } else {
                            Toast.makeText(App.getInstance(),bean.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        //显示错误提示
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }


    /**
     * Pays an order from balance. The order number, password and the caller's type value go in one
     * request body, and the reply is forwarded to the view's getBalancePay without a code check,
     * as in getOrderCreate.
     */
    public void getBalancePay(String orderNo,String password,int type) {
        getV().showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo",orderNo);
        map.put("password",password);
        map.put("type",type);
        HttpRequest.getApiService().getBalancePay(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().dismissLoadingDialog();
                        getV().getBalancePay(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        //显示错误提示
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }


    /**
     * Unlocks an order by its number, which is passed directly to the API call; the reply reaches
     * the view's getOrderUnlock without a code check.
     */
    public void getOrderUnlock(String orderNo) {
        getV().showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo",orderNo);
        HttpRequest.getApiService().getOrderUnlock(orderNo)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().dismissLoadingDialog();
                        getV().getOrderUnlock(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        //显示错误提示
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }
}
