/*
 * WebView that adds a horizontal ProgressBar as a child at its top-left, full width and 3 dp tall,
 * and drives it from a WebChromeClient installed in the constructor. That client also forwards
 * received titles to the MyWebViewListener, while onScrollChanged forwards scroll offsets to the
 * ScrollInterface. Both listeners can be set or replaced at any time and are null-checked on each
 * event.
 */
package com.torvalia.ptgandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * WebView with a thin loading bar along its top edge. It passes page titles to its
 * MyWebViewListener and scroll changes to its ScrollInterface.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;
    private MyWebViewListener myListener;
    private ScrollInterface scrollInterface;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3 dp in pixels, for example 9 at density 3.
        int height = Math.round(3 * getResources().getDisplayMetrics().density);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressBar);
        // Setting another WebChromeClient later replaces this one, and with it the progress
        // updates and title forwarding.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again as soon as a later load reports less.
                progressBar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (myListener != null) {
                    myListener.WebTitleSet(title);
                }
                super.onReceivedTitle(view, title);
            }
        });
    }

    public void setMyListener(MyWebViewListener myListener) {
        this.myListener = myListener;
    }

    public void setOnCustomScrollChangeListener(ScrollInterface scrollInterface) {
        this.scrollInterface = scrollInterface;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollInterface != null) {
            scrollInterface.onSChanged(l, t, oldl, oldt);
        }
    }

    public interface MyWebViewListener {
        void WebTitleSet(String webTitle);
    }

    public interface ScrollInterface {
        void onSChanged(int l, int t, int oldl, int oldt);
    }
}
