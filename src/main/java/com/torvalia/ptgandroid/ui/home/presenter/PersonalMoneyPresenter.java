/*
 * Loads paged money records and the user profile for PersonalMoneyActivity. Three list calls ask
 * different endpoints for ten records per page, and each hands a successful reply to the view's
 * single getUserBalance method. The view's public page field is shared state: when a list request
 * fails or returns a non-success code, the presenter sets it to the requested page minus one. For
 * example, a failed request for page 3 leaves page at 2, so a caller that then loads page + 1 asks
 * for page 3 again. The profile call forwards only successful replies and touches no page.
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
import com.torvalia.ptgandroid.ui.home.activity.PersonalMoneyActivity;
import com.torvalia.ptgandroid.ui.home.bean.PersonalMoneyBean;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;

public class PersonalMoneyPresenter extends BasePresenter<PersonalMoneyActivity> {

    /**
     * The page size is fixed at 10, and page is passed to the API unchanged.
     */
    public void getUserBalance(int page) {
        getV().showLoadingDialog();
        HttpRequest.getApiService().getUserBalance(page, 10)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<PersonalMoneyBean>() {
                    @Override
                    public void onNext(PersonalMoneyBean bean) {
                        getV().dismissLoadingDialog();
                        // Only 20000 reaches the view's list. 50006 and every other code both
                        // toast the server message and put the view's page back by one.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getUserBalance(bean);
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(),bean.getMessage(),Toast.LENGTH_SHORT).show();
                        }else {
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(),bean.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        // A failed request rolls the page back the same way as a rejected one,
                        // e.g. a request for page 4 leaves the view's page at 3.
                        getV().page = page - 1;
                        //显示错误提示
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }



    /**
     * Same flow, page size and rollback as getUserBalance, against the personal commission
     * endpoint. Success still calls the view's getUserBalance, so both lists share one view
     * callback.
     */
    public void getUserPersonalCommission(int page) {
        getV().showLoadingDialog();
        HttpRequest.getApiService().getUserPersonalCommission(page, 10)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<PersonalMoneyBean>() {
                    @Override
                    public void onNext(PersonalMoneyBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // The reply type is PersonalMoneyBean here as well, which is what lets
                            // it go to getUserBalance.
                            getV().getUserBalance(bean);
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(),bean.getMessage(),Toast.LENGTH_SHORT).show();
                        }else {
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(),bean.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        getV().page = page - 1;
                        //显示错误提示
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }



    /**
     * Promotion commission variant of the same paged call, also ending in the view's
     * getUserBalance on success and rolling the page back on any other outcome.
     */
    public void getUserPromotionCommission(int page) {
        getV().showLoadingDialog();
        HttpRequest.getApiService().getUserPromotionCommission(page, 10)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<PersonalMoneyBean>() {
                    @Override
                    public void onNext(PersonalMoneyBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getUserBalance(bean);
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(),bean.getMessage(),Toast.LENGTH_SHORT).show();
                        }else {
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(),bean.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        getV().page = page - 1;
                        //显示错误提示
                        ErrCodeMessage.Network(error.getMessage());
                    }
                });
    }


    /**
     * Fetches the current user's profile; it takes no page and never changes the view's page
     * field.
     */
    public void getGetUserInfo() {
        getV().showLoadingDialog();
        HttpRequest.getApiService().getGetUserInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {
                    @Override
                    public void onNext(UserBean bean) {
                        getV().dismissLoadingDialog();
                        // The login-code branch is empty: no toast and no view call, so only the
                        // dismissed dialog shows that the reply arrived.
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getGetUserInfo(bean);
                        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {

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


}
