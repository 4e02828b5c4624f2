/*
 * Carries a reply code, a message and one bank-card record: bankId, bankName, accountName, cardNo,
 * branch, idNo and phoneNo. Each is a String exposed by a getter only.
 */
package com.torvalia.ptgandroid.ui.home.bean;

public class BankCardDetailsBean {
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
         * bankId is a String here, as in BankCardListsBean, so compare it with equals rather than
         * ==.
         */
        private String bankId;
        private String bankName;
        private String accountName;
        private String cardNo;
        private String branch;
        private String idNo;
        private String phoneNo;

        public String getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getBranch() {
            return branch;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getPhoneNo() {
            return phoneNo;
        }
    }
}
