package com.dorratra.zcjh.mode;

/**
 * The name and avatar of a user who sent an invitation, as the invitation list shows them.
 */
public class UserInfo {
    /** The user's id (the chat username). */
    public String id;
    public String name;
    /** The avatar's address. */
    public String img;
}
