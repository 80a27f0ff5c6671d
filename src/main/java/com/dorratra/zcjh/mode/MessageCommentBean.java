/*
 * Holds notifications about the user's posts. Each item says what happened (type), on which kind
 * of content (source) and by whom. It also carries the text of the content acted on and, for
 * comments and replies, the comment text.
 */
package com.dorratra.zcjh.mode;

import java.util.List;

/**
 * Reply of COMMENT_MY (Gson bean): likes, shares, comments and replies on the user's posts.
 */
public class MessageCommentBean {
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
        private int id;
        /**
         * The content the item is about; source decides which kind it is (post, column, card or
         * headline), so the same zoneId is resolved only together with source.
         */
        private int zoneId;
        /** 0 post, 1 column, 2 card, 3 headline. */
        private int source;
        /** 0 like, 1 share, 2 comment, else reply. */
        private int type;
        private String name;
        private String company;
        private String job;
        private String faceUrl;
        private String createTime;
        /**
         * Text of the content that was acted on, as sent.
         */
        private String zoneContent;
        /**
         * Carries meaning for comments and replies; likes and shares have no comment to show.
         */
        private String comment;

        public int getId() {
            return id;
        }

        public int getZoneId() {
            return zoneId;
        }

        public int getSource() {
            return source;
        }

        public int getType() {
            return type;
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

        public String getCreateTime() {
            return createTime;
        }

        public String getZoneContent() {
            return zoneContent;
        }

        public String getComment() {
            return comment;
        }
    }
}
