/*
 * Holds one page of goods for a list screen. It carries a result code, a message and DataBean
 * items with names, pictures, prices, subsidies, group fill counts and member avatars. Only
 * getters exist.
 */
package com.torvalia.ptgandroid.ui.home.bean;

import java.util.List;

/**
 * One page of goods: part of total places are taken, avatars are the members' pictures.
 */
public class GoodsListBean {
    private int code;
    private String message;
    /**
     * Null unless filled, and it can be empty; check both before adapting it.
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
        private int id;
        private String gname;
        private String title;
        private String gpicture;
        private int goprice;
        private int ggprice;
        private int maxSubsidy;
        private int groupSubsidy;
        /**
         * Both counts read 0 when absent. Integer part / total truncates, so 3 / 5 gives 0, and a
         * total of 0 throws ArithmeticException. Compute progress in floating point and guard
         * against zero.
         */
        private int part;
        private int total;
        /**
         * Can be null; size the avatar row from this list's own length after a null check.
         */
        private List<String> avatars;

        public int getId() {
            return id;
        }

        public String getGname() {
            return gname;
        }

        public String getTitle() {
            return title;
        }

        public String getGpicture() {
            return gpicture;
        }

        public int getGoprice() {
            return goprice;
        }

        public int getGgprice() {
            return ggprice;
        }

        public int getMaxSubsidy() {
            return maxSubsidy;
        }

        public int getGroupSubsidy() {
            return groupSubsidy;
        }

        public int getPart() {
            return part;
        }

        public int getTotal() {
            return total;
        }

        public List<String> getAvatars() {
            return avatars;
        }
    }
}
