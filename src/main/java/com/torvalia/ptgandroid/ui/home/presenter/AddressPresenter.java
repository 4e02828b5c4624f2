/*
 * Drives the address screen: loading the address list, marking an address as default, and deleting
 * one by its int id. Every call shows the loading dialog and clears it first thing in both onNext
 * and onFail. Non-success result codes are shown as a toast of the server message, and network
 * failures go to the shared handler. Setting a default and deleting both report success through
 * the view's getAddressDefault callback.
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
import com.torvalia.ptgandroid.ui.home.activity.AddressActivity;
import com.torvalia.ptgandroid.ui.home.bean.AddressBean;

public class AddressPresenter extends BasePresenter<AddressActivity> {
    //地址列表
    public void getAddressList() {
        getV().showLoadingDialog();
        HttpRequest.getApiService().getAddressList()
                .compose(XApi.<AddressBean>getApiTransformer())
                .compose(XApi.<AddressBean>getScheduler())
                .compose(getV().<AddressBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<AddressBean>() {
                    @Override
                    public void onNext(AddressBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // The list payload from getData is handed over, not the wrapper bean.
                            getV().getAddressList(bean.getData());
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {
                            // LOGIN is handled exactly like the other failure codes here, so every
                            // non-success code produces the same toast.
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        // Pipeline errors skip the result-code check entirely and are only passed
                        // on as a message.
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    //设置默认
    public void getAddressDefault(int id) {
        getV().showLoadingDialog();
        HttpRequest.getApiService().getAddressDefault(id)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().dismissLoadingDialog();
                        // No LOGIN case here, so any code other than SUCCESS is toasted.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getAddressDefault(bean);
                        } else {
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }

    //删除收货地址
    public void getAddressDelete(int id) {
        getV().showLoadingDialog();
        HttpRequest.getApiService().getAddressDelete(id)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // Delete shares the getAddressDefault callback with setting a default,
                            // so whatever the view does after a default change also runs after a
                            // delete.
                            getV().getAddressDefault(bean);
                        } else {
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }
}
