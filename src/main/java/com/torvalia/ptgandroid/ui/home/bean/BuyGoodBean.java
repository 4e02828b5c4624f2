/*
 * Holds the server's checkout reply for one goods or order. It carries a result code and a
 * message, plus a nested DataBean with item, money and flag fields and an AddressBean for
 * delivery. Only getters exist, so callers can read the values but never change them. Primitive
 * fields read 0 or false when they are not filled, while the Integer balances read null.
 */
package com.torvalia.ptgandroid.ui.home.bean;

/**
 * Checkout data of one goods or order. The four balances are boxed because an absent one is told
 * apart from 0.
 */
public class BuyGoodBean {
    private int code;
    private String message;
    /**
     * Stays null when nothing fills it, so callers test getData() before reading through it.
     */
    private DataBean data;

    /**
     * Returns the code field, although the getter's name does not match the field; anything that
     * maps by field name uses code, not resultCode.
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
     * The item part of the reply; the int amounts here all default to 0, so a missing value cannot
     * be told apart from a real zero.
     */
    public static class DataBean {
        private int goodsId;
        private int orderType;
        private String orderTypeName;
        private String goodsImg;
        private String goodsName;
        private int shoppingnum;
        private int price;
        private int amount;
        private String sku;
        private int discount;
        private int payment;
        private int selfPurchaseSubsidy;
        private int subsidy;
        private int part;
        private int total;
        private boolean first;
        private boolean htc;
        /**
         * These four stay null when absent, unlike the int amounts above. Assigning one straight
         * to an int, as in int b = getBalance(), auto-unboxes and throws NullPointerException, so
         * callers null-check first.
         */
        private Integer balance;
        private Integer personalSubsidy;
        private Integer promotionSubsidy;
        private Integer coupons;
        /**
         * Null unless filled, so check it before reading any of its parts.
         */
        private AddressBean address;

        public int getGoodsId() {
            return goodsId;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getOrderTypeName() {
            return orderTypeName;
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

        public int getAmount() {
            return amount;
        }

        public String getSku() {
            return sku;
        }

        public int getDiscount() {
            return discount;
        }

        public int getPayment() {
            return payment;
        }

        public int getSelfPurchaseSubsidy() {
            return selfPurchaseSubsidy;
        }

        public int getSubsidy() {
            return subsidy;
        }

        public int getPart() {
            return part;
        }

        public int getTotal() {
            return total;
        }

        public boolean isFirst() {
            return first;
        }

        public boolean isHtc() {
            return htc;
        }

        public Integer getBalance() {
            return balance;
        }

        public Integer getPersonalSubsidy() {
            return personalSubsidy;
        }

        public Integer getPromotionSubsidy() {
            return promotionSubsidy;
        }

        public Integer getCoupons() {
            return coupons;
        }

        public AddressBean getAddress() {
            return address;
        }

        /**
         * One delivery address: the consignee's name and phone, then province, city, district and
         * a street line. id and addressType are ints and read 0 when absent.
         */
        public static class AddressBean {
            private int id;
            private int addressType;
            private String consignee;
            private String consigneePhone;
            private String province;
            private String city;
            private String district;
            private String address;

            public int getId() {
                return id;
            }

            public int getAddressType() {
                return addressType;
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
        }
    }
}
