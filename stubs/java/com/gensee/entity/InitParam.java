/*
 * Stand-in for the Gensee live SDK's room parameters (com.gensee.entity.InitParam), which no
 * registry serves: which live room to enter, under which nickname, and whether it is a live
 * broadcast or a replay. Only the members the app calls.
 */
package com.gensee.entity;

public class InitParam {
    public static final int SERVICE_LIVE = 1;
    public static final int SERVICE_REPLAY = 2;

    private String number;
    private String nickName;
    private String subject;
    private int serviceType = SERVICE_LIVE;

    /** The room number. */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /** The room's subject, shown by the stand-in player. */
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }
}
