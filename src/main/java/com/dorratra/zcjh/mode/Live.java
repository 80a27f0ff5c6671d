package com.dorratra.zcjh.mode;

/**
 * A live kept on the client, copied from a LiveList item (times as text).
 */
public class Live {
    public String title;
    public int id;
    public String img;
    public int catId;
    public String catName;
    public String startTime;
    public String endTime;
    public int joinNum;
    public int lecturerId;
    public String lecturerName;
    public String formatStartTime;
    public int status;
}
