/*
 * Holds the user's circles, each with its group id, name, picture, description, status and show
 * flag, exactly as received; nothing here changes them.
 */
package com.dorratra.zcjh.mode;

import java.util.List;

/**
 * MY_JOBC reply: the circles the user belongs to.
 */
public class MyJobCBean {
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
        private String groupid;
        private String groupName;
        private String groupPic;
        private String desc;
        /** 0 shows the row's status label. */
        private int status;
        /** 1 when the user owns the circle. */
        private int show;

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

        public int getStatus() {
            return status;
        }

        /**
         * An int flag, not a boolean: test for 1, because no other value is described.
         */
        public int getShow() {
            return show;
        }
    }
}
