/*
 * Holds a profile response with two sets of fields. One set is the user's own id, phone, image
 * URL, wxId, level and levelName. The other is the matching contact fields prefixed with
 * promotion. All fields are read-only from Java and stay null or 0 when absent.
 */
package com.torvalia.ptgandroid.ui.home.bean;

public class PromotionUserBean {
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
     * Unprefixed fields describe the user and promotion-prefixed ones describe the second person.
     * The two image URLs, two phones and two wxId values are therefore easy to mix up when
     * changing display code.
     */
    public static class DataBean {
        private int id;
        private String phone;
        private String imgUrl;
        private String wxId;
        private int level;
        private String levelName;
        /**
         * openInfo is an int whose values this class does not define. It reads as 0 when absent,
         * so a missing value cannot be told apart from a sent 0.
         */
        private int openInfo;
        private String promotionName;
        private String promotionPhone;
        private String promotionImgUrl;
        private String promotionWxId;

        public int getId() {
            return id;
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

        public int getOpenInfo() {
            return openInfo;
        }

        public String getPromotionName() {
            return promotionName;
        }

        public String getPromotionPhone() {
            return promotionPhone;
        }

        public String getPromotionImgUrl() {
            return promotionImgUrl;
        }

        public String getPromotionWxId() {
            return promotionWxId;
        }
    }
}
