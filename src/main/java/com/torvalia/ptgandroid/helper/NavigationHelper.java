/*
 * Centralizes screen navigation and the one-tap login flow for the app. Almost every static method
 * wraps one Router chain: it starts from the calling Activity, targets one screen class, attaches
 * its arguments as extras under fixed string keys, and launches. The one-tap login method first
 * shows a shared loading dialog and checks whether JVerification can verify in the current
 * environment. It then applies the authorization-page look built by getPortraitConfig and routes
 * on the SDK's result code to the password login screen or the invite-code screen. The loading
 * dialog and the context it was built for are static state shared by every caller.
 */
package com.torvalia.ptgandroid.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.torvalia.ptgandroid.MainActivity;
import com.torvalia.ptgandroid.MainWebActivity;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.WebActivity;
import com.torvalia.ptgandroid.base.LoadingDialog;
import com.torvalia.ptgandroid.mvp.router.Router;
import com.torvalia.ptgandroid.ui.home.activity.AboutActivity;
import com.torvalia.ptgandroid.ui.home.activity.AddBankCardActivity;
import com.torvalia.ptgandroid.ui.home.activity.AddressActivity;
import com.torvalia.ptgandroid.ui.home.activity.BankCardListActivity;
import com.torvalia.ptgandroid.ui.home.activity.BankDetailsActivity;
import com.torvalia.ptgandroid.ui.home.activity.CategoryActivity;
import com.torvalia.ptgandroid.ui.home.activity.CategoryActivityV2;
import com.torvalia.ptgandroid.ui.home.activity.CategoryListActivity;
import com.torvalia.ptgandroid.ui.home.activity.CouponKingActivity;
import com.torvalia.ptgandroid.ui.home.activity.EditorAddressActivity;
import com.torvalia.ptgandroid.ui.home.activity.FeedBackActivity;
import com.torvalia.ptgandroid.ui.home.activity.FriendsDetailsActivity;
import com.torvalia.ptgandroid.ui.home.activity.GoodsDetailsActivity;
import com.torvalia.ptgandroid.ui.home.activity.GroupTicketActivity;
import com.torvalia.ptgandroid.ui.home.activity.InviteFriendShareActivity;
import com.torvalia.ptgandroid.ui.home.activity.InviteFriendsActivity;
import com.torvalia.ptgandroid.ui.home.activity.LogisticsInformationActivity;
import com.torvalia.ptgandroid.ui.home.activity.MessageActivity;
import com.torvalia.ptgandroid.ui.home.activity.ModifyAddressActivity;
import com.torvalia.ptgandroid.ui.home.activity.MyInformationActivity;
import com.torvalia.ptgandroid.ui.home.activity.OrderDetailsActivity;
import com.torvalia.ptgandroid.ui.home.activity.OrderListActivity;
import com.torvalia.ptgandroid.ui.home.activity.OrderListDetailsActivity;
import com.torvalia.ptgandroid.ui.home.activity.PaysActivity;
import com.torvalia.ptgandroid.ui.home.activity.PersonalMoneyActivity;
import com.torvalia.ptgandroid.ui.home.activity.PlanningListActivity;
import com.torvalia.ptgandroid.ui.home.activity.PromotionFriendsActivity;
import com.torvalia.ptgandroid.ui.home.activity.PromotionSearchActivity;
import com.torvalia.ptgandroid.ui.home.activity.ResultsActivity;
import com.torvalia.ptgandroid.ui.home.activity.SearchActivity;
import com.torvalia.ptgandroid.ui.home.activity.SecondsKillDetailsActivity;
import com.torvalia.ptgandroid.ui.home.activity.SecondsKillZoneActivity;
import com.torvalia.ptgandroid.ui.home.activity.SetPasswordActivity;
import com.torvalia.ptgandroid.ui.home.activity.SetUpActivity;
import com.torvalia.ptgandroid.ui.home.activity.ShowResultActivity;
import com.torvalia.ptgandroid.ui.home.activity.SpellGroupActivity;
import com.torvalia.ptgandroid.ui.home.activity.TeamDetailsActivity;
import com.torvalia.ptgandroid.ui.home.activity.TuxedoListActivity;
import com.torvalia.ptgandroid.ui.home.activity.UserMembersActivity;
import com.torvalia.ptgandroid.ui.home.activity.WithdrawalActivity;
import com.torvalia.ptgandroid.ui.home.activity.WithdrawalActivityV2;
import com.torvalia.ptgandroid.ui.home.bean.AddressBean;
import com.torvalia.ptgandroid.ui.home.bean.AndNumberListBean;
import com.torvalia.ptgandroid.ui.home.bean.SmsVerifyBean;
import com.torvalia.ptgandroid.ui.login.activity.CodeActivity;
import com.torvalia.ptgandroid.ui.login.activity.CodePawActivity;
import com.torvalia.ptgandroid.ui.login.activity.InviteCodeActivity;
import com.torvalia.ptgandroid.ui.login.activity.LoginActivity;
import com.torvalia.ptgandroid.ui.login.activity.LoginTypeActivity;
import com.torvalia.ptgandroid.ui.login.activity.PhoneBindingActivity;
import com.torvalia.ptgandroid.ui.login.activity.RegisteredActivity;
import com.torvalia.ptgandroid.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转类
 */
public class NavigationHelper {

    /**
     * Log tag for the JVerification result lines and authorization-page event lines written by
     * LoginActivity(Context).
     */
    private static String TAG = "jiguang";

    /**
     * Lazily created by getInstance; every member of this class is static, so the instance itself
     * carries no state.
     */
    private static NavigationHelper instance;

    /**
     * Shared by every caller. It is built with the context of a showLoadingDialog call and reused
     * while later calls pass that same context; dismissLoadingDialog lets it go.
     */
    private static LoadingDialog mLoadingDialog;
    /**
     * Compared by reference in showLoadingDialog, so any different Context object causes the
     * dialog to be rebuilt. It is set and cleared together with mLoadingDialog, so the two fields
     * always change as a pair.
     */
    private static Context mLoadingContext;

    public static NavigationHelper getInstance() {
        // The first call creates the instance; later calls return that same object.
        if (instance == null) {
            instance = new NavigationHelper();
        }

        return instance;
    }

    //跳转到主页
    public static void toMainActivity(Activity activity) {

        // Opens MainActivity with no extras; the overload below adds an int under "type".
        Router.newIntent(activity)
                .to(MainActivity.class)
                .launch();
    }

    //携带参数跳转到主页
    public static void toMainActivity(Activity activity, int type) {

        // Same target as the plain overload, plus the caller's int under the key "type".
        Router.newIntent(activity)
                .to(MainActivity.class)
                .putInt("type", type)
                .launch();
    }

    //极光一键登录
    public static void LoginActivity(final Context context){

        // Shown before the availability check, so the user sees progress at once. The early return
        // below dismisses it directly, and the SDK result callback dismisses it first thing.
        showLoadingDialog(context);
        // A false result is reported to the user as the current network not supporting
        // verification, and the flow ends there without opening any screen.
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(context);
        if (!verifyEnable) {
            // Dismissed here because on this path no SDK callback is registered that would close
            // the dialog.
            dismissLoadingDialog();
            ToastUtil.showShortToast("当前网络环境不支持认证,请检查网络后再试");
            return;
        }else {
            // The context is cast to Activity here and again in the callback, so callers must pass
            // an Activity or a ClassCastException is thrown. The UI config is set before
            // loginAuth, so the authorization page that loginAuth opens picks it up.
            setUIConfig((Activity) context);

            // The first listener receives the final result code, content and operator. The second
            // only receives authorization-page events, which are just logged.
            JVerificationInterface.loginAuth(context, true, new VerifyListener() {

                @Override
                public void onResult(final int code, final String content, final String operator) {
                    // Closes the loading dialog before any navigation or toast, whatever the code
                    // is.
                    dismissLoadingDialog();
                    // Codes 4014 and 4018 fall back to the password login screen with type 0. Code
                    // 6000 passes content on as the loginToken extra of InviteCodeActivity, and
                    // 6002 does nothing. Codes 1006 and 1010 get their own toasts, and any other
                    // code asks the user to check the network and log in over mobile data.
                    switch (code){
                        case 4014:
                        case 4018:
                            // This resolves to the LoginActivity(Activity, int) overload, not to
                            // this method, so there is no recursion.
                            LoginActivity((Activity) context,0);
                            break;
                        case 6000:
                            InviteCodeActivity((Activity) context, content);
                            break;
                        case 6002:
                            // Nothing is shown for 6002; only the log line after the switch
                            // records it.
                            break;
                        case 1006:
                            ToastUtil.showShortToast("同一号码自然日内认证消耗超过限制");
                            break;
                        case 1010:
                            ToastUtil.showShortToast("同一号码连续两次提交认证间隔过短，稍后再试");
                            break;
                        default:
                            ToastUtil.showShortToast("请检查网络，使用移动网络登录");
                            break;
                    }
                    // Runs after the switch for every code, so each result is logged with its
                    // content and operator.
                    Log.d(TAG, "[" + code + "]message=" + content + ", operator=" + operator);
                }
            }, new AuthPageEventListener() {

                @Override
                public void onEvent(int cmd, String msg) {
                    // Authorization-page events only reach the log; no control flow depends on
                    // them.
                    Log.d(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
                }
            });
        }

    }

    //登录页面
    public static void LoginActivity(Activity activity, int type) {
        // Opens the login screen with "type" only; the one-tap fallback above uses this overload
        // with type 0.
        Router.newIntent(activity)
                .to(LoginActivity.class)
                .putInt("type",type)
                .launch();
    }

//登录页面
    public static void LoginActivity(Activity activity, int type,int isType) {
        // Same target as the overload above, plus an int under "isType". The caller's choice of
        // overload decides whether the screen receives isType at all.
        Router.newIntent(activity)
                .to(LoginActivity.class)
                .putInt("type",type)
                .putInt("isType",isType)
                .launch();
    }


    //注册页面
    public static void RegisteredActivity(Activity activity) {
        // RegisteredActivity is reached three ways: with no extras, with a "mobile" string, or
        // with a "type" int. Each launch carries only its own extra.
        Router.newIntent(activity)
                .to(RegisteredActivity.class)
                .launch();
    }

    //注册页面
    public static void RegisteredActivity(Activity activity,String mobile) {
        Router.newIntent(activity)
                .to(RegisteredActivity.class)
                .putString("mobile",mobile)
                .launch();
    }
    //注册页面
    public static void RegisteredActivity(Activity activity, int type) {
        Router.newIntent(activity)
                .to(RegisteredActivity.class)
                .putInt("type",type)
                .launch();
    }

    //验证码页面
    public static void CodeActivity(Activity activity,String type,String phone) {
        // Here "type" is a String, while most other screens in this class receive "type" as an
        // int, so code reading this extra must read a String.
        Router.newIntent(activity)
                .to(CodeActivity.class)
                .putString("type",type)
                .putString("phone",phone)
                .launch();
    }
    //更换手机号验证码页面
    public static void CodeActivity(Activity activity,String type,String phone,int state) {
        // Same extras as the overload above, plus an int under "state".
        Router.newIntent(activity)
                .to(CodeActivity.class)
                .putString("type",type)
                .putString("phone",phone)
                .putInt("state",state)
                .launch();
    }

    //验证码页面
    public static void CodeActivity(Activity activity,String type,String phone,String invitationCode) {
        // Same "type" and "phone" strings as the first overload, plus a String under
        // "invitationCode".
        Router.newIntent(activity)
                .to(CodeActivity.class)
                .putString("type",type)
                .putString("phone",phone)
                .putString("invitationCode",invitationCode)
                .launch();
    }

    //搜索页面
    public static void SearchActivity(Activity activity) {
        Router.newIntent(activity)
                .to(SearchActivity.class)
                .launch();
    }

    public static void SearchActivity(Activity activity,String SearchWord) {
        // The search word travels under "SearchWord", with capitals, unlike the lower-case keys
        // used elsewhere.
        Router.newIntent(activity)
                .to(SearchActivity.class)
                .putString("SearchWord",SearchWord)
                .launch();
    }

    //跳转到商品详情
    public static void GoodsDetailsActivity(Activity activity,int id,int type) {
        // The GoodsDetailsActivity overloads build on each other: this one sends id and type, the
        // next adds isType, and the third adds entrance as well.
        Router.newIntent(activity)
                .to(GoodsDetailsActivity.class)
                .putInt("id",id)
                .putInt("type",type)
                .launch();
    }

    //跳转到商品详情
    public static void GoodsDetailsActivity(Activity activity,int id,int type,int isType) {
        Router.newIntent(activity)
                .to(GoodsDetailsActivity.class)
                .putInt("id",id)
                .putInt("type",type)
                .putInt("isType",isType)
                .launch();
    }

    //跳转到商品详情
    public static void GoodsDetailsActivity(Activity activity,int id,int type,int isType, int entrance) {
        // This is the only goods-details overload that sends "entrance".
        Router.newIntent(activity)
                .to(GoodsDetailsActivity.class)
                .putInt("id",id)
                .putInt("type",type)
                .putInt("isType",isType)
                .putInt("entrance",entrance)
                .launch();
    }

    //支付
    public static void PayActivity(Activity activity,int goodsId,int orderType, int entrance) {
        // The goods-based payment overloads always send goodsId, orderType and entrance. The later
        // ones add skuCode, and then isType.
        Router.newIntent(activity)
                .to(PaysActivity.class)
                .putInt("goodsId",goodsId)
                .putInt("orderType",orderType)
                .putInt("entrance",entrance)
                .launch();
    }

    //支付
    public static void PayActivity(Activity activity, int goodsId, int orderType, String skuCode, int entrance) {
        Router.newIntent(activity)
                .to(PaysActivity.class)
                .putInt("goodsId",goodsId)
                .putInt("orderType",orderType)
                .putString("skuCode", skuCode)
                .putInt("entrance",entrance)
                .launch();
    }

    //支付
    public static void PayActivity(Activity activity, int goodsId, int orderType, String skuCode, int isType, int entrance) {
        Router.newIntent(activity)
                .to(PaysActivity.class)
                .putInt("goodsId",goodsId)
                .putInt("orderType",orderType)
                .putString("skuCode", skuCode)
                .putInt("isType",isType)
                .putInt("entrance", entrance)
                .launch();
    }

    //支付
    public static void PayActivity(Activity activity,String orderNo,int orderType) {
        // This order-based variant sends only orderNo and orderType. It has no goodsId and no
        // entrance, so the payment screen must cope without them.
        Router.newIntent(activity)
                .to(PaysActivity.class)
                .putString("orderNo",orderNo)
                .putInt("orderType",orderType)
                .launch();
    }

    //地址管理
    public static void AddressActivity(Activity activity, int requestCode, int type) {
        // requestCode goes both into the extras and to the router's requestCode, so the address
        // screen can read the same value it was launched with.
        Router.newIntent(activity)
                .to(AddressActivity.class)
                .putInt("requestCode", requestCode)
                .requestCode(requestCode)
                .putInt("type",type)
                .launch();
    }

    public static void AddressActivity(Activity activity) {
        // Sends neither requestCode nor type, unlike the overload above.
        Router.newIntent(activity)
                .to(AddressActivity.class)
                .launch();
    }

    //编辑页面
    public static void EditorAddressActivity(Activity activity,int type,AddressBean.DataBean dataBean) {
        // Passes the whole address bean as a Serializable under "Address", together with type.
        Router.newIntent(activity)
                .to(EditorAddressActivity.class)
                .putInt("type",type)
                .putSerializable("Address", dataBean)
                .launch();
    }

    //编辑页面
    public static void EditorAddressActivity(Activity activity,int type,String orderNo) {
        // Same target and "type" as the overload above, but it sends an orderNo string instead of
        // an address bean.
        Router.newIntent(activity)
                .to(EditorAddressActivity.class)
                .putInt("type",type)
                .putString("orderNo", orderNo)
                .launch();
    }

    //修改页面
    public static void ModifyAddressActivity(Activity activity,String orderNo) {
        // Only the order number is sent; the screen must find the address from it.
        Router.newIntent(activity)
                .to(ModifyAddressActivity.class)
                .putString("orderNo", orderNo)
                .launch();
    }

    //个人资料
    public static void MyInformationActivity(Activity activity) {
        Router.newIntent(activity)
                .to(MyInformationActivity.class)
                .launch();
    }
    //个人账户信息
    public static void PersonalMoneyActivity(Activity activity,String title) {
        // The screen's title is supplied by the caller under "title".
        Router.newIntent(activity)
                .to(PersonalMoneyActivity.class)
                .putString("title",title)
                .launch();
    }
//余额提现
    public static void WithdrawalActivity(Activity activity,String title, double money) {
        // The balance travels as a double under "money". The V2 variant below sends only the
        // title.
        Router.newIntent(activity)
                .to(WithdrawalActivity.class)
                .putString("title",title)
                .putDouble("money",money)
                .launch();
    }
    //积分提现
    public static void WithdrawalActivityV2(Activity activity, String title) {
        // Unlike WithdrawalActivity, no amount is passed here.
        Router.newIntent(activity)
                .to(WithdrawalActivityV2.class)
                .putString("title",title)
                .launch();
    }

    //邀请好友
    public static void InviteFriendsActivity(Activity activity) {
        Router.newIntent(activity)
                .to(InviteFriendsActivity.class)
                .launch();
    }

    //设置
    public static void SetUpActivity(Activity activity) {
        Router.newIntent(activity)
                .to(SetUpActivity.class)
                .launch();
    }

    //修改登录密码
    public static void CodePawActivity(Activity activity,int type){
        // type is the only extra; CodePawActivity and SetPasswordActivity both take a type under
        // the same key.
        Router.newIntent(activity)
                .to(CodePawActivity.class)
                .putInt("type", type)
                .launch();
    }

    //修改登录密码
    public static void SetPasswordActivity(Activity activity, int type, SmsVerifyBean smsVerifyBean){
        // The SMS verification result is passed on as a Serializable under "SmsVerifyBean",
        // together with type.
        Router.newIntent(activity)
                .to(SetPasswordActivity.class)
                .putInt("type", type)
                .putSerializable("SmsVerifyBean", smsVerifyBean)
                .launch();
    }

    //跳转关于
    public static void AboutActivity(Activity activity) {
        Router.newIntent(activity)
                .to(AboutActivity.class)
                .launch();
    }

    //跳转会员
    public static void UserMembersActivity(Activity activity) {
        Router.newIntent(activity)
                .to(UserMembersActivity.class)
                .launch();
    }

    //跳转结果页面
    public static void ResultsActivity(Activity activity,int type,String money,String orderNo,int otype, int entrance) {
        // Here money is a String, unlike the double sent to WithdrawalActivity. "type" and "otype"
        // are separate int extras, and entrance is passed as well.
        Router.newIntent(activity)
                .to(ResultsActivity.class)
                .putInt("type",type)
                .putString("money",money)
                .putString("orderNo",orderNo)
                .putInt("otype",otype)
                .putInt("entrance",entrance)
                .launch();
    }

    //订单详情
    public static void OrderDetailsActivity(Activity activity, int type, String orderNo, int otype) {
        // Carries "type", "orderNo" and "otype". The list-details screen further down uses the
        // same orderNo and otype keys, but a different class.
        Router.newIntent(activity)
                .to(OrderDetailsActivity.class)
                .putInt("type",type)
                .putString("orderNo",orderNo)
                .putInt("otype",otype)
                .launch();
    }

    //web
    public static void WebActivity(Activity activity, String title, String url) {
        // The URL key is "Url" with a capital U, while title is lower case.
        Router.newIntent(activity)
                .to(WebActivity.class)
                .putString("title",title)
                .putString("Url",url)
                .launch();
    }

    //拼团
    public static void SpellGroupActivity(Activity activity, int goodsId, int total) {
        // Sends goodsId and the int total under "total".
        Router.newIntent(activity)
                .to(SpellGroupActivity.class)
                .putInt("goodsId",goodsId)
                .putInt("total",total)
                .launch();
    }

    //订单列表
    public static void OrderListActivity(Activity activity, int orderId) {
        // The int "orderId" is the only extra.
        Router.newIntent(activity)
                .to(OrderListActivity.class)
                .putInt("orderId",orderId)
                .launch();
    }

    //银行&支付宝
    public static void BankCardListActivity(Activity activity) {
        Router.newIntent(activity)
                .to(BankCardListActivity.class)
                .launch();
    }

    //银行&支付宝
    public static void BankDetailsActivity(Activity activity, String id) {
        // Here the card id travels as a String under "id".
        Router.newIntent(activity)
                .to(BankDetailsActivity.class)
                .putString("id", id)
                .launch();
    }

    //添加银行卡
    public static void AddBankCardActivity(Activity activity, String title) {
        // The one-argument form sends only title. The four-argument form below adds an id string
        // and an int type.
        Router.newIntent(activity)
                .to(AddBankCardActivity.class)
                .putString("title", title)
                .launch();
    }

    //添加银行卡
    public static void AddBankCardActivity(Activity activity, String title, String id, int type) {
        Router.newIntent(activity)
                .to(AddBankCardActivity.class)
                .putString("title", title)
                .putString("id", id)
                .putInt("type", type)
                .launch();
    }

    //推广好友
    public static void PromotionFriendsActivity(Activity activity) {
        Router.newIntent(activity)
                .to(PromotionFriendsActivity.class)
                .launch();
    }

    //物流信息
    public static void LogisticsInformationActivity(Activity activity, String orderNo) {
        // Logistics are looked up by orderNo alone.
        Router.newIntent(activity)
                .to(LogisticsInformationActivity.class)
                .putString("orderNo",orderNo)
                .launch();
    }

    //订单详情
    public static void OrderListDetailsActivity(Activity activity, String orderNo) {
        Router.newIntent(activity)
                .to(OrderListDetailsActivity.class)
                .putString("orderNo",orderNo)
                .launch();
    }

    //订单详情
    public static void OrderListDetailsActivity(Activity activity, String orderNo, int otype) {
        // Same as the overload above, plus otype.
        Router.newIntent(activity)
                .to(OrderListDetailsActivity.class)
                .putString("orderNo",orderNo)
                .putInt("otype",otype)
                .launch();
    }

    //结果显示
    public static void ShowResultActivity(Activity activity) {
        Router.newIntent(activity)
                .to(ShowResultActivity.class)
                .launch();
    }

    //邀请好友分享
    public static void InviteFriendShareActivity(Activity activity) {
        Router.newIntent(activity)
                .to(InviteFriendShareActivity.class)
                .launch();
    }

    //意见反馈
    public static void FeedBackActivity(Activity activity) {
        Router.newIntent(activity)
                .to(FeedBackActivity.class)
                .launch();
    }

    //消息
    public static void MessageActivity(Activity activity) {
        Router.newIntent(activity)
                .to(MessageActivity.class)
                .launch();
    }

    //我的礼遇
    public static void TuxedoListActivity(Activity activity) {
        Router.newIntent(activity)
                .to(TuxedoListActivity.class)
                .launch();
    }

    //拼团券
    public static void GroupTicketActivity(Activity activity) {
        Router.newIntent(activity)
                .to(GroupTicketActivity.class)
                .launch();
    }

    //列表
    public static void CategoryListActivity(Activity activity, int pid, int id, String title) {
        // The two CategoryListActivity overloads send different keys: this one sends pid, id and
        // title, and the next sends type and title. The screen therefore sees either pid and id or
        // type, but never both.
        Router.newIntent(activity)
                .to(CategoryListActivity.class)
                .putInt("pid",pid)
                .putInt("id",id)
                .putString("title",title)
                .launch();
    }

    //列表
    public static void CategoryListActivity(Activity activity, String title, int type) {
        Router.newIntent(activity)
                .to(CategoryListActivity.class)
                .putInt("type",type)
                .putString("title",title)
                .launch();
    }

    //分类
    public static void CategoryActivity(Activity activity, String title,int pid) {
        // The CategoryActivity and CategoryActivityV2 launches send the same "title" and "pid"
        // extras and differ only in the target class.
        Router.newIntent(activity)
                .to(CategoryActivity.class)
                .putString("title",title)
                .putInt("pid",pid)
                .launch();
    }

    //列表
    public static void PlanningListActivity(Activity activity, String title, int activityId) {
        // The activity id is an int under "activityId", separate from the title.
        Router.newIntent(activity)
                .to(PlanningListActivity.class)
                .putString("title",title)
                .putInt("activityId",activityId)
                .launch();
    }
    //券王
    public static void CouponKingActivity(Activity activity) {
        Router.newIntent(activity)
                .to(CouponKingActivity.class)
                .launch();
    }

    //详情
    public static void FriendsDetailsActivity(Activity activity, AndNumberListBean.DataBean dataBean) {
        // Sends the friend entry as a Serializable under "dataBean".
        Router.newIntent(activity)
                .to(FriendsDetailsActivity.class)
                .putSerializable("dataBean",dataBean)
                .launch();
    }

    //分类V2
    public static void CategoryActivityV2(Activity activity, String title,int pid) {
        Router.newIntent(activity)
                .to(CategoryActivityV2.class)
                .putString("title",title)
                .putInt("pid",pid)
                .launch();
    }

    //团队详情
    public static void TeamDetailsActivity(Activity activity, String title, int userid, int level) {
        // Sends title, userid and level; the key "userid" is all lower case.
        Router.newIntent(activity)
                .to(TeamDetailsActivity.class)
                .putString("title",title)
                .putInt("userid",userid)
                .putInt("level",level)
                .launch();
    }

    //推广$搜索
    public static void PromotionSearchActivity(Activity activity) {
        Router.newIntent(activity)
                .to(PromotionSearchActivity.class)
                .launch();
    }

    //邀请码
    public static void InviteCodeActivity(Activity activity, String loginToken) {
        // On the one-tap path, loginToken is the content string from the JVerification 6000
        // result.
        Router.newIntent(activity)
                .to(InviteCodeActivity.class)
                .putString("loginToken", loginToken)
                .launch();
    }

    //秒杀专区
    public static void SecondsKillZoneActivity(Activity activity) {
        Router.newIntent(activity)
                .to(SecondsKillZoneActivity.class)
                .launch();
    }

    //秒杀详情
    public static void SecondsKillDetailsActivity(Activity activity) {
        Router.newIntent(activity)
                .to(SecondsKillDetailsActivity.class)
                .launch();
    }

    //登录方式
    public static void LoginTypeActivity(Activity activity) {
        Router.newIntent(activity)
                .to(LoginTypeActivity.class)
                .launch();
    }

    //手机号码绑定
    public static void PhoneBindingActivity(Activity activity, String unionId) {
        // unionId is the only extra sent to the phone-binding screen.
        Router.newIntent(activity)
                .to(PhoneBindingActivity.class)
                .putString("unionId", unionId)
                .launch();
    }

    //会员中心
    public static void MainWebActivity(Activity activity) {
        // Opens MainWebActivity with no extras.
        Router.newIntent(activity)
                .to(MainWebActivity.class)
                .launch();
    }

    /**
     * 设置一键登录授权页UI
     *
     */
    private static void setUIConfig(Activity activity) {
        // Installs the portrait config as the SDK's custom UI. LoginActivity(Context) calls this
        // right before loginAuth.
        JVerificationInterface.setCustomUIWithConfig(getPortraitConfig(activity));
    }


    /**
     * Builds a new config on every call, reading its colors from the given activity's resources.
     */
    private static JVerifyUIConfig getPortraitConfig(Activity activity) {
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();

        builder.setNavColor(activity.getResources().getColor(R.color.white));
        // The navigation bar is white and has an empty title.
        builder.setNavText("");
        // The login button reads "one-tap login/register".
        builder.setLogBtnText("一键登录/注册");

        builder.setNumberColor(activity.getResources().getColor(R.color.color_ff278c));
        // The button background and the checkbox and return icons are given as name strings rather
        // than R references, so the compiler does not check them.
        builder.setLogBtnImgPath("bg_ff278c_25");
        builder.setPrivacyCheckboxSize(14);
        builder.setCheckedImgPath("icon_pay_option_sel");
        builder.setUncheckedImgPath("icon_pay_option");
        builder.setNavReturnImgPath("icon_top_return_gray");
        // The return button is set to 18 by 18.
        builder.setNavReturnBtnWidth(18);
        builder.setNavReturnBtnHeight(18);
        // Three agreement entries, each with a name, a URL, "," and an empty string, in the order
        // they are added.
        List<PrivacyBean> pb = new ArrayList<>();
        pb.add(new PrivacyBean("服务协议", "http://agreements.example:8088/%E5%9B%A2%E6%8B%8D%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html", ",", ""));
        pb.add(new PrivacyBean("隐私协议", "http://agreements.example:8088/%E9%9A%90%E7%A7%81%E5%8D%8F%E8%AE%AE.html", ",", ""));
        pb.add(new PrivacyBean("售后协议", "http://agreements.example:8088/%E5%94%AE%E5%90%8E%E5%8D%8F%E8%AE%AE.html", ",", ""));
        builder.setPrivacyNameAndUrlBeanList(pb);
        // A short toast telling the user to tick the agreements is enabled. It is created from the
        // same activity.
        builder.enableHintToast(true, Toast.makeText(activity, "请勾选协议", Toast.LENGTH_SHORT));
        // The agreement text colors are passed in order: color_99, then color_288CD8.
        builder.setAppPrivacyColor(activity.getResources().getColor(R.color.color_99), activity.getResources().getColor(R.color.color_288CD8));
        builder.setPrivacyOffsetX(30);
        builder.setPrivacyTextSize(12);
        // The agreement page's navigation color reuses color_ff278c, the same color as the phone
        // number.
        builder.setPrivacyNavColor(activity.getResources().getColor(R.color.color_ff278c));
        builder.setPrivacyNavTitleTextSize(18);

        return builder.build();
    }

    //单例Dialog
    public static Dialog showLoadingDialog(boolean canBack, Context context) {
        // Rebuilds only when no dialog exists or the context object differs. For example, with
        // screen A a call creates D1, a second call with A reuses D1, and a call with B builds D2
        // and replaces the D1 reference.
        if (mLoadingDialog == null || mLoadingContext != context) {
            mLoadingDialog = new LoadingDialog(context);
            mLoadingContext = context;
        }
        // canBack is handed to LoadingDialog.show, and the Dialog it returns is given back to the
        // caller.
        return mLoadingDialog.show(canBack);
    }

    public static Dialog showLoadingDialog(Context context) {
        // canBack defaults to true.
        return showLoadingDialog(true, context);
    }

    public static void dismissLoadingDialog() {
        // After the first call both fields are null, so a second dismiss does nothing.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // Clearing both fields makes the next showLoadingDialog build a new dialog, even for
            // the same context.
            mLoadingDialog = null;
            mLoadingContext = null;
        }
    }
}
