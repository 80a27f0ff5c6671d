/*
 * Gson model of the full profile reply. The four parts of data are separate: one profile object
 * and three lists. The field names data1 to data4 must match the reply's JSON keys, since Gson
 * binds by field name. Records carry their server id, and their dates are strings exactly as the
 * server sends them. Only getters exist, so a parsed reply is read-only through this class.
 */
package com.dorratra.zcjh.mode;

import java.util.List;

/**
 * Reply of GET_USERINFO_ALL (Gson bean): data1 the profile, data2 the education records, data3 the
 * work records, data4 the skill tags.
 */
public class UserAllInfo {
    private int code;
    private String msg;
    /**
     * Null when the reply carries no data object, so callers check it before reading any part.
     */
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
        /**
         * The user's own profile: uid, name, avatar, company, industry and job.
         */
        private Data1Bean data1;
        /**
         * Any of the three lists may be null if its key is missing from the reply, rather than
         * empty.
         */
        private List<EducationBean> data2;
        private List<ProfessionBean> data3;
        private List<SkillBean> data4;

        public Data1Bean getData1() {
            return data1;
        }

        public List<EducationBean> getData2() {
            return data2;
        }

        public List<ProfessionBean> getData3() {
            return data3;
        }

        public List<SkillBean> getData4() {
            return data4;
        }

        public static class Data1Bean {
            private int uid;
            private String name;
            private String faceUrl;
            private String company;
            private String industry;
            private String job;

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

            public String getIndustry() {
                return industry;
            }

            public String getJob() {
                return job;
            }
        }

        /** An education record; degree 3..7 (大专及以下 .. 博士后). */
        public static class EducationBean {
            private int id;
            private String school;
            private String major;
            /**
             * An integer code from the server; the display text is chosen by whoever reads it.
             */
            private int degree;
            /**
             * The underscore names mirror the reply's JSON keys; renaming them would stop Gson
             * from filling them.
             */
            private String start_time;
            private String end_time;

            public int getId() {
                return id;
            }

            public String getSchool() {
                return school;
            }

            public String getMajor() {
                return major;
            }

            public int getDegree() {
                return degree;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }
        }

        /** A work record. */
        public static class ProfessionBean {
            private int id;
            private String company;
            /**
             * Also bound by its exact JSON key, like the time fields.
             */
            private String job_name;
            private String desc;
            private String start_time;
            private String end_time;

            public int getId() {
                return id;
            }

            public String getCompany() {
                return company;
            }

            public String getJob_name() {
                return job_name;
            }

            public String getDesc() {
                return desc;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }
        }

        public static class SkillBean {
            /**
             * One skill tag per entry; the list order is the reply's order.
             */
            private String skillName;

            public String getSkillName() {
                return skillName;
            }
        }
    }
}
