package com.torvalia.ptgandroid.ui.home.bean;

/**
 * Alipay app-pay order; data.body is the order string handed to PayTask.payV2.
 */
public class AlipayBean {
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
        private String body;

        public String getBody() {
            return body;
        }
    }
}
