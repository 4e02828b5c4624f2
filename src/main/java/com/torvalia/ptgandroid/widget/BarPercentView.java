/*
 * Draws a horizontal progress bar: setPercentage stores the value and invalidates, and onDraw
 * paints a full-width rounded track, then a second rounded rectangle from the left edge whose
 * width is that share of the view's width.
 */
package com.torvalia.ptgandroid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar; setPercentage takes 0 to 100 and fills that share of the width.
 */
public class BarPercentView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float percentage;

    public BarPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as corner radius gives both shapes fully rounded ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Reuses the track rectangle with only its right edge moved; 40 on a 200-pixel-wide view
        // gives right = 80.
        rect.right = getWidth() * percentage / 100f;
        paint.setColor(Color.parseColor("#F83350"));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
