/*
 * Fetches a product's details and places a purchase for the goods-details screen. getGoodsDetail
 * and getGoodsDetailv2 differ only in the API service method they call; both deliver the bean's
 * data to the same view callback, getGoodsDetail, so the screen handles either response the same
 * way. getBuyGoods posts goodsId, an order type and an optional SKU code as a request body and
 * passes the whole response to the view. Each call shows the loading dialog first and dismisses it
 * in both onNext and onFail.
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
import com.torvalia.ptgandroid.ui.home.activity.GoodsDetailsActivity;
import com.torvalia.ptgandroid.ui.home.bean.BuyGoodBean;
import com.torvalia.ptgandroid.ui.home.bean.GoodsDetailsBean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;
import com.torvalia.ptgandroid.util.StringUtil;

import java.util.HashMap;

public class GoodsDetailsPresenter extends BasePresenter<GoodsDetailsActivity> {


    //查看商品详情
    public void getGoodsDetail(int goodsId, int appInspectsign) {
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getGoodsDetail(goodsId, appInspectsign)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsDetailsBean>() {

                    @Override
                    public void onNext(GoodsDetailsBean goodsDetailsBean) {
                        getV().dismissLoadingDialog();
                        if (goodsDetailsBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getGoodsDetail(goodsDetailsBean.getData());
                        } else if (goodsDetailsBean.getResultCode() == ErrCodeMessage.LOGIN) {
                            Toast.makeText(App.getInstance(), goodsDetailsBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(App.getInstance(), goodsDetailsBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }


    //查看商品详情
    public void getGoodsDetailv2(int goodsId, int appInspectsign) {
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getGoodsDetailv2(goodsId, appInspectsign)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsDetailsBean>() {

                    @Override
                    public void onNext(GoodsDetailsBean goodsDetailsBean) {
                        getV().dismissLoadingDialog();
                        if (goodsDetailsBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // Same view callback as getGoodsDetail, so the screen cannot tell
                            // which endpoint answered.
                            getV().getGoodsDetail(goodsDetailsBean.getData());
                        } else if (goodsDetailsBean.getResultCode() == ErrCodeMessage.LOGIN) {
                            Toast.makeText(App.getInstance(), goodsDetailsBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(App.getInstance(), goodsDetailsBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }

    //商品购买
    public void getBuyGoods(int goodsId, int verificationSubmit, String skuCode) {
        getV().showLoadingDialog();
        // The key orderType carries the verificationSubmit argument; skuCode is added only when
        // StringUtil.isEmpty reports it non-empty, so a call with an empty skuCode sends just
        // goodsId and orderType.
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("orderType", verificationSubmit);
        if (!StringUtil.isEmpty(skuCode)) {
            map.put("skuCode", skuCode);
        }
        HttpRequest.getApiService()
                .getBuyGoods(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BuyGoodBean>() {

                    @Override
                    public void onNext(BuyGoodBean buyGoodBean) {
                        getV().dismissLoadingDialog();
                        // No result-code check here: every parsed reply, success or not, reaches
                        // the view, which must read the code and message itself.
                        getV().getBuyGoods(buyGoodBean);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }
}
