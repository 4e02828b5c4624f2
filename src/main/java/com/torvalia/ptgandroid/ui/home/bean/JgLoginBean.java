package com.torvalia.ptgandroid.ui.home.bean;

/**
 * One-click sign-in result: register true means a new account that still needs the invitation
 * form (required: the code must be given); otherwise token signs in.
 */
public class JgLoginBean {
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
        private boolean register;
        private boolean required;
        private String token;

        public boolean isRegister() {
            return register;
        }

        public boolean isRequired() {
            return required;
        }

        public String getToken() {
            return token;
        }
    }
}
