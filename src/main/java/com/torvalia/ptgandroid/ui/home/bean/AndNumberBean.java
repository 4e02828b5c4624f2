/*
 * Carries a reply code and message plus one data object with four earnings amounts and four team
 * head counts. The earnings are Integer and can be null, so unboxing them without a check throws.
 * The counts are int and read as 0 when never set.
 */
package com.torvalia.ptgandroid.ui.home.bean;

/**
 * Earnings and team counts of a promoter. The counts are primitive because they are compared to 0
 * before the first reply, on a fresh DataBean.
 */
public class AndNumberBean {
    private int code;
    private String message;
    private DataBean data;

    public int getResultCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null until assigned, so callers must check it before reading any value.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each Integer getter returns its field as is, null included.
         */
        private Integer toPromoteEarnings;
        private Integer peersEarnings;
        private Integer individualEarnings;
        private Integer teamEarnings;
        private int cookingStarchNumber;
        private int theManagerNumber;
        private int serviceProviderNumber;
        private int operationsCenterNumber;

        public Integer getToPromoteEarnings() {
            return toPromoteEarnings;
        }

        public Integer getPeersEarnings() {
            return peersEarnings;
        }

        public Integer getIndividualEarnings() {
            return individualEarnings;
        }

        public Integer getTeamEarnings() {
            return teamEarnings;
        }

        public int getCookingStarchNumber() {
            return cookingStarchNumber;
        }

        public int getTheManagerNumber() {
            return theManagerNumber;
        }

        public int getServiceProviderNumber() {
            return serviceProviderNumber;
        }

        public int getOperationsCenterNumber() {
            return operationsCenterNumber;
        }
    }
}
