/*
 * Stand-in for the Hyphenate chat SDK's conversation (see ChatServer): the logged-in account's
 * messages with one peer or in one group.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {Chat, GroupChat}

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> mailbox;

    EMConversation(String conversationId, EMConversationType type, List<EMMessage> mailbox) {
        this.conversationId = conversationId;
        this.type = type;
        this.mailbox = mailbox;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    /**
     * Unlike the Hyphenate SDK, whose conversation returns only the messages it has loaded into
     * memory, this stub scans the whole shared mailbox on each call and returns every message of
     * this conversation.
     */
    public List<EMMessage> getAllMessages() {
        List<EMMessage> list = new ArrayList<>();
        synchronized (ChatServer.getInstance()) {
            for (EMMessage message : mailbox) {
                if (message.conversationId().equals(conversationId)) {
                    list.add(message);
                }
            }
        }
        return list;
    }

    public int getAllMsgCount() {
        return getAllMessages().size();
    }

    public EMMessage getLastMessage() {
        List<EMMessage> list = getAllMessages();
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : getAllMessages()) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public void markAllMessagesAsRead() {
        for (EMMessage message : getAllMessages()) {
            message.setUnread(false);
        }
    }

    public boolean isGroup() {
        return type == EMConversationType.GroupChat;
    }
}
