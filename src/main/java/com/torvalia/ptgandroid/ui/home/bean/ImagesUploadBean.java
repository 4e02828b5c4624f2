/*
 * Holds only a result code and a message for an image upload reply; no uploaded URL or other data
 * is mapped.
 */
package com.torvalia.ptgandroid.ui.home.bean;

public class ImagesUploadBean {
    private int code;
    private String message;

    public int getResultCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
