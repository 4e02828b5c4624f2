/*
 * ViewGroup that lines up its visible children left to right, each vertically centred, with every
 * child after the first shifted left so it overlaps the one before. setPileWidth sets the overlap
 * in dp and requests a new layout, and both measuring and layout turn it into pixels through
 * overlap().
 */
package com.torvalia.ptgandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (avatars) in one row, each overlapping the one before by pileWidth dp.
 */
public class PileLayout extends ViewGroup {
    private int pileWidth;

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPileWidth(int pileWidth) {
        this.pileWidth = pileWidth;
        requestLayout();
    }

    private int overlap() {
        // Converts dp to pixels by screen density: pileWidth 10 at density 3 gives 30 pixels.
        return Math.round(pileWidth * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int shown = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Each child after the first adds its width minus the overlap; three 40-pixel children
            // with a 10-pixel overlap measure 40 + 30 + 30 = 100.
            width += child.getMeasuredWidth() - (shown > 0 ? overlap() : 0);
            height = Math.max(height, child.getMeasuredHeight());
            shown++;
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int innerHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Centres the child in the space left after padding, using the measured height the
            // parent settled on.
            int top = getPaddingTop() + (innerHeight - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // The overlap is taken off after every child, the last included, which only matters
            // for where a further child would start.
            left += child.getMeasuredWidth() - overlap();
        }
    }
}
