/*
 * Holds a reply code, a message and a list of banner entries, each with an image URL, a title and
 * a jump URL read through getters.
 */
package com.torvalia.ptgandroid.ui.home.bean;

import java.util.List;

/**
 * Home banner images, each with the page it opens.
 */
public class BalanceImgBean {
    private int code;
    private String message;
    /**
     * Null until assigned, so callers check it before iterating.
     */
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
        private String imgUrl;
        private String imgTitle;
        private String jumpUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgTitle() {
            return imgTitle;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
