/*
 * Wraps one Dialog built once in the constructor; show and dismiss check isShowing, so repeated
 * calls neither stack a second window nor dismiss one that is not shown.
 */
package com.torvalia.ptgandroid.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.torvalia.ptgandroid.R;

/**
 * A progress dialog (layout dialog_loading) that can be shown and dismissed again.
 */
public class LoadingDialog {
    private final Dialog dialog;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        // The transparent window background leaves only the layout's own content visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside never close it; the flag passed to show decides whether back cancels it.
        dialog.setCanceledOnTouchOutside(false);
    }

    public Dialog show(boolean cancelable) {
        dialog.setCancelable(cancelable);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
