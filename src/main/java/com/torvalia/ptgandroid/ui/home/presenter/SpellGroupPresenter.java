/*
 * Fetches the member list for one goods id and hands the result to SpellGroupActivity. The loading
 * dialog is shown first and dismissed on either outcome, and stream errors are passed to
 * ErrCodeMessage.Network.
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
import com.torvalia.ptgandroid.ui.home.activity.SpellGroupActivity;
import com.torvalia.ptgandroid.ui.home.bean.SpellGroupsBean;

public class SpellGroupPresenter extends BasePresenter<SpellGroupActivity> {
    public void getGoodsMember(int goodsId){
        getV().showLoadingDialog();
        // goodsId is passed straight to getGoodsMember on the API service.
        HttpRequest.getApiService().getGoodsMember(goodsId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SpellGroupsBean>() {
                    @Override
                    public void onNext(SpellGroupsBean spellGroupsBean) {
                        getV().dismissLoadingDialog();
                        // Only two outcomes are told apart here: SUCCESS, and everything else,
                        // LOGIN included, which shows the server message as a toast.
                        if (spellGroupsBean.getResultCode()==ErrCodeMessage.SUCCESS){
                            getV().getGoodsMember(spellGroupsBean);
                        }else {
                            Toast.makeText(App.getInstance(), spellGroupsBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        // A stream error changes nothing on the activity beyond the dismissed
                        // dialog.
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }
}
