package com.torvalia.ptgandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Bottom bar row of tab items, laid out side by side.
 */
public class BottomTabView extends LinearLayout {

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * One tab of the bar; its children stack vertically.
     */
    public static class TabItemView extends LinearLayout {

        public TabItemView(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }
    }
}
