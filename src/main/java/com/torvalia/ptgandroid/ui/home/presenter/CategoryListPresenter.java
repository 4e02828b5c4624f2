/*
 * Loads goods lists for a category screen and a low-price activity screen, plus the user profile,
 * and hands each successful result to the CategoryListActivity view. Each method builds the same
 * chain: ask HttpRequest's API service for the call, apply XApi's transformer and scheduler, bind
 * the stream to the view's lifecycle, then branch on the bean's result code inside an
 * ApiSubscriber. The two dialog-backed list loads open the view's loading dialog before the
 * request and close it in both onNext and onFail. They also write a rolled-back value into the
 * view's public page field on any non-success result or network failure, so view and presenter
 * share that counter.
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
import com.torvalia.ptgandroid.ui.home.activity.CategoryListActivity;
import com.torvalia.ptgandroid.ui.home.bean.GoodsListBean;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;

/**
 * Every method calls getV() both before subscribing and inside the callbacks, so it relies on a
 * CategoryListActivity being attached when called and when results arrive.
 */
public class CategoryListPresenter extends BasePresenter<CategoryListActivity> {
    /**
     * Requests 20 goods from the given page of categoryID. On success the bean goes to the view's
     * getCategoryList. On any other outcome the view's page becomes page - 1: a failed request for
     * page 3 leaves page at 2, so a caller that advances page before each request asks for page 3
     * again.
     */
    public void getCategoryList(String categoryID, int page, int isBoutique) {
        getV().showLoadingDialog();
        // An isBoutique of 0 uses the three-argument call, which sends no flag at all; any other
        // value, negative included, is sent as the fourth argument.
        if (isBoutique == 0) {
            // The lifecycle binding is composed after the transformer and scheduler, so the whole
            // chain ends with the activity and the callbacks below do not reach a finished view
            // through getV().
            HttpRequest.getApiService()
                    .getCategoryList(categoryID, page, 20)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<GoodsListBean>() {
                        @Override
                        public void onNext(GoodsListBean bean) {
                            getV().dismissLoadingDialog();
                            // 20000 is the only code passed on to the view. 50006 falls into a
                            // branch that only puts the view's page back, so the user sees
                            // nothing, and the dialog is already gone.
                            if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                                getV().getCategoryList(bean);
                            } else if(bean.getResultCode() == ErrCodeMessage.LOGIN){
                                getV().page = page - 1;
                            }else {
                                getV().page = page - 1;
                                // Codes other than success and login show the server's message as
                                // a short toast, built on App.getInstance() rather than on the
                                // activity.
                                Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        protected void onFail(NetError e) {
                            getV().dismissLoadingDialog();
                            // A transport failure rolls page back in the same way as a server-side
                            // error; ErrCodeMessage.Network then handles the error message.
                            getV().page = page - 1;
                            ErrCodeMessage.Network(e.getMessage());
                        }
                    });
        } else {
            // The handling is the same as in the branch above; only the request differs, because
            // it carries isBoutique.
            HttpRequest.getApiService()
                    .getCategoryList(categoryID, page, 20, isBoutique)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<GoodsListBean>() {
                        @Override
                        public void onNext(GoodsListBean bean) {
                            getV().dismissLoadingDialog();
                            if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                                getV().getCategoryList(bean);
                            } else if(bean.getResultCode() == ErrCodeMessage.LOGIN){
                                getV().page = page - 1;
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

    }


    /**
     * 查询低价商品
     */
    public void getQueryZeroGoodsByActivityId(int zeroPriceActivityId, int isBoutique){
        // Requests 20 low-price goods for the activity, choosing between the two calls on
        // isBoutique as getCategoryList does. A success goes to the same view callback,
        // getCategoryList, so both kinds of list fill the same view.
        getV().showLoadingDialog();
        if (isBoutique == 0) {
            HttpRequest.getApiService()
                    .getQueryZeroGoodsByActivityId(zeroPriceActivityId, 20)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<GoodsListBean>() {
                        @Override
                        public void onNext(GoodsListBean bean) {
                            getV().dismissLoadingDialog();
                            if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                                getV().getCategoryList(bean);
                            } else if(bean.getResultCode() == ErrCodeMessage.LOGIN){
                                getV().page = zeroPriceActivityId - 1;
                            }else {
                                getV().page = zeroPriceActivityId - 1;
                                Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        protected void onFail(NetError e) {
                            getV().dismissLoadingDialog();
                            getV().page = zeroPriceActivityId - 1;
                            ErrCodeMessage.Network(e.getMessage());
                        }
                    });
        } else {
            HttpRequest.getApiService()
                    .getQueryZeroGoodsByActivityId(zeroPriceActivityId, 20, isBoutique)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<GoodsListBean>() {
                        @Override
                        public void onNext(GoodsListBean bean) {
                            getV().dismissLoadingDialog();
                            if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                                getV().getCategoryList(bean);
                            } else if(bean.getResultCode() == ErrCodeMessage.LOGIN){
                                getV().page = zeroPriceActivityId - 1;
                            }else {
                                getV().page = zeroPriceActivityId - 1;
                                Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        protected void onFail(NetError e) {
                            getV().dismissLoadingDialog();
                            getV().page = zeroPriceActivityId - 1;
                            ErrCodeMessage.Network(e.getMessage());
                        }
                    });
        }
    }




    /**
     * Loads 20 top goods from the given page without a loading dialog, and leaves the view's page
     * untouched on failure. Here only success is singled out, so a login result code falls into
     * the toast branch, unlike the other list loads.
     */
    public void getTopGoods(int page) {
        HttpRequest.getApiService()
                .getTopGoods(page, 20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsListBean>() {
                    @Override
                    public void onNext(GoodsListBean bean) {
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getCategoryList(bean);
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
     * Fetches the current user's profile without a dialog and passes it to the view's
     * getGetUserInfo on success. A login code is ignored silently, and other codes show the server
     * message.
     */
    public void getGetUserInfo(){
        HttpRequest.getApiService()
                .getGetUserInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {
                    @Override
                    public void onNext(UserBean bean) {
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getGetUserInfo(bean);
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
