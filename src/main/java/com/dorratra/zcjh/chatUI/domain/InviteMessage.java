package com.dorratra.zcjh.chatUI.domain;

/**
 * A friend invitation, or the answer to one, as the new-friends list shows it.
 */
public class InviteMessage {
    private int id;
    /** The chat username (the uid) of the other side. */
    private String from;
    private long time;
    private String reason;
    private InviteMesageStatus status;
    /** Set for group invitations only. */
    private String groupId;
    private String groupName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public InviteMesageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMesageStatus status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public enum InviteMesageStatus {
        /** The other side invites me; not answered yet. */
        BEINVITEED,
        /** The other side refused my invitation. */
        BEREFUSED,
        /** The other side agreed to my invitation. */
        BEAGREED,
        /** I agreed. */
        AGREED,
        /** I refused. */
        REFUSED
    }
}
