/*
 * Holds one order-detail response: a result code, a message and a data object with five parts
 * (status, goods, shipping address, latest logistics entry and other order details). Every class
 * here only exposes getters, and nothing in them assigns a field. Any value not filled from
 * outside keeps its Java default: 0 for ints and longs, null for strings and nested objects.
 * Callers must null-check data and each part before reading from it.
 */
package com.torvalia.ptgandroid.ui.home.bean;

public class OrderListDetailsBean {
    private int code;
    private String message;
    private DataBean data;

    /**
     * Reads the field code under the name getResultCode, not getCode. The presenters in this
     * codebase call this getter on other beans when they compare against ErrCodeMessage.SUCCESS.
     */
    public int getResultCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The five parts are independent references, so any one can be null on its own. For example, a
     * null logistics part says nothing about whether goods is present.
     */
    public static class DataBean {
        private StatusBean status;
        private GoodsBean goods;
        private AddressBean address;
        private LogisticsBean logistics;
        private OtherBean other;

        public StatusBean getStatus() {
            return status;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public AddressBean getAddress() {
            return address;
        }

        public LogisticsBean getLogistics() {
            return logistics;
        }

        public OtherBean getOther() {
            return other;
        }

        /**
         * status is an int code with statusDesc as its text form. timeLeft is the only long in the
         * whole response and reads as 0 when absent.
         */
        public static class StatusBean {
            private int status;
            private String statusDesc;
            private long timeLeft;

            public int getStatus() {
                return status;
            }

            public String getStatusDesc() {
                return statusDesc;
            }

            public long getTimeLeft() {
                return timeLeft;
            }
        }

        /**
         * orderType pairs with orderTypeDesc as a code and its text, in the same way as status and
         * statusDesc. total, win, price, discount, payment and subsidy are separate ints read as
         * received, and no relation between them is checked here.
         */
        public static class GoodsBean {
            private int goodsId;
            private int orderType;
            private String orderTypeDesc;
            private int total;
            private int win;
            private String goodsImg;
            private String goodsName;
            private String sku;
            /**
             * The field name shoppingnum is all lowercase and its getter follows it. Renaming
             * either one changes the name callers and any name-based mapping rely on.
             */
            private int shoppingnum;
            private int price;
            private int discount;
            private int payment;
            private int subsidy;

            public int getGoodsId() {
                return goodsId;
            }

            public int getOrderType() {
                return orderType;
            }

            public String getOrderTypeDesc() {
                return orderTypeDesc;
            }

            public int getTotal() {
                return total;
            }

            public int getWin() {
                return win;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getSku() {
                return sku;
            }

            public int getShoppingnum() {
                return shoppingnum;
            }

            public int getPrice() {
                return price;
            }

            public int getDiscount() {
                return discount;
            }

            public int getPayment() {
                return payment;
            }

            public int getSubsidy() {
                return subsidy;
            }
        }

        /**
         * The address arrives as separate province, city, district and street parts. Nothing here
         * joins them, so a caller must build any single display line itself.
         */
        public static class AddressBean {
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

        /**
         * Holds a single logistics entry, one status text and one context text, not a list of
         * tracking steps.
         */
        public static class LogisticsBean {
            private String status;
            private String context;

            public String getStatus() {
                return status;
            }

            public String getContext() {
                return context;
            }
        }

        /**
         * Every time here is a String, not a parsed date, so sorting or comparing times needs
         * parsing by the caller. Any time missing from the response is null.
         */
        public static class OtherBean {
            private String orderNo;
            private String orderTime;
            private String payType;
            private String payTime;
            private String logisticsCompany;
            private String courierNo;
            private String deliveryTime;
            private String receivedTime;
            private String orderCancelTime;
            private String groupTime;

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public String getPayType() {
                return payType;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getLogisticsCompany() {
                return logisticsCompany;
            }

            public String getCourierNo() {
                return courierNo;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public String getReceivedTime() {
                return receivedTime;
            }

            public String getOrderCancelTime() {
                return orderCancelTime;
            }

            public String getGroupTime() {
                return groupTime;
            }
        }
    }
}
