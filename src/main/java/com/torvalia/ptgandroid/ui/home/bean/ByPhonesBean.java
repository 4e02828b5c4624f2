/*
 * Carries the reply to a lookup of a member by phone number. It holds a result code, a message
 * and, when a member is found, a DataBean with the member's identity, level, picture and two
 * optional Integer values. Only getters exist, so the object is read-only to callers.
 */
package com.torvalia.ptgandroid.ui.home.bean;

/**
 * The member found by phone number; data is absent when there is none.
 */
public class ByPhonesBean {
    private int code;
    private String message;
    /**
     * Callers must test this for null before reading any of the member's fields.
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
        private int id;
        private String name;
        private String phone;
        private String imgUrl;
        private String wxId;
        private int level;
        private String levelName;
        /**
         * openInfo and commission are boxed, so an unset value reads null rather than 0 and must
         * be checked before unboxing.
         */
        private Integer openInfo;
        private Integer commission;
        /**
         * Both times are kept as the strings sent, not as parsed dates.
         */
        private String createTime;
        private String formatTime;

        public int getId() {
            return id;
        }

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

        public int getLevel() {
            return level;
        }

        public String getLevelName() {
            return levelName;
        }

        public Integer getOpenInfo() {
            return openInfo;
        }

        public Integer getCommission() {
            return commission;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFormatTime() {
            return formatTime;
        }
    }
}
