/*
 * Holds the first-level category list: a result code, a message and a list of DataBean entries.
 * Entries come either from the server reply or from the public constructor. Only coose can change
 * after an entry is created, through setCoose.
 */
package com.torvalia.ptgandroid.ui.home.bean;

import java.util.List;

/**
 * First-level categories. img is a local drawable for entries made in the app (0 for server
 * ones), coose the selected flag.
 */
public class CategoryTitleBeans {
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
        private int img;
        private int type;
        private boolean coose;

        /**
         * Takes every field, so an entry built in the app can set a drawable id in img and its own
         * selected state, with no reply involved.
         */
        public DataBean(int id, String name, String icon, int img, int type, boolean coose) {
            this.id = id;
            this.name = name;
            this.icon = icon;
            this.img = img;
            this.type = type;
            this.coose = coose;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getImg() {
            return img;
        }

        public boolean isCoose() {
            return coose;
        }

        public int getType() {
            return type;
        }

        /**
         * Changes only this entry; to keep a single selection, a caller must clear the previously
         * chosen entry itself.
         */
        public void setCoose(boolean coose) {
            this.coose = coose;
        }
    }
}
