/*
 * Saves and edits delivery addresses and loads or saves the address attached to an order, all for
 * EditorAddressActivity. The write methods gather their fields into a map of named keys, and
 * RxJavaBodyUtils turns the map into the request body. Every method opens the view's loading
 * dialog, sends its call through XApi's transformer and scheduler bound to the view's lifecycle,
 * and closes the dialog in both onNext and onFail. All three write methods report success through
 * the view's getAddressSave, and the order lookup reports through getOrderAddressEdit.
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
import com.torvalia.ptgandroid.ui.home.activity.EditorAddressActivity;
import com.torvalia.ptgandroid.ui.home.bean.AddressV2Bean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;

import java.util.HashMap;
import java.util.Map;

public class EditorAddressPresenter extends BasePresenter<EditorAddressActivity> {

    /**
     * Creates a new address from the given fields; the map keys are the field names the body
     * carries, and addressType is sent as a string.
     */
    public void getAddressSave(String consignee, String consigneePhone, String province, String city,
                               String district, String address, String addressType) {
        getV().showLoadingDialog();
        // HashMap accepts null values, so a null argument still becomes an entry and is passed to
        // RxJavaBodyUtils as it is.
        Map<String, Object> params = new HashMap<>();
        params.put("consignee", consignee);
        params.put("consigneePhone", consigneePhone);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("address", address);
        params.put("addressType", addressType);

        // The body is built before the request is created, so the map is read once and later
        // changes to it have no effect on this call.
        HttpRequest.getApiService()
                .getAddressSave(RxJavaBodyUtils.getRequestBody(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getAddressSave(bean);
                        }else if(bean.getResultCode() == ErrCodeMessage.LOGIN){

                        }else {
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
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
     * Updates an existing address. The fields are the same as in getAddressSave plus id, which is
     * boxed to an Integer in the map and identifies the address to change.
     */
    public void getAddressUpdate(int id, String consignee, String consigneePhone, String province, String city,
                               String district, String address, String addressType) {
        getV().showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("consignee", consignee);
        params.put("consigneePhone", consigneePhone);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("address", address);
        params.put("addressType", addressType);

        HttpRequest.getApiService()
                .getAddressUpdate(RxJavaBodyUtils.getRequestBody(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // An update reuses the save callback, so the view handles a successful
                            // create and a successful update in the same way.
                            getV().getAddressSave(bean);
                        }else if(bean.getResultCode() == ErrCodeMessage.LOGIN){

                        }else {
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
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
     * Looks up the address of the order orderNo and passes the AddressV2Bean to the view's
     * getOrderAddressEdit on success; a login code closes the dialog and does nothing else.
     */
    public void getOrderAddressEdit(String orderNo) {
        getV().showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);

        // Unlike the write methods, this call passes orderNo straight to the API method instead of
        // building a request body.
        HttpRequest.getApiService()
                .getOrderAddressEdit(orderNo)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AddressV2Bean>() {
                    @Override
                    public void onNext(AddressV2Bean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getOrderAddressEdit(bean);
                        }else if(bean.getResultCode() == ErrCodeMessage.LOGIN){

                        }else {
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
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
     * Saves an edited address for the order keyed by orderNo. It sends no addressType and no
     * address id, and on success it reports through the same getAddressSave callback as the other
     * writes.
     */
    public void getOrderAddressSaveEdit(String orderNo, String consignee, String consigneePhone,
                                        String province, String city, String district, String address) {
        getV().showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("consignee", consignee);
        params.put("consigneePhone", consigneePhone);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("address", address);

        // Failures are handled as in the other methods: the dialog closes, and either the server
        // message is shown as a toast or the error goes to ErrCodeMessage.Network.
        HttpRequest.getApiService()
                .getOrderAddressSaveEdit(RxJavaBodyUtils.getRequestBody(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getAddressSave(bean);
                        }else if(bean.getResultCode() == ErrCodeMessage.LOGIN){

                        }else {
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }
}
