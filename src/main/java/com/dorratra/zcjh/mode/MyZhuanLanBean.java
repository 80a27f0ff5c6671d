/*
 * Holds my columns, each with its author profile and certificates, title, description, cover
 * picture, like state and counts, and comment count. As in MyDongTaiBean, only praiseStatus and
 * praiseNum have setters, so a like is applied in place. Set both: unliking status 1 with 7 likes
 * gives 0 and 6.
 */
package com.dorratra.zcjh.mode;

import java.util.List;

/**
 * USER_ZCHAT reply for my columns (type 1).
 */
public class MyZhuanLanBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String faceUrl;
        private String company;
        private String job;
        private List<CertificatesBean> certificates;
        /** 1 when I liked it. */
        private int praiseStatus;
        private int praiseNum;
        /**
         * Read-only; after parsing only the two praise fields can change.
         */
        private int commentNum;
        private String title;
        private String description;
        /** The cover picture. */
        private String picture;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getCompany() {
            return company;
        }

        public String getJob() {
            return job;
        }

        public List<CertificatesBean> getCertificates() {
            return certificates;
        }

        public int getPraiseStatus() {
            return praiseStatus;
        }

        public void setPraiseStatus(int praiseStatus) {
            this.praiseStatus = praiseStatus;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPicture() {
            return picture;
        }

        /**
         * A certificate type of its own with certifiName, separate from MyDongTaiBean's despite
         * the same shape, so values cannot pass between the two without copying.
         */
        public static class CertificatesBean {
            private String certifiName;

            public String getCertifiName() {
                return certifiName;
            }
        }
    }
}
