/*
 * Gson model of the discover feed reply. Each item in the data list carries its kind, its author's
 * fields and the viewer's praise state. Only the fields that match that kind are filled. The only
 * setters are for praiseStatus and praiseNum, so a listed item's like state and count can be
 * changed in place while everything else stays as parsed.
 */
package com.dorratra.zcjh.mode;

import java.util.List;

/**
 * The discover feed (DISC_DONGTAI): posts of every type with their author's fields and the
 * viewer's praise state.
 */
public class TrendsListBean {
    private int code;
    private String msg;
    /**
     * Read through getData; code and msg are parsed but have no getters here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** 0 动态 (content + images), 1 专栏 (title, description, picture), 2 名片. */
        private int type;
        private int id;
        private int uid;
        private String name;
        private String faceUrl;
        private String company;
        private String job;
        /**
         * The author's certificates; each entry holds just a name.
         */
        private List<CertificatesBean> certificates;
        /** 1 when the viewer liked the post. */
        private int praiseStatus;
        private int praiseNum;
        private int commentNum;
        /**
         * A server-formatted time label, kept as text and not parsed on the client.
         */
        private String remainTime;
        private String content;
        /**
         * Picture addresses of a type 0 post; types 1 and 2 use title, description and picture
         * instead.
         */
        private List<String> images;
        private String description;
        private String title;
        private String picture;

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public int getUid() {
            return uid;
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

        /**
         * Kept separately from praiseStatus, so a caller toggling a like has to change both to
         * keep them consistent.
         */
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

        public String getTitle() {
            return title;
        }

        public String getPicture() {
            return picture;
        }

        public static class CertificatesBean {
            private String certifiName;

            public String getCertifiName() {
                return certifiName;
            }
        }
    }
}
