/*
 * Response envelope whose data is an Integer, plus a selfBuyingNumber; both are boxed and stay
 * null unless set.
 */
package com.torvalia.ptgandroid.baseBean;

public class NullIntBean {
    private int code;
    private String message;
    private Integer data;
    private Integer selfBuyingNumber;

    public int getResultCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Integer getData() {
        return data;
    }

    public Integer getSelfBuyingNumber() {
        return selfBuyingNumber;
    }
}
