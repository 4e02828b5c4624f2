/*
 * A lazily created singleton holds the auto-install flag and the listener, both set through the
 * chained setters. downloadApp copies them into locals, posts an initial notification, calls
 * listener.start, then enqueues an OkHttp GET. On OkHttp's callback thread the body is streamed
 * into the APK file, with the notification updated and each percentage change posted. The download
 * then ends in finish or fail, which post the file or the error to the listener on the main
 * thread.
 */
package com.torvalia.ptgandroid.util.updateapk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a new edition's APK with OkHttp into the app's external Downloads folder, showing the
 * progress in a notification and reporting to the UpdateListener on the main thread. With auto
 * install the listener installs the file at once and the notification is removed; otherwise it
 * stays to say the download is complete.
 */
public class UpdateApp {
    private static final String CHANNEL_ID = "update_app";
    private static final int NOTIFICATION_ID = 1001;
    private static UpdateApp instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean autoInstall;
    private UpdateListener updateListener;

    /**
     * Created on the first call and kept for the process, so flags set for one download carry over
     * to later ones.
     */
    public static UpdateApp getInstance() {
        if (instance == null) {
            instance = new UpdateApp();
        }
        return instance;
    }

    public UpdateApp setAutoInatall(boolean autoInstall) {
        this.autoInstall = autoInstall;
        return this;
    }

    public UpdateApp setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    public void downloadApp(Context context, String url, int smallIcon, int largeIcon) {
        final Context appContext = context.getApplicationContext();
        // Copied into finals so the callbacks keep this call's settings even if the setters run
        // again mid-download; a listener must already be set, since start is called on it directly
        // below.
        final UpdateListener listener = updateListener;
        final boolean install = autoInstall;
        final NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from Android 8.0; low importance keeps the frequent progress
        // updates silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(), largeIcon))
                .setContentTitle("正在下载")
                .setOnlyAlertOnce(true)
                .setProgress(100, 0, false);
        manager.notify(NOTIFICATION_ID, builder.build());
        // start runs on the caller's thread, before the request is even enqueued.
        listener.start();

        // A fixed name in app-specific external storage, so each download overwrites the previous
        // APK.
        final File file = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), appContext.getPackageName() + ".apk");
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the HTTP error
                // thrown next, which the catch below routes to fail.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the size is unknown; percent then stays 0 until
                    // finish.
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // Example: 3,500,000 of 7,000,000 bytes gives 50; done is a long, so
                            // done * 100 does not overflow for large files.
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            // Only a changed percentage triggers an update, so there is one per
                            // percentage step rather than one per 8 KB read.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                progress(percent);
                            }
                        }
                    }
                    finish();
                } catch (IOException e) {
                    fail(e);
                }
            }

            private void progress(final int percent) {
                // The notification is updated directly from the network thread; only the listener
                // call is posted to the main thread.
                builder.setProgress(100, percent, false).setContentText(percent + "%");
                manager.notify(NOTIFICATION_ID, builder.build());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.progress(percent);
                    }
                });
            }

            private void finish() {
                if (install) {
                    manager.cancel(NOTIFICATION_ID);
                } else {
                    // setProgress(0, 0, false) removes the bar, leaving a completion notice.
                    builder.setProgress(0, 0, false).setContentTitle("下载完成").setContentText(file.getName());
                    manager.notify(NOTIFICATION_ID, builder.build());
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.downFinish(file);
                    }
                });
            }

            private void fail(final Throwable e) {
                // Removes the progress notification for network failures as well as HTTP and write
                // errors.
                manager.cancel(NOTIFICATION_ID);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.downFail(e);
                    }
                });
            }
        });
    }
}
