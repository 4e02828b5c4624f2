/*
 * Runs the same countdown as the single-view timer but writes it across three fields. Each onTick
 * from the CountDownTimer base recomputes the whole seconds left and sets each unit on its own.
 * onFinish zeroes all three fields and hands them together to the optional listener, which must be
 * set before the time runs out.
 */
package com.torvalia.ptgandroid.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown written into three TextViews as hours, minutes and seconds (two digits each, hours
 * may pass 24); at zero they show 00 and the listener is called.
 */
public class PeterTimeCountRefresh2 extends CountDownTimer {
    private final TextView hours;
    private final TextView minutes;
    private final TextView seconds;
    private OnItemClickListener onItemClickListener;

    public PeterTimeCountRefresh2(long millisInFuture, long countDownInterval, TextView hours, TextView minutes, TextView seconds) {
        super(millisInFuture, countDownInterval);
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 90,061,000 ms is 90061 s, shown as 25, 01 and 01; hours are not wrapped at 24,
        // and leftover milliseconds are dropped.
        long total = millisUntilFinished / 1000;
        hours.setText(String.format("%02d", total / 3600));
        minutes.setText(String.format("%02d", total % 3600 / 60));
        seconds.setText(String.format("%02d", total % 60));
    }

    @Override
    public void onFinish() {
        hours.setText("00");
        minutes.setText("00");
        seconds.setText("00");
        // Without a listener the three fields simply stay at 00.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(hours, minutes, seconds);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(TextView hours, TextView minutes, TextView seconds);
    }
}
