/*
 * Response envelope with a boolean data flag, which reads false unless set.
 */
package com.torvalia.ptgandroid.baseBean;

public class NullsBean {
    private int code;
    private String message;
    private boolean data;

    public int getResultCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean getData() {
        return data;
    }
}
