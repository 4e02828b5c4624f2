/*
 * Holds a verification response whose data carries a single token string. Both the outer and inner
 * classes implement Serializable, so the whole object can be written with Java serialization. The
 * nested DataBean must stay Serializable, or writing the outer object throws
 * NotSerializableException.
 */
package com.torvalia.ptgandroid.ui.home.bean;

import java.io.Serializable;

public class SmsVerifyBean implements Serializable {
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

    public static class DataBean implements Serializable {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
