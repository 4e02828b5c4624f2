/*
 * Drives a one-line countdown display. The CountDownTimer base calls onTick once per interval with
 * the milliseconds left, and each call rewrites the held TextView. When the time runs out,
 * onFinish shows the zero text and passes that same view to whichever listener was set before
 * then.
 */
package com.torvalia.ptgandroid.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown written into one TextView as HH:mm:ss (hours may pass 24); at zero it shows 00:00:00
 * and calls the listener.
 */
public class PeterTimeCountRefresh extends CountDownTimer {
    private final TextView textView;
    private OnItemClickListener onItemClickListener;

    public PeterTimeCountRefresh(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the leftover milliseconds: 3,725,900 ms gives 3725 s, shown as
        // 01:02:05.
        long seconds = millisUntilFinished / 1000;
        textView.setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        textView.setText("00:00:00");
        // The listener is optional; without one the timer just stops at zero.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(textView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(TextView textView);
    }
}
