package com.dorratra.zcjh.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Friends: requests, friend list, search, phone contacts, invitations.
 */
public class FriendApi {
    /** Each server's FriendApi, so that tests can read the invitations it recorded. */
    private static final Map<ApiServer, FriendApi> byServer = new WeakHashMap<>();
    private final Store store;
    /** SMS invitations sent, oldest first: {uid, mobile, type, time}. */
    private final List<JSONObject> invitations = new ArrayList<>();

    FriendApi(ApiServer server) {
        store = server.store();
        synchronized (byServer) {
            byServer.put(server, this);
        }

        // ADD_FRIEND: the caller's state towards friendId (0 none or refused, 1 friends, 2
        // requested); 1 makes both friends. The app reads the friend's name and avatar back.
        server.route("/p/user/addFriend", call -> {
            User me = call.user();
            User friend = call.someone("friendId");
            int status = call.integer("status", -1);
            if (status != 0 && status != 1 && status != 2) {
                throw new ApiException(1002, "参数错误");
            }
            if (friend.uid == me.uid) {
                throw new ApiException(1006, "不能添加自己为好友");
            }
            store.setFriendStatus(me.uid, friend.uid, status);
            JSONObject data = new JSONObject().put("name", displayName(friend)).put("img_url", friend.face);
            return Reply.ok(status == 1 ? "已成为好友" : status == 2 ? "好友请求已发送" : "成功", data);
        });

        // BIJIAO_ID: friendId's friend status as the caller sees it; 2031 when neither ever asked.
        server.route("/p/user/statusFriend", call -> {
            User me = call.user();
            User other = call.someone("friendId");
            if (!store.hasFriendRecord(me.uid, other.uid)) {
                throw new ApiException(2031, "还不是好友");
            }
            return new JSONObject().put("friend_status", store.friendStatus(me.uid, other.uid));
        });

        // USER_FRIEND: the caller's friends; the app sorts them by the pinyin of a non-empty name.
        server.route("/p/user/getFriends", call -> {
            JSONArray data = new JSONArray();
            for (User friend : store.friendsOf(call.user().uid)) {
                data.put(friend.brief().put("name", displayName(friend)));
            }
            return data;
        });

        // SEARCH_USER: other users whose name, mobile or company holds the keyword.
        server.route("/p/jobcontact/searchUser", call -> {
            User me = call.user();
            String keyword = call.str("keyword").trim();
            JSONArray data = new JSONArray();
            if (keyword.isEmpty()) {
                return data;
            }
            for (User user : store.users()) {
                if (user.uid != me.uid && (contains(user.name, keyword) || contains(user.mobile, keyword)
                        || contains(user.company, keyword))) {
                    data.put(person(me, user));
                }
            }
            return data;
        });

        // MOBILES_USER: the phone book the app sends as "mobiles": [{name, mobile}], split into the
        // members among them ("users", the caller left out) and the other numbers ("mobiles").
        server.route("/p/jobcontact/mobilesUser", call -> {
            User me = call.user();
            JSONArray mobiles = call.array("mobiles");
            JSONArray users = new JSONArray();
            JSONArray others = new JSONArray();
            List<Integer> seen = new ArrayList<>();
            for (int i = 0; i < mobiles.length(); i++) {
                JSONObject contact = mobiles.optJSONObject(i);
                String mobile = contact == null ? "" : contact.optString("mobile").trim();
                if (mobile.isEmpty()) {
                    continue;
                }
                String name = contact.optString("name").trim();
                User user = store.byMobile(mobile);
                if (user == null) {
                    others.put(new JSONObject().put("name", name.isEmpty() ? mobile : name).put("mobile", mobile));
                } else if (user.uid != me.uid && !seen.contains(user.uid)) {
                    seen.add(user.uid);
                    JSONObject person = person(me, user);
                    if (user.name.isEmpty()) {
                        person.put("name", name.isEmpty() ? displayName(user) : name);
                    }
                    users.put(person);
                }
            }
            return new JSONObject().put("users", users).put("mobiles", others);
        });

        // INVITE_FRIENDS: records an SMS invitation (type 1) to a mobile number.
        server.route("/p/discover/inviteFriends", call -> {
            User me = call.user();
            String mobile = call.required("mobile", "手机号不能为空");
            synchronized (invitations) {
                invitations.add(new JSONObject().put("uid", me.uid).put("mobile", mobile)
                        .put("type", call.integer("type", 1)).put("time", System.currentTimeMillis()));
            }
            return Reply.ok("邀请已发送", null);
        });
    }

    /** The SMS invitations sent through server so far. */
    public static List<JSONObject> invitations(ApiServer server) {
        FriendApi api;
        synchronized (byServer) {
            api = byServer.get(server);
        }
        synchronized (api.invitations) {
            return new ArrayList<>(api.invitations);
        }
    }

    /** A people row: uid, name, faceUrl, company, job, friend_status, certificates [{name}]. */
    private JSONObject person(User me, User user) throws JSONException {
        JSONArray certificates = new JSONArray();
        if (user.certi != 0) {
            certificates.put(new JSONObject().put("name", "认证专家"));
        }
        return user.brief()
                .put("name", displayName(user))
                .put("friend_status", store.friendStatus(me.uid, user.uid))
                .put("certificates", certificates);
    }

    /** The user's name, or the mobile number (then the uid) while no name is set. */
    private static String displayName(User user) {
        if (!user.name.isEmpty()) {
            return user.name;
        }
        return user.mobile != null && !user.mobile.isEmpty() ? user.mobile : "用户" + user.uid;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }
}
