/*
 * Opens the socket when a client binds, using the url extra of that bind intent, and only logs
 * what the socket reports, including incoming text. When the current socket refuses a message,
 * send opens a fresh connection and tries once more.
 */
package com.torvalia.ptgandroid.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Keeps one OkHttp WebSocket open to the address bound with the "url" extra (e.g.
 * AppConstants.testWebSocketURL + goods id); a bound screen gets the service from the Binder and
 * writes to the socket with send. The socket closes when the service is destroyed.
 */
public class WebSocketService extends Service {
    private WebSocket webSocket;
    private OkHttpClient client;
    private Request request;

    @Override
    public IBinder onBind(Intent intent) {
        // A read timeout of 24 × 3600 = 86400 seconds lets the socket stay silent for a day before
        // OkHttp fails it.
        client = new OkHttpClient.Builder().readTimeout(24 * 3600, TimeUnit.SECONDS).build();
        // Android calls onBind only for the first bind with a matching intent; extras are not part
        // of that match, so a later bind with a different url gets the cached binder and its url
        // is never read.
        request = new Request.Builder().url(intent.getStringExtra("url")).build();
        connect();
        return new LocalBinder();
    }

    private void connect() {
        // newWebSocket connects asynchronously, and OkHttp queues any text sent before onOpen
        // fires.
        webSocket = client.newWebSocket(request,
                new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        Log.e("sock:    ", "启动");
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        Log.e("sock:    ", text);
                    }

                    @Override
                    public void onClosed(WebSocket webSocket, int code, String reason) {
                        Log.e("sock:    ", "结束");
                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        Log.e("sock:    ", "失败", t);
                    }
                });
    }

    /**
     * Synchronized so that two callers hitting a refused send do not both open a new connection at
     * the same time.
     */
    public synchronized void send(String text) {
        // send returns false once the socket is closing, closed or failed, or when its outgoing
        // queue is full; the retry then goes to a new socket stored in the same field.
        if (!webSocket.send(text)) {
            connect();
            if (!webSocket.send(text)) {
                Log.e("sock:    ", "发送失败");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webSocket != null) {
            // Close code 1000 is a normal closure, and the null reason means no reason text is
            // sent.
            webSocket.close(1000, null);
        }
    }

    /**
     * The binder hands out the service object itself, so the bound caller can call send on it
     * directly.
     */
    public class LocalBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }
    }
}
