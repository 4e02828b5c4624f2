/*
 * Holds the detail of one order. Its DataBean joins an OrderItemBean with goods, group and money
 * fields, an AddressBean for delivery and a list of MembersBean for the group. The order number,
 * times and pay type are kept as strings. A screen reads each part separately and checks each for
 * null, since any of them stays null when the reply omits it.
 */
package com.torvalia.ptgandroid.ui.home.bean;

import java.util.List;

public class OrderDetailBean {
    private int code;
    private String message;
    /**
     * Null unless filled; test it before reaching any nested part.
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
        /**
         * Each of these three is null when not filled; for example, getOrderItem().getPrice() on a
         * missing item throws NullPointerException.
         */
        private OrderItemBean orderItem;
        private AddressBean address;
        private List<MembersBean> members;
        /**
         * groupTime, createTime and payTime are strings as sent, not parsed dates, so sorting or
         * time arithmetic needs parsing first.
         */
        private String groupTime;
        private String orderNo;
        private String createTime;
        /**
         * payType is text, not a code, so it is shown rather than branched on.
         */
        private String payType;
        private String payTime;

        public OrderItemBean getOrderItem() {
            return orderItem;
        }

        public AddressBean getAddress() {
            return address;
        }

        public List<MembersBean> getMembers() {
            return members;
        }

        public String getGroupTime() {
            return groupTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayTime() {
            return payTime;
        }

        /**
         * Unlike a MyOrderListBean row, this carries group state (groupStatus with its name,
         * total, win and part). Its money is split into price, discount, payment, commission,
         * subsidy and backPayment.
         */
        public static class OrderItemBean {
            private int orderType;
            private String orderTypeName;
            /**
             * The int is for comparisons and groupStatusName for display; the int reads 0 when
             * absent.
             */
            private int groupStatus;
            private String groupStatusName;
            /**
             * total, win and part are ints that read 0 when absent; derive any ratio in floating
             * point and guard a zero total.
             */
            private int total;
            private int win;
            private int part;
            private int price;
            private int discount;
            private int payment;
            private int commission;
            private int subsidy;
            /**
             * All money fields are ints, so a missing value reads 0.
             */
            private int backPayment;
            private String sku;
            private String goodsImg;
            private String goodsName;
            private int shoppingnum;
            private int goodsId;

            public int getOrderType() {
                return orderType;
            }

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public int getGroupStatus() {
                return groupStatus;
            }

            public String getGroupStatusName() {
                return groupStatusName;
            }

            public int getTotal() {
                return total;
            }

            public int getWin() {
                return win;
            }

            public int getPart() {
                return part;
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

            public int getCommission() {
                return commission;
            }

            public int getSubsidy() {
                return subsidy;
            }

            public int getBackPayment() {
                return backPayment;
            }

            public String getSku() {
                return sku;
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

            public int getGoodsId() {
                return goodsId;
            }
        }

        /**
         * Has the same fields as BuyGoodBean's AddressBean minus id and addressType. It is a
         * separate class, so it cannot be passed where that type is expected.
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
         * One group member, with name, phone, avatar and text status and date.
         */
        public static class MembersBean {
            private String name;
            private String phone;
            /**
             * status and date are display strings, not codes or parsed dates.
             */
            private String status;
            private String date;
            private String avatar;
            /**
             * back and subsidy read 0 when absent.
             */
            private int back;
            private int subsidy;
            /**
             * Reads false when absent, so only rows the reply marks come out true.
             */
            private boolean self;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getStatus() {
                return status;
            }

            public String getDate() {
                return date;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getBack() {
                return back;
            }

            public int getSubsidy() {
                return subsidy;
            }

            public boolean isSelf() {
                return self;
            }
        }
    }
}
