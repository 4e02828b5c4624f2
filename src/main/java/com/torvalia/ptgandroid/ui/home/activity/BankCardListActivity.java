/*
 * Shows the user's bank cards in a list and lets them add a card only after a transaction-password
 * check. onResume asks the presenter for the card list and the user info. The presenter answers
 * through getBankCardList, which rebuilds the adapter, and getGetUserInfo, which refreshes the
 * cached userBean. Tapping add reads userBean to choose between the password dialog and a prompt
 * to set a password first. A confirmed password goes to the presenter, and getBankCardVerify
 * handles the reply using the payEditText captured from that dialog. Pull-to-refresh repeats the
 * list request; load-more is switched off.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.adapter.BankCardListAdpter;
import com.torvalia.ptgandroid.ui.home.bean.BankCardListsBean;
import com.torvalia.ptgandroid.ui.home.presenter.BankCardListPresenter;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.widget.keyboard.PayPsdInputView;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class BankCardListActivity extends BaseActivity<BankCardListPresenter> {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Replaced by a new adapter on every getBankCardList callback rather than updated in place.
     */
    BankCardListAdpter adpter =null;
    /**
     * Seeded from the local cache in initData and replaced by getGetUserInfo; while null, tapping
     * add only shows a failure toast.
     */
    private UserBean userBean = null;
    /**
     * One Dialog reused by every password prompt, so getBankCardVerify can dismiss the same
     * instance that DialogUtils.dialogPassword showed.
     */
    private Dialog dialog = null;

    @Override
    public BankCardListPresenter newP() {
        return new BankCardListPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("银行卡");
        dialog = new Dialog(context, R.style.myDialogTheme);
        // The cached user is used until the fresh user info requested in onResume arrives.
        userBean = UserInfoManager.getUserInfo();
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The refresh indicator closes at once instead of waiting for the reply; the list
                // is redrawn later by getBankCardList.
                refreshlayout.finishRefresh();
                getP().getBankCardList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more is disabled in initData, so this only closes the indicator if it is
                // ever triggered.
                refreshlayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again on return from the add and detail screens, so cards added
        // or unbound there show up in the list.
        getP().getBankCardList();
        getP().getGetUserInfo();
    }

    /**
     * Presenter callback with the card list; it sets a new layout manager and adapter on each
     * call. setHasStableIds comes before setAdapter because RecyclerView.Adapter rejects that
     * change once observers are registered.
     */
    public void getBankCardList(List<BankCardListsBean.DataBean> data) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adpter = new BankCardListAdpter(context,data);
        adpter.setHasStableIds(true);
        recyclerView.setAdapter(adpter);
        adpter.setOnItemClickListener(new BankCardListAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BankCardListsBean.DataBean bean, int position) {
                // Opens the detail screen for the tapped card's id; unbinding there is reflected
                // here by the onResume reload.
                NavigationHelper.BankDetailsActivity(context,bean.getId());
            }
        });
    }


    /**
     * Stores the fresh user both in the cache and in userBean, so the next add tap sees the
     * current isHaveTransactionCode value.
     */
    public void getGetUserInfo(UserBean data) {
        UserInfoManager.saveUserInfo(data);
        userBean = data;
    }

    /**
     * Set by the dialog's confirm callback before the verify request is sent, so it points to the
     * input field the failure branch must clear.
     */
    private PayPsdInputView payEditText;
    public void getBankCardVerify(NullBean data) {
        // Success closes the password dialog and opens the add-card screen with an empty argument.
        // The LOGIN code takes no action here. Any other code clears the entered digits and toasts
        // the server message, leaving the dialog open for another try.
        if (data.getResultCode() == ErrCodeMessage.SUCCESS) {
            dialog.dismiss();
            NavigationHelper.AddBankCardActivity(context,"");
        } else if (data.getResultCode() == ErrCodeMessage.LOGIN) {

        } else {
            payEditText.cleanPsd();
            Toast.makeText(App.getInstance(), data.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.bank_card_list_activity;
    }

    @OnClick({R.id.rl_left, R.id.add})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.add:
                // Continues only when isFastClick returns true, so rapid repeat taps do not open
                // several dialogs.
                if(SoftKeyBoardListener.isFastClick()){
                    // No user is known yet, either from the cache or from the user-info callback.
                    if(StringUtil.isEmpty(userBean)){
                        ToastUtil.showShortToast("添加失败！");
                    }else{
                        // Users without a transaction code are sent to set one up instead of being
                        // asked for a password.
                        if(userBean.getData().isHaveTransactionCode()){
                            DialogUtils.dialogPassword(dialog, context, 0, "", 0, new DialogUtils.DialogPassClickLisenter() {
                                @Override
                                public void confirm(String content, PayPsdInputView payText) {
                                    payEditText = payText;
                                    // Sends the entered password for server verification; the
                                    // reply arrives in getBankCardVerify.
                                    getP().getBankCardVerify(content);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }else{
                            DialogUtils.dialogText(context, "您还没设置支付密码", "设置", new DialogUtils.DialogClickLisenters() {
                                @Override
                                public void confirm() {
                                    // Opens the password setup screen with argument 0.
                                    NavigationHelper.CodePawActivity(context,0);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }
                    }
                }
                break;
        }
    }
}
