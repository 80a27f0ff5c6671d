/*
 * Holds the people-you-may-know reply with profile text, avatar, friend state and certificates for
 * each person; only data has a getter. Its nested CertificatesBean is also the certificate type of
 * FindZhiquanBean, so changing it changes both replies.
 */
package com.dorratra.zcjh.mode;

import java.util.List;

/**
 * People the user may know (DISC_INSTERING), with the viewer's friend state.
 */
public class MyBeIntrestPersonBean {
    /**
     * There are no getters for code or msg, so callers cannot read them through this class.
     */
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int uid;
        private String name;
        private String company;
        private String job;
        private String faceUrl;
        /** 0 not friends, 1 friends, 2 requested by the viewer. */
        private int friend_status;
        private List<CertificatesBean> certificates;

        public int getUid() {
            return uid;
        }

        public String getName() {
            return name;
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

        public List<CertificatesBean> getCertificates() {
            return certificates;
        }

        /**
         * Shared with FindZhiquanBean, so keep its name and where it is nested.
         */
        public static class CertificatesBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
