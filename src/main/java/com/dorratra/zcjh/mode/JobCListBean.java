/*
 * Holds a circle list reply with code, msg and one entry per circle, each with its group id, name,
 * picture, description and member count.
 */
package com.dorratra.zcjh.mode;

import java.util.List;

/**
 * JOBC_LIST reply: all circles, or those whose name matches the search.
 */
public class JobCListBean {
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
        /**
         * The id is a String, so compare it with equals, not ==.
         */
        private String groupid;
        private String groupName;
        private String groupPic;
        private String desc;
        /** Member count. */
        private int affiliationsCount;

        public String getGroupid() {
            return groupid;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupPic() {
            return groupPic;
        }

        public String getDesc() {
            return desc;
        }

        public int getAffiliationsCount() {
            return affiliationsCount;
        }
    }
}
