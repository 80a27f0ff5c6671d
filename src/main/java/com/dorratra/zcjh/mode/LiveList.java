/*
 * Holds one page of lives; each item carries its subject, picture, category, schedule, attendance,
 * status and a nested lecturer. Times come as millisecond longs alongside formatStartTime, which
 * is ready-made text. Only getters exist, so nothing here changes a live once it is read.
 */
package com.dorratra.zcjh.mode;

import java.util.List;

/**
 * LIVE_LIST reply: a page of lives, each with its lecturer.
 */
public class LiveList {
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
        private int liveId;
        private String subject;
        private String image;
        private int catId;
        private String catName;
        /** Start and end in milliseconds. */
        private long startTime;
        private long endTime;
        private String formatStartTime;
        /**
         * Length in minutes, held apart from endTime - startTime; nothing here keeps the two in
         * agreement.
         */
        private int liveMinutes;
        private int joinNum;
        /**
         * Both are plain counts; nothing here checks that joinNum stays at or below maxJoinNum.
         */
        private int maxJoinNum;
        /** 10 upcoming, 1 live, 4 replay, 0 in review, 2 invalid, 3 refused, 5 paused. */
        private int status;
        /**
         * The lecturer's job is jobName here, not job as in the other people beans.
         */
        private LecturerBean lecturer;

        public int getLiveId() {
            return liveId;
        }

        public String getSubject() {
            return subject;
        }

        public String getImage() {
            return image;
        }

        public int getCatId() {
            return catId;
        }

        public String getCatName() {
            return catName;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getFormatStartTime() {
            return formatStartTime;
        }

        public int getLiveMinutes() {
            return liveMinutes;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public int getMaxJoinNum() {
            return maxJoinNum;
        }

        public int getStatus() {
            return status;
        }

        public LecturerBean getLecturer() {
            return lecturer;
        }

        public static class LecturerBean {
            private int uid;
            private String name;
            private String company;
            private String jobName;
            private String faceUrl;

            public int getUid() {
                return uid;
            }

            public String getName() {
                return name;
            }

            public String getCompany() {
                return company;
            }

            public String getJobName() {
                return jobName;
            }

            public String getFaceUrl() {
                return faceUrl;
            }
        }
    }
}
