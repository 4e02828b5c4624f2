package com.torvalia.ptgandroid.ui.login.bean;

/**
 * Login result; data is the token sent back in the "token" header.
 */
public class TokenBean {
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

    public void setData(String data) {
        this.data = data;
    }
}
