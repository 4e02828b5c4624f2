package com.torvalia.ptgandroid.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Resend button for SMS codes. start() counts down setTotalTime seconds, showing "Ns" and staying
 * disabled meanwhile, then puts back the text it had before and is enabled again.
 */
public class CountdownView extends AppCompatTextView {
    private int totalTime;
    private int remaining;
    private CharSequence idleText;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining > 0) {
                setText(remaining + "s");
                postDelayed(this, 1000);
            } else {
                setText(idleText);
                setEnabled(true);
            }
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void start() {
        if (!isEnabled()) {
            removeCallbacks(tick);
        } else {
            idleText = getText();
        }
        remaining = totalTime;
        setEnabled(false);
        setText(remaining + "s");
        postDelayed(tick, 1000);
    }
}
