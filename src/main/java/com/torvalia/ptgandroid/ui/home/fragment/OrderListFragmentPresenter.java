/*
 * Fetches pages of 10 orders for OrderListFragment and hands the results back to it. The three
 * overloads differ only in how many filter values they send with the page: none, one or two. Each
 * one shows the loading dialog, composes the API transformer, the scheduler and the fragment's
 * lifecycle binding, and closes the dialog as soon as a response or a failure arrives. A SUCCESS
 * result goes to the fragment's getOrderList. Any other result, or a failure, sets the fragment's
 * page to one less than the page requested, and results other than SUCCESS or LOGIN also show
 * their message as a toast.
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

public class OrderListFragmentPresenter extends BasePresenter<OrderListFragment> {

    /**
     * 全部
     */
    public void getOrderList(int page) {
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getOrderList(page, 10)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderListBean>() {
                    @Override
                    public void onNext(OrderListBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getOrderList(bean);
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {
                            // A LOGIN result only rolls page back and shows no toast. Example: a
                            // request for page 3 that does not succeed leaves page at 2, so the
                            // next load-more asks for page 3 again; a failed page 1 leaves page at
                            // 0, and load-more then asks for page 1.
                            getV().page = page - 1;
                        } else {
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        // Failures pass only the error message to ErrCodeMessage. The fragment's
                        // list and load state are left unchanged, and its page is put back.
                        getV().page = page - 1;
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }

    /**
     * 按订单状态筛选
     */
    public void getOrderList(int page,int status) {
        // Sends the single value after the page size; OrderListFragment passes its order type
        // here.
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getOrderList(page, 10,status)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderListBean>() {
                    @Override
                    public void onNext(OrderListBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getOrderList(bean);
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {
                            getV().page = page - 1;
                        } else {
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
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

    /**
     * 订单列表
     */
    public void getOrderList(int page,int status,int groupStatus) {
        // Sends both values after the page size; OrderListFragment passes its order type first,
        // then its status.
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getOrderList(page, 10,status,groupStatus)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderListBean>() {
                    @Override
                    public void onNext(OrderListBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getOrderList(bean);
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {
                            getV().page = page - 1;
                        } else {
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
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
