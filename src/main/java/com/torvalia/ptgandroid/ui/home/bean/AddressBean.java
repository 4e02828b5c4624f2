/*
 * Holds a reply code, a message and a list of address entries. Each entry keeps the consignee,
 * phone, three region parts and the street address. id and addressType have no setter, and the
 * constructor leaves them at 0, so they stay 0 on entries built by hand. coose is a flag changed
 * only through setCoose.
 */
package com.torvalia.ptgandroid.ui.home.bean;

import java.io.Serializable;
import java.util.List;

public class AddressBean {
    private int code;
    private String message;
    private List<DataBean> data;

    /**
     * Returns the code field.
     */
    public int getResultCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * This entry is Serializable, and every field is a primitive or a String, so Java
     * serialization covers the whole entry.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String consignee;
        private String consigneePhone;
        private String province;
        private String city;
        private String district;
        private String address;
        private int addressType;
        /**
         * Not set by the constructor, so it starts false.
         */
        private boolean coose;

        public DataBean(String consignee, String consigneePhone, String province, String city, String district, String address) {
            this.consignee = consignee;
            this.consigneePhone = consigneePhone;
            this.province = province;
            this.city = city;
            this.district = district;
            this.address = address;
        }

        public int getId() {
            return id;
        }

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

        public int getAddressType() {
            return addressType;
        }

        public void setCoose(boolean coose) {
            this.coose = coose;
        }

        public boolean isCoose() {
            return coose;
        }
    }
}
