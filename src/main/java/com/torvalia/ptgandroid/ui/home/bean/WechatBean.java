/*
 * Holds a response whose data is seven strings: appId, partnerId, prepayId, packageInfo, nonceStr,
 * timeStamp and paySign. They are only read here, never built or changed.
 */
package com.torvalia.ptgandroid.ui.home.bean;

public class WechatBean {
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
     * timeStamp is kept as a String, so no number parsing or formatting happens here. Any of the
     * seven values missing from the response is null.
     */
    public static class DataBean {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageInfo;
        private String nonceStr;
        private String timeStamp;
        /**
         * paySign is stored as received. Nothing here recomputes it or checks it against the other
         * six values.
         */
        private String paySign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageInfo() {
            return packageInfo;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
