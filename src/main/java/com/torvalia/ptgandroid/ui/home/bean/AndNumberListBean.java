/*
 * Carries a reply code, a message, a total member count and a list of member entries. Each entry
 * is a mutable, serializable record: id, name, phone, avatar URL, wxId, level and levelName,
 * openInfo, commission, and two time strings. PromotionFriendsAdapter reads name, phone, imgUrl,
 * level and formatTime from it.
 */
package com.torvalia.ptgandroid.ui.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a promoter's members; amount is the total count.
 */
public class AndNumberListBean {
    private int code;
    private String message;
    /**
     * Independent of data.size(); nothing in this class checks one against the other.
     */
    private int amount;
    private List<DataBean> data;

    public int getResultCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getAmount() {
        return amount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String phone;
        private String imgUrl;
        private String wxId;
        /**
         * PromotionFriendsAdapter maps 1 to 4 to icons, and other values show none.
         */
        private int level;
        private String levelName;
        /**
         * Integer, so it is null when unset, and unboxing a null value throws.
         */
        private Integer openInfo;
        /**
         * Only a setter exists; nothing in this class reads it back.
         */
        private Integer commission;
        /**
         * Has a setter but no getter; the adapter shows formatTime instead.
         */
        private String createTime;
        private String formatTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getWxId() {
            return wxId;
        }

        public void setWxId(String wxId) {
            this.wxId = wxId;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public Integer getOpenInfo() {
            return openInfo;
        }

        public void setOpenInfo(Integer openInfo) {
            this.openInfo = openInfo;
        }

        public void setCommission(Integer commission) {
            this.commission = commission;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFormatTime() {
            return formatTime;
        }

        public void setFormatTime(String formatTime) {
            this.formatTime = formatTime;
        }
    }
}
