/*
 * Runs the address screen's three server calls and returns each result to ModifyAddressActivity.
 * The calls load the saved address list, load the address attached to an order, and save an edited
 * address for that order. Each request shows the loading dialog and then builds the API call. It
 * then composes the shared API transformer, the scheduler and the activity's lifecycle binding,
 * and subscribes with an ApiSubscriber. In onNext the dialog is dismissed first, and the result
 * code decides whether the activity gets the data or a toast. onFail dismisses the dialog and
 * hands the error message to ErrCodeMessage.Network.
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
import com.torvalia.ptgandroid.ui.home.activity.ModifyAddressActivity;
import com.torvalia.ptgandroid.ui.home.bean.AddressBean;
import com.torvalia.ptgandroid.ui.home.bean.AddressV2Bean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;

import java.util.HashMap;

public class ModifyAddressPresenter extends BasePresenter<ModifyAddressActivity> {


    /**
     * Loads the address list with no parameters and passes only the data payload to the activity,
     * not the whole bean.
     */
    public void getAddressList() {
        getV().showLoadingDialog();
        // The lifecycle binding is composed last, after the transformer and scheduler, so the
        // subscription is tied to the activity.
        HttpRequest.getApiService().getAddressList().compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AddressBean>() {
                    @Override
                    public void onNext(AddressBean mBaserBean) {
                        // The dialog is dismissed before the result-code check, so it closes
                        // whether the server reports success or an error code.
                        getV().dismissLoadingDialog();
                        if (mBaserBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getAddressList(mBaserBean.getData());
                        } else if (mBaserBean.getResultCode() == ErrCodeMessage.LOGIN) {
                            // A LOGIN code gets the same toast of the server message as any other
                            // failure code, with no extra handling here.
                            Toast.makeText(App.getInstance(), mBaserBean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(App.getInstance(), mBaserBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        // This path handles failures reported as a NetError rather than as a
                        // result code, so it must also dismiss the dialog.
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }

    /**
     * Loads the address stored for one order, passing orderNo directly as the API method's
     * argument.
     */
    public void getOrderAddressEdit(String orderNo) {
        getV().showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        HttpRequest.getApiService().getOrderAddressEdit(orderNo).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AddressV2Bean>() {
                    @Override
                    public void onNext(AddressV2Bean mBaserBean) {
                        getV().dismissLoadingDialog();
                        if (mBaserBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // On SUCCESS the whole AddressV2Bean goes to the activity. A LOGIN
                            // code falls into the empty branch and shows nothing, unlike
                            // getAddressList.
                            getV().getOrderAddressEdit(mBaserBean);
                        } else if (mBaserBean.getResultCode() == ErrCodeMessage.LOGIN) {
                        } else {
                            Toast.makeText(App.getInstance(), mBaserBean.getMessage(), Toast.LENGTH_SHORT).show();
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
     * Saves an edited address for an order. All seven arguments are sent as fields of one request
     * body, each under its own parameter name, and none of them is checked here for null or empty
     * values.
     */
    public void getOrderAddressSaveEdit(String orderNo, String consignee, String consigneePhone, String province, String city, String district, String address) {
        getV().showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("consignee", consignee);
        map.put("consigneePhone", consigneePhone);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("address", address);
        // RxJavaBodyUtils turns the map into a single request body instead of sending the values
        // as separate parameters.
        HttpRequest.getApiService().getOrderAddressSaveEdit(RxJavaBodyUtils.getRequestBody(map)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean mBaserBean) {
                        getV().dismissLoadingDialog();
                        if (mBaserBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // On success the NullBean itself is handed to getAddressSave. As with
                            // the edit load, a LOGIN code produces no toast.
                            getV().getAddressSave(mBaserBean);
                        } else if (mBaserBean.getResultCode() == ErrCodeMessage.LOGIN) {
                        } else {
                            Toast.makeText(App.getInstance(), mBaserBean.getMessage(), Toast.LENGTH_SHORT).show();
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
