// Stand-in for AgentWeb's DefaultWebClient (not served): lets the WebView load http(s), asks before handing other schemes to an app, swallows schemes no app takes, and shows the main-frame error view.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.net.URISyntaxException;

public class DefaultWebClient extends android.webkit.WebViewClient {

    /**
     * Only ASK exists in this stub, while the library's enum also has ways that open the other app
     * directly or refuse it.
     */
    public enum OpenOtherPageWays {
        ASK
    }

    private final Activity activity;
    private final ViewGroup frame;
    private final int errorLayout;
    private final int errorClickViewId;
    private final OpenOtherPageWays ways;
    private final boolean interceptUnknownUrl;
    private View errorView;
    private String failedUrl;

    DefaultWebClient(Activity activity, ViewGroup frame, int errorLayout, int errorClickViewId,
                     OpenOtherPageWays ways, boolean interceptUnknownUrl) {
        this.activity = activity;
        this.frame = frame;
        this.errorLayout = errorLayout;
        this.errorClickViewId = errorClickViewId;
        this.ways = ways;
        this.interceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String url = request.getUrl().toString();
        Intent intent;
        try {
            intent = "intent".equalsIgnoreCase(scheme)
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return interceptUnknownUrl;
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return interceptUnknownUrl;
        }
        if (ways == OpenOtherPageWays.ASK) {
            final Intent target = intent;
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("您需要离开" + activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + "前往其他应用吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("离开", (dialog, which) -> activity.startActivity(target))
                    .show();
            return true;
        }
        return false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (!request.isForMainFrame()) {
            return;
        }
        failedUrl = request.getUrl().toString();
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
            View clickView = errorClickViewId == -1 ? errorView : errorView.findViewById(errorClickViewId);
            clickView.setOnClickListener(v -> {
                failedUrl = null;
                errorView.setVisibility(View.GONE);
                view.reload();
            });
            frame.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (errorView != null && !url.equals(failedUrl)) {
            errorView.setVisibility(View.GONE);
        }
    }
}
