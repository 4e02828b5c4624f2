/*
 * Shows a permission-request screen made of a web page plus cancel and ok buttons. initData
 * configures the WebView (JavaScript, DOM storage, mixed content, third-party cookies, a fixed
 * user agent and the "mtn" bridge) and then loads either the static html markup or openUrl.
 * Tapping ok requests BASIC_PERMISSIONS through MPermission, and the result is forwarded back to
 * MPermission; a full grant stores a preference flag and finishes the screen. Cancel and the back
 * key both exit the whole app through AppManager.AppExit.
 */
package com.torvalia.ptgandroid;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.mvp.router.Router;
import com.torvalia.ptgandroid.util.AppManager;
import com.torvalia.ptgandroid.util.MPermission.MPermission;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionDenied;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionGranted;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionNeverAskAgain;
import com.torvalia.ptgandroid.util.PreferencesUtils;
import com.torvalia.ptgandroid.widget.ProgressWebView;
import com.torvalia.ptgandroid.widget.WebAppInterface;

import java.util.HashMap;

public class PermissionActivity extends BaseActivity<PermissionPresenter> implements
        ProgressWebView.MyWebViewListener{

    @BindView(R.id.webview)
    ProgressWebView webview;

    private final int BASIC_PERMISSION_REQUEST_CODE = 110;
    private String openUrl = "";
    /**
     * Static and shared by all instances; when it is non-empty its markup is rendered instead of
     * loading openUrl.
     */
    public static String html;

    /**
     * Storage, location and phone-state permissions, all requested together when ok is tapped.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
    };

    @Override
    public int getLayoutId() {
        return R.layout.permission_activity;
    }

    @Override
    protected int setUi() {
        return 4;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        webview.setMyListener(this);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 7) {
            webSettings.setDomStorageEnabled(true);
        }
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT > 21) {
            webview.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= 21) {//允许第三方 Cookie
            CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);
        }
        if (Build.VERSION.SDK_INT >= 3) {//修改WebView的userAgent
            webSettings.setUserAgentString("Mozilla/5.0 (iPhone 6s; CPU iPhone OS 11_4_1 like Mac OS X) AppleWebKit/604.3.5 (KHTML, like Gecko) Version/11.0 MQQBrowser/8.3.0 Mobile/15B87 Safari/604.1 MttCustomUA/2 QBWebViewType/1 WKType/1");
        }

        // Exposes WebAppInterface to page scripts under the name mtn.
        webview.addJavascriptInterface(new WebAppInterface(PermissionActivity.this), "mtn");
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (url != null && url.startsWith("http://")) {
                    PermissionActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                }
            }
        });
        //加载地址
        HashMap<String, String> extraHeaders = new HashMap<>();
        // Non-empty html takes priority over openUrl and is rendered directly as UTF-8 text/html.
        if(TextUtils.isEmpty(html)){
            if (Build.VERSION.SDK_INT >= 8) {
                webview.loadUrl(openUrl, extraHeaders);
            }
        }else {
            webview.loadData(html, "text/html", "utf-8");
        }

    }

    @OnClick({R.id.cancel, R.id.ok})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Cancel exits the app rather than just closing this screen.
            case R.id.cancel:
                //关闭应用
                AppManager.AppExit(this);
                break;
            case R.id.ok:
                //请求权限
                requestBasicPermission();
                break;
        }
    }

    private void requestBasicPermission() {
        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
        MPermission.with(this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Forwarded so MPermission can dispatch to the annotated methods matching requestCode.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        // Records that the permission screen was completed, then closes it.
        PreferencesUtils.putBoolean(context, PreferencesUtils.HAS_SHOW_PREMISSION_DIALOG, true);
        finish();
    }

    /**
     * Denial and never-ask-again do nothing, so the screen stays open for another try or an exit.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
    }

    @Override
    public void onBackPressed() {
        // Back exits the whole app instead of returning to the previous screen.
        AppManager.AppExit(this);
    }

    @Override
    public PermissionPresenter newP() {
        return new PermissionPresenter();
    }

    @Override
    public void WebTitleSet(String title) {

    }

    /**
     * 显示权限请求界面
     */
    public static void toPermissionActivity(Activity activity) {
        // Launches this screen from the given activity through Router.
        Router.newIntent(activity)
                .to(PermissionActivity.class)
                .launch();
    }
}
