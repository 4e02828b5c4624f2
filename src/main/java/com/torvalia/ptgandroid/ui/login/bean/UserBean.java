/*
 * Holds the user-info response: a result code, a message and a data object. The data has profile
 * strings, int balances and order counts, a fee rate string and two booleans. It is read-only from
 * Java, and every missing field stays at its default, so counts read as 0 and flags read as false.
 */
package com.torvalia.ptgandroid.ui.login.bean;

/**
 * The signed-in user (ptg/user/getUserInfo), cached by UserInfoManager.
 */
public class UserBean {
    private int code;
    private String message;
    private DataBean data;

    /**
     * Reads the field code. PhoneBindingPresenter and AccountPresenterV3 compare this value with
     * ErrCodeMessage.SUCCESS before passing the bean to their view.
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

    public static class DataBean {
        private String name;
        private String phone;
        private String imgUrl;
        private String wxId;
        private String inviteCode;
        private int levelNo;
        /**
         * balance, commission and promotionCommission are ints read as received. Nothing here
         * converts their units or checks their sign.
         */
        private int balance;
        private int commission;
        private int promotionCommission;
        private int coupons;
        private int zeroYuanCoupon;
        /**
         * The three order counts (unpaid, not shipped, not received) are separate ints, and the
         * class does not total them.
         */
        private int unpaidOrderCount;
        private int notShippedOrderCount;
        private int notReceivedOrderCount;
        /**
         * Unlike the money values, this rate is a String. Any calculation needs parsing first,
         * which must handle null or malformed text.
         */
        private String commissionCashFeeRate;
        /**
         * Both flags default to false. A missing value therefore reads the same as having no
         * transaction code or no bank card.
         */
        private boolean haveTransactionCode;
        private boolean haveBankCard;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getWxId() {
            return wxId;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public int getLevelNo() {
            return levelNo;
        }

        public int getBalance() {
            return balance;
        }

        public int getCommission() {
            return commission;
        }

        public int getPromotionCommission() {
            return promotionCommission;
        }

        public int getCoupons() {
            return coupons;
        }

        public int getZeroYuanCoupon() {
            return zeroYuanCoupon;
        }

        public int getUnpaidOrderCount() {
            return unpaidOrderCount;
        }

        public int getNotShippedOrderCount() {
            return notShippedOrderCount;
        }

        public int getNotReceivedOrderCount() {
            return notReceivedOrderCount;
        }

        public String getCommissionCashFeeRate() {
            return commissionCashFeeRate;
        }

        public boolean isHaveTransactionCode() {
            return haveTransactionCode;
        }

        public boolean isHaveBankCard() {
            return haveBankCard;
        }
    }
}
