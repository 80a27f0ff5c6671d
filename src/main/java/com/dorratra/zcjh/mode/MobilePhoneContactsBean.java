package com.dorratra.zcjh.mode;

import java.util.List;

/**
 * Reply of MOBILES_USER (Gson bean): the phone book split into members (users, with their friend
 * status) and the other numbers (mobiles), to invite by SMS.
 */
public class MobilePhoneContactsBean {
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
        private List<DataInfoBean> users;
        private List<MobileBean> mobiles;

        public List<DataInfoBean> getUsers() {
            return users;
        }

        public List<MobileBean> getMobiles() {
            return mobiles;
        }

        /** A phone-book entry that is a member. */
        public static class DataInfoBean {
            private int uid;
            private String name;
            private String company;
            private String job;
            private String faceUrl;
            /** 0 none, 1 friends, 2 requested. */
            private int friend_status;
            private List<CertificatesBean> certificates;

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

            public int getFriend_status() {
                return friend_status;
            }

            public List<CertificatesBean> getCertificates() {
                return certificates;
            }

            public static class CertificatesBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        /** A phone-book entry that is not a member: the name it has in the phone book. */
        public static class MobileBean {
            private String name;
            private String mobile;

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
