/*
 * Holds the friends reply. It has setters on the list and on each friend, so screens can replace
 * data and fill sortLetters after parsing. PinyinComparator reads sortLetters and calls equals on
 * it, so every item needs it set before the list is sorted with that comparator, or compare throws
 * on null.
 */
package com.dorratra.zcjh.mode;

import java.util.List;

/**
 * Reply of USER_FRIEND (Gson bean): the user's friends. sortLetters is not sent; the screens set it
 * from the pinyin of the name.
 */
public class GoodFriendBean {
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

    /**
     * Stores the given list object itself, not a copy, so later changes to that list show up here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int uid;
        private String name;
        private String faceUrl;
        private String company;
        private String job;
        /**
         * PinyinComparator orders by this, putting "#" last and comparing every other value as a
         * String.
         */
        private String sortLetters;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }
    }
}
