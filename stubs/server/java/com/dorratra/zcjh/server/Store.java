package com.dorratra.zcjh.server;

import com.hyphenate.chat.ChatServer;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The data the API server replacement keeps in memory: users and their sessions, friendships,
 * SMS codes, install serials and uploaded files. Each area's API class keeps its own tables
 * beside these.
 */
public class Store {
    private final Map<Integer, User> users = new LinkedHashMap<>();
    /** Directed friendship records "uid:friendId" -> 0 none or refused, 1 friends, 2 requested. */
    private final Map<String, Integer> friendships = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Map<String, Call.Upload> uploads = new LinkedHashMap<>();
    /** Install serials handed out, with what the install said of itself. */
    private final Map<String, JSONObject> serials = new LinkedHashMap<>();
    /** Push-device reports, oldest first. */
    private final List<JSONObject> deviceReports = new ArrayList<>();
    /** Visits to a user's homepage, oldest first: {owner uid, visitor uid, time in ms}. */
    private final List<long[]> visits = new ArrayList<>();
    private int nextUid = 10001;
    private int nextFile = 1;

    public synchronized User user(int uid) {
        return users.get(uid);
    }

    public synchronized User byMobile(String mobile) {
        for (User user : users.values()) {
            if (mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** A new user with a session and a chat account. */
    public synchronized User createUser(String mobile, String passwordMd5) {
        User user = new User(nextUid++);
        user.mobile = mobile;
        user.password = passwordMd5 == null ? null : passwordMd5.toLowerCase();
        user.chatPassword = UUID.randomUUID().toString().substring(0, 8);
        users.put(user.uid, user);
        ChatServer.getInstance().createAccount(String.valueOf(user.uid), user.chatPassword);
        issueToken(user);
        return user;
    }

    public synchronized String issueToken(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        return user.token;
    }

    /** A new six-digit code for (mobile, type), replacing any earlier one. */
    public synchronized String newSmsCode(String mobile, String type) {
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        smsCodes.put(mobile + "|" + type, code);
        return code;
    }

    /** The code last sent to mobile for type: the SMS as the phone receives it. */
    public synchronized String smsCode(String mobile, String type) {
        return smsCodes.get(mobile + "|" + type);
    }

    public synchronized boolean checkSmsCode(String mobile, String type, String code) {
        return code != null && !code.isEmpty() && code.equals(smsCodes.get(mobile + "|" + type));
    }

    /** The friendship state of other as viewer sees it: 1 friends, 2 requested by viewer, else 0. */
    public synchronized int friendStatus(int viewer, int other) {
        if (record(viewer, other) == 1 || record(other, viewer) == 1) {
            return 1;
        }
        return record(viewer, other) == 2 ? 2 : 0;
    }

    /** Whether either user ever recorded a friendship state about the other. */
    public synchronized boolean hasFriendRecord(int a, int b) {
        return friendships.containsKey(a + ":" + b) || friendships.containsKey(b + ":" + a);
    }

    /** Records uid's friendship state towards friendId; 1 makes them friends both ways. */
    public synchronized void setFriendStatus(int uid, int friendId, int status) {
        friendships.put(uid + ":" + friendId, status);
        if (status == 1) {
            friendships.put(friendId + ":" + uid, 1);
        }
    }

    public synchronized List<User> friendsOf(int uid) {
        List<User> list = new ArrayList<>();
        for (User user : users.values()) {
            if (user.uid != uid && friendStatus(uid, user.uid) == 1) {
                list.add(user);
            }
        }
        return list;
    }

    private int record(int a, int b) {
        Integer status = friendships.get(a + ":" + b);
        return status == null ? 0 : status;
    }

    /** A new install serial for the install described by info. */
    public synchronized String newSerial(JSONObject info) {
        String serialId = UUID.randomUUID().toString().replace("-", "");
        serials.put(serialId, info);
        return serialId;
    }

    public synchronized boolean hasSerial(String serialId) {
        return serials.containsKey(serialId);
    }

    public synchronized void recordDevice(JSONObject report) {
        deviceReports.add(report);
    }

    public synchronized List<JSONObject> deviceReports() {
        return new ArrayList<>(deviceReports);
    }

    /** Records that visitor opened owner's homepage now. */
    public synchronized void recordVisit(int owner, int visitor) {
        if (owner != visitor) {
            visits.add(new long[]{owner, visitor, System.currentTimeMillis()});
        }
    }

    /** The visits to owner's homepage, latest first: {owner uid, visitor uid, time in ms}. */
    public synchronized List<long[]> visitsOf(int owner) {
        List<long[]> list = new ArrayList<>();
        for (int i = visits.size() - 1; i >= 0; i--) {
            if (visits.get(i)[0] == owner) {
                list.add(visits.get(i));
            }
        }
        return list;
    }

    /** Told the file name of each image upload before it is kept (a test may hold one back there). */
    public volatile java.util.function.Consumer<String> beforeUpload = name -> { };

    /** Keeps an uploaded file and returns the name it is served under. */
    public synchronized String saveUpload(Call.Upload upload) {
        String ext = "";
        int dot = upload.fileName.lastIndexOf('.');
        if (dot >= 0) {
            ext = upload.fileName.substring(dot);
        }
        String name = (nextFile++) + ext;
        uploads.put(name, upload);
        return name;
    }

    public synchronized Call.Upload upload(String name) {
        return uploads.get(name);
    }
}
