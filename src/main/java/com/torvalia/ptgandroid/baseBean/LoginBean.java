/*
 * Write-only result with a nested DataBean: callers fill it through the setters, and with no
 * getters it is read only by serializing.
 */
package com.torvalia.ptgandroid.baseBean;

/**
 * Result handed to the web page's callbacks as JSON. token and code take EventBean.getDatas(),
 * which the raw EventBean gives as Object.
 */
public class LoginBean {
    private int code;
    private boolean success;
    private String message;
    private DataBean data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * type is a String here, unlike the int type of EventBean.
         */
        private String type;
        private String callbackStr;
        /**
         * token and code are Object, so whatever EventBean.getDatas() returned can be stored
         * without a cast.
         */
        private Object token;
        private Object code;

        public void setType(String type) {
            this.type = type;
        }

        public void setCallbackStr(String callbackStr) {
            this.callbackStr = callbackStr;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        public void setCode(Object code) {
            this.code = code;
        }
    }
}
