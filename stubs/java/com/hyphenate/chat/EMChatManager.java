/*
 * Stand-in for the Hyphenate chat SDK's chat manager (see ChatServer): sending delivers at once to
 * every receiver's in-memory mailbox.
 */
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final EMClient client;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** Conversations are held by the in-memory service, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public void sendMessage(EMMessage message) {
        message.stamp(client.server().nextId(), client.getCurrentUser(), System.currentTimeMillis());
        client.server().deliver(message);
    }

    public EMConversation getConversation(String id) {
        EMGroup group = client.server().group(id);
        EMConversation.EMConversationType type = group != null
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        return new EMConversation(id, type, client.server().mailbox(client.getCurrentUser()));
    }

    /** The logged-in account's conversations by id, most recently used last. */
    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> map = new LinkedHashMap<>();
        String me = client.getCurrentUser();
        if (me == null) {
            return map;
        }
        List<EMMessage> mailbox = client.server().mailbox(me);
        synchronized (client.server()) {
            for (EMMessage message : mailbox) {
                String id = message.conversationId();
                map.remove(id);
                map.put(id, getConversation(id));
            }
        }
        return map;
    }
}
