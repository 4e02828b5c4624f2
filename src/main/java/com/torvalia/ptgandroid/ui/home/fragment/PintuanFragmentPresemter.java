/*
 * Drives the group-goods fragment with three requests: a paged goods list, a buy request and the
 * unread message count. Results return to PintuanFragment methods through getV(). The list request
 * also writes to the view's page field: whenever that request does not succeed, it sets page to
 * one below the requested page.
 */
package com.torvalia.ptgandroid.ui.home.fragment;

import android.widget.Toast;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.baseBean.NullIntBean;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.bean.BuyGoodBean;
import com.torvalia.ptgandroid.ui.home.bean.GoodsListBean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;

import java.util.HashMap;

public class PintuanFragmentPresemter extends BasePresenter<PintuanFragment> {

    /**
     * 获取拼团商品列表
     */
    public void getGroupGoods(int page) {
        // The second argument is fixed at 10 for every page. page is sent as given, with no check
        // for zero or negative values.
        HttpRequest.getApiService().getGroupGoods(page, 10)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsListBean>() {
                    @Override
                    public void onNext(GoodsListBean bean) {
                        // Only SUCCESS is singled out here. LOGIN and every other code take the
                        // else branch, which both rolls page back and shows the server message.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getGoods(bean);
                        } else {
                            // Example: a call for page 3 that returns a non-success code leaves
                            // the view's page at 2. page is the captured parameter, so the
                            // rollback uses the requested page even if the view's field changed
                            // meanwhile.
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // A network failure applies the same rollback as a failed code, so both
                        // ways of failing leave page one below the requested value.
                        getV().page = page - 1;
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }

    /**
     * 获取购买商品
     */
    public void getBuyGoods(int goodsId, int isOption) {
        // isOption is put under the key orderType, so the parameter name and the key that is sent
        // differ.
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("orderType", isOption);
        // RxJavaBodyUtils turns the map into the request body before the call is made.
        HttpRequest.getApiService().getBuyGoods(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BuyGoodBean>() {
                    @Override
                    public void onNext(BuyGoodBean bean) {
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // There is no LOGIN branch here either, so every non-success code,
                            // LOGIN included, shows the server message.
                            getV().getBuyGoods(bean);
                        } else {
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }

    /**
     * 获取未读消息数量
     */
    public void getMsgUnread() {
        HttpRequest.getApiService().getMsgUnread()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullIntBean>() {
                    @Override
                    public void onNext(NullIntBean bean) {
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // Unlike the list and buy requests, this read ignores LOGIN silently
                            // and toasts only the other non-success codes.
                            getV().getMsgUnread(bean);
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {
                        } else {
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }
}
