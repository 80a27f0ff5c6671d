/*
 * Gson model of one user's profile reply, with a result code and message alongside the data
 * object. The callers check the code before reading name, company, avatar, job and the expert
 * flag.
 */
package com.dorratra.zcjh.mode;

/**
 * Reply of GET_USERINFO (Gson bean): the profile of one user.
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
        private String company;
        private String faceUrl;
        private String job;
        /** 0 = not certified as an expert. */
        private int certi;

        public String getName() {
            return name;
        }

        public String getCompany() {
            return company;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getJob() {
            return job;
        }

        public int getCerti() {
            return certi;
        }
    }
}
