/*
 * Holds a post's comments as plain fields that only have getters, so nothing here sets them and
 * they stay as the reply gave them. A reader walks getData() and checks each item's type. For a
 * reply it also reads parent's name to show whom it answers. current gives the name and avatar of
 * each item's author.
 */
package com.dorratra.zcjh.mode;

import java.util.List;

/**
 * The comments of a post (JOB_COMMENT); a reply (type 1) names the author it answers in parent.
 */
public class CommentBean {
    /**
     * code and msg have no getters, so the comment list is reachable only through getData().
     */
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /** 0 comment, 1 reply. */
        private int type;
        private String content;
        private String createTime;
        private CurrentBean current;
        /**
         * Carries meaning for type 1 items, so check type before reading it.
         */
        private ParentBean parent;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public CurrentBean getCurrent() {
            return current;
        }

        public ParentBean getParent() {
            return parent;
        }

        /** The author of the comment. */
        public static class CurrentBean {
            private String name;
            private String faceUrl;

            public String getName() {
                return name;
            }

            public String getFaceUrl() {
                return faceUrl;
            }
        }

        /** The author a reply answers. */
        public static class ParentBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
