/*
 * Presenter for HomeFragment that sends five separate requests: balance image, a page of home
 * goods, buying a good, category titles and the unread message count. Every request runs through
 * the same three transformers and hands a successful reply to the method of the same name on the
 * HomeFragment returned by getV(). Error codes mostly become a toast of the server message, and
 * failed calls go to ErrCodeMessage.Network, except the balance request, which toasts directly.
 * The only fragment state written here is HomeFragment.page, which getIndexGoods rolls back when a
 * page fails.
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
import com.torvalia.ptgandroid.ui.home.bean.BalanceImgBean;
import com.torvalia.ptgandroid.ui.home.bean.BuyGoodBean;
import com.torvalia.ptgandroid.ui.home.bean.CategoryTitleBeans;
import com.torvalia.ptgandroid.ui.home.bean.GoodsListBean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;
import com.torvalia.ptgandroid.util.ToastUtil;

import java.util.HashMap;

public class HomeFragmentPresenter extends BasePresenter<HomeFragment> {

    /**
     * 获取余额图片信息
     */
    public void getBalanceImgInfo() {
        // Every method builds the same chain: XApi's API transformer, then its scheduler, then
        // bindToLifecycle, so the subscription is cut when the fragment's lifecycle ends.
        HttpRequest.getApiService().getBalanceImgInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BalanceImgBean>() {
                    @Override
                    public void onNext(BalanceImgBean bean) {
                        // Only the success code reaches the fragment; any other code shows the
                        // server message and the fragment is not called at all.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getBalanceImgInfo(bean);
                        } else {
                            // The toast uses the application instance as its context, not the
                            // fragment's.
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }


                    @Override
                    protected void onFail(NetError e) {
                        // Unlike the other four requests, a transport failure here is shown
                        // through ToastUtil rather than passed to ErrCodeMessage.Network.
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * 获取首页商品列表
     */
    public void getIndexGoods(final int page) {
        // Page size is fixed at 10. The page number is passed through unchanged; the caller owns
        // the numbering, and any reply but 20000, or a failed call, puts its page back by one.
        HttpRequest.getApiService().getTopGoods(page, 10)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsListBean>() {
                    @Override
                    public void onNext(GoodsListBean bean) {
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // On success getV().page is left untouched; only the two failure paths
                            // below write it.
                            getV().getGoods(bean);
                        } else {
                            // The rollback uses the page captured when the request was made, not
                            // the fragment's current field. A failed page 3 sets page to 2, even
                            // if another request changed it in the meantime, and a failed page 1
                            // sets it to 0.
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }


                    @Override
                    protected void onFail(NetError e) {
                        // The same rollback applies when the call itself fails, before the error
                        // text goes to ErrCodeMessage.Network.
                        getV().page = page - 1;
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }

    /**
     * 获取购买商品
     *
     * @param goodsId  商品id
     * @param isOption 订单类型
     */
    public void getBuyGoods(int goodsId, int isOption) {
        // The body is a map of goodsId and orderType, the latter taken from isOption, turned into
        // a request body by RxJavaBodyUtils. The other calls here take plain arguments instead.
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("orderType", isOption);
        HttpRequest.getApiService().getBuyGoods(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BuyGoodBean>() {
                    @Override
                    public void onNext(BuyGoodBean bean) {
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // The goodsId argument is captured by the callback and passed back to
                            // the fragment together with the reply.
                            getV().getBuyGoods(goodsId, bean);
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {
                            // A LOGIN code shows the server message exactly like any other error
                            // code.
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();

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
     * 商品分类标题
     */
    public void getCategoryC1() {
        HttpRequest.getApiService().getCategoryC1()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CategoryTitleBeans>() {
                    @Override
                    public void onNext(CategoryTitleBeans beans) {
                        // There are three outcomes: titles go to the fragment on success, a LOGIN
                        // code is dropped with no message, and every other code toasts the server
                        // message.
                        if (beans.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getCategoryC1(beans);
                        } else if (beans.getResultCode() == ErrCodeMessage.LOGIN) {
                        } else {
                            Toast.makeText(App.getInstance(), beans.getMessage(), Toast.LENGTH_SHORT).show();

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
                        // Same split as the category request: the count goes to the fragment on
                        // success, LOGIN is ignored silently and other codes are toasted.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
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
