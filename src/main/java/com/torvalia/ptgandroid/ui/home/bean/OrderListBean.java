/*
 * Holds one page of group orders as a result code, a message and DataBean rows. Each row combines
 * the order identity, group progress (groupStatus with its name, part, total and win), money
 * fields and goods display fields. It overlaps MyOrderListBean but adds title and the group counts
 * and lacks statusDesc and groupName, so the two row types are not interchangeable.
 */
package com.torvalia.ptgandroid.ui.home.bean;

import java.util.List;

public class OrderListBean {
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
        /**
         * An int code, read 0 when absent.
         */
        private int orderType;
        private String title;
        /**
         * The int suits comparisons and groupStatusName suits display.
         */
        private int groupStatus;
        private String groupStatusName;
        /**
         * part, total and win read 0 when absent. Integer part / total truncates, so 2 / 5 gives
         * 0; use floating point and guard total == 0.
         */
        private int part;
        private int total;
        private int win;
        /**
         * backPayment, subsidy, price and payment are ints, so a missing amount reads 0.
         */
        private int backPayment;
        private int subsidy;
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

        public String getTitle() {
            return title;
        }

        public int getGroupStatus() {
            return groupStatus;
        }

        public String getGroupStatusName() {
            return groupStatusName;
        }

        public int getPart() {
            return part;
        }

        public int getTotal() {
            return total;
        }

        public int getWin() {
            return win;
        }

        public int getBackPayment() {
            return backPayment;
        }

        public int getSubsidy() {
            return subsidy;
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
