/*
 * Holds only a result code and a message, for a reply that carries no data.
 */
package com.torvalia.ptgandroid.ui.home.bean;

public class InviteInfoBean {
    private int code;
    private String message;

    public int getResultCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
