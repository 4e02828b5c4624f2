package com.torvalia.ptgandroid.widget.tablayout.listener;

import android.view.View;

/**
 * Taps on a CommonTabLayout: onTabSelect for a tab that was not current, onTabReselect for the
 * current one.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position, View view);

    void onTabReselect(int position, View view);
}
