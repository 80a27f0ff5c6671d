/*
 * Stand-in for the Hyphenate (EaseMob) chat service. The served SDK needs Android native libraries
 * and the vendor's chat server, neither of which runs here, so this package is a small in-memory
 * replacement kept for the life of the process: accounts, contacts and invitations, groups and
 * messages. This class is the service side; EMClient and its managers are the client side that the
 * app calls, acting for whichever account is logged in. The app server replacement creates
 * accounts and groups here, as the real app server does through the vendor's server API.
 */
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class ChatServer {
    private static final ChatServer instance = new ChatServer();

    private final Map<String, String> passwords = new LinkedHashMap<>();
    private final Map<String, Set<String>> contacts = new LinkedHashMap<>();
    /** Contact events that wait for their account to be logged in: {kind, from, reason}. */
    private final Map<String, List<String[]>> pendingEvents = new LinkedHashMap<>();
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    /** Every message an account has sent or received, in order. */
    private final Map<String, List<EMMessage>> mailboxes = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

    public static ChatServer getInstance() {
        return instance;
    }

    public synchronized void createAccount(String username, String password) {
        if (!passwords.containsKey(username)) {
            passwords.put(username, password);
        }
    }

    synchronized boolean checkPassword(String username, String password) {
        return password != null && password.equals(passwords.get(username));
    }

    synchronized boolean hasAccount(String username) {
        return passwords.containsKey(username);
    }

    synchronized String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    synchronized Set<String> contactsOf(String username) {
        Set<String> set = contacts.get(username);
        if (set == null) {
            set = new LinkedHashSet<>();
            contacts.put(username, set);
        }
        return set;
    }

    synchronized void makeContacts(String a, String b) {
        contactsOf(a).add(b);
        contactsOf(b).add(a);
    }

    synchronized void removeContacts(String a, String b) {
        contactsOf(a).remove(b);
        contactsOf(b).remove(a);
    }

    /** Queues a contact event for an account; it reaches the listeners when that account is logged in. */
    synchronized void queueEvent(String to, String kind, String from, String reason) {
        List<String[]> list = pendingEvents.get(to);
        if (list == null) {
            list = new ArrayList<>();
            pendingEvents.put(to, list);
        }
        list.add(new String[]{kind, from, reason});
    }

    synchronized List<String[]> takeEvents(String username) {
        List<String[]> list = pendingEvents.remove(username);
        return list == null ? new ArrayList<String[]>() : list;
    }

    static void dispatch(List<EMContactListener> listeners, String[] event) {
        for (EMContactListener listener : new ArrayList<>(listeners)) {
            switch (event[0]) {
                case "invited":
                    listener.onContactInvited(event[1], event[2]);
                    break;
                case "agreed":
                    listener.onContactAgreed(event[1]);
                    break;
                case "refused":
                    listener.onContactRefused(event[1]);
                    break;
                case "added":
                    listener.onContactAdded(event[1]);
                    break;
                case "deleted":
                    listener.onContactDeleted(event[1]);
                    break;
            }
        }
    }

    /** Creates a group (as the app server does for a new circle) and returns its id. */
    public synchronized String createGroup(String owner, String name, String description, List<String> members) {
        String id = nextId();
        EMGroup group = new EMGroup(id, name, description, owner);
        group.addMember(owner);
        for (String member : members) {
            group.addMember(member);
        }
        groups.put(id, group);
        return id;
    }

    public synchronized void addMember(String groupId, String username) {
        EMGroup group = groups.get(groupId);
        if (group != null) {
            group.addMember(username);
        }
    }

    public synchronized void removeMember(String groupId, String username) {
        EMGroup group = groups.get(groupId);
        if (group != null) {
            group.removeMember(username);
        }
    }

    public synchronized void destroyGroup(String groupId) {
        groups.remove(groupId);
    }

    /** The members of a group, or null when there is no such group. */
    public synchronized List<String> groupMembers(String groupId) {
        EMGroup group = groups.get(groupId);
        return group == null ? null : group.getMembers();
    }

    synchronized EMGroup group(String groupId) {
        return groups.get(groupId);
    }

    synchronized List<EMGroup> groupsOf(String username) {
        List<EMGroup> list = new ArrayList<>();
        for (EMGroup group : groups.values()) {
            if (group.getMembers().contains(username)) {
                list.add(group);
            }
        }
        return list;
    }

    /** Delivers a message to its sender's and its receivers' mailboxes. */
    synchronized void deliver(EMMessage message) {
        Set<String> accounts = new LinkedHashSet<>();
        accounts.add(message.getFrom());
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            EMGroup group = groups.get(message.getTo());
            if (group != null) {
                accounts.addAll(group.getMembers());
            }
        } else {
            accounts.add(message.getTo());
        }
        for (String account : accounts) {
            mailbox(account).add(message.copyFor(account));
        }
    }

    synchronized List<EMMessage> mailbox(String username) {
        List<EMMessage> list = mailboxes.get(username);
        if (list == null) {
            list = new ArrayList<>();
            mailboxes.put(username, list);
        }
        return list;
    }
}
