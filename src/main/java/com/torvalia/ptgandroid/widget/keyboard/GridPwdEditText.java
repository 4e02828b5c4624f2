/*
 * Numeric password field that draws its own grid. The constructor reads android:maxLength from the
 * layout, 6 when absent, enforces it, hides the cursor and makes the background transparent unless
 * the layout sets one. onDraw splits the width into that many cells with a dot per filled cell,
 * and onTextChanged redraws and passes the whole text to the listener on every change, clearText
 * included.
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
 * Password grid: getTextLength() cells (android:maxLength, 6 when the layout gives none), a dot
 * per digit typed. Every change of the digits goes to the OnTextChangeListener.
 */
public class GridPwdEditText extends AppCompatEditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final int textLength;
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTextChangeListener onTextChangeListener;

    public GridPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        textLength = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6);
        // Replaces any input filters set from the layout with a single length limit, so the text
        // never exceeds the number of cells drawn.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(textLength)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        if (attrs.getAttributeValue(ANDROID_NS, "background") == null) {
            setBackgroundColor(Color.TRANSPARENT);
        }
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.parseColor("#CCCCCC"));
        gridPaint.setStrokeWidth(2);
        dotPaint.setColor(Color.BLACK);
    }

    public int getTextLength() {
        return textLength;
    }

    public void clearText() {
        setText("");
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        if (onTextChangeListener != null) {
            onTextChangeListener.onTextChange(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Float cell width so the cells fill the width exactly; 300 pixels and 6 cells give 50
        // each, with dividers at 50, 100 and on to 250.
        float cell = (float) getWidth() / textLength;
        int height = getHeight();
        canvas.drawRect(1, 1, getWidth() - 1, height - 1, gridPaint);
        for (int i = 1; i < textLength; i++) {
            canvas.drawLine(i * cell, 0, i * cell, height, gridPaint);
        }
        int length = getText() == null ? 0 : getText().length();
        // The dot radius is an eighth of the smaller of cell width and height, for example 5 for
        // 50-wide cells on a 40-tall view, centred in each filled cell.
        float radius = Math.min(cell, height) / 8f;
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(i * cell + cell / 2, height / 2f, radius, dotPaint);
        }
    }

    public interface OnTextChangeListener {
        void onTextChange(String s);
    }
}
