package com.torvalia.ptgandroid.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torvalia.ptgandroid.App;

/**
 * Short toasts on the application context; callable from any thread (network callbacks run off
 * the main thread), the toast is shown on the main thread.
 */
public class ToastUtil {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showShortToast(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
