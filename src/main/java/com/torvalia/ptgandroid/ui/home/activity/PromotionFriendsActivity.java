/*
 * Shows a user's promotion page: their superior (the promotion* fields), their own profile and
 * visibility setting, earnings and team counts, a paged list of promoted friends, and a phone
 * search in a dialog. Data comes back from PromotionFriendsPresenter through callbacks. initData
 * asks for the user, and getUserMessage stores userId and then requests the earnings and the first
 * friends page, whose responses land in getCountRevenueAndNumber and getQueryPromotionCuser.
 * userId, openInfo and dataBean are shared with the click handlers, which do nothing until the
 * data they check has arrived. Search results are kept apart from the main list, in list and the
 * dialog's adapter.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.NullsBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.ui.home.adapter.PromotionFriendsAdapter;
import com.torvalia.ptgandroid.ui.home.bean.AndNumberBean;
import com.torvalia.ptgandroid.ui.home.bean.AndNumberListBean;
import com.torvalia.ptgandroid.ui.home.bean.ByPhonesBean;
import com.torvalia.ptgandroid.ui.home.bean.PromotionUserBean;
import com.torvalia.ptgandroid.ui.home.presenter.PromotionFriendsPresenter;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.util.XEditTextUtil;
import com.torvalia.ptgandroid.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广详情
 */
public class PromotionFriendsActivity extends BaseActivity<PromotionFriendsPresenter> {
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_right)
    ImageView img_right;

    /**
     * Superior block; getUserMessage hides it when both the promotion phone and the promotion name
     * are empty.
     */
    @BindView(R.id.mySuperior)
    LinearLayout mySuperior;
    @BindView(R.id.promotion_ll)
    LinearLayout promotion_ll;
    @BindView(R.id.promotionImgUrl)
    CircleImageView promotionImgUrl;
    @BindView(R.id.promotionName)
    TextView promotionName;
    @BindView(R.id.promotionPhone)
    TextView promotionPhone;
    @BindView(R.id.promotionWxId_ll)
    LinearLayout promotionWxId_ll;
    @BindView(R.id.promotionWxId)
    TextView promotionWxId;
    @BindView(R.id.promotion_ll2)
    LinearLayout promotion_ll2;
    @BindView(R.id.promotionImgUrl2)
    CircleImageView promotionImgUrl2;
    @BindView(R.id.promotionName2)
    TextView promotionName2;
    /**
     * Own profile views, filled by getUserMessage from the same user bean.
     */
    @BindView(R.id.imgUrl)
    CircleImageView imgUrl;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.wxId)
    TextView wxId;
    @BindView(R.id.level)
    ImageView level;
    @BindView(R.id.switch_button)
    LinearLayout switch_button;
    @BindView(R.id.switch_button_tv)
    TextView switch_button_tv;

    /**
     * Earnings and member counts, filled by getCountRevenueAndNumber; a value reported empty is
     * shown as 0.
     */
    @BindView(R.id.toPromoteEarnings)
    TextView toPromoteEarnings;
    @BindView(R.id.peersEarnings)
    TextView peersEarnings;
    @BindView(R.id.individualEarnings)
    TextView individualEarnings;
    @BindView(R.id.teamEarnings)
    TextView teamEarnings;
    @BindView(R.id.cookingStarchNumber)
    TextView cookingStarchNumber;
    @BindView(R.id.theManagerNumber)
    TextView theManagerNumber;
    @BindView(R.id.serviceProviderNumber)
    TextView serviceProviderNumber;
    @BindView(R.id.operationsCenterNumber)
    TextView operationsCenterNumber;
    /**
     * Shows the total from the friends response, not the number of rows loaded so far.
     */
    @BindView(R.id.sum)
    TextView sum;
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.dial)
    TextView dial;
    @BindView(R.id.copy)
    TextView copy;

    /**
     * Id of the user whose page this is. It stays 0 until getUserMessage runs, and the search and
     * team handlers return early while it is 0.
     */
    private int userId = 0;
    /**
     * Visibility code: 0 only me, 1 subordinates, 2 everyone. The switch dialog writes it before
     * the server call, so getWhetherOpen can show the new label.
     */
    private int openInfo = 0;
    private int isOption = 0;
    private boolean isOptions = true;
    /**
     * Friends list page, starting at 1. Each load-more adds 1 before requesting, so the second
     * scroll to the bottom requests page 3.
     */
    public int page = 1;
    /**
     * Raw superior phone and WeChat id used by the dial and copy buttons. The screen shows the
     * phone masked, so the handlers read these instead; while empty, the buttons do nothing.
     */
    private String promotionPhonetv = "";
    private String promotionWxIdtv = "";

    /**
     * Adapter of the search dialog only; null until dialogPromotionSearch has run.
     */
    private PromotionFriendsAdapter adpter = null;
    /**
     * Latest earnings response; the team buttons read their member counts from it.
     */
    AndNumberBean.DataBean dataBean = new AndNumberBean.DataBean();

    /**
     * Friends loaded so far across all pages, appended by getQueryPromotionCuser and shown by the
     * main list.
     */
    List<AndNumberListBean.DataBean> beanList = new ArrayList<>();
    /**
     * Search results for the dialog; getQueryCuserByPhone keeps at most one entry in it.
     */
    List<AndNumberListBean.DataBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.promotion_friends_activity;
    }

    @Override
    public PromotionFriendsPresenter newP() {
        return new PromotionFriendsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("推广详情");
        // The right-hand search icon opens the phone search dialog through OnClick.
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.mipmap.icon_top_search);

        // Pull-to-refresh is disabled, so only load-more fetches data; the refresh listener just
        // ends the animation.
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
                // The indicator is ended at once rather than on response; the next page appears
                // when getQueryPromotionCuser appends it.
                refreshLayout.finishLoadMore();
                page = page + 1;
                getP().getQueryPromotionCuser(userId, page);
            }
        });

        // Starts the chain: the response comes back through getUserMessage, which sends the other
        // two requests once userId is known.
        getP().getUserMessage();
    }

    /*查询用户信息*/
    public void getUserMessage(PromotionUserBean.DataBean data) {
        // A missing bean leaves the screen empty and userId at 0, so the earnings and friends
        // requests are never sent.
        if (StringUtil.isEmpty(data)) {
            return;
        }

        userId = data.getId();

        if (StringUtil.isEmpty(data.getPromotionPhone()) && StringUtil.isEmpty(data.getPromotionName())) {
            mySuperior.setVisibility(View.GONE);
        } else {
            mySuperior.setVisibility(View.VISIBLE);

            // With no superior phone, only the second block is shown, with name and avatar, and
            // promotionPhonetv and promotionWxIdtv stay empty.
            if (StringUtil.isEmpty(data.getPromotionPhone())) {
                promotion_ll.setVisibility(View.GONE);
                promotion_ll2.setVisibility(View.VISIBLE);
                promotionName.setText(data.getPromotionName() + "");
                BitmapUtil.UserloadImage(context, data.getPromotionImgUrl(), R.mipmap.mine_head, promotionImgUrl);
            } else {
                promotion_ll.setVisibility(View.VISIBLE);
                promotion_ll2.setVisibility(View.GONE);
                promotionName2.setText(data.getPromotionName() + "");
                BitmapUtil.UserloadImage(context, data.getPromotionImgUrl(), R.mipmap.mine_head, promotionImgUrl2);
                // The number is shown masked by dealPhoneNumber, while the raw number is kept for
                // the dial button.
                promotionPhone.setText("手机号:"+StringUtil.dealPhoneNumber(data.getPromotionPhone()));
                promotionPhonetv=data.getPromotionPhone();

                // The WeChat row and promotionWxIdtv are set only when an id exists; otherwise the
                // copy button returns early.
                if (StringUtil.isEmpty(data.getPromotionWxId())) {
                    promotionWxId_ll.setVisibility(View.GONE);
                } else {
                    promotionWxId_ll.setVisibility(View.VISIBLE);
                    promotionWxId.setText("微信号:" + data.getPromotionWxId());
                    promotionWxIdtv=data.getPromotionWxId();
                }
            }
        }

        /*个人信息*/
        BitmapUtil.UserloadImage(context, data.getImgUrl(), R.mipmap.mine_head, imgUrl);
        phone.setText("" +StringUtil.dealPhoneNumber(data.getPhone()));

        if (StringUtil.isEmpty(data.getWxId())) {
            wxId.setText("");
        } else {
            wxId.setText("微信号:" + data.getWxId());
        }

        // Levels 1 to 4 map to the fans, manager, facilitator and operation badges; any other
        // value leaves the badge as it was.
        if (data.getLevel() == 1) {
            level.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_level_fans));
        } else if (data.getLevel() == 2) {
            level.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_level_manager));
        } else if (data.getLevel() == 3) {
            level.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_level_facilitator));
        } else if (data.getLevel() == 4) {
            level.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_level_operation));
        }

        // The server value seeds openInfo so the switch dialog opens on it; a code outside 0 to 2
        // leaves the label unchanged. After this, the earnings and the current page of friends are
        // requested with userId.
        openInfo = data.getOpenInfo();
        if (data.getOpenInfo() == 0) {
            switch_button_tv.setText("仅自己");
        } else if (data.getOpenInfo() == 1) {
            switch_button_tv.setText("下级");
        } else if (data.getOpenInfo() == 2) {
            switch_button_tv.setText("所有人");
        }

        /*收益明细*/
        getP().getCountRevenueAndNumber(userId, data.getLevelName());
        /*推广好友列表*/
        getP().getQueryPromotionCuser(userId, page);
    }

    /*是否公开*/
    public void getWhetherOpen(NullsBean nullsBean, Dialog dialog) {
        // Runs after the presenter's visibility update. It shows the label for openInfo as already
        // set by the switch dialog, falls back to "only me" for an unknown code, and closes the
        // dialog passed through; nullsBean is not read.
        if (openInfo == 0) {
            switch_button_tv.setText("仅自己");
        } else if (openInfo == 1) {
            switch_button_tv.setText("下级");
        } else if (openInfo == 2) {
            switch_button_tv.setText("所有人");
        } else {
            switch_button_tv.setText("仅自己");
        }

        dialog.dismiss();
    }

    /*收益明细*/
    public void getCountRevenueAndNumber(AndNumberBean.DataBean data) {
        // Stored for the team buttons. Each earnings value goes through StringUtil.money; each
        // count is shown as it is.
        dataBean = data;

        if (StringUtil.isEmpty(data.getToPromoteEarnings())) {
            toPromoteEarnings.setText("0");
        } else {
            toPromoteEarnings.setText("" + StringUtil.money(data.getToPromoteEarnings()));
        }

        if (StringUtil.isEmpty(data.getPeersEarnings())) {
            peersEarnings.setText("0");
        } else {
            peersEarnings.setText("" + StringUtil.money(data.getPeersEarnings()));
        }

        if (StringUtil.isEmpty(data.getIndividualEarnings())) {
            individualEarnings.setText("0");
        } else {
            individualEarnings.setText("" + StringUtil.money(data.getIndividualEarnings()));
        }

        if (StringUtil.isEmpty(data.getTeamEarnings())) {
            teamEarnings.setText("0");
        } else {
            teamEarnings.setText("" + StringUtil.money(data.getTeamEarnings()));
        }

        if (StringUtil.isEmpty(data.getCookingStarchNumber())) {
            cookingStarchNumber.setText("0");
        } else {
            cookingStarchNumber.setText(data.getCookingStarchNumber() + "");
        }

        if (StringUtil.isEmpty(data.getTheManagerNumber())) {
            theManagerNumber.setText("0");
        } else {
            theManagerNumber.setText(data.getTheManagerNumber() + "");
        }

        if (StringUtil.isEmpty(data.getServiceProviderNumber())) {
            serviceProviderNumber.setText("0");
        } else {
            serviceProviderNumber.setText(data.getServiceProviderNumber() + "");
        }

        if (StringUtil.isEmpty(data.getOperationsCenterNumber())) {
            operationsCenterNumber.setText("0");
        } else {
            operationsCenterNumber.setText(data.getOperationsCenterNumber() + "");
        }
    }

    /*获取推广好友列表*/
    public void getQueryPromotionCuser(AndNumberListBean bean) {
        // The total comes from bean.getAmount(): with 25 friends it reads （共25人） even while only
        // the first page is loaded.
        sum.setText("（共" + bean.getAmount() + "人）");

        // A non-empty page is appended to beanList. An empty page marks the end, so load-more is
        // switched off and the footer shows that there is no more data.
        if (bean.getData().size() > 0) {
            for (int i = 0; i < bean.getData().size(); i++) {
                beanList.add(bean.getData().get(i));
            }

            // The first non-empty page sets up the layout manager and adapter; later pages append
            // to beanList and only notify the existing adapter. The adapter created here is a
            // local, so the field adpter still refers to the search adapter.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                PromotionFriendsAdapter adpter = new PromotionFriendsAdapter(context, beanList, 0, "", "");
                adpter.setHasStableIds(false);
                recyclerView.setAdapter(adpter);
                recyclerView.setNestedScrollingEnabled(false);
                adpter.setOnItemClickListener(new PromotionFriendsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, AndNumberListBean.DataBean dataBean, int position) {
                        // Tapping a friend opens the details screen with that friend's bean.
                        NavigationHelper.FriendsDetailsActivity(context, dataBean);
                    }
                });
            } else {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        } else {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @OnClick({R.id.img_right, R.id.rl_left, R.id.switch_button, R.id.team1, R.id.team2, R.id.team3, R.id.team4, R.id.dial, R.id.copy})
    public void OnClick(View v) {
        // Every case except rl_left (back) proceeds only when SoftKeyBoardListener.isFastClick()
        // returns true.
        switch (v.getId()) {

            case R.id.copy://复制
                if (SoftKeyBoardListener.isFastClick()) {
                    if (StringUtil.isEmpty(promotionWxIdtv)) {
                        return;
                    }

                    StringUtil.copy(context,promotionWxIdtv);
                    ToastUtil.showShortToast("复制成功！");
                }
                break;
            case R.id.dial://拨打电话
                if (SoftKeyBoardListener.isFastClick()) {
                    if (StringUtil.isEmpty(promotionPhonetv)) {
                        return;
                    }

                    // ACTION_DIAL opens the dialer with the number filled in, and the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + promotionPhonetv));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.rl_left:
                finish();
                break;
            case R.id.img_right:
                if (SoftKeyBoardListener.isFastClick()) {
                    // The search query is sent together with userId, so the button does nothing
                    // until the user has loaded.
                    if (userId == 0) {
                        return;
                    }

                    dialogPromotionSearch(context, new DialogUtils.DialogStringClickLisenter() {
                        @Override
                        public void confirm(String phone) {
                            /*根据手机号搜索用户*/
                            getP().getQueryCuserByPhone(userId, phone);
                        }
                    });
                }
                break;
            case R.id.switch_button:
                if (SoftKeyBoardListener.isFastClick()) {
                    // The dialog receives the current code as text and returns the chosen one,
                    // which must parse as an int. openInfo is overwritten before the request, so
                    // getWhetherOpen shows the choice.
                    DialogUtils.PromotionFriendsDialog(context, String.valueOf(openInfo), new DialogUtils.StringClickLisenter() {
                        @Override
                        public void confirm(String data, Dialog dialog) {
                            openInfo = Integer.parseInt(data);
                            getP().getWhetherOpen(userId, openInfo, dialog);
                        }
                    });
                }
                break;
            // Each team button opens TeamDetailsActivity with a title and a type from 1 to 4 that
            // matches its count in dataBean. It does nothing while userId is 0 or that count is 0,
            // so with no fans team1 stays inert.
            case R.id.team1://团粉
                if (SoftKeyBoardListener.isFastClick()) {
                    if (userId == 0) {
                        return;
                    }
                    if (dataBean.getCookingStarchNumber() == 0) {
                        return;
                    }

                    NavigationHelper.TeamDetailsActivity(context, "团粉详情", userId, 1);
                }
                break;
            case R.id.team2://达标拍档
                if (SoftKeyBoardListener.isFastClick()) {
                    if (userId == 0) {
                        return;
                    }
                    if (dataBean.getTheManagerNumber() == 0) {
                        return;
                    }

                    NavigationHelper.TeamDetailsActivity(context, "达标拍档", userId, 2);
                }
                break;
            case R.id.team3://达标服务商
                if (SoftKeyBoardListener.isFastClick()) {
                    if (userId == 0) {
                        return;
                    }
                    if (dataBean.getServiceProviderNumber() == 0) {
                        return;
                    }

                    NavigationHelper.TeamDetailsActivity(context, "达标服务商", userId, 3);
                }
                break;
            case R.id.team4://达标运营商
                if (SoftKeyBoardListener.isFastClick()) {
                    if (userId == 0) {
                        return;
                    }
                    if (dataBean.getOperationsCenterNumber() == 0) {
                        return;
                    }

                    NavigationHelper.TeamDetailsActivity(context, "达标运营商", userId, 4);
                }
                break;
        }
    }

    /*根据手机号搜索用户*/
    public void getQueryCuserByPhone(ByPhonesBean bean) {
        // An empty result only shows "user does not exist", and any earlier match stays in the
        // dialog.
        if (StringUtil.isEmpty(bean.getData())) {
            ToastUtil.showShortToast("该用户不存在");
            return;
        }

        // The list is replaced, not appended to, so the dialog shows at most one match.
        if (list.size() > 0) {
            list.clear();
        }

        // Fields are copied into the list bean type so that the same PromotionFriendsAdapter and
        // details screen can show the match.
        AndNumberListBean.DataBean data = new AndNumberListBean.DataBean();
        data.setId(bean.getData().getId());
        data.setCommission(bean.getData().getCommission());
        data.setName(bean.getData().getName());
        data.setCreateTime(bean.getData().getCreateTime());
        data.setFormatTime(bean.getData().getFormatTime());
        data.setLevel(bean.getData().getLevel());
        data.setLevelName(bean.getData().getLevelName());
        data.setPhone(bean.getData().getPhone());
        data.setImgUrl(bean.getData().getImgUrl());
        data.setWxId(bean.getData().getWxId());
        data.setOpenInfo(bean.getData().getOpenInfo());

        list.add(data);

        // This uses the dialog's adapter, so it depends on dialogPromotionSearch having run; the
        // search confirm is only reachable from that dialog.
        adpter.notifyDataSetChanged();
    }

    /*根据手机号搜索用户*/
    public Dialog dialogPromotionSearch(Context context, DialogUtils.DialogStringClickLisenter dialogStringClickLisenter) {
        // Builds and shows the search dialog: a phone input, a result list bound to list, and
        // cancel and search buttons. Search passes a validated number to the listener, and the
        // match arrives later through getQueryCuserByPhone.
        final Dialog dialog = new Dialog(context, R.style.myDialogTheme);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
        }

        LayoutInflater factory = LayoutInflater.from(context);
        // The view is inflated without a parent and becomes the dialog's content just before
        // show().
        View view = View.inflate(context, R.layout.dialog_promotion_search, null);

        final XEditTextUtil mobile = view.findViewById(R.id.mobile);
        LinearLayout rl_right = view.findViewById(R.id.rl_right);
        RelativeLayout rl_left = view.findViewById(R.id.rl_left);

        // Keeps the cursor at the end after each edit. Once temp reads empty, any shown match is
        // cleared, so erasing the number also removes the result.
        mobile.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                temp = s;
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                mobile.setSelection(s.length());

                if (temp.length() > 0) {

                } else {
                    if (temp.length() == 0) {
                        if (list.size() > 0) {
                            list.clear();
                            adpter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // This local list shadows the recyclerView field inside this method and shows only the
        // search results.
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The field adpter is the dialog's search adapter, bound to list. getQueryCuserByPhone and
        // the handlers below notify it after changing list.
        adpter = new PromotionFriendsAdapter(context, list, 0, "", "");
        adpter.setHasStableIds(false);
        recyclerView.setAdapter(adpter);
        recyclerView.setNestedScrollingEnabled(false);

        // Picking the match opens its details, then clears the input and results and closes the
        // dialog, so the next search starts empty. The cast requires context to be an Activity.
        adpter.setOnItemClickListener(new PromotionFriendsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, AndNumberListBean.DataBean dataBean, int position) {
                NavigationHelper.FriendsDetailsActivity((Activity) context, dataBean);
                mobile.setTextEx("");

                if (list.size() > 0) {
                    list.clear();
                }

                adpter.notifyDataSetChanged();

                dialog.dismiss();
            }
        });

        // Cancel does the same reset as picking a match, without opening anything.
        rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile.setTextEx("");

                if (list.size() > 0) {
                    list.clear();
                }

                adpter.notifyDataSetChanged();

                dialog.dismiss();
            }
        });

        // Search requires a non-empty input that passes StringUtil.isPhoneNumber. Exceptions from
        // the listener are printed and dropped, so the dialog stays open.
        rl_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftKeyBoardListener.isFastClick()) {
                    if (StringUtil.isEmpty(mobile.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入手机号码");
                        return;
                    }
                    if (!StringUtil.isPhoneNumber(mobile.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入正确手机号码");
                        return;
                    }

                    try {
                        dialogStringClickLisenter.confirm(mobile.getTextEx().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard show over the dialog. The input
        // takes focus here, and the keyboard request is posted with a 100 ms delay because the
        // dialog is not yet shown.
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mobile.setFocusableInTouchMode(true);
        mobile.requestFocus();
        PaysActivity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftKeyBoardListener.showKeyboard(context, mobile);
            }
        }, 100);

        // Zero decor padding and a MATCH_PARENT width make the dialog span the screen. Touching
        // outside does not close it, so it closes through cancel or a picked match.
        Window window2 = dialog.getWindow();
        window2.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window2.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window2.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();

        // The dialog is returned, but the img_right handler does not use it.
        return dialog;
    }
}
