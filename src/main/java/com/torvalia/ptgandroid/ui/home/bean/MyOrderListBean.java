/*
 * Holds one page of the member's orders as a result code, a message and DataBean rows. Each row
 * has the order number and type, status, group name, goods picture and name, shoppingnum, price,
 * SKU text, payment and subsidy. Only getters exist.
 */
package com.torvalia.ptgandroid.ui.home.bean;

import java.util.List;

public class MyOrderListBean {
    private int code;
    private String message;
    /**
     * Can be null or empty; check both before adapting it.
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
        private String orderNo;
        private int orderType;
        /**
         * Status comes both as an int and as statusDesc text. Comparisons use the int, since the
         * text is not a fixed key.
         */
        private int status;
        private String statusDesc;
        /**
         * The int amounts read 0 when absent, which cannot be told apart from a real zero.
         */
        private int subsidy;
        private String groupName;
        private String goodsImg;
        private String goodsName;
        private int shoppingnum;
        private int price;
        private String sku;
        private int payment;

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public int getSubsidy() {
            return subsidy;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getShoppingnum() {
            return shoppingnum;
        }

        public int getPrice() {
            return price;
        }

        public String getSku() {
            return sku;
        }

        public int getPayment() {
            return payment;
        }
    }
}
