/*
 * Holds a summary response with two ints, a commission total and an order count. Both default to 0
 * when absent, so a real zero cannot be told apart from a missing value.
 */
package com.torvalia.ptgandroid.ui.home.bean;

public class VipInfosBean {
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
        private int commissionTotal;
        private int orderCount;

        public int getCommissionTotal() {
            return commissionTotal;
        }

        public int getOrderCount() {
            return orderCount;
        }
    }
}
