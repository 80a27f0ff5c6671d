package com.dorratra.zcjh.mode;

import java.util.List;

/**
 * SEE_ME reply: the visitors of my homepage, latest first.
 */
public class MyKanguoBean {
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
        /** When the visit was, as text ("5分钟前"). */
        private String showTime;
        /** Friends the visitor and I have in common. */
        private int sameFriendNum;
        /** 0 not friends, 1 friends, 2 requested by me. */
        private int friend_status;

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

        public String getShowTime() {
            return showTime;
        }

        public int getSameFriendNum() {
            return sameFriendNum;
        }

        public int getFriend_status() {
            return friend_status;
        }
    }
}
