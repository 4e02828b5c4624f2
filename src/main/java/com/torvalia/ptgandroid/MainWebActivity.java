/*
 * Hosts the web app at Url inside an AgentWeb container and connects it to native code in both
 * directions. Toward the page, the WebViewClient writes a JSON string into window.tuanpaiApp
 * holding the app version, Android version, device model and device id whenever isAppPage accepts
 * the URL. Toward native code, initData registers a MyJavascriptInterface under the name tuanpai.
 * EventBean posts arrive at onMoonEvent, which turns recognised types into JSON and calls a
 * JavaScript callback on the page. The lifecycle and key overrides all go through mAgentWeb, so
 * they depend on initData having created it first.
 */
package com.torvalia.ptgandroid;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.EventBean;
import com.torvalia.ptgandroid.baseBean.LoginBean;
import com.torvalia.ptgandroid.util.DeviceIdUtil;
import com.torvalia.ptgandroid.util.DeviceInfoUtils;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.widget.WebLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainWebActivity extends BaseActivity<MainWebPresenter> {
    private static final int WEB_FAILD = 0;

    protected AgentWeb mAgentWeb;
    @BindView(R.id.container)
    LinearLayout mLinearLayout;
    private Thread mThread;

    // 接口地址
     String title = "";
     public static String html;
     int option = 0;

    /**
     * Only the scheme, host and port of this URL take part in isAppPage; the fragment after # is
     * ignored, so any page on the same origin counts as an app page.
     */
    private String Url = "https://app.example/#/join";

    // Web 回调
    private WebViewClient mWebViewClient = new WebViewClient() {

        // Tests the page currently shown (view.getUrl()), not the request's target, before
        // deciding whether to inject the device object.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (isAppPage(view.getUrl())) {
                // The object is stored as a single-quoted JSON string rather than a JS object, so
                // page code has to parse it; systemModelName is the manufacturer and model joined
                // by one space.
                view.loadUrl("javascript:(function(){window.tuanpaiApp = '{" +
                        "\"type\":\"android\"," +
                        "\"appVersion\":\"" + StringUtil.getAppVersionName(context) + "\"," +
                        "\"systemVersion\":\"" + DeviceInfoUtils.getDeviceAndroidVersion() + "\"," +
                        "\"systemModelName\":\"" + DeviceInfoUtils.getDeviceManufacturer() + " "
                        + DeviceInfoUtils.getDeviceModel() + "\"," +
                        "\"phoneIMEI\":\"" + DeviceIdUtil.getDeviceId(App.getInstance()) + "\"" +
                        "}'})()");
            }
            // Whether the navigation is intercepted is left entirely to AgentWeb's client;
            // injection never changes the result.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Logs the URL and the full script on every page start, including pages that are not
            // app pages.
            Log.i("Info", "" + url);
            Log.i("Info", "javascript:(function(){window.tuanpaiApp = '{" +
                    "\"type\":\"android\"," +
                    "\"appVersion\":\"" + StringUtil.getAppVersionName(context) + "\"," +
                    "\"systemVersion\":\"" + DeviceInfoUtils.getDeviceAndroidVersion() + "\"," +
                    "\"systemModelName\":\"" + DeviceInfoUtils.getDeviceManufacturer() + " "
                    + DeviceInfoUtils.getDeviceModel() + "\"," +
                    "\"phoneIMEI\":\"" + DeviceIdUtil.getDeviceId(App.getInstance()) + "\"" +
                    "}'})()");
            // Injecting at page start as well as at finish gives scripts that run early a chance
            // to see window.tuanpaiApp.
            if (isAppPage(url)) {
                view.loadUrl("javascript:(function(){window.tuanpaiApp = '{" +
                        "\"type\":\"android\"," +
                        "\"appVersion\":\"" + StringUtil.getAppVersionName(context) + "\"," +
                        "\"systemVersion\":\"" + DeviceInfoUtils.getDeviceAndroidVersion() + "\"," +
                        "\"systemModelName\":\"" + DeviceInfoUtils.getDeviceManufacturer() + " "
                        + DeviceInfoUtils.getDeviceModel() + "\"," +
                        "\"phoneIMEI\":\"" + DeviceIdUtil.getDeviceId(App.getInstance()) + "\"" +
                        "}'})()");
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for every URL and sets a reduced object with only type and appVersion.
            view.loadUrl("javascript:(function(){window.tuanpaiApp = '{" +
                    "\"type\":\"android\"," +
                    "\"appVersion\":\"" + StringUtil.getAppVersionName(context) + "\"" +
                    "}'})()");

            // On app pages this second assignment overwrites the reduced object with the full one,
            // so the order of the two loadUrl calls matters.
            if (isAppPage(url)) {
                view.loadUrl("javascript:(function(){window.tuanpaiApp = '{" +
                        "\"type\":\"android\"," +
                        "\"appVersion\":\"" + StringUtil.getAppVersionName(context) + "\"," +
                        "\"systemVersion\":\"" + DeviceInfoUtils.getDeviceAndroidVersion() + "\"," +
                        "\"systemModelName\":\"" + DeviceInfoUtils.getDeviceManufacturer() + " "
                        + DeviceInfoUtils.getDeviceModel() + "\"," +
                        "\"phoneIMEI\":\"" + DeviceIdUtil.getDeviceId(App.getInstance()) + "\"" +
                        "}'})()");
            }

            // Delegated last, after both scripts have been queued.
            super.onPageFinished(view, url);
        }
    };

    private boolean isAppPage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri app = Uri.parse(Url);
        return app.getScheme() != null && app.getScheme().equalsIgnoreCase(page.getScheme())
                && app.getHost() != null && app.getHost().equalsIgnoreCase(page.getHost())
                && app.getPort() == page.getPort();
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * EventBus delivers on the main thread, which the WebView calls made through quickCallJs need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBean messageEvent) {

        // Each handled type builds a LoginBean whose code, success and message come from the
        // event; types 11 and 12 differ only in whether getDatas() goes into the token field or
        // the code field.
        if (messageEvent.getType() == 11) {

            LoginBean bean = new LoginBean();
            bean.setCode(messageEvent.getCode());
            bean.setSuccess(messageEvent.isSuccess());
            bean.setMessage(messageEvent.getMsg());

            LoginBean.DataBean dataBean = new LoginBean.DataBean();
            // getCodes() becomes a string type, and callbackStr is passed back unchanged so the
            // page can match the reply to its request.
            dataBean.setType(messageEvent.getCodes()+"");
            dataBean.setCallbackStr(messageEvent.getCallbackStr());
            dataBean.setToken(messageEvent.getDatas());

            bean.setData(dataBean);

            String json = new Gson().toJson(bean);

            // the payload carries the login token, so only the result code is logged
            Log.e("appLogin", "----第三方登录：" + messageEvent.getCode());

            // quickCallJs calls appLoginCallback on the page with the JSON text as its single
            // argument.
            mAgentWeb.getJsAccessEntrace().quickCallJs("appLoginCallback", "" + json);

        }

        if (messageEvent.getType() == 12) {
            LoginBean bean = new LoginBean();
            bean.setCode(messageEvent.getCode());
            bean.setSuccess(messageEvent.isSuccess());
            bean.setMessage(messageEvent.getMsg());
            LoginBean.DataBean dataBean = new LoginBean.DataBean();
            dataBean.setType(messageEvent.getCodes()+"");
            dataBean.setCallbackStr(messageEvent.getCallbackStr());
            dataBean.setCode(messageEvent.getDatas());

            bean.setData(dataBean);

            String json = new Gson().toJson(bean);

            // the payload carries the authorization code, so only the result code is logged
            Log.e("appLogin", "----第三方登录：" + messageEvent.getCode());

            mAgentWeb.getJsAccessEntrace().quickCallJs("appLoginCallback", "" + json);

        }

        // Type 13 and any other type not tested here send nothing to the page.
        if (messageEvent.getType() == 13) {


        }

        // Type 21 sends no data field values beyond type and callbackStr, and its reply goes to
        // appShareCallback.
        if (messageEvent.getType() == 21) {
            LoginBean bean = new LoginBean();
            bean.setCode(messageEvent.getCode());
            bean.setSuccess(messageEvent.isSuccess());
            bean.setMessage(messageEvent.getMsg());
            LoginBean.DataBean dataBean = new LoginBean.DataBean();
            dataBean.setType(messageEvent.getCodes()+"");
            dataBean.setCallbackStr(messageEvent.getCallbackStr());

            bean.setData(dataBean);

            String json = new Gson().toJson(bean);

            Log.e("appShare", "----分享：" + json);

            mAgentWeb.getJsAccessEntrace().quickCallJs("appShareCallback", "" + json);
        }


        // Types 31 and 32 build the same payload and both reply through appPayCallback.
        if (messageEvent.getType() == 31) {
            LoginBean bean = new LoginBean();
            bean.setCode(messageEvent.getCode());
            bean.setSuccess(messageEvent.isSuccess());
            bean.setMessage(messageEvent.getMsg());
            LoginBean.DataBean dataBean = new LoginBean.DataBean();
            dataBean.setType(messageEvent.getCodes()+"");
            dataBean.setCallbackStr(messageEvent.getCallbackStr());

            bean.setData(dataBean);

            String json = new Gson().toJson(bean);

            Log.e("appPay", "----支付：" + json);

            mAgentWeb.getJsAccessEntrace().quickCallJs("appPayCallback", "" + json);
        }

        if (messageEvent.getType() == 32) {
            LoginBean bean = new LoginBean();
            bean.setCode(messageEvent.getCode());
            bean.setSuccess(messageEvent.isSuccess());
            bean.setMessage(messageEvent.getMsg());
            LoginBean.DataBean dataBean = new LoginBean.DataBean();
            dataBean.setType(messageEvent.getCodes()+"");
            dataBean.setCallbackStr(messageEvent.getCallbackStr());

            bean.setData(dataBean);

            String json = new Gson().toJson(bean);

            Log.e("appPay", "----支付：" + json);

            mAgentWeb.getJsAccessEntrace().quickCallJs("appPayCallback", "" + json);
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Creates the web view inside mLinearLayout, which Butter Knife must already have bound,
        // and starts loading getUrl().
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new WebLayout(this))//设置web跟布局
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//SELF 当前页打开，DISALLOW 都不打开，ASK
                .interceptUnkownUrl()//设置拦截未知链接
                .createAgentWeb()
                .ready()
                .go(getUrl());

        // The Java object is exposed to page scripts as window.tuanpai.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("tuanpai", new MyJavascriptInterface(this));

    }

    public String getUrl() {
        return Url;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb reports the key handled, the activity stops there; otherwise the default
        // handling runs.
        if (mAgentWeb.handleKeyEvent(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "onResult:" + requestCode + " onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onPause() {
        // The web view is paused before the activity is, and resumed in onResume before super.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Here super runs first and the web view is destroyed afterwards, the reverse of the order
        // used in onPause.
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }


    @Override
    public MainWebPresenter newP() {
        return new MainWebPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_web_activity;
    }


    @Override
    protected boolean isRegisterEventBus() {
        // Opts into the base class's EventBus registration, which onMoonEvent's @Subscribe depends
        // on.
        return true;
    }

}
