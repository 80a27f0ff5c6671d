/*
 * Stand-in for the Hyphenate chat SDK's client (see ChatServer): one logged-in account at a time,
 * kept for the life of the process. Callbacks run on the calling thread.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;

import java.util.List;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMChatManager chatManager = new EMChatManager(this);
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    ChatServer server() {
        return ChatServer.getInstance();
    }

    /** Logs in; events that waited for this account reach the contact listeners afterwards. */
    public void login(String username, String password, EMCallBack callback) {
        if (currentUser != null) {
            callback.onError(200, "User is already login");
            return;
        }
        if (!server().hasAccount(username)) {
            callback.onError(204, "User dosn't exist");
            return;
        }
        if (!server().checkPassword(username, password)) {
            callback.onError(202, "Username or password is wrong");
            return;
        }
        currentUser = username;
        callback.onSuccess();
        List<String[]> events = server().takeEvents(username);
        for (String[] event : events) {
            ChatServer.dispatch(contactManager.listeners(), event);
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /** Delivers an event now when its account is logged in here, else when it next logs in. */
    void sendEvent(String to, String kind, String from, String reason) {
        if (to.equals(currentUser)) {
            ChatServer.dispatch(contactManager.listeners(), new String[]{kind, from, reason});
        } else {
            server().queueEvent(to, kind, from, reason);
        }
    }
}
