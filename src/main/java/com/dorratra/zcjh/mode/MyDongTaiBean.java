/*
 * Holds my posts as feed items: author profile, certificates, like state and counts, comment
 * count, text, images and description. Only praiseStatus and praiseNum have setters, so a like can
 * be shown on an item in place while everything else stays as received. Set the two together:
 * liking an item with praiseStatus 0 and praiseNum 4 gives 1 and 5.
 */
package com.dorratra.zcjh.mode;

import java.util.List;

/**
 * USER_ZCHAT reply for my posts (type -1): the same items as the feed.
 */
public class MyDongTaiBean {
    /**
     * No code or msg field is declared, unlike the other reply beans.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int uid;
        /** 0 post, 1 column, 2 card. */
        private int type;
        private String name;
        private String faceUrl;
        private String company;
        private String job;
        private List<CertificatesBean> certificates;
        /** 1 when I liked it. */
        private int praiseStatus;
        private int praiseNum;
        private int commentNum;
        /**
         * Text as sent; nothing here parses it.
         */
        private String remainTime;
        private String content;
        private List<String> images;
        private String description;

        public int getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public int getType() {
            return type;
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

        /**
         * Change praiseNum with setPraiseNum as well, because neither setter updates the other.
         */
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

        public String getRemainTime() {
            return remainTime;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImages() {
            return images;
        }

        public String getDescription() {
            return description;
        }

        public static class CertificatesBean {
            /**
             * The field is certifiName, not name as in MyBeIntrestPersonBean's certificates, so
             * the two certificate types cannot be swapped.
             */
            private String certifiName;

            public String getCertifiName() {
                return certifiName;
            }
        }
    }
}
