/*
 * Holds a list of messages under a result code and a status message. Each entry has a title,
 * content and creation time.
 */
package com.torvalia.ptgandroid.ui.home.bean;

import java.util.List;

public class MessageBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getResultCode() {
        return code;
    }

    /**
     * Returns the reply's status text, not a message entry; the entries come from getData().
     */
    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        /**
         * A raw string, shown as sent; sorting by it needs parsing.
         */
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
