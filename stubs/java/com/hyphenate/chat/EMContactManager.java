/*
 * Stand-in for the Hyphenate chat SDK's contact manager (see ChatServer): invitations go to the
 * other account, which sees them when it is logged in.
 */
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMContactManager {
    private final EMClient client;
    private final List<EMContactListener> listeners = new CopyOnWriteArrayList<>();

    EMContactManager(EMClient client) {
        this.client = client;
    }

    List<EMContactListener> listeners() {
        return listeners;
    }

    /** Adds a listener for contact events; adding the same one twice has no effect. */
    public void setContactListener(EMContactListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeContactListener(EMContactListener listener) {
        listeners.remove(listener);
    }

    public void addContact(String username, String reason) throws HyphenateException {
        String me = loggedIn();
        if (username.equals(me)) {
            throw new HyphenateException(203, "can't add yourself");
        }
        if (!client.server().hasAccount(username)) {
            throw new HyphenateException(204, "User dosn't exist");
        }
        client.sendEvent(username, "invited", me, reason);
    }

    public void acceptInvitation(String username) throws HyphenateException {
        String me = loggedIn();
        client.server().makeContacts(me, username);
        client.sendEvent(username, "agreed", me, null);
    }

    public void declineInvitation(String username) throws HyphenateException {
        String me = loggedIn();
        client.sendEvent(username, "refused", me, null);
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        // Unlike the Hyphenate SDK, which fetches the contact list over the network, this stub
        // copies it from the in-memory service for the logged-in account.
        return new ArrayList<>(client.server().contactsOf(loggedIn()));
    }

    private String loggedIn() throws HyphenateException {
        String me = client.getCurrentUser();
        if (me == null) {
            throw new HyphenateException(201, "User is not logged in");
        }
        return me;
    }
}
