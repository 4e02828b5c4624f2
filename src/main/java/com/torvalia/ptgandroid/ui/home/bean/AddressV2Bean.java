/*
 * Wraps a reply code, a message and a single address with consignee, phone, three region levels
 * and the street address, all read-only through getters.
 */
package com.torvalia.ptgandroid.ui.home.bean;

/**
 * The delivery address of one order (ptg/ol/edit).
 */
public class AddressV2Bean {
    private int code;
    private String message;
    /**
     * A single object, unlike the list in AddressBean. It stays null until something assigns it,
     * since no setter or constructor here does.
     */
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
        private String consignee;
        private String consigneePhone;
        private String province;
        private String city;
        private String district;
        private String address;

        public String getConsignee() {
            return consignee;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }
    }
}
