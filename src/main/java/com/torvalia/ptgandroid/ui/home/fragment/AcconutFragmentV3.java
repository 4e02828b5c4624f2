/*
 * Drives the account tab. Each resume checks for a stored user token. Without one, every view is
 * reset to a logged-out placeholder state; with one, the presenter is asked for user info and the
 * unread message count. The presenter requests started here pair by name with the public handler
 * methods below, which write balances, coupons, the level icon and order badges into the
 * ButterKnife-bound views. Every tappable entry goes through one click handler that first requires
 * isFastClick() to be true, then sends logged-out users to the login screen and otherwise opens
 * the target screen or starts a presenter request.
 */
package com.torvalia.ptgandroid.ui.home.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseFragment;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.baseBean.NullIntBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.bean.CustomerInfosBean;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.util.BigDecimalUtils;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.DisplayHelper;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.widget.CircleImageView;

//我的
public class AcconutFragmentV3 extends BaseFragment<AccountPresenterV3> {

    /**
     * Avatar view, reset to the default head image when logged out and loaded from the user's
     * image URL when logged in; its border colour also switches between the two states.
     */
    @BindView(R.id.UseImg)
    CircleImageView UseImg;
    /**
     * Level badge shown next to the name, hidden while logged out and picked by levelNo in
     * getGetUserInfo.
     */
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.UseName)
    TextView UseName;
    @BindView(R.id.UseContent)
    TextView UseContent;
    @BindView(R.id.login)
    LinearLayout login;//个人信息
    @BindView(R.id.message_ll)
    LinearLayout message_ll;//消息
    @BindView(R.id.message)
    TextView message;//消息角标
    @BindView(R.id.balance)
    TextView balance;//账户余额
    @BindView(R.id.balance_tv)
    TextView balance_tv;//账户余额
    @BindView(R.id.commission)
    TextView commission;//补贴余额
    @BindView(R.id.commission_tv)
    TextView commission_tv;//补贴余额
    @BindView(R.id.promotionCommission)
    TextView promotionCommission;//推荐补贴
    /**
     * Label paired with groupTicket_tv. Like the other *_tv labels, it is hidden in both login
     * states.
     */
    @BindView(R.id.groupTicket_tvs)
    TextView groupTicket_tvs;
    @BindView(R.id.groupTicket_tv)
    TextView groupTicket_tv;
    @BindView(R.id.cashCoupon)
    TextView cashCoupon;//现金优惠券
    @BindView(R.id.cashCoupon_tv)
    TextView cashCoupon_tv;//现金优惠券
    @BindView(R.id.order_pay_ll)
    LinearLayout order_pay_ll;//待付款
    @BindView(R.id.order_pay_num)
    TextView order_pay_num;//待付款数量
    @BindView(R.id.order_delivery_ll)
    LinearLayout order_delivery_ll;//待发货
    @BindView(R.id.order_delivery_num)
    TextView order_delivery_num;//待发货
    @BindView(R.id.order_goods_ll)
    LinearLayout order_goods_ll;//待收货
    @BindView(R.id.order_goods_num)
    TextView order_goods_num;//待收货
    @BindView(R.id.message_fl)
    FrameLayout message_fl;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.wallet_ll)
    LinearLayout wallet_ll;

    /**
     * One dialog shared by every customer-service popup. It is created in initData and dismissed
     * by each listener callback in getCustomerInfo.
     */
    private Dialog dialog = null;

    /**
     * Attaches an empty argument Bundle, so the fragment carries no arguments.
     */
    public static AcconutFragmentV3 newInstance() {
        Bundle bundle = new Bundle();
        AcconutFragmentV3 fragment = new AcconutFragmentV3();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.acconut_fragment_v3;
    }

    @Override
    public AccountPresenterV3 newP() {
        return new AccountPresenterV3();
    }

    /**
     * Needs a valid context, so the shared dialog is built here rather than at field
     * initialisation.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        dialog = new Dialog(context, R.style.myDialogTheme);
    }

    /**
     * Runs on every return to this tab. That lets a login or logout made elsewhere show up without
     * recreating the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A null token counts as logged out. This branch must overwrite every value a previous
        // logged-in pass could have written, or the old user's name, balances and badges would
        // stay visible.
        if (UserInfoManager.getUserToken() == null) {//判断是否登录
            wallet_ll.setVisibility(View.VISIBLE);

            // Top margin of the scroll view is reset to zero only in the logged-out branch.
            DisplayHelper.setTopMargin(scrollView, 0);
            UseImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_head));
            UseImg.setBorderColor(getResources().getColor(R.color.bg_00));
            UseName.setText("登录/注册");
            UseContent.setText("极速登录，体验更多功能");
            img.setVisibility(View.GONE);
            // "--" is the placeholder for each money and coupon figure when there is no account to
            // read them from.
            balance.setText("--");
            commission.setText("--");
            promotionCommission.setText("--");
            cashCoupon.setText("--");
            groupTicket_tv.setText("--");

            // Order badges are hidden outright rather than set to zero, matching the count-of-zero
            // case in getGetUserInfo.
            order_pay_ll.setVisibility(View.GONE);
            order_delivery_ll.setVisibility(View.GONE);
            order_goods_ll.setVisibility(View.GONE);

            balance_tv.setVisibility(View.GONE);
            commission_tv.setVisibility(View.GONE);
            groupTicket_tvs.setVisibility(View.GONE);
            cashCoupon_tv.setVisibility(View.GONE);

            message_ll.setVisibility(View.GONE);
        } else {
            // Logged-in path. The views are filled later by the handler methods once the presenter
            // answers, so only the border and level badge are switched here.
            wallet_ll.setVisibility(View.VISIBLE);

            UseImg.setBorderColor(getResources().getColor(R.color.white));
            img.setVisibility(View.VISIBLE);
            // Two independent requests. Their results are applied in whichever order they come
            // back, since each handler touches different views.
            getP().getGetUserInfo();
            getP().getMsgUnread();

        }
    }


    /**
     * Stores the whole response in UserInfoManager before touching any view, then writes name,
     * invite code, avatar, balances and coupon count. Each order badge follows the same rule: a
     * count of 0 hides its row, 1 to 99 shows the number, and anything above 99 shows "99+".
     */
    public void getGetUserInfo(UserBean userBean) {
        UserBean.DataBean dataBean = new UserBean.DataBean();
        // Every field below is read from this data object, so the response must carry one.
        dataBean = userBean.getData();
        UserInfoManager.saveUserInfo(userBean);
        UseName.setText(dataBean.getName());
        UseContent.setText("邀请码:" + dataBean.getInviteCode());
        BitmapUtil.UserloadImage(context, dataBean.getImgUrl(), R.mipmap.mine_head, UseImg);
        // Money figures go through StringUtil.money, while the zero-yuan coupon count is shown as
        // a raw number.
        balance.setText(StringUtil.money(dataBean.getBalance()));
        // The subsidy shown is commission plus promotionCommission, added as strings by
        // BigDecimalUtils with scale 0, then parsed back with Integer.parseInt. For example,
        // commission 120 and promotionCommission 30 give "150", then 150, which is passed to
        // StringUtil.money. The sum string must be a plain integer for parseInt.
        commission.setText(StringUtil.money(Integer.parseInt(BigDecimalUtils.add(dataBean.getCommission() + "", dataBean.getPromotionCommission() + "", 0))));
        cashCoupon.setText(StringUtil.money(dataBean.getCoupons()));
        groupTicket_tv.setText(dataBean.getZeroYuanCoupon() + "");


        // These labels are hidden here as well as in the logged-out branch, so they never show in
        // either state.
        balance_tv.setVisibility(View.GONE);
        commission_tv.setVisibility(View.GONE);
        groupTicket_tvs.setVisibility(View.GONE);
        cashCoupon_tv.setVisibility(View.GONE);

        // 按等级显示对应图标
        if (dataBean.getLevelNo() == 1) {
            img.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_level_fans));
        } else if (dataBean.getLevelNo() == 2) {
            img.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_level_manager));
        } else if (dataBean.getLevelNo() == 3) {
            img.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_level_facilitator));
        } else if (dataBean.getLevelNo() == 4) {
            img.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_level_operation));
        }
        //待付款数量
        if (dataBean.getUnpaidOrderCount() > 0) {
            order_pay_ll.setVisibility(View.VISIBLE);
            if (dataBean.getUnpaidOrderCount() > 99) {
                order_pay_num.setText("99+");
            } else {
                order_pay_num.setText(dataBean.getUnpaidOrderCount() + "");
            }
        } else {
            order_pay_ll.setVisibility(View.GONE);
        }
        //待发货数量
        if (dataBean.getNotShippedOrderCount() > 0) {
            order_delivery_ll.setVisibility(View.VISIBLE);
            if (dataBean.getNotShippedOrderCount() > 99) {
                order_delivery_num.setText("99+");
            } else {
                order_delivery_num.setText(dataBean.getNotShippedOrderCount() + "");
            }
        } else {
            order_delivery_ll.setVisibility(View.GONE);

        }
        //待收货数量
        if (dataBean.getNotReceivedOrderCount() > 0) {
            order_goods_ll.setVisibility(View.VISIBLE);
            if (dataBean.getNotReceivedOrderCount() > 99) {
                order_goods_num.setText("99+");
            } else {
                order_goods_num.setText(dataBean.getNotReceivedOrderCount() + "");
            }
        } else {
            order_goods_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the message badge from the unread count. An empty data value changes nothing, so the
     * badge keeps its previous visibility and text. A count of 0 hides message_ll, 1 to 99 shows
     * the number, and above 99 shows "99+", e.g. 120 becomes "99+".
     */
    public void getMsgUnread(NullIntBean nullIntBean) {
        if (!StringUtil.isEmpty(nullIntBean.getData())) {
            if (nullIntBean.getData() > 0) {
                message_ll.setVisibility(View.VISIBLE);
                if (nullIntBean.getData() > 99) {
                    message.setText("99+");
                } else {
                    message.setText(nullIntBean.getData() + "");
                }
            } else {
                message_ll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One handler for every entry on the page. Each case repeats the same gate: proceed only when
     * isFastClick() returns true, open the login screen if the token is null, otherwise run that
     * entry's action.
     */
    @OnClick({R.id.question, R.id.login, R.id.personal_commission, R.id.individual_balance, R.id.groupTicket,
            R.id.tutorial, R.id.promotionFriends, R.id.message, R.id.bankCard, R.id.coupon,
            R.id.set_up, R.id.address, R.id.invite_friends, R.id.feedBack, R.id.about,R.id.customer_service,
            R.id.order_all, R.id.order_pay, R.id.order_delivery, R.id.order_goods, R.id.order_successful,R.id.message_fl,R.id.TuxedoList})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.question:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        // Code 2 asks the presenter for the FAQ page URL. getUrl below opens it
                        // under the title 常见问题.
                        getP().getUrl(2);
                    }
                }
                break;
            // The five order entries open the same order list screen and differ only in the index
            // passed: all 0, unpaid 1, not shipped 2, not received 3, completed 4.
            case R.id.order_all:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.OrderListActivity(context, 0);
                    }
                }
                break;
            case R.id.order_pay:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.OrderListActivity(context, 1);
                    }
                }
                break;
            case R.id.order_delivery:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.OrderListActivity(context, 2);
                    }
                }
                break;
            case R.id.order_goods:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.OrderListActivity(context, 3);
                    }
                }
                break;
            case R.id.order_successful:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.OrderListActivity(context, 4);
                    }
                }
                break;
            case R.id.login:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.MyInformationActivity(context);

                    }
                }
                break;
            case R.id.personal_commission:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        // The personal money screen is shared by subsidy and account balance; the
                        // title string passed in is the only difference between the two calls.
                        NavigationHelper.PersonalMoneyActivity(context, "补贴余额");
                    }
                }
                break;
            case R.id.individual_balance:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.PersonalMoneyActivity(context, "账户余额");

                    }
                }
                break;
            case R.id.groupTicket:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.GroupTicketActivity(context);

                    }
                }
                break;
            case R.id.tutorial://新手教程
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        // Code 1 requests the tutorial URL, which getUrl opens under the title
                        // 新手教程.
                        getP().getUrl(1);

                    }
                }
                break;
            case R.id.promotionFriends:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.PromotionFriendsActivity(context);

                    }
                }
                break;
            // The badge text view and the surrounding message_fl frame both lead to the message
            // screen, so tapping either works.
            case R.id.message:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.MessageActivity(context);

                    }
                }
                break;
            case R.id.message_fl:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.MessageActivity(context);
                    }
                }
                break;
            case R.id.bankCard:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.BankCardListActivity(context);
                    }
                }
                break;
            case R.id.coupon:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.CouponKingActivity(context);

                    }
                }
                break;
            case R.id.set_up:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.SetUpActivity(context);

                    }
                }
                break;
            case R.id.about:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.AboutActivity(context);
                    }
                }
                break;
            case R.id.feedBack:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.FeedBackActivity(context);
                    }
                }
                break;
            case R.id.address:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.AddressActivity(context);
                    }
                }
                break;
            case R.id.invite_friends:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.InviteFriendsActivity(context);

                    }
                }
                break;
            case R.id.customer_service:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        // Does not open a screen directly. The popup appears only when the
                        // customer info response reaches getCustomerInfo.
                        getP().getCustomerInfo();
                    }
                }
                break;
            case R.id.TuxedoList:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.TuxedoListActivity(context);
                    }
                }
                break;
        }
    }

    /**
     * Maps the request code back to a page title: 1 opens the tutorial, 2 opens the FAQ, and any
     * other code does nothing. The response data is turned into the URL string by concatenating it
     * with an empty string.
     */
    public void getUrl(NullBean nullBean,int type) {
        if (type == 1) {
            NavigationHelper.WebActivity(context, "新手教程", nullBean.getData() + "");
        } else if (type == 2) {
            NavigationHelper.WebActivity(context, "常见问题", nullBean.getData() + "");
        }
    }

    //客服信息
    public void getCustomerInfo(CustomerInfosBean customerInfosBean) {
        // Returns silently when the response or its data is empty, so the popup shows only when
        // there is contact info to display.
        if (StringUtil.isEmpty(customerInfosBean)) {
            return;
        }
        if (StringUtil.isEmpty(customerInfosBean.getData())) {
            return;
        }
        // The shared dialog is passed in and populated by DialogUtils. Each callback below
        // dismisses that same instance after acting.
        DialogUtils.dialogCustomerService(dialog, context, customerInfosBean.getData(), new DialogUtils.DialogPhoneClickLisenter() {
            @Override
            public void confirmPhone(String phone) {
                //弹窗消失
                dialog.dismiss();
                //调转手机号拨号界面
                Intent intents = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                // NEW_TASK is set on the dial intent before startActivity hands it to the system
                // dialer. ACTION_DIAL only pre-fills the number and does not place the call.
                intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intents);
            }

            //保存二维码到相册
            @Override
            public void confirmWechat1(String imgUrl) {
                // Saves the image at imgUrl into the gallery, then shows the success toast
                // straight after the call returns, before the dialog closes.
                BitmapUtil.saveImgToLocal(context, imgUrl);
                ToastUtil.showShortToast("保存到相册成功");
                dialog.dismiss();
            }

            @Override
            public void confirmWechat2(String imgUrl) {
                // Same save, toast and dismiss steps as the first image button, for the second
                // image URL in the popup.
                BitmapUtil.saveImgToLocal(context, imgUrl);
                ToastUtil.showShortToast("保存到相册成功");
                dialog.dismiss();
            }
        });
    }
}
