/*
 * Gives AgentWeb a custom container. The constructor inflates a SmartRefreshLayout holding a
 * WebView, turns off pull-to-refresh and load-more, and caches the WebView. getLayout and
 * getWebView return those same instances on every call.
 */
package com.torvalia.ptgandroid.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.just.agentweb.IWebLayout;
import com.torvalia.ptgandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WebLayout implements IWebLayout {

    private final SmartRefreshLayout mTwinklingRefreshLayout;
    private Activity mActivity;
    private WebView mWebView = null;

    public WebLayout(Activity activity) {
        mActivity = activity;
        // Inflated with a null parent, so layout params on the XML root are not applied, and
        // whoever calls getLayout attaches the view.
        mTwinklingRefreshLayout = (SmartRefreshLayout) LayoutInflater.from(activity).inflate(R.layout.fragment_twk_web, null);
        //禁用下拉刷新
        mTwinklingRefreshLayout.setEnableRefresh(false);
        //禁用上拉加载
        mTwinklingRefreshLayout.setEnableLoadMore(false);

        mWebView = mTwinklingRefreshLayout.findViewById(R.id.webView);
    }

    @Override
    public ViewGroup getLayout() {
        return mTwinklingRefreshLayout;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

}
