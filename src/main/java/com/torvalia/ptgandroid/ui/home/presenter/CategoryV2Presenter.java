/*
 * Serves CategoryActivityV2, which shows second-level category content and the goods list of a
 * chosen category on one screen, so this presenter combines both requests. Both methods open the
 * view's loading dialog, send the call through XApi's transformer and scheduler bound to the
 * view's lifecycle, and close the dialog in every callback. The list load also writes to the
 * view's public page field on failure, so the view and this presenter share that counter.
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
import com.torvalia.ptgandroid.ui.home.activity.CategoryActivityV2;
import com.torvalia.ptgandroid.ui.home.bean.CategoryContentBean;
import com.torvalia.ptgandroid.ui.home.bean.GoodsListBean;

public class CategoryV2Presenter extends BasePresenter<CategoryActivityV2> {

    /**
     * Handles results as CategoryPresenter.getCategoryC2 does. Success goes to the view's
     * getCategoryC2, a login code does nothing after closing the dialog, and other codes show the
     * server message.
     */
    public void getCategoryC2(int categoryId) {
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getCategoryC2(categoryId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CategoryContentBean>() {
                    @Override
                    public void onNext(CategoryContentBean bean) {
                        getV().dismissLoadingDialog();
                        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getCategoryC2(bean);
                        } else if(bean.getResultCode() == ErrCodeMessage.LOGIN){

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
     * Requests 20 goods from the given page of categoryID and passes a success to the view's
     * getCategoryList. On any other outcome page is set to page - 1, so a failed request for page
     * 2 leaves page at 1.
     */
    public void getCategoryList(String categoryID, int page, int isBoutique) {
        getV().showLoadingDialog();
        // An isBoutique of 0 sends no flag; any other value is passed as the extra fourth
        // argument.
        if (isBoutique == 0) {
            HttpRequest.getApiService()
                    .getCategoryList(categoryID, page, 20)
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
                                // A login code rolls page back without any message, so the user
                                // sees no feedback for this case.
                                getV().page = page - 1;
                            }else {
                                getV().page = page - 1;
                                Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        protected void onFail(NetError e) {
                            getV().dismissLoadingDialog();
                            // A network failure rolls page back before the error is handed to
                            // ErrCodeMessage.Network, so the counter is restored even when no bean
                            // arrived.
                            getV().page = page - 1;
                            ErrCodeMessage.Network(e.getMessage());
                        }
                    });
        } else {
            // This call is identical to the branch above except that isBoutique is included in the
            // request.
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
}
