package com.torvalia.ptgandroid.ui.login.bean;

/**
 * Image verification code; data is the picture as base64 text.
 */
public class ImageBean {
    private int code;
    private String message;
    private String data;

    public int getResultCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
