/*
 * Describes the latest app release for an update check. It holds a result code, a message and a
 * DataBean with the release numbers, notes and download URL.
 */
package com.torvalia.ptgandroid.ui.home.bean;

/**
 * Latest app release: num is its version code, editionCode its version name, isUpdate 1 when
 * the update is forced.
 */
public class EditionInfosBean {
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

    public static class DataBean {
        /**
         * Reads 0 when absent, so a comparison with the installed version code finds nothing
         * newer: for an installed code of 12, 0 > 12 is false.
         */
        private int num;
        /**
         * An int flag, not a boolean: compare it with 1. It reads 0 when absent.
         */
        private int isUpdate;
        private String editionCode;
        private String editionInfo;
        private String editionUrl;

        public int getNum() {
            return num;
        }

        public int getIsUpdate() {
            return isUpdate;
        }

        public String getEditionCode() {
            return editionCode;
        }

        public String getEditionInfo() {
            return editionInfo;
        }

        public String getEditionUrl() {
            return editionUrl;
        }
    }
}
