/*
 * Holds the result of the binding call made by PhoneBindingPresenter.getWxBind: a found flag, a
 * token and a unionId. found is false when absent, and token and unionId are null when absent. The
 * class does not tie whether token is present to the value of found.
 */
package com.torvalia.ptgandroid.ui.login.bean;

public class WxLoginsBean {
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
        private boolean found;
        private String token;
        private String unionId;

        public boolean isFound() {
            return found;
        }

        public String getToken() {
            return token;
        }

        public String getUnionId() {
            return unionId;
        }
    }
}
