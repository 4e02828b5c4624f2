/*
 * Holds a balance response: a result code, a message and a data object with five int totals and a
 * list of line items. Each item has a month label, a title, an int amount and a creation time
 * string. Nothing here assigns fields, so an absent list is null rather than empty.
 */
package com.torvalia.ptgandroid.ui.home.bean;

import java.util.List;

public class PersonalMoneyBean {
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

    /**
     * The totals are five separate ints. The class does not check that available, withdraw, used
     * or subsidy add up to totalBalance.
     */
    public static class DataBean {
        private int totalBalance;
        private int available;
        private int withdraw;
        private int used;
        private int subsidy;
        private List<ItemBean> item;

        public int getTotalBalance() {
            return totalBalance;
        }

        public int getAvailable() {
            return available;
        }

        public int getWithdraw() {
            return withdraw;
        }

        public int getUsed() {
            return used;
        }

        public int getSubsidy() {
            return subsidy;
        }

        /**
         * Returns the field itself, so a caller that changes the list changes this bean. The
         * result is null when no items were set.
         */
        public List<ItemBean> getItem() {
            return item;
        }

        /**
         * month is a string label on each item, so grouping items by month means comparing these
         * strings.
         */
        public static class ItemBean {
            private String month;
            private String title;
            private int amount;
            private String createTime;

            public String getMonth() {
                return month;
            }

            public String getTitle() {
                return title;
            }

            public int getAmount() {
                return amount;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
