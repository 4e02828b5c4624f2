/*
 * Shows the account screen and switches it between a logged-out and a logged-in layout. On every
 * resume it checks whether UserInfoManager has a user token; when one exists, it asks the
 * presenter for user data. getGetUserInfo fills the header, the four money figures and the level
 * badge from a UserBean, and also stores that bean through UserInfoManager. OnClick opens the
 * matching screen through NavigationHelper, and for every id except coupon it sends a user without
 * a token to login.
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
import com.torvalia.ptgandroid.util.DisplayHelper;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.widget.CircleImageView;

/**
 * AccountPresenter, created by newP, is reached through getP(). Apart from its views and
 * mHasLoadedOnce, the fragment keeps no user state of its own.
 */
public class AccountFragment extends BaseFragment<AccountPresenter> {

    @BindView(R.id.UseImg)
    CircleImageView UseImg;  //头像
    @BindView(R.id.UseName)
    TextView UseName; //用户名称
    @BindView(R.id.UseContent)
    TextView UseContent; //用户邀请码
    @BindView(R.id.img)
    ImageView img;  //姓名后面的小标记
    @BindView(R.id.balance)
    TextView balance;  //个人余额
    @BindView(R.id.commission)
    TextView commission; //个人佣金
    @BindView(R.id.promotionCommission)
    TextView promotionCommission;  //推广佣金
    @BindView(R.id.cashCoupon)
    TextView cashCoupon;  //红包
    @BindView(R.id.login)
    LinearLayout login;   //跳转到个人信息
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Hidden for logged-out users and shown otherwise in onResume; it is also one of the click
     * targets.
     */
    @BindView(R.id.memberCenter)
    LinearLayout memberCenter; //会员中心

    /**
     * The arguments Bundle is empty and is attached so that getArguments() returns a non-null
     * bundle for this instance.
     */
    public static AccountFragment newInstance() {
        Bundle bundle = new Bundle();
        AccountFragment jokeFragment = new AccountFragment();
        jokeFragment.setArguments(bundle);
        return jokeFragment;
    }

    /**
     * Set by the first initData call and never cleared, so later initData calls on this instance
     * return at once.
     */
    private boolean mHasLoadedOnce;

    @Override
    public AccountPresenter newP() {
        return new AccountPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_fragment;
    }

    /**
     * Loads nothing beyond flipping the flag. User data is fetched in onResume instead, so it is
     * refreshed on each resume.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }


    @Override
    public void onResume() {
        super.onResume();

        // A null token means logged out. This branch resets every field the logged-in path fills,
        // so a previous user's values do not stay on screen after logout.
        if (UserInfoManager.getUserToken() == null) {
            memberCenter.setVisibility(View.GONE);
            DisplayHelper.setTopMargin(scrollView, 0);
            UseImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_head));
            UseImg.setBorderColor(getResources().getColor(R.color.bg_00));
            UseName.setText("登录/注册");
            UseContent.setText("极速登录，体验更多功能");
            img.setVisibility(View.GONE);
            balance.setText("0");
            commission.setText("0");
            promotionCommission.setText("0");
            cashCoupon.setText("0");
        } else {
            memberCenter.setVisibility(View.VISIBLE);
            // The top margin switches between 160 and 0 together with memberCenter's visibility.
            DisplayHelper.setTopMargin(scrollView, 160);
            UseImg.setBorderColor(getResources().getColor(R.color.white));
            img.setVisibility(View.VISIBLE);
            // Only visibility and border change here. The name, money and badge keep their
            // previous values until getGetUserInfo receives data.
            getP().getGetUserInfo();
        }

    }

    //个人信息
    public void getGetUserInfo(UserBean bean) {
        UserBean.DataBean dataBean = new UserBean.DataBean();
        dataBean = bean.getData();
        UserInfoManager.saveUserInfo(bean);
        UseName.setText(dataBean.getName());
        UseContent.setText("邀请码:" + dataBean.getInviteCode());
        BitmapUtil.loadImage(context, dataBean.getImgUrl(), R.mipmap.mine_head, UseImg);

        // Each amount is formatted by StringUtil.money, unlike the literal "0" shown when logged
        // out.
        balance.setText(StringUtil.money(dataBean.getBalance()));
        commission.setText(StringUtil.money(dataBean.getCommission()));
        promotionCommission.setText(StringUtil.money(dataBean.getPromotionCommission()));

        cashCoupon.setText(StringUtil.money(dataBean.getCashCoupon()));
        //判断会员等级
        if (dataBean.getLevelNo() == 1) {
            // Levels 1, 2 and 3 each get their own badge; any other levelNo leaves img with
            // whatever drawable it already had, and img stays visible.
            img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_mine_name_baiyin));
        } else if (dataBean.getLevelNo() == 2) {
            img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_mine_name_huangjin));
        } else if (dataBean.getLevelNo() == 3) {
            img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_mine_name_heizuan));
        }

    }

    /**
     * Handles the ten ids listed here. Each case acts only when SoftKeyBoardListener.isFastClick()
     * returns true.
     */
    @OnClick({R.id.login, R.id.memberCenter, R.id.individual_balance, R.id.personal_commission,
            R.id.promote_commission, R.id.invite_friends, R.id.address, R.id.coupon, R.id.customer_service, R.id.set_up
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.memberCenter: //会员中心
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.UserMembersActivity(context);
                    }
                }
                break;
            case R.id.address://地址
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.AddressActivity(context);
                    }
                }
                break;

            // Opens OrderListActivity with 0 and, unlike every other case, does not check the
            // token.
            case R.id.coupon: //优惠券
                if (SoftKeyBoardListener.isFastClick()) {
                    NavigationHelper.OrderListActivity(context, 0);
                }
                break;

            // The three money cases open the same PersonalMoneyActivity and differ only in the
            // title string they pass.
            case R.id.individual_balance: //个人余额
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.PersonalMoneyActivity(context, "账户余额");
                    }
                }
                break;

            case R.id.personal_commission: //个人佣金
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.PersonalMoneyActivity(context, "补贴余额");
                    }
                }
                break;

            case R.id.promote_commission: //推广佣金
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.PersonalMoneyActivity(context, "推广余额");
                    }
                }
                break;

            case R.id.invite_friends: //邀请好友
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.InviteFriendsActivity(context);
                    }
                }
                break;


            // The header row: it opens login for a user without a token and the profile screen
            // otherwise.
            case R.id.login: //登录注册 个人信息
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.MyInformationActivity(context);
                    }
                }
                break;

            case R.id.customer_service: //联系客服
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    }
                }
                break;
            case R.id.set_up: //设置
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginActivity(context);
                    } else {
                        NavigationHelper.SetUpActivity(context);
                    }
                }
                break;

        }
    }


}
