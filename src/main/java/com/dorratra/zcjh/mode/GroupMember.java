/*
 * Holds a circle's member reply: code and msg give the result, and data lists each member's uid,
 * name and avatar. The member count is the size of data, since there is no count field.
 */
package com.dorratra.zcjh.mode;

import java.util.List;

/**
 * GROUP_MEMBER reply as the circle settings read it: the members' avatars and their count.
 */
public class GroupMember {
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
        private int uid;
        private String name;
        private String faceUrl;

        public int getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getFaceUrl() {
            return faceUrl;
        }
    }
}
