/*
 * Holds the feedback problem types as a result code, a message and DataBean entries of id and
 * name. Each entry also has a coose flag that the screen toggles.
 */
package com.torvalia.ptgandroid.ui.home.bean;

import java.util.List;

/**
 * Feedback problem types; coose marks the chosen one.
 */
public class FeedBackBean {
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
        /**
         * False until the reply or setCoose sets it.
         */
        private boolean coose;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCoose() {
            return coose;
        }

        /**
         * Changes only this entry; keeping a single choice means clearing the other entries first.
         */
        public void setCoose(boolean coose) {
            this.coose = coose;
        }
    }
}
