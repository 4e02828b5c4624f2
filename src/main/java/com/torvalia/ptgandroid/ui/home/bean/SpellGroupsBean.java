/*
 * Holds a response whose data is a list of participants. Each participant has an avatar URL
 * string, a name, a creation time string and a self flag. getData returns the list itself, which
 * is null when absent.
 */
package com.torvalia.ptgandroid.ui.home.bean;

import java.util.List;

public class SpellGroupsBean {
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
        private String avatar;
        /**
         * Read through isSelf. It defaults to false when absent, so no entry counts as the current
         * user unless the value arrived as true.
         */
        private boolean self;
        private String name;
        private String createTime;

        public String getAvatar() {
            return avatar;
        }

        public boolean isSelf() {
            return self;
        }

        public String getName() {
            return name;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
