// Stand-in for AgentWeb's IWebLayout (not served): the layout AgentWeb puts into its parent and the WebView inside it.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
