package com.torvalia.ptgandroid.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Scrollable strip for a ViewPager's tab titles. The order screen binds it without attaching a
 * pager, so it holds no tabs.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
