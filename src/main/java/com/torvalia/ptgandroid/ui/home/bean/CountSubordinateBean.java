/*
 * Carries promotion figures for a member: a result code, a message and a DataBean holding four
 * earnings values and four promotion counts, including per-day, per-week and per-month counts.
 * Only getters exist.
 */
package com.torvalia.ptgandroid.ui.home.bean;

public class CountSubordinateBean {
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
     * Null unless filled; test it before reading any count.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * All eight fields are boxed, so any value the reply leaves out reads null. Display code
         * must map null to a default, such as 0, before unboxing or formatting it.
         */
        private Integer toPromoteEarnings;
        private Integer peersEarnings;
        private Integer individualEarnings;
        private Integer teamEarnings;
        private Integer toPromoteNumber;
        private Integer dayPromoteNumber;
        private Integer weekPromoteNumber;
        private Integer monthPromoteNumber;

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

        public Integer getToPromoteNumber() {
            return toPromoteNumber;
        }

        public Integer getDayPromoteNumber() {
            return dayPromoteNumber;
        }

        public Integer getWeekPromoteNumber() {
            return weekPromoteNumber;
        }

        public Integer getMonthPromoteNumber() {
            return monthPromoteNumber;
        }
    }
}
