/*
 * Carries a user search reply: code and msg give the outcome, and data holds the matches, each
 * with profile text, avatar, friend status and certificates. The certificates reuse
 * MyBeIntrestPersonBean.DataBean.CertificatesBean, so both replies share one certificate type, and
 * changing that nested class changes both.
 */
package com.dorratra.zcjh.mode;

import java.util.List;

/**
 * Reply of SEARCH_USER (Gson bean): the users found. The certificates share the people-you-may-know
 * bean's type.
 */
public class FindZhiquanBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int uid;
        private String name;
        private String company;
        private String job;
        private String faceUrl;
        /** 0 none, 1 friends, 2 requested. */
        private int friend_status;
        /**
         * Typed from another bean, so moving or renaming
         * MyBeIntrestPersonBean.DataBean.CertificatesBean breaks this field.
         */
        private List<MyBeIntrestPersonBean.DataBean.CertificatesBean> certificates;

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

        public List<MyBeIntrestPersonBean.DataBean.CertificatesBean> getCertificates() {
            return certificates;
        }
    }
}
