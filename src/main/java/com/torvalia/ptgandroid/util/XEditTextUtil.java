package com.torvalia.ptgandroid.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's edit field: setTextEx fills it and puts the cursor at the end, getTextEx reads the
 * text as a String.
 */
public class XEditTextUtil extends AppCompatEditText {

    public XEditTextUtil(Context context) {
        super(context);
    }

    public XEditTextUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditTextUtil(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextEx(CharSequence text) {
        setText(text);
        setSelection(getText().length());
    }

    public String getTextEx() {
        return getText().toString();
    }
}
