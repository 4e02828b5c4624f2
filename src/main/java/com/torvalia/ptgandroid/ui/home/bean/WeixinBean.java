/*
 * Holds a response whose data carries two strings, miniProgramAppid and miniProgramPath. Both are
 * null when absent, and the class does not check that they arrive together.
 */
package com.torvalia.ptgandroid.ui.home.bean;

public class WeixinBean {
    private int code;
    private String message;
    private DataBean data;

    public int getResultCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String miniProgramAppid;
        private String miniProgramPath;

        public String getMiniProgramAppid() {
            return miniProgramAppid;
        }

        public String getMiniProgramPath() {
            return miniProgramPath;
        }
    }
}
