/*
 * Holds a reply code, a message and a list of saved bank cards, each with a String id, bankId,
 * bankName, cardNo and branch. Unlike BankCardDetailsBean, these entries carry no accountName,
 * idNo or phoneNo.
 */
package com.torvalia.ptgandroid.ui.home.bean;

import java.util.List;

public class BankCardListsBean {
    private int code;
    private String message;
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
        /**
         * The id is a String, not an int as in the address beans.
         */
        private String id;
        private String bankId;
        private String bankName;
        private String cardNo;
        private String branch;

        public String getId() {
            return id;
        }

        public String getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getBranch() {
            return branch;
        }
    }
}
