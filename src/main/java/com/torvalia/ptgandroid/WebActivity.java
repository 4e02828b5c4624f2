/*
 * Shows either a web page or an HTML string in a ProgressWebView. For three specific titles it
 * keeps the user on screen until a countdown has run out and the page has been scrolled to the
 * bottom. initData reads the title and Url extras, sets up the timer and the scroll listener that
 * set isOption and isOption2, configures the WebView, and then either shows the no-network panel
 * or loads content. A background Thread checks the HTTP status and posts any failure to mHandler,
 * which switches to the same panel. The back key, the textbg button and the left bar button each
 * test the two flags before closing.
 */
package com.torvalia.ptgandroid;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.util.CheckUtils;
import com.torvalia.ptgandroid.widget.ProgressWebView;
import com.torvalia.ptgandroid.widget.WebAppInterface;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class WebActivity extends BaseActivity<WebPresenter> implements ProgressWebView.MyWebViewListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.webview)
    ProgressWebView webview;
    @BindView(R.id.noweb)
    LinearLayout noweb;
    @BindView(R.id.textbg)
    LinearLayout textbg;
    @BindView(R.id.text)
    TextView text;
    /**
     * Started at most once per activity in initData; it runs runnable off the main thread because
     * validWebSiteCode does blocking network I/O.
     */
    private Thread mThread;
    private CountDownTimer mTimer;
    /**
     * Message code sent to mHandler when the status check fails.
     */
    private static final int WEB_FAILD = 0;
    private String Url = "";
    String title = "";
    /**
     * Countdown length in milliseconds, set to 5000 or 10000 depending on the title.
     */
    private long time = 5000;
    /**
     * Static, so every instance shares it; when non-empty it is loaded instead of Url and the
     * status check is skipped.
     */
    public static String html;
    /**
     * isOption becomes true when the countdown ends and isOption2 when the page bottom is reached;
     * for any other title both start true, so nothing is gated.
     */
    private boolean isOption = false, isOption2 = false;


    @Override
    public void initData(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        Url = getIntent().getStringExtra("Url");
        tv_title.setText(title);
        // The title extra is required, since equals is called on it directly.
        if (title.equals("服务协议")) {
            this.time = 5000;
            textbg.setVisibility(View.VISIBLE);
        } else if (title.equals("隐私协议")) {
            this.time = 10000;
            textbg.setVisibility(View.VISIBLE);
        } else if (title.equals("售后协议")) {
            this.time = 10000;
            textbg.setVisibility(View.VISIBLE);
        } else {
            isOption = true;
            isOption2 = true;
            textbg.setVisibility(View.GONE);
        }

        webview.setMyListener(this);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setBlockNetworkImage(false);

        if (title.equals("服务协议") || title.equals("隐私协议") || title.equals("售后协议")) {
            // Ticks once a second; the label shows whole seconds by integer division, so 7400 ms
            // remaining displays 7.
            mTimer = new CountDownTimer(this.time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    textbg.setBackgroundResource(R.drawable.bg_808080_4);
                    text.setText("我已知晓(" + millisUntilFinished / 1000 + ")");//其中millisUntilFinished为剩余时间
                }

                @Override
                public void onFinish() {
                    // isOption2 is checked again so the button only gets the active background
                    // once the user has also scrolled to the end; otherwise the scroll listener
                    // does it later.
                    isOption = true;
                    text.setText("我已知晓");
                    if (isOption && isOption2) {
                        textbg.setBackgroundResource(R.drawable.bg_f83350_4);
                    }
                }
            }.start();//倒计时
        }
        webview.setOnCustomScrollChangeListener(new ProgressWebView.ScrollInterface() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                if (title.equals("服务协议") || title.equals("隐私协议") || title.equals("售后协议")) {
                    // Content height is in CSS pixels, so multiplying by scale gives screen pixels
                    // that can be compared with the view height plus the scroll offset.
                    float webContent = webview.getContentHeight() * webview.getScale();
                    float webPlus = webview.getHeight() + webview.getScrollY();//屏幕高度和竖向滚动的高度即当前面最下方距离顶部的距离
                    // A gap under 10 pixels counts as the bottom: content 2000 at scale 1.5 is
                    // 3000, height 1200 plus scrollY 1795 is 2995, the gap is 5, so isOption2 is
                    // set.
                    if (webContent - webPlus < 10) {
                        isOption2 = true;
                        if (isOption && isOption2) {
                            textbg.setBackgroundResource(R.drawable.bg_f83350_4);
                            text.setText("我已知晓");
                        }
                    }
                }
            }
        });

        if (Build.VERSION.SDK_INT > 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);
        }
        WebSettings webSettings = webview.getSettings();
        webSettings.setUserAgentString("Mozilla/5.0 (iPhone 6s; CPU iPhone OS 11_4_1 like Mac OS X) AppleWebKit/604.3.5 (KHTML, like Gecko) Version/11.0 MQQBrowser/8.3.0 Mobile/15B87 Safari/604.1 MttCustomUA/2 QBWebViewType/1 WKType/1");
        // Page scripts can call the WebAppInterface methods through the global name mtn.
        webview.addJavascriptInterface(new WebAppInterface(this), "mtn");
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only http and https downloads are handed to an external app via ACTION_VIEW;
                // other schemes are ignored.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });

        // With neither a usable Url nor html, the method returns before a WebViewClient is set or
        // anything is loaded.
        if (!CheckUtils.isAvailable(Url) && TextUtils.isEmpty(html)) {
            NoWebState(true);
            return;
        } else {
            // When offline, only the panel is shown; execution still falls through to the load
            // below.
            if (!CheckUtils.isNetworkAvailable(context)){
                NoWebState(true);
            }else{
                if (mThread == null) {
                    mThread = new Thread(runnable);
                    mThread.start();
                }
            }

        }

        webview.setWebViewClient(new MyWebViewClient());
        Map<String, String> extraHeaders = new HashMap<>();
        // html takes precedence over Url; extraHeaders is empty, so loadUrl sends no additional
        // headers.
        if (TextUtils.isEmpty(html)) {
            webview.loadUrl(Url, extraHeaders);
        } else {
            webview.loadData(html, "text/html", "utf-8");
        }


    }
    @OnClick({R.id.rl_left,R.id.textbg})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.rl_left:
                // The left bar button needs only the countdown to be over, not the scroll to the
                // bottom, unlike the textbg button and the back key.
                if (isOption){
                    finish();
                }
                break;
            case R.id.textbg:
                if (isOption && isOption2) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Until both flags are set, the back key is swallowed and the activity stays open.
        if (isOption && isOption2) {
            finish();
        }
    }

    private boolean validWebSiteCode(String url) {
        // file: URLs are accepted without any request.
        if (url.startsWith("file:")) {
            return true;
        } else {
            try {
                URL u = new URL(url);
                HttpURLConnection con = (HttpURLConnection) u.openConnection();
                try {
                    int responseCode = con.getResponseCode();
                    String code = String.valueOf(responseCode);
                    // Judged by the first digit of the code: 404 or 500 gives false, 200 or 301
                    // gives true, and -1, which getResponseCode returns when the reply is not
                    // valid HTTP, also gives true.
                    return !code.startsWith("4") && !code.startsWith("5");
                } finally {
                    con.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Shows exactly one of the WebView and the noweb panel.
     */
    private void NoWebState(Boolean NoWeb) {
        if (NoWeb) {
            webview.setVisibility(View.GONE);
            noweb.setVisibility(View.VISIBLE);
        } else {
            noweb.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
        }
    }

    // Checks the remote page's HTTP status off the main thread
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // When html is non-empty no request is made, because that content does not come from
            // Url.
            if (TextUtils.isEmpty(html) && !validWebSiteCode(Url)) {
                mHandler.obtainMessage(WEB_FAILD).sendToTarget();
            }
        }
    };

    /**
     * Created during construction on the main thread, so handleMessage runs there and can touch
     * views for messages posted from the worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WEB_FAILD:
                    NoWebState(true);
                    break;
            }

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle so the WebView resumes the timers and scripts it paused in
        // onPause.
        webview.onResume();
    }

    @Override
    public void WebTitleSet(String webTitle) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page is reloaded every time the activity pauses, before the WebView itself is
        // paused.
        webview.reload();
        webview.onPause();
    }


    @Override
    public int getLayoutId() {
        return R.layout.web_activity;
    }


    /**
     * Returning true below means link taps in the page never navigate the WebView, so the loaded
     * document stays on screen.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //true代表不加载url
            return true;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after destruction.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (webview != null) {
            // The WebView is destroyed before super.onDestroy runs.
            webview.destroy();
        }
        super.onDestroy();
    }

    @Override
    public WebPresenter newP() {
        return new WebPresenter();
    }
}
