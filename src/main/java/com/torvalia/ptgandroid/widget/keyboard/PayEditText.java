/*
 * Row of six equal-width code boxes filled by calls instead of typing. The StringBuilder holds the
 * code, and while each add gets one character its length is the index of the next empty box, so
 * add writes there and appends, and remove deletes the last character and blanks the box at the
 * new length. Reaching six characters calls the OnInputFinishedListener with the code.
 */
package com.torvalia.ptgandroid.widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Code boxes filled from the on-screen Keyboard: add() puts a digit in the next box, remove()
 * clears the last one. When every box is filled, the OnInputFinishedListener gets the code.
 */
public class PayEditText extends LinearLayout {
    private static final int BOX_COUNT = 6;
    private final TextView[] boxes = new TextView[BOX_COUNT];
    private final StringBuilder code = new StringBuilder();
    private OnInputFinishedListener onInputFinishedListener;

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int gap = Math.round(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < BOX_COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.BLACK);
            box.setBackgroundColor(Color.parseColor("#F2F2F2"));
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(gap, 0, gap, 0);
            addView(box, lp);
            boxes[i] = box;
        }
    }

    public void add(String value) {
        // With every box full, further input is dropped, so the listener is not called again until
        // remove makes room.
        if (code.length() == BOX_COUNT) {
            return;
        }
        boxes[code.length()].setText(value);
        code.append(value);
        if (code.length() == BOX_COUNT && onInputFinishedListener != null) {
            onInputFinishedListener.onInputFinished(code.toString());
        }
    }

    public void remove() {
        if (code.length() == 0) {
            return;
        }
        // Deletes first so code.length() then points at the box just emptied; with "123" the box
        // at index 2 is blanked.
        code.deleteCharAt(code.length() - 1);
        boxes[code.length()].setText("");
    }

    public void setOnInputFinishedListener(OnInputFinishedListener onInputFinishedListener) {
        this.onInputFinishedListener = onInputFinishedListener;
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String pwd);
    }
}
