/*
 * Builds the account screen: onResume checks UserInfoManager's token and either resets the header,
 * wallet and order badges to a logged-out state, or reveals them and asks the presenter to fetch
 * user info. getGetUserInfo takes a UserBean, stores it through UserInfoManager and fills the
 * name, invite code, avatar, four money fields, level badge and three order-count badges. OnClick
 * handles every tappable row, and each row first passes the SoftKeyBoardListener.isFastClick gate.
 * It then sends a user without a token to the login screen, or otherwise to that row's destination
 * through NavigationHelper. The views are bound by AccountFragmentV2_ViewBinding, which routes all
 * nineteen click targets to OnClick.
 */
package com.torvalia.ptgandroid.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseFragment;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.DisplayHelper;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.widget.CircleImageView;

/**
 * Fragment whose view fields are package-visible so the binding class in the same package can
 * assign them and clear them again on unbind.
 */
public class AccountFragmentV2 extends BaseFragment<AccountPresenterV2> {

    @BindView(R.id.UseImg)
    CircleImageView UseImg;
    @BindView(R.id.UseName)
    TextView UseName;
    @BindView(R.id.UseContent)
    TextView UseContent;
    @BindView(R.id.login)
    LinearLayout login;
    @BindView(R.id.memberCenter)
    LinearLayout memberCenter;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.commission)
    TextView commission;
    @BindView(R.id.promotionCommission)
    TextView promotionCommission;
    @BindView(R.id.cashCoupon)
    TextView cashCoupon;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.wallet_ll)
    LinearLayout wallet_ll;
    @BindView(R.id.order_pay_ll)
    LinearLayout order_pay_ll;
    @BindView(R.id.order_pay_num)
    TextView order_pay_num;
    @BindView(R.id.order_delivery_ll)
    LinearLayout order_delivery_ll;
    @BindView(R.id.order_delivery_num)
    TextView order_delivery_num;
    @BindView(R.id.order_goods_ll)
    LinearLayout order_goods_ll;
    @BindView(R.id.order_goods_num)
    TextView order_goods_num;

    /**
     * Set on the first initData call and never reset, so any later initData call on the same
     * instance returns at once.
     */
    private boolean mHasLoadedOnce;

    /**
     * Creates the presenter for BaseFragment; onResume later calls getGetUserInfo on the object
     * reached through getP().
     */
    @Override
    public AccountPresenterV2 newP() {
        return new AccountPresenterV2();
    }

    /**
     * Attaches an empty Bundle so getArguments() returns a non-null bundle even though no
     * arguments are passed.
     */
    public static AccountFragmentV2 newInstance() {
        Bundle bundle = new Bundle();
        AccountFragmentV2 fragment = new AccountFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_fragment_v2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the first call gets past this guard; it sets the flag and does nothing else.
        if (mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;

    }

    /**
     * Runs on every resume, not once, so a login or logout done on another screen shows up when
     * the user returns here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only a null token counts as logged out; any non-null token takes the logged-in branch.
        if (UserInfoManager.getUserToken() == null) {
            memberCenter.setVisibility(View.GONE);
            wallet_ll.setVisibility(View.GONE);
            // With memberCenter and wallet_ll hidden, the scroll view's top margin drops to 0; the
            // logged-in branch sets it back to 160.
            DisplayHelper.setTopMargin(scrollView, 0);
            UseImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_head));
            UseImg.setBorderColor(getResources().getColor(R.color.bg_00));
            UseName.setText("登录/注册");
            UseContent.setText("极速登录，体验更多功能");
            img.setVisibility(View.GONE);
            // The money fields are reset to the literal "0" rather than passed through
            // StringUtil.money as in getGetUserInfo.
            balance.setText("0");
            commission.setText("0");
            promotionCommission.setText("0");
            cashCoupon.setText("0");
            order_pay_ll.setVisibility(View.GONE);
            order_delivery_ll.setVisibility(View.GONE);
            order_goods_ll.setVisibility(View.GONE);
        } else {
            // This branch does not reset the name, avatar, money fields or badges, so the values
            // from the last getGetUserInfo stay on screen until new data arrives.
            memberCenter.setVisibility(View.VISIBLE);
            wallet_ll.setVisibility(View.VISIBLE);
            DisplayHelper.setTopMargin(scrollView, 160);
            UseImg.setBorderColor(getResources().getColor(R.color.white));
            img.setVisibility(View.VISIBLE);
            // Starts the user info request; the header and wallet are filled later, when
            // getGetUserInfo is given a UserBean.
            getP().getGetUserInfo();
        }
    }

    /**
     * Writes every field shown to a logged-in user from one UserBean. The bean and its data must
     * be non-null, because getData() is read without a check and its getters are called right
     * after.
     */
    public void getGetUserInfo(UserBean userBean) {
        UserBean.DataBean dataBean = new UserBean.DataBean();
        dataBean = userBean.getData();
        // The bean is stored through UserInfoManager before any view is touched, so the cache is
        // updated even if a later view update throws.
        UserInfoManager.saveUserInfo(userBean);
        UseName.setText(dataBean.getName());
        UseContent.setText("邀请码:" + dataBean.getInviteCode());
        // mine_head is passed as the fallback image, the same drawable the logged-out branch of
        // onResume shows.
        BitmapUtil.UserloadImage(context, dataBean.getImgUrl(), R.mipmap.mine_head, UseImg);
        balance.setText(StringUtil.money(dataBean.getBalance()));
        commission.setText(StringUtil.money(dataBean.getCommission()));
        promotionCommission.setText(StringUtil.money(dataBean.getPromotionCommission()));
        cashCoupon.setText(StringUtil.money(dataBean.getCashCoupon()));
        // Levels 1, 2 and 3 each pick a badge image. Any other level clears the badge image.
        if (dataBean.getLevelNo() == 1) {
            img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_mine_name_baiyin));
        } else if (dataBean.getLevelNo() == 2) {
            img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_mine_name_huangjin));
        } else if (dataBean.getLevelNo() == 3) {
            img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_mine_name_heizuan));
        } else {
            img.setImageDrawable(null);
        }

        // Each order badge follows one rule: a count of 0 or less hides its row, 1 to 99 shows the
        // number, and more than 99 shows "99+". For example, 7 unpaid orders show "7" and 150 show
        // "99+".
        if (dataBean.getUnpaidOrderCount() > 0) {
            order_pay_ll.setVisibility(View.VISIBLE);
            if(dataBean.getUnpaidOrderCount() > 99)
            {
                order_pay_num.setText("99+");
            }else
            order_pay_num.setText("" + dataBean.getUnpaidOrderCount());
        } else {
            order_pay_ll.setVisibility(View.GONE);
        }
        // Same rule as the unpaid badge, applied to the not-shipped count and its row.
        if (dataBean.getNotShippedOrderCount() > 0) {
            order_delivery_ll.setVisibility(View.VISIBLE);
            if(dataBean.getNotShippedOrderCount() > 99)
            {
                order_delivery_num.setText("99+");
            }else
            order_delivery_num.setText("" + dataBean.getNotShippedOrderCount());
        } else {
            order_delivery_ll.setVisibility(View.GONE);
        }
        // Same rule again, for the not-received count.
        if (dataBean.getNotReceivedOrderCount() > 0) {
            order_goods_ll.setVisibility(View.VISIBLE);
            if(dataBean.getNotReceivedOrderCount() > 99)
            {
                order_goods_num.setText("99+");
            }else
            order_goods_num.setText("" + dataBean.getNotReceivedOrderCount());
        } else {
            order_goods_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Each id listed here gets a click listener in the binding class that forwards to this method,
     * so a new clickable row needs both its id here and a case below.
     */
    @OnClick({R.id.login,R.id.memberCenter, R.id.address, R.id.individual_balance, R.id.personal_commission,
            R.id.promote_commission, R.id.invite_friends, R.id.customer_service, R.id.set_up, R.id.coupon,
            R.id.about, R.id.order_all, R.id.order_pay, R.id.order_delivery, R.id.order_goods, R.id.order_successful
            ,R.id.bankCard,R.id.promotionFriends,R.id.feedBack})
    public void OnClick(View view) {
        // Each case first requires isFastClick() to return true and does nothing otherwise. A null
        // token then opens LoginActivity in place of the row's destination.
        switch (view.getId()) {
            case R.id.feedBack://意见反馈
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.FeedBackActivity(context);
                    }
                }
                break;
            case R.id.promotionFriends://推广会员
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.PromotionFriendsActivity(context);
                    }
                }
                break;
            case R.id.bankCard:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.BankCardListActivity(context);
                    }
                }
                break;
            case R.id.memberCenter://会员中心
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.UserMembersActivity(context);
                    }
                }
                break;
            case R.id.login://登录信息
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.MyInformationActivity(context);
                    }
                }
                break;
            case R.id.address://收货地址
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.AddressActivity(context);
                    }
                }
                break;
            case R.id.individual_balance://账户余额
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        // All three balance rows open the same PersonalMoneyActivity; only the
                        // title string passed differs, one per row.
                        NavigationHelper.PersonalMoneyActivity(context, "账户余额");
                    }
                }
                break;
            case R.id.personal_commission://补贴余额
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.PersonalMoneyActivity(context, "补贴余额");
                    }
                }
                break;
            case R.id.promote_commission://推广余额
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.PersonalMoneyActivity(context, "推广余额");
                    }
                }
                break;
            case R.id.invite_friends://邀请好友
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.InviteFriendsActivity(context);
                    }
                }
                break;
            case R.id.customer_service://客服
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    }
                }
                break;
            case R.id.set_up://设置
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.SetUpActivity(context);
                    }
                }
                break;
            case R.id.coupon://优惠券
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        // Opens the coupon dialog in place of starting an activity; both listener
                        // callbacks have empty bodies, so neither button runs any code here.
                        DialogUtils.dialogCoupon(context, new DialogUtils.DialogClickLisenter() {

                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void confirm() {

                            }
                        });
                    }
                }
                break;
            case R.id.about://关于我们
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.AboutActivity(context);
                    }
                }
                break;
            case R.id.order_all://全部订单
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        // The order rows differ only in the index passed: 0 for all orders, 1
                        // unpaid, 2 awaiting delivery, 3 awaiting receipt and 4 completed. The
                        // order of these indices must match what OrderListActivity expects.
                        NavigationHelper.OrderListActivity(context, 0);
                    }
                }
                break;
            case R.id.order_pay://待付款
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.OrderListActivity(context, 1);
                    }
                }
                break;
            case R.id.order_delivery://待发货
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.OrderListActivity(context, 2);
                    }
                }
                break;
            case R.id.order_goods://待收货
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.OrderListActivity(context, 3);
                    }
                }
                break;
            case R.id.order_successful://已完成
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.OrderListActivity(context, 4);
                    }
                }
                break;
        }
    }
}
