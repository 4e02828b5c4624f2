package com.torvalia.ptgandroid;

/**
 * Server addresses come from the system properties ptg.server.url and ptg.ws.url, by default the
 * stand-in server on this machine.
 */
public class AppConstants {
    public static final String URL = System.getProperty("ptg.server.url", "http://127.0.0.1:8080/");
    public static final String testWebSocketURL = System.getProperty("ptg.ws.url", "ws://127.0.0.1:8080/ws/");
    //网页唤起登录、分享、支付时带来的类型和回调 (type 0: the cashier's own WeChat payment)
    public static int type = 0;
    public static String callbackStr = "";
}
