/*
 * A dialog with a fluent builder: the setters record theme, content view, animation, gravity and
 * cancelable, and create() turns them into a BaseDialog whose window gets the animation and
 * gravity. The builder's type parameter B lets subclass builders keep their own type through the
 * chained setters.
 */
package com.torvalia.ptgandroid.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Collects theme, content view, window animation, gravity and cancelable, then builds the
     * dialog with create() or builds and shows it with show().
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {
        private final Context mContext;
        private int mThemeId;
        private View mContentView;
        private int mAnimStyle;
        private int mGravity = Gravity.CENTER;
        protected boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public B setThemeStyle(@StyleRes int id) {
            mThemeId = id;
            return (B) this;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflating against a throwaway FrameLayout without attaching gives the root view the
            // layout params from its XML, which create() passes on to the dialog; setContentView
            // must run before findViewById or create, as both read mContentView.
            mContentView = LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false);
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        public CharSequence getText(@StringRes int id) {
            return mContext.getText(id);
        }

        public BaseDialog create() {
            // mThemeId stays 0 unless setThemeStyle ran, and AppCompatDialog then takes the
            // context's default dialog theme.
            BaseDialog dialog = new BaseDialog(mContext, mThemeId);
            dialog.setContentView(mContentView, mContentView.getLayoutParams());
            dialog.setCancelable(mCancelable);
            Window window = dialog.getWindow();
            window.setWindowAnimations(mAnimStyle);
            window.setGravity(mGravity);
            return dialog;
        }

        /**
         * Builds a fresh dialog on each call, so calling show twice gives two separate dialogs.
         */
        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
