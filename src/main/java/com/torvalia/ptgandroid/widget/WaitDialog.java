/*
 * Builds a modal wait dialog. The Builder sets a transparent theme, toast-style animation and
 * centered gravity, turns off cancelling, and keeps the message view so its text can be set before
 * create. The message line is hidden when its text is set to null or is still empty at create
 * time.
 */
package com.torvalia.ptgandroid.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseDialog;
import com.torvalia.ptgandroid.base.BaseDialogFragment;

public final class WaitDialog {
    public static final class Builder extends BaseDialogFragment.Builder<Builder> {
        private TextView mMessageView;

        public Builder(@NonNull FragmentActivity activity) {
            super(activity);

            // 透明背景的主题
            setThemeStyle(R.style.TransparentDialogStyle);
            setContentView(R.layout.dialog_wait);
            // 使用 Toast 的动画
            setAnimStyle(android.R.style.Animation_Toast);
            setGravity(Gravity.CENTER);
            // Back press and outside taps cannot close it, so code must dismiss it itself.
            setCancelable(false);

            mMessageView = findViewById(R.id.tv_dialog_wait_message);
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getText(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            mMessageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }

        @Override
        public BaseDialog create() {
            // Covers a builder whose message was never set, so an empty line takes no space.
            if ("".equals(mMessageView.getText().toString())) {
                mMessageView.setVisibility(View.GONE);
            }
            return super.create();
        }
    }
}
