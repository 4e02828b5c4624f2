/*
 * Holds one page of coupons as a result code, a message and a DataBean whose records list gives
 * each coupon's overduedTime string. No other coupon field is mapped.
 */
package com.torvalia.ptgandroid.ui.home.bean;

import java.util.List;

/**
 * One page of group coupons.
 */
public class CouponBean {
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
        /**
         * Can be null as well as empty; check both before iterating.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            /**
             * A raw string, not a parsed date, so comparing expiry needs parsing first.
             */
            private String overduedTime;

            public String getOverduedTime() {
                return overduedTime;
            }
        }
    }
}
