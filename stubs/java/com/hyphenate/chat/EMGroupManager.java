/*
 * Stand-in for the Hyphenate chat SDK's group manager (see ChatServer), acting for the logged-in
 * account.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

public class EMGroupManager {
    private final EMClient client;

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** Groups are held by the in-memory service, so there is nothing to load. */
    public void loadAllGroups() {
    }

    public EMGroup getGroup(String groupId) {
        return client.server().group(groupId);
    }

    public List<EMGroup> getAllGroups() {
        // Unlike the Hyphenate SDK, whose getAllGroups returns only groups already loaded into its
        // local cache, this stub reads the in-memory service directly, so no earlier loadAllGroups
        // or server fetch is needed.
        return client.server().groupsOf(client.getCurrentUser());
    }

    /** Owner only: the users become members at once. */
    public void addUsersToGroup(String groupId, String[] newmembers) throws HyphenateException {
        EMGroup group = existing(groupId);
        if (!group.getOwner().equals(client.getCurrentUser())) {
            throw new HyphenateException(603, "only the owner can add members");
        }
        for (String member : newmembers) {
            group.addMember(member);
        }
    }

    /** Any member may invite; invited users join the group. */
    public void inviteUser(String groupId, String[] beInvitedUsernames, String reason) throws HyphenateException {
        EMGroup group = existing(groupId);
        if (!group.getMembers().contains(client.getCurrentUser())) {
            throw new HyphenateException(603, "not a member of the group");
        }
        for (String member : beInvitedUsernames) {
            group.addMember(member);
        }
    }

    public void leaveGroup(String groupId) throws HyphenateException {
        EMGroup group = existing(groupId);
        if (group.getOwner().equals(client.getCurrentUser())) {
            throw new HyphenateException(603, "the owner cannot leave the group");
        }
        group.removeMember(client.getCurrentUser());
    }

    public void destroyGroup(String groupId) throws HyphenateException {
        EMGroup group = existing(groupId);
        if (!group.getOwner().equals(client.getCurrentUser())) {
            throw new HyphenateException(603, "only the owner can destroy the group");
        }
        client.server().destroyGroup(groupId);
    }

    private EMGroup existing(String groupId) throws HyphenateException {
        EMGroup group = client.server().group(groupId);
        if (group == null) {
            throw new HyphenateException(600, "group not found");
        }
        return group;
    }
}
