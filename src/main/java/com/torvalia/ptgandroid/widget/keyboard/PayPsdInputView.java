/*
 * Numeric password field drawn as separate boxes. The constructor takes the box count from
 * android:maxLength, 6 when absent, caps the text to it, hides the cursor and clears the
 * background unless the layout sets one. onDraw outlines one box per cell with a dot in each
 * filled box, and onTextChanged redraws and, once an insertion brings the text to the box count,
 * hands it to inputFinished.
 */
package com.torvalia.ptgandroid.widget.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Payment password field: a row of boxes (android:maxLength of them, 6 when the layout gives
 * none) showing a dot per digit typed. When the last box is filled, the onPasswordListener's
 * inputFinished gets the password.
 */
public class PayPsdInputView extends AppCompatEditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final int maxCount;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onPasswordListener mListener;

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxCount = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        if (attrs.getAttributeValue(ANDROID_NS, "background") == null) {
            setBackgroundColor(Color.TRANSPARENT);
        }
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.parseColor("#CCCCCC"));
        boxPaint.setStrokeWidth(2);
        dotPaint.setColor(Color.BLACK);
    }

    public void setComparePassword(onPasswordListener listener) {
        mListener = listener;
    }

    public void cleanPsd() {
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // The lengthAfter > lengthBefore test limits the call to edits that add text, so deleting
        // from a full field or replacing text with the same length does not report again, while
        // typing the sixth of six digits does.
        if (mListener != null && text.length() == maxCount && lengthAfter > lengthBefore) {
            mListener.inputFinished(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / maxCount;
        int height = getHeight();
        for (int i = 0; i < maxCount; i++) {
            // Each box is inset one pixel from its cell on every side, leaving a 2-pixel gap
            // between neighbours; 300 pixels and 6 boxes give boxes from 1 to 49, 51 to 99 and so
            // on.
            canvas.drawRect(i * cell + 1, 1, (i + 1) * cell - 1, height - 1, boxPaint);
        }
        int length = getText() == null ? 0 : getText().length();
        float radius = Math.min(cell, height) / 8f;
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(i * cell + cell / 2, height / 2f, radius, dotPaint);
        }
    }

    public interface onPasswordListener {
        void inputFinished(String password);

        void onDifference(String oldPsd, String newPsd);

        void onEqual(String password);
    }
}
