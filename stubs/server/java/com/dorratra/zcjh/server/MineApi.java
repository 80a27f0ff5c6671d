package com.dorratra.zcjh.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Mine: visitors to my homepage and my certificates. Certificates are read-only, from
 * seed/certificates.json (one entry per uid; the entry with uid 0 is the list every other user
 * gets, each with status 0).
 */
class MineApi {
    /** Seeded certificate lists by uid (0: the default list). */
    private final Map<Integer, JSONArray> certificates = new HashMap<>();

    MineApi(final ApiServer server) {
        JSONArray seed = Seed.array("certificates");
        for (int i = 0; i < seed.length(); i++) {
            JSONObject entry = seed.optJSONObject(i);
            certificates.put(entry.optInt("uid"), entry.optJSONArray("certificates"));
        }
        // SEE_ME: who opened my homepage, each visitor once at the latest visit, latest first, paged.
        server.route("/p/user/getVisitors", call -> {
            User owner = call.user();
            Store store = server.store();
            Map<Integer, Long> latest = new LinkedHashMap<>();
            for (long[] visit : store.visitsOf(owner.uid)) {
                latest.putIfAbsent((int) visit[1], visit[2]);
            }
            List<Integer> visitors = new ArrayList<>(latest.keySet());
            int size = call.pageSize(10);
            int from = (call.page() - 1) * size;
            long now = System.currentTimeMillis();
            JSONArray page = new JSONArray();
            for (int i = from; i < Math.min(visitors.size(), from + size); i++) {
                User visitor = store.user(visitors.get(i));
                if (visitor == null) {
                    continue;
                }
                page.put(visitor.brief()
                        .put("showTime", showTime(now, latest.get(visitor.uid)))
                        .put("sameFriendNum", commonFriends(store, owner.uid, visitor.uid))
                        .put("friend_status", store.friendStatus(owner.uid, visitor.uid)));
            }
            return page;
        });
        // ZHENGSHU: my certificates and where each stands.
        server.route("/p/user/getcertificates", call -> {
            User user = call.user();
            JSONArray own = certificates.get(user.uid);
            JSONArray list = new JSONArray();
            JSONArray from = own != null ? own : certificates.get(0);
            for (int i = 0; from != null && i < from.length(); i++) {
                JSONObject certificate = from.getJSONObject(i);
                list.put(new JSONObject()
                        .put("certificate_id", certificate.optString("certificate_id"))
                        .put("name", certificate.optString("name"))
                        .put("image", certificate.optString("image"))
                        .put("status", own != null ? certificate.optInt("status") : 0));
            }
            return list;
        });
    }

    private static int commonFriends(Store store, int a, int b) {
        Set<Integer> friendsOfA = new HashSet<>();
        for (User friend : store.friendsOf(a)) {
            friendsOfA.add(friend.uid);
        }
        int common = 0;
        for (User friend : store.friendsOf(b)) {
            if (friendsOfA.contains(friend.uid)) {
                common++;
            }
        }
        return common;
    }

    /** When a visit was, as the list shows it: 刚刚, 5分钟前, 3小时前, 2天前, else the date. */
    private static String showTime(long now, long time) {
        long minutes = Math.max(0, now - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
