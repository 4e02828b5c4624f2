/*
 * Loads team figures for the friends-details screen: one call fetches team reward totals and
 * counts for a level and a time value, the other the team's headcount for a level. Both pass their
 * arguments straight to the API service method, run the shared XApi transformer, scheduler and
 * lifecycle binding, and report through FriendsDetailsActivity. A success code hands the result to
 * the view, the login code is dropped without a message, any other code becomes a toast of the
 * server's message, and network errors go to ErrCodeMessage.Network.
 */
package com.torvalia.ptgandroid.ui.home.presenter;

import android.widget.Toast;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.baseBean.NullIntBean;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.FriendsDetailsActivity;
import com.torvalia.ptgandroid.ui.home.bean.CountSubordinateBean;

public class FriendsDetailsPresenter extends BasePresenter<FriendsDetailsActivity> {

    //团队奖励和个数
    public void getCountSubordinateRevenueAndNumber(int level, String time) {
        // The dialog opened here is closed on both the onNext and onFail paths, whatever result
        // code comes back.
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getCountSubordinateRevenueAndNumber(level, time)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CountSubordinateBean>() {

                    @Override
                    public void onNext(CountSubordinateBean countSubordinateBean) {
                        getV().dismissLoadingDialog();
                        if (countSubordinateBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // Only the bean's data payload reaches the view here, whereas
                            // getQueryGroupNumber hands over the whole NullIntBean.
                            getV().getCountSubordinateRevenueAndNumber(countSubordinateBean.getData());
                        } else if (countSubordinateBean.getResultCode() == ErrCodeMessage.LOGIN) {   //50006 不提示
                        }else {
                            Toast.makeText(App.getInstance(), countSubordinateBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }


    //查询团队人数
    public void getQueryGroupNumber(int level) {
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getQueryGroupNumber(level)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullIntBean>() {

                    @Override
                    public void onNext(NullIntBean nullIntBean) {
                        getV().dismissLoadingDialog();
                        if (nullIntBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // The view gets the full bean, so it reads the count from the bean
                            // itself.
                            getV().getQueryGroupNumber(nullIntBean);
                        } else if (nullIntBean.getResultCode() == ErrCodeMessage.LOGIN) {   //50006 不提示
                        }else {
                            Toast.makeText(App.getInstance(), nullIntBean.getMessage(), Toast.LENGTH_SHORT).show();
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
