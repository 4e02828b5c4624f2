/*
 * Drives MainWebActivity under Robolectric and checks the bridge it registers as "tuanpai". Each
 * test opens the shell with openShell, calls a bridge method (appLogin, appShare, appPay or
 * appSaveImage) and reads the outcome from the latest toast or from the last JavaScript evaluated
 * on the WebView, which callback parses. WeChat results come back by starting WXEntryActivity
 * through weChatAnswers. The answer carries the callbackStr of the latest pending call of the
 * matching kind. openShell sets the shell, web and page fields, and closeShell resets the login
 * answer and tears the shell down after every test.
 */
package com.torvalia.ptgandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.torvalia.ptgandroid.util.DeviceIdUtil;
import com.torvalia.ptgandroid.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** MainWebActivity, the page's "tuanpai" bridge and WeChat's answers through WXEntryActivity. */
public class WebShellTest extends ShopTest {
    /**
     * Set by openShell; closeShell only walks it through pause, stop and destroy when the test
     * actually opened one.
     */
    private ActivityController<MainWebActivity> shell;
    private WebView web;
    private MyJavascriptInterface page;

    @After
    public void closeShell() {
        // Clears the one-click login answer so the next test starts with none set. With none set,
        // the first appLogin in oneClickLoginAnswersThePageWithTheTokenOrToasts ends in the
        // network toast.
        JVerificationInterface.setLoginAuthAnswer(null, null);
        if (shell != null) shell.pause().stop().destroy();
    }

    private void openShell(Intent intent) {
        // setup() runs the activity through create, start and resume, so the WebView has loaded
        // its first URL and registered its interfaces before the fields below are read.
        shell = Robolectric.buildActivity(MainWebActivity.class, intent).setup();
        web = shell.get().findViewById(R.id.webView);
        // Yields null when nothing is registered under "tuanpai", which the logo test asserts
        // against.
        page = (MyJavascriptInterface) shadowOf(web).getJavascriptInterface("tuanpai");
    }

    private void openShell() {
        // A plain intent with no extras, for tests that do not come through LogoActivity.
        openShell(new Intent(RuntimeEnvironment.getApplication(), MainWebActivity.class));
    }

    /** The JSON the page's callback function was called with, or null if another or none was called. */
    private JSONObject callback(String function) throws Exception {
        // Runs posted main-thread work first, so a callback the bridge queued has been evaluated
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        String head = "javascript:" + function + "(";
        // Only the latest evaluation is inspected, so a callback that a later evaluation
        // overwrote, or one for a different function, reads as null.
        if (js == null || !js.startsWith(head)) return null;
        // Drops the head and the final ")": for function f and js "javascript:f({"code":0})", the
        // JSON parsed is {"code":0}.
        return new JSONObject(js.substring(head.length(), js.length() - 1));
    }

    private static void assertAnswer(JSONObject answer, int code, String type, String callbackStr) throws Exception {
        assertEquals(code, answer.getInt("code"));
        // success must be true exactly for code 0 (WeChat's OK) and 6000 (the one-click login
        // token answer). Any other code, such as a user cancel, must come with success false.
        assertEquals(code == 0 || code == 6000, answer.getBoolean("success"));
        assertEquals(type, answer.getJSONObject("data").getString("type"));
        assertEquals(callbackStr, answer.getJSONObject("data").getString("callbackStr"));
    }

    /** Starts WXEntryActivity with the intent WeChat sends back to the app, carrying resp. */
    public static WXEntryActivity weChatAnswers(BaseResp resp) {
        // toBundle writes the response's fields into the extras that WXEntryActivity will read
        // back.
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // The content, SDK version and package name given to the extras are the same three values
        // passed in to produce the checksum extra, so they must change together.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // WXEntryActivity must finish itself once it has passed the response on; this catches an
        // entry screen left open.
        assertTrue(entry.isFinishing());
        return entry;
    }

    private static String pngBase64() {
        // An 8x8 bitmap is enough for a valid PNG; PNG is lossless, so the quality argument has no
        // effect.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the Base64 on one line so it can sit inside a JSON string value.
        return "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void logoOpensTheShopWhichTellsPagesAboutTheAppAndGoesBackInHistory() {
        Context app = RuntimeEnvironment.getApplication();
        // Writes isFirstIn as true into first_pref before LogoActivity reads it. The test then
        // expects the delayed start to go to MainWebActivity.
        app.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", true).commit();
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Advances the main looper by 1.5 s so the logo's delayed navigation runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(logo.isFinishing());

        openShell(next);
        // Climbs the parents because the WebView may be nested below R.id.container rather than be
        // its direct child.
        android.view.ViewParent parent = web.getParent();
        while (parent != null && parent != shell.get().findViewById(R.id.container)) parent = parent.getParent();
        assertTrue(parent != null);
        assertEquals("https://app.example/#/join", shadowOf(web).getLastLoadedUrl());
        assertTrue(page != null);

        // The part of window.tuanpaiApp that pages of every host receive.
        String version = "\"type\":\"android\",\"appVersion\":\"1.0.0\"";
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A finished page on the app's own host gets the full JSON, with systemVersion and the
        // DeviceIdUtil id as phoneIMEI. Another host gets only type and appVersion.
        client.onPageFinished(web, "https://app.example/#/goods?id=1");
        String full = shadowOf(web).getLastLoadedUrl();
        assertTrue(full, full.startsWith("javascript:(function(){window.tuanpaiApp = '{" + version + ",\"systemVersion\":"));
        assertTrue(full, full.endsWith(",\"phoneIMEI\":\"" + DeviceIdUtil.getDeviceId(app) + "\"}'})()"));
        client.onPageFinished(web, "https://elsewhere.example/#/goods?id=1");
        assertEquals("javascript:(function(){window.tuanpaiApp = '{" + version + "}'})()", shadowOf(web).getLastLoadedUrl());
        // A page that starts on the app host gets the same full script again, so it equals the
        // string captured above.
        client.onPageStarted(web, "https://app.example/#/order", null);
        assertEquals(full, shadowOf(web).getLastLoadedUrl());

        // Two history entries make going back possible, so the back key must call goBack once and
        // leave the activity running.
        shadowOf(web).pushEntryToHistory("https://app.example/#/join");
        shadowOf(web).pushEntryToHistory("https://app.example/#/order");
        assertTrue(shell.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(shell.get().isFinishing());
    }

    @Test
    public void oneClickLoginAnswersThePageWithTheTokenOrToasts() throws Exception {
        openShell();
        // No login answer is set at this point, so the request ends in the network toast.
        page.appLogin("{\"type\":1,\"callbackStr\":\"cb-one\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前网络环境不支持认证,请检查网络后再试", ShadowToast.getTextOfLatestToast());

        JVerificationInterface.setLoginAuthAnswer(6000, "jg-login-token");
        page.appLogin("{\"type\":1,\"callbackStr\":\"cb-one\"}");
        // With 6000 and a token set, the page gets appLoginCallback with the token and the
        // request's type and callbackStr.
        JSONObject answer = callback("appLoginCallback");
        assertAnswer(answer, 6000, "1", "cb-one");
        assertEquals("jg-login-token", answer.getJSONObject("data").getString("token"));

        // Codes and toasts are paired by index: each failure code must show the toast at the same
        // position.
        int[] codes = {1006, 1010, 2003};
        String[] toasts = {"同一号码自然日内认证消耗超过限制", "同一号码连续两次提交认证间隔过短，稍后再试", "请检查网络，使用移动网络登录"};
        for (int i = 0; i < codes.length; i++) {
            JVerificationInterface.setLoginAuthAnswer(codes[i], "");
            page.appLogin("{\"type\":1,\"callbackStr\":\"cb-one\"}");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void weChatLoginAnswersThePageWithWeChatsCode() throws Exception {
        openShell();
        page.appLogin("{\"type\":2,\"callbackStr\":\"cb-wx\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // WeChat is absent on the test device, so the toast appears. The response delivered below
        // still reaches the page with the pending callbackStr cb-wx.
        assertEquals("您手机尚未安装微信，请安装后再登录", ShadowToast.getTextOfLatestToast());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-auth-code";
        resp.state = "wechat_sdk_xb_live_state";
        weChatAnswers(resp);
        // The auth code from the response is passed on as data.code, with code 0 from ERR_OK.
        JSONObject answer = callback("appLoginCallback");
        assertAnswer(answer, 0, "2", "cb-wx");
        assertEquals("wx-auth-code", answer.getJSONObject("data").getString("code"));
    }

    @Test
    public void shareResultReachesThePage() throws Exception {
        openShell();
        page.appShare("{\"type\":\"1\",\"friend\":\"2\",\"link\":\"https://app.example/#/goods?id=1\",\"title\":\"拼团\",\"callbackStr\":\"cb-link\"}");
        // The image share replaces the link share as the pending one, so the answer carries type 2
        // and cb-image.
        page.appShare("{\"type\":\"2\",\"friend\":\"1\",\"imgUrl\":\"" + pngBase64() + "\",\"callbackStr\":\"cb-image\"}");
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        weChatAnswers(resp);
        // ERR_USER_CANCEL is passed through as the code, with success false.
        assertAnswer(callback("appShareCallback"), BaseResp.ErrCode.ERR_USER_CANCEL, "2", "cb-image");
    }

    @Test
    public void paymentResultsComeBackWithThePaymentsOwnCallback() throws Exception {
        openShell();
        // A share is left pending first, to show that a mini-program response goes to
        // appPayCallback with the payment's own cb-mini, not the share's callback.
        page.appShare("{\"type\":\"1\",\"friend\":\"1\",\"link\":\"https://app.example/\",\"title\":\"t\",\"callbackStr\":\"cb-share\"}");
        page.appPay("{\"type\":\"1\",\"miniProgramAppid\":\"gh_shop\",\"miniProgramPath\":\"pages/pay?orderNo=1\",\"callbackStr\":\"cb-mini\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The missing or outdated WeChat toast still leaves the payment pending for the response
        // below.
        assertEquals("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本", ShadowToast.getTextOfLatestToast());
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The answer follows errCode alone: extMsg saying not paid still yields code 0 and success
        // true.
        resp.extMsg = "{\"paid\":false}";
        weChatAnswers(resp);
        assertAnswer(callback("appPayCallback"), 0, "1", "cb-mini");

        String alipay = "{\"type\":\"2\",\"body\":\"app_id=1&biz_content=%7B%7D&sign=x\",\"callbackStr\":\"cb-alipay\"}";
        page.appPay(alipay);
        shadowOf(Looper.getMainLooper()).idle();
        // Without the Alipay package installed, the pay call only toasts.
        assertEquals("您未安装最新版本支付宝，不支持支付宝支付，请安装或升级支付宝版本", ShadowToast.getTextOfLatestToast());
        PackageInfo alipayApp = new PackageInfo();
        alipayApp.packageName = "com.eg.android.AlipayGphone";
        shadowOf(shell.get().getPackageManager()).installPackage(alipayApp);
        // Recorded so the end of the test can check that the failed Alipay payment evaluated no
        // JavaScript on the page.
        String before = shadowOf(web).getLastEvaluatedJavascript();
        page.appPay(alipay);
        // The Alipay call logs under the msp tag off the main thread, so the test polls with await
        // instead of idling the looper.
        await(() -> !ShadowLog.getLogsForTag("msp").isEmpty());
        // The logged result must not carry resultStatus=9000; the page then gets no
        // appPayCallback.
        assertFalse(ShadowLog.getLogsForTag("msp").get(0).msg.contains("resultStatus=9000"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void savesBase64AndServedImagesToTheGallery() throws Exception {
        openShell();
        // The served image is written from another thread while await polls on this one, so the
        // list has to be safe for concurrent reads and adds.
        List<ByteArrayOutputStream> saved = new CopyOnWriteArrayList<>();
        for (String id : new String[]{"1", "2"}) {
            // Robolectric's resolver numbers inserted rows from 1, so the first two images saved
            // get streams at ids 1 and 2, and the test reads them from saved.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), () -> {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        saved.add(out);
                        return out;
                    });
        }
        // Type 1 decodes the data URI and writes it synchronously, so idling the looper is enough.
        page.appSaveImage("{\"type\":\"1\",\"url\":\"" + pngBase64() + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.get(0).size() > 0);

        // Type 2 downloads from the app's server in the background, so the test waits for a second
        // non-empty stream.
        page.appSaveImage("{\"type\":\"2\",\"url\":\"" + AppConstants.URL + "img/goods-1.png\"}");
        await(() -> saved.size() == 2 && saved.get(1).size() > 0);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Without a url the save fails and only the failure toast appears.
        page.appSaveImage("{\"type\":\"1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
}
