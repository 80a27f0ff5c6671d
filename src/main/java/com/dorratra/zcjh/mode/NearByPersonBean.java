/*
 * Holds the nearby-people reply: for each person a uid, name, distance text, company, job, avatar
 * and friend status. Only data has a getter.
 */
package com.dorratra.zcjh.mode;

import java.util.List;

/**
 * People near the user (DISC_NEARUSER), nearest first.
 */
public class NearByPersonBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int uid;
        private String name;
        /** Shown as it comes, e.g. "850m" or "3.2km". */
        private String distance;
        private String company;
        private String job;
        private String faceUrl;
        /**
         * Unlike the other people beans, no values are listed for this field here, and nothing in
         * this class reads it.
         */
        private int friend_status;

        public int getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        /**
         * Distance stays text, so sorting on it would compare strings, not meters: "3.2km" comes
         * before "850m" because '3' is less than '8'. Keep the reply's order instead.
         */
        public String getDistance() {
            return distance;
        }

        public String getCompany() {
            return company;
        }

        public String getJob() {
            return job;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public int getFriend_status() {
            return friend_status;
        }
    }
}
