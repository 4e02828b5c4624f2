/*
 * Wraps a prebuilt BaseDialog in a DialogFragment so the fragment manager owns showing and
 * dismissing it. The Builder creates the dialog and stores it in the fragment before show, and
 * onCreateDialog hands that same dialog back.
 */
package com.torvalia.ptgandroid.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Holds a BaseDialog so that the activity's fragment manager shows and dismisses it.
 */
public class BaseDialogFragment extends DialogFragment {
    private BaseDialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the framework (the activity was recreated) without its dialog: it goes.
        if (mDialog == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns the dialog the Builder placed; when it is null, onCreate has already dismissed
        // the fragment.
        return mDialog;
    }

    public static class Builder<B extends Builder> extends BaseDialog.Builder<B> {
        private final FragmentActivity mActivity;

        public Builder(FragmentActivity activity) {
            super(activity);
            mActivity = activity;
        }

        @Override
        public BaseDialog show() {
            BaseDialogFragment fragment = new BaseDialogFragment();
            fragment.mDialog = create();
            // The fragment's own cancelable flag governs cancelling by back press, so it is copied
            // from the builder.
            fragment.setCancelable(mCancelable);
            fragment.show(mActivity.getSupportFragmentManager(), BaseDialogFragment.class.getName());
            return fragment.mDialog;
        }
    }
}
