/*
 * Sets a view's top or bottom margin from a dp value converted to pixels with the screen density.
 */
package com.torvalia.ptgandroid.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets a view's top or bottom margin, given in dp.
 */
public class DisplayHelper {

    public static void setTopMargin(View view, int dp) {
        // The cast needs the view's layout params to be margin params, which depends on the parent
        // layout.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = dp2px(view, dp);
        view.setLayoutParams(params);
    }

    public static void setbottomMargin(View view, int dp) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = dp2px(view, dp);
        view.setLayoutParams(params);
    }

    private static int dp2px(View view, int dp) {
        // Rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 27.5 + 0.5, truncated to
        // 28px.
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
