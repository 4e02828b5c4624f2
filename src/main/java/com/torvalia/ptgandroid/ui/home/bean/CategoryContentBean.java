package com.torvalia.ptgandroid.ui.home.bean;

import java.util.List;

/**
 * Second-level categories. type is the title strip's local "selected" flag, kept out of JSON
 * (the server's category type is a number).
 */
public class CategoryContentBean {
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
        private int id;
        private String name;
        private String icon;
        private transient boolean type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isType() {
            return type;
        }

        public void setType(boolean type) {
            this.type = type;
        }
    }
}
