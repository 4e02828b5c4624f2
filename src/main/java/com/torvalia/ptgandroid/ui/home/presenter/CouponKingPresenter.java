/*
 * Loads the user's coupons page by page and fetches a link for a single item for
 * CouponKingActivity. Both requests go through XApi's transformer and scheduler bound to the
 * view's lifecycle, and their results reach the view only on a success code. Only the coupon load
 * shows a loading dialog and rolls back the view's public page field when it fails.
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
import com.torvalia.ptgandroid.ui.home.activity.CouponKingActivity;
import com.torvalia.ptgandroid.ui.home.bean.PersonalMoneyBean;

public class CouponKingPresenter extends BasePresenter<CouponKingActivity> {


    /**
     * Requests 10 coupons from the given page. Unlike most loads in this package, a login code
     * here also shows the server message, and it rolls page back to page - 1 just as other
     * failures do: a failed page 4 leaves page at 3.
     */
    public void getUserCoupons(final int page) {
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getUserCoupons(page, 10)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<PersonalMoneyBean>() {
                    @Override
                    public void onNext(PersonalMoneyBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getUserCoupons(bean);
                        }else  if(bean.getResultCode() == ErrCodeMessage.LOGIN){
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }else {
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
     * Fetches the link without a loading dialog. On success it hands the view both the bean and
     * the id it asked for, so the view can tie the response to the item that triggered it. A login
     * code is ignored.
     */
    public void getUrl(int id) {
        HttpRequest.getApiService()
                .getUrl(id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean bean) {
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getUrl(bean, id);
                        } else if(bean.getResultCode() == ErrCodeMessage.LOGIN){

                        }else {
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
