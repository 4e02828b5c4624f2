/*
 * Exposes methods for login, share, pay, clearing history and going back to page JavaScript
 * through @JavascriptInterface. Each method only writes a tagged log line at error level, and none
 * makes a WebView or Context call.
 */
package com.torvalia.ptgandroid.widget;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class WebAppInterface {
    private Context mContext;


    public WebAppInterface(Context c) {
        this.mContext = c;
    }

    /**
     * 第三方调起登录
     */
    @JavascriptInterface
    public void appLogin(String pData, String pPt) {
        Log.e("appLogin", "----第三方登录");
    }

    /**
     * 第三方调起分享
     */
    @JavascriptInterface
    public void appShare(String pData) {
        Log.e("appShare", "----第三方分享");
    }

    /**
     * 第三方调起支付
     */
    @JavascriptInterface
    public void appPay(String pData) {
        Log.e("appPay", "----第三方支付");
    }

    /**
     * 清空浏览器的历史记录
     */
    @JavascriptInterface
    public void appClearHistory() {
        Log.e("appClearHistory", "----清空浏览器历史记录");
    }

    /**
     * 后退
     */
    @JavascriptInterface
    public void appBackHistory() {
        Log.e("appBackHistory", "----后退");

    }

}
