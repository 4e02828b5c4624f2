package com.torvalia.ptgandroid.baseBean;

/**
 * Envelope whose data is read, if at all, as text ("" + getData()); it is also parsed from every
 * response by TokenInterceptor, so data takes any JSON value.
 */
public class NullBean {
    private int code;
    private String message;
    private Object data;

    public int getResultCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
