package com.torvalia.ptgandroid.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Watches a form's edit fields and tells the listener set with setChangeListener, on every change,
 * whether all of them have text. The submit view is named by the caller, which enables it from
 * the listener (often on further conditions), so it is not touched here.
 */
public class WorksSizeCheckUtil {
    private static IEditTextChangeListener mChangeListener;

    public static void setChangeListener(IEditTextChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    public interface IEditTextChangeListener {
        void textChange(boolean isHasContent);
    }

    public static class LinearLayoutChangeListener implements TextWatcher {
        private EditText[] editTexts;

        public LinearLayoutChangeListener(View button) {
        }

        public LinearLayoutChangeListener addAllEditText(EditText... editTexts) {
            this.editTexts = editTexts;
            for (EditText editText : editTexts) {
                editText.addTextChangedListener(this);
            }
            return this;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mChangeListener == null) {
                return;
            }
            boolean allHaveContent = true;
            for (EditText editText : editTexts) {
                if (TextUtils.isEmpty(editText.getText())) {
                    allHaveContent = false;
                    break;
                }
            }
            mChangeListener.textChange(allHaveContent);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
