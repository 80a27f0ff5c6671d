package com.dorratra.zcjh.mode;

import java.util.List;

/**
 * MY_PACKET reply: data is an object holding one page of trade records.
 */
public class MyPayRecordBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DetailsBean> details;

        public List<DetailsBean> getDetails() {
            return details;
        }

        public static class DetailsBean {
            /** The day, e.g. "周三". */
            private String dateWeekDesc;
            /** The date, e.g. "03-08". */
            private String dateMonthDesc;
            private String payerName;
            private String subject;
            /** Shown as sent. */
            private String amount;
            /** 1 money in, else money out. */
            private int state;
            /** 1 ticket, 2 tip, 3/4 other, else refund. */
            private int detailType;

            public String getDateWeekDesc() {
                return dateWeekDesc;
            }

            public String getDateMonthDesc() {
                return dateMonthDesc;
            }

            public String getPayerName() {
                return payerName;
            }

            public String getSubject() {
                return subject;
            }

            public String getAmount() {
                return amount;
            }

            public int getState() {
                return state;
            }

            public int getDetailType() {
                return detailType;
            }
        }
    }
}
