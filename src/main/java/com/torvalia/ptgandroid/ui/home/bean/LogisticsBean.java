/*
 * Holds a shipment tracking reply: a result code, a message and a DataBean. The DataBean has the
 * carrier name, tracking number, status text and a list of trace entries.
 */
package com.torvalia.ptgandroid.ui.home.bean;

import java.util.List;

public class LogisticsBean {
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
        private String logisticsCompany;
        private String courierNo;
        /**
         * A String, unlike the int status codes in the order beans, so it is compared as text.
         */
        private String status;
        /**
         * Can be null or empty before any tracking event exists; check it before drawing the
         * timeline.
         */
        private List<TracesBean> traces;

        public String getLogisticsCompany() {
            return logisticsCompany;
        }

        public String getCourierNo() {
            return courierNo;
        }

        public String getStatus() {
            return status;
        }

        public List<TracesBean> getTraces() {
            return traces;
        }

        /**
         * One tracking event as a time string and its description. Nothing here sorts the list, so
         * entries keep the order of the reply.
         */
        public static class TracesBean {
            private String time;
            private String context;

            public String getTime() {
                return time;
            }

            public String getContext() {
                return context;
            }
        }
    }
}
