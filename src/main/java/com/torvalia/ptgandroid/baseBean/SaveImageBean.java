/*
 * Read-only type and url pair; nothing here sets them.
 */
package com.torvalia.ptgandroid.baseBean;

public class SaveImageBean {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
