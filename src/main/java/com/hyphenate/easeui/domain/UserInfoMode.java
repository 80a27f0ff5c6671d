package com.hyphenate.easeui.domain;

/**
 * Reply of GET_USERINFO (Gson bean) as the chat module reads it: the card of one user.
 */
public class UserInfoMode {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String faceUrl;
        private String company;
        private String job;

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
    }
}
