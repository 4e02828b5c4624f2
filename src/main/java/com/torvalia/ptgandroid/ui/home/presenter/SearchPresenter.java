/*
 * Drives SearchActivity's two requests: buying a goods item and loading a page of search results.
 * Both show the loading dialog first and dismiss it in every callback. Both send the request
 * through the API transformer, the scheduler and the lifecycle binding, then route the result by
 * its ErrCodeMessage result code. getBuyGoods posts a body built from a map by RxJavaBodyUtils,
 * while getSearchList passes its arguments directly and rolls back the activity's page field when
 * a page does not load.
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
import com.torvalia.ptgandroid.ui.home.activity.SearchActivity;
import com.torvalia.ptgandroid.ui.home.bean.BuyGoodBean;
import com.torvalia.ptgandroid.ui.home.bean.GoodsListBean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;

import java.util.HashMap;

public class SearchPresenter extends BasePresenter<SearchActivity> {
    /**
     * buyGoodId goes into the body under the key goodsId. The map key, not the parameter name, is
     * what is sent.
     */
    public void getBuyGoods(int buyGoodId,int orderType){
        getV().showLoadingDialog();
        HashMap<String,Object> hashMap=new HashMap<>();
        hashMap.put("goodsId",buyGoodId);
        hashMap.put("orderType",orderType);
        // A new map is built on every call, so no keys carry over between purchases before
        // RxJavaBodyUtils.getRequestBody turns it into the request body.
        HttpRequest.getApiService().getBuyGoods(RxJavaBodyUtils.getRequestBody(hashMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BuyGoodBean>() {
                    @Override
                    public void onNext(BuyGoodBean buyGoodBean) {
                        getV().dismissLoadingDialog();
                        if (buyGoodBean.getResultCode()==ErrCodeMessage.SUCCESS){
                            getV().getBuyGoods(buyGoodBean);
                        }else if (buyGoodBean.getResultCode() ==ErrCodeMessage.LOGIN){
                            // LOGIN and every other non-success code take the same path here: the
                            // server message is shown as a toast.
                            Toast.makeText(App.getInstance(), buyGoodBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(App.getInstance(), buyGoodBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }
    /**
     * Asks for the given page of results for searchname, with a fixed 10 as the second argument.
     */
    public void getSearchList(int page, String searchname){
        getV().showLoadingDialog();
        HttpRequest.getApiService().getSearchList(page,10,searchname)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsListBean>() {
                    @Override
                    public void onNext(GoodsListBean searchLists) {
                        getV().dismissLoadingDialog();
                        if (searchLists.getResultCode()==ErrCodeMessage.SUCCESS){
                            getV().getSearchList(searchLists);
                        }else if (searchLists.getResultCode() ==ErrCodeMessage.LOGIN){
                            // Every outcome except SUCCESS, onFail included, sets page to one
                            // below the page requested. For example, a failed page 2 leaves page
                            // at 1.
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(), searchLists.getMessage(), Toast.LENGTH_SHORT).show();
                        }else {
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(), searchLists.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        getV().page = page - 1;
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }
}
