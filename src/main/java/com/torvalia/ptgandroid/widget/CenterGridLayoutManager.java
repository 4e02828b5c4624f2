/*
 * Grid layout manager that hands its span count, orientation and reverse flag to GridLayoutManager
 * and adds no behaviour of its own.
 */
package com.torvalia.ptgandroid.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager for the home page's horizontal label grid.
 */
public class CenterGridLayoutManager extends GridLayoutManager {

    public CenterGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
