/*
 * Displays a balance screen in one of three modes, chosen by the title string from the launching
 * intent; each mode asks the presenter for a different paged record list and shows totals plus
 * month-grouped entries. onResume clears the shared item list, resets the flags and the page, and
 * requests page 1 plus user info; the presenter answers through getUserBalance and getGetUserInfo.
 * The subsidy and promotion tabs switch mode in place by rewriting title and repeating the same
 * reset, and reaching the end of the list loads the next page for the current title. A sticky
 * month header floats over the list and is pushed up by the next group heading as the list
 * scrolls. The withdraw buttons check the stored user and the shown total before opening the
 * withdrawal, bank card or password screens.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.adapter.PersonalMoneyAdapter;
import com.torvalia.ptgandroid.ui.home.bean.PersonalMoneyBean;
import com.torvalia.ptgandroid.ui.home.bean.PersonalMoneysBean;
import com.torvalia.ptgandroid.ui.home.presenter.PersonalMoneyPresenter;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.util.BigDecimalUtils;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心 账户余额、补贴余额、推广余额
 * 都使用同一个界面
 * 根据 {@link #title} 切换显示
 */
public class PersonalMoneyActivity extends BaseActivity<PersonalMoneyPresenter> {

    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.totalBalance)
    TextView totalBalance;
    @BindView(R.id.withdraw)
    TextView withdraw;
    @BindView(R.id.used)
    TextView used;
    @BindView(R.id.subsidy)
    TextView subsidy;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.items)
    LinearLayout items;
    @BindView(R.id.titles)
    TextView titles;
    @BindView(R.id.balance_ll)
    LinearLayout balance_ll;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.totalBalance2)
    TextView totalBalance2;
    @BindView(R.id.balance2)
    TextView balance2;
    @BindView(R.id.promote_ll)
    LinearLayout promote_ll;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.subsidy_ll)
    LinearLayout subsidy_ll;
    @BindView(R.id.butie_view)
    View butie_view;
    @BindView(R.id.tuiguang_view)
    View tuiguang_view;
    @BindView(R.id.tuiguang)
    TextView tuiguang;
    @BindView(R.id.butie)
    TextView butie;
    @BindView(R.id.img_button2)
    ImageView img_button2;
    @BindView(R.id.img_button)
    ImageView img_button;
    @BindView(R.id.subsidy_tv)
    TextView subsidy_tv;
    @BindView(R.id.used_tv)
    TextView used_tv;
    @BindView(R.id.withdraw_tv)
    TextView withdraw_tv;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Mode key; it must equal one of the three Chinese balance names for onResume to request
     * anything, and it is also passed on to the withdrawal and bank card screens.
     */
    private String title = "";
    List<PersonalMoneyBean> bean = new ArrayList<>();
    /**
     * Next page to request; reset to 1 on resume and on tab switch, and incremented before each
     * load-more request.
     */
    public int page = 1;
    /**
     * Created on the first non-empty response and reused afterwards; it wraps beanList, so that
     * list is cleared and appended in place rather than replaced.
     */
    PersonalMoneyAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化数据
        title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        tv_right.setVisibility(View.GONE);
        tv_right.setText("提现");
        // Starts at 0.00 so that, before any response, the balance check in dialog compares 0.00
        // rather than stale text.
        totalBalance.setText("0.00");
        // Pull-to-refresh is disabled and its listener only closes the indicator; reloading
        // happens in onResume instead.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The indicator closes at once, before the request returns. page is advanced
                // first, so after page 1 the call asks for page 2, and the request follows the
                // current title, which the tab clicks may have changed.
                refreshLayout.finishLoadMore();
                page++;
                if ("账户余额".equals(title)) {
                    getP().getUserBalance(page);
                } else if ("补贴余额".equals(title)) {
                    getP().getUserPersonalCommission(page);
                } else if ("推广余额".equals(title)) {
                    getP().getUserPromotionCommission(page);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // User info is fetched on every resume, so the password and bank card flags that dialog
        // reads reflect changes made in the screens it opened.
        getP().getGetUserInfo();
        // Cleared in place because the adapter holds this same list; notifying keeps the
        // RecyclerView from showing rows that no longer exist.
        if (beanList.size() > 0) {
            beanList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Re-enables load-more after an earlier finishLoadMoreWithNoMoreData.
        mRefreshLayout.resetNoMoreData();
        // Lets the next response write the header totals again.
        kai = true;
        // The three branches differ mainly in which title row is shown and which request is sent;
        // each resets page to 1 so the first response is page 1.
        if (title.equals("账户余额")) {
            promote_ll.setVisibility(View.VISIBLE); //补贴和推广
            view.setVisibility(View.GONE);
            balance_ll.setVisibility(View.GONE);  //账户余额和提现 已使用
            img_button.setVisibility(View.GONE);
            img_button2.setVisibility(View.VISIBLE);
            ll.setBackgroundResource(R.mipmap.icon_bg);
            tv_title.setVisibility(View.VISIBLE);
            ll_title.setVisibility(View.GONE);
            subsidy_ll.setVisibility(View.GONE);
            isOption = true;
            balance.setText("可用余额 (元)");
            withdraw_tv.setText("提现总额(元)");
            used_tv.setText("已使用(元)");
            page = 1;
            getP().getUserBalance(page);
        } else if (title.equals("补贴余额")) {
            ll.setBackgroundResource(R.mipmap.icon_bg);
            promote_ll.setVisibility(View.VISIBLE); //补贴和推广
            view.setVisibility(View.GONE);
            balance_ll.setVisibility(View.GONE);  //账户余额和提现 已使用
            img_button.setVisibility(View.GONE);
            img_button2.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            ll_title.setVisibility(View.VISIBLE);
            isOption = true;
            balance.setText("可用余额 (元)");
            subsidy_tv.setText("补贴总额(元)");
            withdraw_tv.setText("提现总额(元)");
            used_tv.setText("已使用(元)");
            page = 1;
            getP().getUserPersonalCommission(page);
        } else if (title.equals("推广余额")) {
            ll.setBackgroundResource(R.mipmap.icon_bg);
            promote_ll.setVisibility(View.VISIBLE); //补贴和推广
            view.setVisibility(View.GONE);
            balance_ll.setVisibility(View.GONE);  //账户余额和提现 已使用
            img_button.setVisibility(View.GONE);
            img_button2.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            ll_title.setVisibility(View.VISIBLE);
            isOption = true;
            balance.setText("可用余额 (元)");
            subsidy_tv.setText("补贴总额(元)");
            withdraw_tv.setText("提现总额(元)");
            used_tv.setText("已使用(元)");
            page = 1;
            getP().getUserPromotionCommission(page);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.personal_money_activity;
    }

    //用户余额
    private boolean isOption = true;
    /**
     * Set false by the first response after a reset; only that response writes the totals, so
     * later pages leave them unchanged.
     */
    private boolean kai = true;

    /**
     * Handles each page of records from the presenter. Trace: after a reset, page 1 brings 10
     * items, so the totals are written, kai and isOption turn false, the header shows item 0's
     * month and the adapter is created over 10 rows; page 2 with 5 items appends to 15 and
     * notifies; page 3 with 0 items marks no more data.
     */
    public void getUserBalance(PersonalMoneyBean bean) {
        if (kai) {
            kai = false;
            // Account mode shows getTotalBalance as the main figure, while subsidy and promotion
            // modes show getAvailable and also fill subsidy; dialog later reads this main figure
            // to decide whether withdrawal may start.
            if ("账户余额".equals(title)) {
                totalBalance.setText("" + StringUtil.money(bean.getData().getTotalBalance()));
                withdraw.setText("" + StringUtil.money(bean.getData().getWithdraw()));
                used.setText("" + StringUtil.money(bean.getData().getUsed()));
            } else if ("补贴余额".equals(title)) {
                totalBalance.setText("" + StringUtil.money(bean.getData().getAvailable()));
                withdraw.setText("" + StringUtil.money(bean.getData().getWithdraw()));
                subsidy.setText("" + StringUtil.money(bean.getData().getSubsidy()));
                used.setText("" + StringUtil.money(bean.getData().getUsed()));
            } else if ("推广余额".equals(title)) {
                totalBalance.setText("" + StringUtil.money(bean.getData().getAvailable()));
                withdraw.setText("" + StringUtil.money(bean.getData().getWithdraw()));
                subsidy.setText("" + StringUtil.money(bean.getData().getSubsidy()));
                used.setText("" + StringUtil.money(bean.getData().getUsed()));
            }
        }

        // Assumes getData() and its item list are non-null in every response.
        if (bean.getData().getItem().size() > 0) {
            // isOption stays true until a non-empty page has been shown since the last reset. Only
            // that first page sets the header month, from item 0; later months come from the
            // scroll listener.
            if (isOption) {
                isOption = false;
                items.setVisibility(View.VISIBLE);
                titles.setText("" + bean.getData().getItem().get(0).getMonth());
            }

            for (int i = 0; i < bean.getData().getItem().size(); i++) {
                beanList.add(bean.getData().getItem().get(i));
            }
            // The first non-empty page creates the adapter, layout manager and scroll listener
            // once, so the listener is never registered twice.
            if (adapter == null) {
                adapter = new PersonalMoneyAdapter(context, beanList);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.addOnScrollListener(new RvScrollListener());
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty page before any items hides the header and shows the emptied list; an empty
            // page after items tells the refresh layout that nothing more can load.
            if (isOption) {
                items.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();//数据全部加载完毕
            }
        }
    }

    /**
     * Keeps the sticky month header (items and titles) in step with the list. The month text comes
     * from the first visible child's content description, and the push-up effect comes from the
     * child just below the header, whose tag must be an Integer type flag.
     */
    private class RvScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //获取第一个item
            View itemView = recyclerView.getChildAt(0);
            //判断是否有内容,如果没有就不需要悬浮头部
            if (itemView != null && itemView.getContentDescription() != null) {
                items.setVisibility(View.VISIBLE);
                titles.setText(String.valueOf(itemView.getContentDescription()));
            }
            // Probes the point one pixel below the header's bottom at its horizontal centre, in
            // RecyclerView coordinates, so the header is expected to overlay the top of the list.
            View stickyInfoView = recyclerView.findChildViewUnder(items.getMeasuredWidth() / 2, items.getMeasuredHeight() + 1);
            if (stickyInfoView != null && stickyInfoView.getTag() != null) {
                //内容的类型标记
                int flag = (Integer) stickyInfoView.getTag();
                //内容顶部在屏幕中的位置减去悬浮框的高度
                int dealtY = stickyInfoView.getTop() - items.getMeasuredHeight();
                //PersonalMoneyAdapter中代表内容的类型
                if (flag == 2) {
                    //在屏幕的内容的头部不显示时执行移动动画
                    if (stickyInfoView.getTop() > 0) {
                        // Example: with a header 40 px tall and the next heading's top at 25 px,
                        // translationY is -15, sliding the old header up as the new heading
                        // arrives; once that top reaches 0 the header snaps back.
                        items.setTranslationY(dealtY);
                    } else {
                        items.setTranslationY(0);
                    }
                } else {
                    // Ordinary rows reset the offset so the header is not left shifted.
                    items.setTranslationY(0);
                }

            }
        }
    }

    //个人信息
    private com.torvalia.ptgandroid.ui.login.bean.UserBean userBean = null;

    /**
     * Presenter callback: persists the user through UserInfoManager and keeps it for the checks in
     * dialog; the field stays null until the first call.
     */
    public void getGetUserInfo(UserBean mUserBean) {
        UserInfoManager.saveUserInfo(mUserBean);
        userBean = mUserBean;
    }


    @OnClick({R.id.rl_left, R.id.butie, R.id.tuiguang, R.id.img_button, R.id.img_button2})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            // Switches to subsidy mode inside the same activity. It clears the list and paging
            // state as onResume does, highlights this tab in bold accent colour and expands the
            // app bar so the totals are visible. It sets title before the request, so load-more
            // and dialog follow the new mode.
            case R.id.butie:
                // The body runs only when isFastClick() returns true; otherwise the tap is
                // ignored.
                if (SoftKeyBoardListener.isFastClick()) {
                    if (beanList.size() > 0) {
                        beanList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    mRefreshLayout.resetNoMoreData();
                    // Zeroed so the old mode's total is neither shown nor used by dialog before
                    // the new response arrives.
                    totalBalance.setText("0.00");
                    butie.setText("补贴余额");
                    tuiguang.setText("推广余额");
                    tv_title.setVisibility(View.GONE);
                    ll_title.setVisibility(View.VISIBLE);

                    butie.setTextColor(context.getResources().getColor(R.color.color_ff278c));
                    butie.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    tuiguang.setTextColor(context.getResources().getColor(R.color.color_33));
                    tuiguang.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    butie_view.setVisibility(View.VISIBLE);
                    tuiguang_view.setVisibility(View.GONE);


                    ll.setBackgroundResource(R.mipmap.icon_bg);
                    promote_ll.setVisibility(View.VISIBLE); //补贴和推广
                    balance_ll.setVisibility(View.GONE);  //账户余额和提现 已使用
                    img_button.setVisibility(View.GONE);
                    img_button2.setVisibility(View.VISIBLE);
                    app_bar.setExpanded(true);
                    isOption = true;
                    kai = true;

                    balance.setText("可用余额 (元)");
                    subsidy_tv.setText("补贴总额(元)");
                    withdraw_tv.setText("提现总额(元)");
                    title = "补贴余额";
                    page = 1;
                    getP().getUserPersonalCommission(page);
                }
                break;
            // Mirror of the subsidy case, with the tab styles swapped and the promotion list
            // requested.
            case R.id.tuiguang:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (beanList.size() > 0) {
                        beanList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    mRefreshLayout.resetNoMoreData();
                    totalBalance.setText("0.00");
                    butie.setText("补贴余额");
                    tuiguang.setText("推广余额");

                    tv_title.setVisibility(View.GONE);
                    ll_title.setVisibility(View.VISIBLE);

                    tuiguang.setTextColor(context.getResources().getColor(R.color.color_ff278c));
                    tuiguang.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    butie.setTextColor(context.getResources().getColor(R.color.color_33));
                    butie.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    butie_view.setVisibility(View.GONE);
                    tuiguang_view.setVisibility(View.VISIBLE);


                    ll.setBackgroundResource(R.mipmap.icon_bg);
                    promote_ll.setVisibility(View.VISIBLE); //补贴和推广
                    balance_ll.setVisibility(View.GONE);  //账户余额和提现 已使用
                    img_button.setVisibility(View.GONE);
                    img_button2.setVisibility(View.VISIBLE);
                    app_bar.setExpanded(true);
                    isOption = true;
                    kai = true;

                    balance.setText("可用余额 (元)");
                    subsidy_tv.setText("补贴总额(元)");
                    withdraw_tv.setText("提现总额(元)");
                    title = "推广余额";
                    page = 1;
                    getP().getUserPromotionCommission(page);
                }
                break;
            // Both buttons open the same withdrawal flow.
            case R.id.img_button:
                dialog();
                break;
            case R.id.img_button2:
                dialog();
                break;
        }
    }

    /**
     * Gates withdrawal in this order: stored user present, shown total greater than "0" according
     * to BigDecimalUtils.greater, transaction code set, bank card added. A failing step shows a
     * toast or a dialog and stops. The total is read back from the label text, so that text must
     * be in a form greater accepts.
     */
    private void dialog() {
        if (SoftKeyBoardListener.isFastClick()) {
            if (StringUtil.isEmpty(userBean)) {
                ToastUtil.showShortToast("无法提现！");
                return;
            }
            // All three modes apply the same check; a title matching none of them skips the
            // balance check.
            if ("账户余额".equals(title)) {
                if (!BigDecimalUtils.greater("" + totalBalance.getText().toString(), "0")) {
                    ToastUtil.showShortToast("余额不足，无法提现");
                    return;
                }
            } else if ("补贴余额".equals(title)) {
                if (!BigDecimalUtils.greater("" + totalBalance.getText().toString(), "0")) {
                    ToastUtil.showShortToast("余额不足，无法提现");
                    return;
                }
            } else if ("推广余额".equals(title)) {
                if (!BigDecimalUtils.greater("" + totalBalance.getText().toString(), "0")) {
                    ToastUtil.showShortToast("余额不足，无法提现");
                    return;
                }
            }
            // The password is checked first: without one, the user is offered the setup screen.
            // With a password but no card, the add-card screen receives title.
            if (userBean.getData().isHaveTransactionCode()) {
                if (userBean.getData().isHaveBankCard()) {//已经添加银行卡
                    NavigationHelper.WithdrawalActivityV2(context, title);
                } else {//未添加银行卡
                    DialogUtils.dialogAddBankCard(context, new DialogUtils.DialogClickLisenters() {
                        @Override
                        public void confirm() {
                            NavigationHelper.AddBankCardActivity(context, title);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            } else {
                DialogUtils.dialogText(context, "您还没设置支付密码", "设置", new DialogUtils.DialogClickLisenters() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm() {
                        NavigationHelper.CodePawActivity(context, 0);
                    }
                });
            }
        }
    }

    @Override
    public PersonalMoneyPresenter newP() {
        return new PersonalMoneyPresenter();
    }

    List<PersonalMoneysBean> datalist = new ArrayList<>();
    String money = "";
    /**
     * Backing list shared with the adapter; getUserBalance appends to it, and it is only ever
     * cleared in place, never reassigned.
     */
    List<PersonalMoneyBean.DataBean.ItemBean> beanList = new ArrayList<>();


}
