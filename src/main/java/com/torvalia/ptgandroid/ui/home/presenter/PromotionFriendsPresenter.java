/*
 * Runs the network requests behind PromotionFriendsActivity: invite info, user details, an open or
 * closed switch, revenue counts, a paged list of promoted users and a lookup by phone. Every
 * method sends one request through the same chain (the API transformer, the scheduler transformer,
 * then the activity's lifecycle binding) and subscribes with an ApiSubscriber. In onNext the
 * bean's result code is compared with ErrCodeMessage.SUCCESS and LOGIN, and most methods pass the
 * success payload to the activity method of the same name. Any other code shows the server message
 * in a toast, and stream errors reach onFail, whose message is passed to ErrCodeMessage.Network.
 */
package com.torvalia.ptgandroid.ui.home.presenter;

import android.app.Dialog;
import android.widget.Toast;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.baseBean.NullsBean;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.PromotionFriendsActivity;
import com.torvalia.ptgandroid.ui.home.bean.AndNumberBean;
import com.torvalia.ptgandroid.ui.home.bean.AndNumberListBean;
import com.torvalia.ptgandroid.ui.home.bean.ByPhonesBean;
import com.torvalia.ptgandroid.ui.home.bean.InviteInfoBean;
import com.torvalia.ptgandroid.ui.home.bean.PromotionUserBean;

/**
 * The activity type parameter lets the getV() calls reach the activity's own callback methods and
 * its page field, which must be public because the activity lives in another package.
 */
public class PromotionFriendsPresenter extends BasePresenter<PromotionFriendsActivity> {
    /**
     * The loading dialog is shown before the request and dismissed in both onNext and onFail, so
     * it closes however the call ends.
     */
    public void getInviteInfo(){
        getV().showLoadingDialog();
        HttpRequest.getApiService().getInviteInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<InviteInfoBean>() {
                    @Override
                    public void onNext(InviteInfoBean inviteInfoBean) {
                        getV().dismissLoadingDialog();
                        if (inviteInfoBean.getResultCode()==ErrCodeMessage.SUCCESS){

                        }else if (inviteInfoBean.getResultCode() ==ErrCodeMessage.LOGIN){

                        }else {
                            // Codes other than SUCCESS and LOGIN show the server's message text as
                            // a short toast, built on App.getInstance() rather than on the
                            // activity.
                            Toast.makeText(App.getInstance(), inviteInfoBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        // Errors raised in the stream arrive here as a NetError instead of
                        // reaching onNext; only the error's message is passed on.
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }

    /**
     * No loading dialog is shown for this request, so neither callback has one to dismiss.
     */
    public void getUserMessage(){
        HttpRequest.getApiService().getUserMessage()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<PromotionUserBean>() {
                    @Override
                    public void onNext(PromotionUserBean promotionUserBean) {
                        if (promotionUserBean.getResultCode()==ErrCodeMessage.SUCCESS){
                            // Only the bean's data payload is handed on, not the wrapper with its
                            // code and message.
                            getV().getUserMessage(promotionUserBean.getData());
                        }else if (promotionUserBean.getResultCode() ==ErrCodeMessage.LOGIN){

                        }else {
                            Toast.makeText(App.getInstance(), promotionUserBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }

    /**
     * type and isSpread go straight into the request. The dialog is not touched here; it is
     * carried into the success callback so the activity receives it together with the response.
     */
    public void getWhetherOpen(int type, int isSpread, Dialog dialog){
        HttpRequest.getApiService().getWhetherOpen(type,isSpread)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullsBean>() {
                    @Override
                    public void onNext(NullsBean nullsBean) {
                        if (nullsBean.getResultCode()==ErrCodeMessage.SUCCESS){
                            getV().getWhetherOpen(nullsBean, dialog);
                        }else if (nullsBean.getResultCode() ==ErrCodeMessage.LOGIN){

                        }else {
                            Toast.makeText(App.getInstance(), nullsBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }
    /**
     * Sends type and userId unchanged and, on success, passes only the data payload to the
     * activity.
     */
    public void getCountRevenueAndNumber(int type,String userId){
        HttpRequest.getApiService().getCountRevenueAndNumber(type,userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AndNumberBean>() {
                    @Override
                    public void onNext(AndNumberBean andNumberBean) {
                        if (andNumberBean.getResultCode()==ErrCodeMessage.SUCCESS){
                            getV().getCountRevenueAndNumber(andNumberBean.getData());
                        }else if (andNumberBean.getResultCode() ==ErrCodeMessage.LOGIN){

                        }else {
                            Toast.makeText(App.getInstance(), andNumberBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }
    /**
     * Requests one page of promoted users with a fixed 20 as the third argument. The requested
     * page is captured by the callbacks so they can roll back the activity's page field.
     */
    public void getQueryPromotionCuser(int type,int page){
        HttpRequest.getApiService().getQueryPromotionCuser(type,page,20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AndNumberListBean>() {
                    @Override
                    public void onNext(AndNumberListBean goodsListBean) {
                        if (goodsListBean.getResultCode()==ErrCodeMessage.SUCCESS){
                            // The whole list bean, not only its data, goes to the activity.
                            getV().getQueryPromotionCuser(goodsListBean);
                        }else if (goodsListBean.getResultCode() ==ErrCodeMessage.LOGIN){
                            // On LOGIN, on any other failure code and in onFail, the activity's
                            // page is set to one below the page asked for. For example, a failed
                            // request for page 3 leaves it at 2. Only SUCCESS leaves page
                            // untouched.
                            getV().page = page - 1;
                        }else {
                            getV().page = page - 1;
                            Toast.makeText(App.getInstance(), goodsListBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().page = page - 1;
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }
    /**
     * Looks up a user by phone number for the given type and passes the whole bean to the activity
     * on success.
     */
    public void getQueryCuserByPhone(int type,String phone){
        HttpRequest.getApiService().getQueryCuserByPhone(type,phone)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ByPhonesBean>() {
                    @Override
                    public void onNext(ByPhonesBean byPhonesBean) {
                        if (byPhonesBean.getResultCode()==ErrCodeMessage.SUCCESS){
                            getV().getQueryCuserByPhone(byPhonesBean);
                        }else if (byPhonesBean.getResultCode() ==ErrCodeMessage.LOGIN){

                        }else {
                            Toast.makeText(App.getInstance(), byPhonesBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }
}
