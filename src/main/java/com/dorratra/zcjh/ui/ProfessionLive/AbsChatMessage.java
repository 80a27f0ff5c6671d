package com.dorratra.zcjh.ui.ProfessionLive;

/**
 * One chat message of a live: who sent it, their head image, when (seconds since 1970) and the
 * text.
 */
public abstract class AbsChatMessage {
    private String sendUserName;
    private String head;
    private long time;
    private String text;

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
