/*
 * Lets the user pick a sign-in route from a screen with an agreement checkbox and three tappable
 * agreement links, and blocks both routes until the checkbox state isOption is true. The one-tap
 * route applies a custom JVerification UI config, opens the auth page and sends its result code to
 * other screens. The WeChat route sends an SDK auth request; a type 12 EventBus event later passes
 * a String to the presenter's getWxLogin. The public handlers getWxLogin and getGetUserInfo take a
 * WxLoginsBean and a UserBean: they save a token and request user info, or open phone binding, and
 * finally store the user and open the main screen.
 */
package com.torvalia.ptgandroid.ui.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.EventBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.login.bean.TokenBean;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.ui.login.bean.WxLoginsBean;
import com.torvalia.ptgandroid.ui.login.presenter.LoginTypePresenter;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择登录方式
 */
public class LoginTypeActivity extends BaseActivity<LoginTypePresenter> {

    /**
     * Log tag for the one-tap result and the auth page events written in Login.
     */
    private static String TAG = "jiguang";

    @BindView(R.id.bg_option)
    ImageView bg_option;
    @BindView(R.id.agreement)
    TextView agreement;

    /**
     * The span offsets in initData are computed from this exact text, so editing it means
     * rechecking all three ranges.
     */
    private String agreementText="我已阅读并同意《服务协议》、《隐私协议》及《售后协议》";
    /**
     * Starts unchecked and is toggled by the option click; the WeChat and one-tap buttons refuse
     * to proceed while it is false.
     */
    private boolean isOption =false;
    /**
     * Created on the first WeChat click and reused on later clicks.
     */
    private IWXAPI api = null;

    /**
     * Runs on the main thread and reacts only to type 12 events; their data is cast to String, so
     * any other payload in a type 12 event throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBean code) {
        if (code.getType() == 12) getP().getWxLogin((String) code.getDatas());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Builds the agreement line with three clickable ranges, each opening a titled web page
        // and drawn in color_288CD8 without underline.
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append(agreementText);
        // The first 《 is at index 7, so the range 7 to 13 (end exclusive) covers the six
        // characters 《服务协议》, both brackets included.
        int agreement1 = agreementText.indexOf("《");
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NavigationHelper.WebActivity(context, "服务协议", "http://agreement.example:8088/%E5%9B%A2%E6%8B%8D%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_288CD8));  //设置文本颜色
                ds.setUnderlineText(false); //去除超链接的下划线
            }
        }, agreement1, agreement1+6, 0);

        // The 、 is at index 13, so the range 14 to 20 covers 《隐私协议》, which starts right after it.
        int agreement2 = agreementText.indexOf("、");

        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NavigationHelper.WebActivity(context, "隐私协议", "http://agreement.example:8088/%E9%9A%90%E7%A7%81%E5%8D%8F%E8%AE%AE.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_288CD8));  //设置文本颜色
                ds.setUnderlineText(false); //去除超链接的下划线
            }
        }, agreement2+1, agreement2+7, 0);

        // lastIndexOf finds the third 《 at index 21; the range 21 to 27 covers 《售后协议》 and ends
        // exactly at the text length of 27.
        int agreement3 = agreementText.lastIndexOf("《");
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NavigationHelper.WebActivity(context, "售后协议", "http://agreement.example:8088/%E5%94%AE%E5%90%8E%E5%8D%8F%E8%AE%AE.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_288CD8));  //设置文本颜色
                ds.setUnderlineText(false); //去除超链接的下划线
            }
        }, agreement3, agreement3+6, 0);

        // Without LinkMovementMethod the ClickableSpans would be drawn in color but would not
        // react to taps.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setText(spanStr, TextView.BufferType.SPANNABLE);
        // Replaces the default press highlight of a tapped link with bg_00.
        agreement.setHighlightColor(ContextCompat.getColor(this, R.color.bg_00));
    }

    /**
     * If the server found an account, its token is wrapped in a TokenBean and saved, then user
     * info is requested; otherwise the unionId is handed to the phone binding screen.
     */
    public void getWxLogin(WxLoginsBean wxLoginsBean) {
        if (wxLoginsBean.getData().isFound()) {
            TokenBean tokenBean = new TokenBean();
            tokenBean.setData(wxLoginsBean.getData().getToken());
            UserInfoManager.saveUserToken(tokenBean);
            getP().getGetUserInfo();
        } else {
            NavigationHelper.PhoneBindingActivity(context, wxLoginsBean.getData().getUnionId());
        }

    }

    /**
     * Stores the given user, opens the main screen and finishes this activity so it is not left
     * behind it.
     */
    public void getGetUserInfo(UserBean userBean) {
        UserInfoManager.saveUserInfo(userBean);
        NavigationHelper.toMainActivity(context);
        finish();
    }

    /**
     * Single click router for the four views wired by LoginTypeActivity_ViewBinding.
     */
    @OnClick({R.id.login, R.id.wechat, R.id.option, R.id.rl_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Flips isOption and swaps the checkbox image between the selected and plain icons to
            // match.
            case R.id.option:
                if (isOption == true) {
                    isOption = false;
                    bg_option.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_pay_option));
                } else {
                    isOption = true;
                    bg_option.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_pay_option_sel));
                }
                break;
            // Acts only when isFastClick returns true; while the agreement is unticked a toast is
            // shown and no request is made.
            case R.id.wechat:
                if (SoftKeyBoardListener.isFastClick()) {
                    if(!isOption){
                        ToastUtil.showShortToast("请勾选协议");
                        return;
                    }
                    onClickWeChatLogin();
                }
                break;
            case R.id.rl_left:
                // The back view also needs isFastClick to return true before the activity
                // finishes.
                if (SoftKeyBoardListener.isFastClick()) {
                    finish();
                }
                break;
            // Same gating as the WeChat button before the one-tap flow starts.
            case R.id.login:
                if (SoftKeyBoardListener.isFastClick()) {
                    if(!isOption){
                        ToastUtil.showShortToast("请勾选协议");
                        return;
                    }
                    Login();
                }
                break;
        }
    }

    /**
     * Passes the same app id when creating the API object and when registering; if WeChat is not
     * installed the user gets a toast and no request is sent.
     */
    private void onClickWeChatLogin() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        }
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShortToast("您手机尚未安装微信，请安装后再登录");
            return;
        }
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Requests the snsapi_userinfo scope with a fixed state string; the reply does not arrive
        // in this method.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_xb_live_state";
        api.sendReq(req);

    }

    /**
     * The loading dialog is dismissed on both exits: the early return for an unsupported
     * environment and the first step of the auth callback.
     */
    private void Login() {
        showLoadingDialog(true);
        if (!JVerificationInterface.checkVerifyEnable(context)) {
            dismissLoadingDialog();
            ToastUtil.showShortToast("当前网络环境不支持认证,请检查网络后再试");
            return;
        }
        // The custom UI config is applied before loginAuth so the auth page opens with it.
        setUIConfig(context);
        JVerificationInterface.loginAuth(context, true, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator) {
                dismissLoadingDialog();
                // 4014 and 4018 fall back to LoginActivity with argument 0, 6000 hands content to
                // InviteCodeActivity, 6002 produces no toast or navigation, and any code not
                // listed shows the mobile-network hint.
                if (code == 4014 || code == 4018) {

                    NavigationHelper.LoginActivity(context, 0);
                } else if (code == 6000) {
                    NavigationHelper.InviteCodeActivity(context, content);
                } else if (code == 6002) {
                } else if (code == 1006) {
                    ToastUtil.showShortToast("同一号码自然日内认证消耗超过限制");
                } else if (code == 1010) {
                    ToastUtil.showShortToast("同一号码连续两次提交认证间隔过短，稍后再试");
                } else {
                    ToastUtil.showShortToast("请检查网络，使用移动网络登录");
                }
                // on success the content is the login token, keep it out of the log
                Log.d(TAG, "[" + code + "]message=" + (code == 6000 ? "***" : content) + ", operator=" + operator);
            }
        }, new AuthPageEventListener() {

            @Override
            public void onEvent(int cmd, String msg) {
                // Auth page events are only logged, never acted on.
                Log.d(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
            }
        });
    }

    /**
     * Called from Login before every loginAuth, so the config is rebuilt and applied again on each
     * attempt.
     */
    private static void setUIConfig(Activity context) {
        JVerifyUIConfig portraitConfig = getPortraitConfig(context);
        JVerificationInterface.setCustomUIWithConfig(portraitConfig);
    }

    /**
     * Image settings take drawable names as strings, such as icon_pay_option_sel, rather than
     * resource ids; they are the same checkbox icons used on this screen.
     */
    private static JVerifyUIConfig getPortraitConfig(Activity context) {
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();
        uiConfigBuilder.setNavColor(context.getResources().getColor(R.color.white));
        uiConfigBuilder.setNavText("");
        uiConfigBuilder.setLogBtnText("一键登录/注册");
        uiConfigBuilder.setNumberColor(context.getResources().getColor(R.color.color_ff278c));
        uiConfigBuilder.setLogBtnImgPath("bg_ff278c_25");
        uiConfigBuilder.setPrivacyCheckboxSize(14);
        uiConfigBuilder.setCheckedImgPath("icon_pay_option_sel");
        uiConfigBuilder.setUncheckedImgPath("icon_pay_option");
        uiConfigBuilder.setNavReturnImgPath("icon_top_return_gray");
        uiConfigBuilder.setNavReturnBtnWidth(18);
        uiConfigBuilder.setNavReturnBtnHeight(18);

        // Lists the same three agreements and pages as the spans in initData; changing one list
        // means changing the other.
        List<PrivacyBean> privacyList = new ArrayList<>();
        privacyList.add(new PrivacyBean("服务协议", "http://agreement.example:8088/%E5%9B%A2%E6%8B%8D%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html", ",", ""));
        privacyList.add(new PrivacyBean("隐私协议", "http://agreement.example:8088/%E9%9A%90%E7%A7%81%E5%8D%8F%E8%AE%AE.html", ",", ""));
        privacyList.add(new PrivacyBean("售后协议", "http://agreement.example:8088/%E5%94%AE%E5%90%8E%E5%8D%8F%E8%AE%AE.html", ",", ""));
        uiConfigBuilder.setPrivacyNameAndUrlBeanList(privacyList);
        // The auth page shows this toast, with the same text as this screen's own checkbox
        // warning, when its privacy box is left unticked.
        uiConfigBuilder.enableHintToast(true, Toast.makeText(context, "请勾选协议", Toast.LENGTH_SHORT));
        uiConfigBuilder.setAppPrivacyColor(context.getResources().getColor(R.color.color_99), context.getResources().getColor(R.color.color_288CD8));
        uiConfigBuilder.setPrivacyOffsetX(30);
        uiConfigBuilder.setPrivacyTextSize(12);
        uiConfigBuilder.setPrivacyNavColor(context.getResources().getColor(R.color.color_ff278c));
        uiConfigBuilder.setPrivacyNavTitleTextSize(18);
        return uiConfigBuilder.build();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Supplies the presenter that getP() calls in this activity go to.
     */
    @Override
    public LoginTypePresenter newP() {
        return new LoginTypePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_type_activity;
    }


}
