/*
 * Exercises sign-in by SMS code, one-click login, WeChat login, registration with an invite code,
 * the resend and image-code rules, and setting or resetting the payment password. Each screen is
 * opened from the Intent its NavigationHelper call produces, and results are checked against the
 * server's records and the stored token. Before each test the stored token and user are cleared,
 * the one-click answer is unset and the click gate is rewound. Every activity opened through
 * open(Intent) is recorded and torn down afterwards, and the invite requirement is switched back
 * off.
 */
package com.torvalia.ptgandroid.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvalia.ptgandroid.AppConstants;
import com.torvalia.ptgandroid.MainActivity;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.ShopTest;
import com.torvalia.ptgandroid.baseBean.EventBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.activity.SetPasswordActivity;
import com.torvalia.ptgandroid.ui.login.activity.CodeActivity;
import com.torvalia.ptgandroid.ui.login.activity.CodePawActivity;
import com.torvalia.ptgandroid.ui.login.activity.InviteCodeActivity;
import com.torvalia.ptgandroid.ui.login.activity.LoginActivity;
import com.torvalia.ptgandroid.ui.login.activity.LoginTypeActivity;
import com.torvalia.ptgandroid.ui.login.activity.PhoneBindingActivity;
import com.torvalia.ptgandroid.ui.login.activity.RegisteredActivity;
import com.torvalia.ptgandroid.ui.login.activity.VerificationCodeActivity;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.XEditTextUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jiguang.verifysdk.api.JVerificationInterface;

/** Sign-in, registration and the payment password, from the screens' own intents. */
public class SignInTest extends ShopTest {
    /**
     * Holds only activities opened through open(Intent); host activities built by nav() are not
     * tracked here.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signedOut() throws Exception {
        UserInfoManager.delectUserToken();
        UserInfoManager.delectUserInfo();
        // A null answer, which the login screen reports as the unsupported-network toast in
        // loginTypeOtherAnswers.
        JVerificationInterface.setLoginAuthAnswer(null, null);
        Field f = SoftKeyBoardListener.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        // Rewinds the static gate so the first click, which follows a one-second idle, always
        // passes.
        f.setLong(null, -1000);
    }

    @After
    public void close() {
        // Takes each screen through pause, stop and destroy, so none stays alive into the next
        // test.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // Only one test turns the requirement on, but it is reset after every test so a failure
        // there cannot leak into others.
        server.setInviteRequired(false);
    }

    // ---- jobs ----

    @Test
    public void loginTypeOneClickOpensInviteCodeOrFallsBackToLogin() throws Exception {
        LoginTypeActivity a = open(nav(h -> NavigationHelper.LoginTypeActivity(h)));
        // Without the agreement checkbox (option) nothing may start; only a toast is shown.
        click(a, R.id.login);
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        click(a, R.id.option);
        // With answer 6000 the token goes to the invite-code screen. With 4014 the screen falls
        // back to phone login with type 0.
        JVerificationInterface.setLoginAuthAnswer(6000, "jg-token-1");
        click(a, R.id.login);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(InviteCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("jg-token-1", next.getStringExtra("loginToken"));
        JVerificationInterface.setLoginAuthAnswer(4014, "no sim");
        click(a, R.id.login);
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
    }

    @Test
    public void weChatAnswerLogsAKnownUserIn() throws Exception {
        LoginTypeActivity a = open(nav(h -> NavigationHelper.LoginTypeActivity(h)));
        // Maps the WeChat code to a union id that the server ties to the existing user
        // 13800000001.
        server.registerWxCode("wx-known", "union-leader");
        weChatAnswers("wx-known");
        awaitStarted(a, MainActivity.class);
        // The login screen finishes after opening the main screen, so Back cannot return to it.
        assertTrue(a.isFinishing());
        assertEquals("13800000001", UserInfoManager.getUserInfo().getData().getPhone());
        assertEquals("13800000001", userOfStoredToken());
    }

    @Test
    public void loginSendsTheSmsCodeAndStoresTheToken() throws Exception {
        String phone = "13900000101";
        // The phone already exists, so login goes to the code screen instead of registration.
        server.createUser(phone, null);
        LoginActivity login = open(nav(h -> NavigationHelper.LoginActivity(h, 0)));
        type(login, R.id.mobile, phone);
        click(login, R.id.ok);
        Intent next = awaitStarted(login, CodeActivity.class);
        assertEquals("login", next.getStringExtra("type"));
        assertEquals(phone, next.getStringExtra("phone"));
        CodeActivity code = open(next);
        awaitCountdown(code);
        // Uses the code the server actually sent, so the check goes all the way through the
        // server.
        type(code, R.id.code, server.lastSmsCode(phone));
        // The agreement checkbox must be ticked before OK; phoneAndCodeChecks shows the toast
        // otherwise.
        click(code, R.id.option);
        click(code, R.id.ok);
        awaitStarted(code, MainActivity.class);
        assertEquals(phone, userOfStoredToken());
    }

    @Test
    public void newNumberRegistersWithTheInvitationCode() throws Exception {
        String phone = "13900000102";
        LoginActivity login = open(nav(h -> NavigationHelper.LoginActivity(h, 0)));
        type(login, R.id.mobile, phone);
        click(login, R.id.ok);
        // An unknown phone sends the user to registration, and the login screen finishes.
        RegisteredActivity reg = open(awaitStarted(login, RegisteredActivity.class));
        assertTrue(login.isFinishing());
        // The phone typed on the login screen is handed on and shown prefilled.
        assertEquals(phone, ((XEditTextUtil) reg.findViewById(R.id.mobile)).getTextEx());
        type(reg, R.id.invitationCode, "LEAD01");
        click(reg, R.id.ok);
        Intent next = awaitStarted(reg, CodeActivity.class);
        assertEquals("registered", next.getStringExtra("type"));
        assertEquals("LEAD01", next.getStringExtra("invitationCode"));
        CodeActivity code = open(next);
        awaitCountdown(code);
        type(code, R.id.code, server.lastSmsCode(phone));
        click(code, R.id.option);
        click(code, R.id.ok);
        awaitStarted(code, MainActivity.class);
        assertEquals("注册并领券成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, UserInfoManager.getUserInfo().getData().getPhone());
        assertEquals(phone, userOfStoredToken());
    }

    @Test
    public void oneClickLogsAKnownUserInOrRegistersANewOne() throws Exception {
        // jg-known maps to an existing user, so the invite-code screen skips its form and goes
        // straight to the main screen.
        server.registerJgToken("jg-known", "13800000002");
        InviteCodeActivity known = open(nav(h -> NavigationHelper.InviteCodeActivity(h, "jg-known")));
        awaitStarted(known, MainActivity.class);
        assertEquals("13800000002", UserInfoManager.getUserInfo().getData().getPhone());

        String phone = "13900000103";
        server.registerJgToken("jg-new", phone);
        InviteCodeActivity a = open(nav(h -> NavigationHelper.InviteCodeActivity(h, "jg-new")));
        // For a new number the form is only revealed once the server has answered.
        await(() -> a.findViewById(R.id.scroll).getVisibility() == View.VISIBLE);
        assertEquals("邀请码(选填)", ((TextView) a.findViewById(R.id.invitationCode)).getHint().toString());
        type(a, R.id.invitationCode, "LEAD01");
        click(a, R.id.ok);
        awaitStarted(a, MainActivity.class);
        assertEquals(phone, UserInfoManager.getUserInfo().getData().getPhone());
        assertEquals(phone, userOfStoredToken());
    }

    @Test
    public void newWeChatUserBindsAPhone() throws Exception {
        LoginTypeActivity type = open(nav(h -> NavigationHelper.LoginTypeActivity(h)));
        server.registerWxCode("wx-new", "union-new-1");
        weChatAnswers("wx-new");
        // An unknown union id leads to phone binding, and the union id travels along as an extra.
        Intent next = awaitStarted(type, PhoneBindingActivity.class);
        assertEquals("union-new-1", next.getStringExtra("unionId"));
        PhoneBindingActivity a = open(next);
        String phone = "13900000104";
        type(a, R.id.mobile, phone);
        // The button must still read as unsent before the first tap.
        assertEquals("获取验证码", ((TextView) a.findViewById(R.id.to_obtain)).getText().toString());
        click(a, R.id.to_obtain);
        awaitCountdown(a);
        type(a, R.id.code, server.lastSmsCode(phone));
        click(a, R.id.ok);
        awaitStarted(a, MainActivity.class);
        assertEquals(phone, UserInfoManager.getUserInfo().getData().getPhone());
        assertEquals(phone, userOfStoredToken());
    }

    @Test
    public void smsCheckThenPaymentPasswordIsSet() throws Exception {
        String phone = "13900000105";
        server.createUser(phone, null);
        signIn(phone);
        CodePawActivity paw = open(nav(h -> NavigationHelper.CodePawActivity(h, 0)));
        awaitCountdown(paw);
        assertEquals("验证码已发送至" + phone, ((TextView) paw.findViewById(R.id.phone)).getText().toString());
        type(paw, R.id.code, server.lastSmsCode(phone));
        click(paw, R.id.ok);
        SetPasswordActivity set = open(awaitStarted(paw, SetPasswordActivity.class));
        // Each six-digit setText finishes one entry. The first entry switches the prompt to the
        // confirmation text, and an equal second entry saves the password and closes the screen.
        type(set, R.id.password, "135790");
        assertEquals("请确认新的支付密码", ((TextView) set.findViewById(R.id.tv)).getText().toString());
        type(set, R.id.password, "135790");
        await(set::isFinishing);
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
        // Checks that the server recorded the password, not only that the screen showed success.
        assertTrue(server.userInfo(phone).get("haveTransactionCode").getAsBoolean());
    }

    @Test
    public void verificationCodeScreenTakesKeysAndOffersResend() {
        VerificationCodeActivity a = open(nav(h -> VerificationCodeActivity.toVerificationCodeActivity(h, "", null, "12345678")));
        // The screen shows the number with a fixed +855 prefix.
        assertEquals("+855 12345678", ((TextView) a.findViewById(R.id.mobile_phone)).getText().toString());
        ViewGroup keyboard = a.findViewById(R.id.keyboard);
        ViewGroup boxes = a.findViewById(R.id.payEditText);
        // Key positions map to rows of three via key(). Pressing 0, 9 and 10 fills only two boxes,
        // "1" then "0", so key 9 adds nothing; key 11 then clears the last box.
        key(keyboard, 0);
        key(keyboard, 9);
        key(keyboard, 10);
        assertEquals("1", ((TextView) boxes.getChildAt(0)).getText().toString());
        assertEquals("0", ((TextView) boxes.getChildAt(1)).getText().toString());
        key(keyboard, 11);
        assertEquals("", ((TextView) boxes.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.resendAgain).getVisibility());
        // 121 seconds is past the resend countdown, after which the waiting text hides and the
        // resend link appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals(View.GONE, a.findViewById(R.id.resendCode).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.resendAgain).getVisibility());
        click(a, R.id.resendAgain);
        // The toast uses a custom layout, so its text is read from the toast's own view.
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.dialog_content);
        assertEquals("Please try again in error", tip.getText().toString());
    }

    // ---- rules ----

    @Test
    public void loginTypeOtherAnswers() throws Exception {
        LoginTypeActivity a = open(nav(h -> NavigationHelper.LoginTypeActivity(h)));
        click(a, R.id.wechat);
        // WeChat login also needs the agreement box ticked.
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        click(a, R.id.option);
        click(a, R.id.login);
        assertEquals("当前网络环境不支持认证,请检查网络后再试", ShadowToast.getTextOfLatestToast());
        // Answer 1006 gets its own toast. After that, WeChat is reported missing, and an unknown
        // WeChat code fails without starting any screen.
        JVerificationInterface.setLoginAuthAnswer(1006, "");
        click(a, R.id.login);
        assertEquals("同一号码自然日内认证消耗超过限制", ShadowToast.getTextOfLatestToast());
        click(a, R.id.wechat);
        assertEquals("您手机尚未安装微信，请安装后再登录", ShadowToast.getTextOfLatestToast());
        weChatAnswers("wx-unknown");
        await(() -> "微信授权失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void oneClickFromASecondScreenShowsItsLoadingDialogOnThatScreen() throws Exception {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        NavigationHelper.LoginActivity(first.get());
        // A Dialog wraps its context in a theme wrapper, so the base context is the activity it
        // was created for.
        assertSame(first.get(), ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        first.pause().stop().destroy();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationHelper.LoginActivity(second);
        assertSame(second, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void phoneAndCodeChecks() throws Exception {
        LoginActivity login = open(nav(h -> NavigationHelper.LoginActivity(h, 0)));
        // An empty phone and a seven-digit one are both refused locally, and nothing starts.
        click(login, R.id.ok);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.mobile, "1380000");
        click(login, R.id.ok);
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        String phone = "13900000106";
        server.createUser(phone, null);
        CodeActivity code = open(nav(h -> NavigationHelper.CodeActivity(h, "login", phone)));
        awaitCountdown(code);
        click(code, R.id.ok);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(code, R.id.code, "123");
        click(code, R.id.ok);
        assertEquals("请输入4位验证码", ShadowToast.getTextOfLatestToast());
        // Picks a four-digit code that differs from the one sent: "1111" if the real code is
        // "0000", otherwise "0000".
        String wrong = server.lastSmsCode(phone).equals("0000") ? "1111" : "0000";
        type(code, R.id.code, wrong);
        click(code, R.id.ok);
        // The agreement check runs before the code is sent to the server.
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        click(code, R.id.option);
        click(code, R.id.ok);
        await(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(code).getNextStartedActivity());
        // A rejected code must leave no token stored.
        assertNull(UserInfoManager.getUserToken());
    }

    @Test
    public void fourthSmsAsksForTheImageCode() throws Exception {
        String phone = "13900000107";
        // Opening the screen sends the first SMS, and the loop sends two more after letting each
        // countdown run out, three in all.
        CodeActivity code = open(nav(h -> NavigationHelper.CodeActivity(h, "registered", phone, "")));
        awaitCountdown(code);
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            click(code, R.id.to_obtain);
            awaitCountdown(code);
        }
        // 61 seconds lets the third countdown finish fully, so the button reads as resendable
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", ((TextView) code.findViewById(R.id.to_obtain)).getText().toString());
        // The fourth request must ask for an image code instead of sending an SMS.
        click(code, R.id.to_obtain);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        XEditTextUtil field = dialog.findViewById(R.id.code);
        // Enters an image code that differs from the real one.
        field.setText(server.lastImageCode(phone).equals("0000") ? "1111" : "0000");
        click(dialog.findViewById(R.id.tv_confirm));
        // A wrong entry rebuilds the dialog's field, so waiting for a different view instance
        // means the server has answered.
        await(() -> dialog.findViewById(R.id.code) != field);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        String sms = server.lastSmsCode(phone);
        ((XEditTextUtil) dialog.findViewById(R.id.code)).setText(server.lastImageCode(phone));
        click(dialog.findViewById(R.id.tv_confirm));
        // The correct image code closes the dialog and sends a new SMS, shown by the last code
        // changing.
        await(() -> !dialog.isShowing() && !sms.equals(server.lastSmsCode(phone)));
        awaitCountdown(code);
    }

    @Test
    public void requiredInvitationCodeMustBeGiven() throws Exception {
        server.setInviteRequired(true);
        server.registerJgToken("jg-required", "13900000108");
        InviteCodeActivity a = open(nav(h -> NavigationHelper.InviteCodeActivity(h, "jg-required")));
        await(() -> a.findViewById(R.id.scroll).getVisibility() == View.VISIBLE);
        // With the requirement on, the hint says the code is required and an empty code is refused
        // locally.
        assertEquals("邀请码(必填)", ((TextView) a.findViewById(R.id.invitationCode)).getHint().toString());
        click(a, R.id.ok);
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.invitationCode, "NOSUCH");
        click(a, R.id.ok);
        await(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown code keeps the screen open and creates no user.
        assertFalse(a.isFinishing());
        assertNull(server.userInfo("13900000108"));
    }

    @Test
    public void passwordResetNeedsTwoEqualEntriesAndTheServersYes() throws Exception {
        String phone = "13900000109";
        server.createUser(phone, null);
        signIn(phone);
        CodePawActivity paw = open(nav(h -> NavigationHelper.CodePawActivity(h, 1)));
        awaitCountdown(paw);
        type(paw, R.id.code, server.lastSmsCode(phone));
        click(paw, R.id.ok);
        Intent next = awaitStarted(paw, SetPasswordActivity.class);
        // Type 1 is the reset flow and is passed on to the password screen.
        assertEquals(1, next.getIntExtra("type", -1));
        SetPasswordActivity reset = open(next);
        assertEquals("请输入新的支付密码", ((TextView) reset.findViewById(R.id.tv)).getText().toString());
        type(reset, R.id.password, "111111");
        type(reset, R.id.password, "222222");
        // Mismatched entries toast and go back to the first-entry prompt, so the next two entries
        // start over.
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入新的支付密码", ((TextView) reset.findViewById(R.id.tv)).getText().toString());
        type(reset, R.id.password, "222222");
        type(reset, R.id.password, "222222");
        await(reset::isFinishing);
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());

        // 13800000001 already has a payment password, so the server refuses a new one and the
        // screen stays open.
        signIn("13800000001");
        SetPasswordActivity set = open(nav(h -> NavigationHelper.SetPasswordActivity(h, 0, null)));
        type(set, R.id.password, "654321");
        type(set, R.id.password, "654321");
        await(() -> "已设置支付密码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(set.isFinishing());
    }

    // ---- helpers ----

    private static void weChatAnswers(String code) {
        // Posts the event the login screen listens for as WeChat's callback, carrying code as the
        // auth code.
        EventBus.getDefault().post(new EventBean<String>(12, true, 0, AppConstants.type, "", AppConstants.callbackStr, code));
    }

    /** The user the server knows the stored token as. */
    private static String userOfStoredToken() {
        // Asks the server who the stored token belongs to, so a token kept only locally cannot
        // pass.
        UserBean user = HttpRequest.getApiService().getGetUserInfo().compose(XApi.<UserBean>getApiTransformer()).blockingFirst();
        return user.getData().getPhone();
    }

    /** The intent that a NavigationHelper call makes from a host activity. */
    private static Intent nav(Nav call) {
        // The host is resumed so its shadow records the start. The method returns null if the call
        // started nothing.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        call.from(host);
        return shadowOf(host).getNextStartedActivity();
    }

    private interface Nav {
        void from(Activity host);
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) {
        try {
            // The class is taken from the intent's component, so callers never name it. The
            // controller is kept for close().
            ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            opened.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception so the test fails without declaring it.
            throw new AssertionError(e);
        }
    }

    private static Intent awaitStarted(Activity a, Class<?> target) throws Exception {
        // peek leaves the intent in place so the wait can poll; the get that follows consumes it.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(target.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Waits for the SMS answer 20000, which starts the resend countdown. */
    private static void awaitCountdown(Activity a) throws Exception {
        // The resend button is disabled while its countdown runs.
        TextView t = a.findViewById(R.id.to_obtain);
        await(() -> !t.isEnabled());
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void click(View v) {
        // A one-second idle moves past the click gate before the click. Unlike the promotion
        // tests, the result of performClick is not checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void key(ViewGroup keyboard, int position) {
        // Rows of three keys: position 10 is row 3, column 1, and position 11 is row 3, column 2.
        click(((ViewGroup) keyboard.getChildAt(position / 3)).getChildAt(position % 3));
    }
}
