/*
 * Gson model of the headline list. Each entry has an id, title, remark, time label and picture.
 * Only the list is readable; code and msg have no getters.
 */
package com.dorratra.zcjh.mode;

import java.util.List;

/**
 * Headlines (DISC_TOUTIAO).
 */
public class ZhiLiaoHeadBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String remark;
        /**
         * Server-formatted text, shown as it is.
         */
        private String remainTime;
        private String picture;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public String getRemainTime() {
            return remainTime;
        }

        public String getPicture() {
            return picture;
        }
    }
}
