/*
 * Holds the customer-service contact list: a result code, a message and DataBean entries. Each
 * entry has working hours, a phone number and two image URLs, all read-only strings.
 */
package com.torvalia.ptgandroid.ui.home.bean;

import java.util.List;

/**
 * Customer-service contacts; wechat1 and wechat2 are QR-code image URLs.
 */
public class CustomerInfosBean {
    private int code;
    private String message;
    /**
     * A list, so more than one contact can arrive; a caller that shows one entry checks for null
     * and for size before taking an index.
     */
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
        private String workTime;
        private String phone;
        private String wechat1;
        private String wechat2;

        public String getWorkTime() {
            return workTime;
        }

        public String getPhone() {
            return phone;
        }

        public String getWechat1() {
            return wechat1;
        }

        public String getWechat2() {
            return wechat2;
        }
    }
}
