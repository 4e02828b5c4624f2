/*
 * Holds an upload response whose data is a list of entries, each carrying a single url string. The
 * list is returned as stored, and both the list and any url are null when absent.
 */
package com.torvalia.ptgandroid.ui.home.bean;

import java.util.List;

public class UploadListBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getResultCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
