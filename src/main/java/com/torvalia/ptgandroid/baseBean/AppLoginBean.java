/*
 * Read-only type and callbackStr pair; nothing here sets them.
 */
package com.torvalia.ptgandroid.baseBean;

public class AppLoginBean {
    private int type;
    private String callbackStr;

    public int getType() {
        return type;
    }

    public String getCallbackStr() {
        return callbackStr;
    }
}
