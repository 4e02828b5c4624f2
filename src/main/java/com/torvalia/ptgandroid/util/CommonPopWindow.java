/*
 * Builds the popup once, in the constructor, from the Builder's settings. The caller's listener
 * wires the inflated view before the popup is ever shown. Dimming is tied to the popup's own
 * lifecycle. showAsDown lowers the host window's alpha after showing, and the overridden dismiss
 * sets it back to full.
 */
package com.torvalia.ptgandroid.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout id: the ViewClickListener gets the window and its inflated view
 * to wire up; with a dark background the host activity's window is dimmed while it shows.
 */
public class CommonPopWindow {
    /**
     * Alpha of the host window while a dark popup shows: half transparent.
     */
    private static final float DARK_ALPHA = 0.5f;
    private final PopupWindow popupWindow;
    private final Activity darkActivity;

    /**
     * setView and setViewOnClickListener must be called before build, since the layout is inflated
     * here and the listener is called without a null check.
     */
    private CommonPopWindow(Builder builder, Context context) {
        View view = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        // Dimming needs an Activity window; with any other context, backgroundDark has no effect.
        darkActivity = builder.backgroundDark && context instanceof Activity ? (Activity) context : null;
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable) {
            @Override
            public void dismiss() {
                // The popup closes first, then the host window is restored to fully opaque.
                super.dismiss();
                if (darkActivity != null) {
                    setWindowAlpha(darkActivity, 1f);
                }
            }
        };
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        popupWindow.setAnimationStyle(builder.animationStyle);
        // Runs once per build, before any show, so the listener can find child views and attach
        // click handlers.
        builder.listener.getChildView(popupWindow, view, builder.layoutResId);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void showAsDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
        if (darkActivity != null) {
            setWindowAlpha(darkActivity, DARK_ALPHA);
        }
    }

    /**
     * alpha applies to the whole activity window, from 0 to 1; the attributes must be set back on
     * the window for the change to take effect.
     */
    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public interface ViewClickListener {
        void getChildView(PopupWindow mPopupWindow, View view, int layoutResId);
    }

    public static class Builder {
        private int layoutResId;
        /**
         * -1 leaves PopupWindow on its default animation; 0 would mean no animation.
         */
        private int animationStyle = -1;
        private ViewClickListener listener;
        private boolean backgroundDark;
        private boolean focusable;
        private boolean outsideTouchable;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CommonPopWindow build(Context context) {
            return new CommonPopWindow(this, context);
        }
    }
}
