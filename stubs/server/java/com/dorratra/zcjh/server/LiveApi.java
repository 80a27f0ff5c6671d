/*
 * Serves the live list, detail, join and rating calls, and three HTML pages, from lives loaded
 * once out of the seed when the server starts. Each seed offset is turned into an absolute
 * startTime and endTime in milliseconds, and each live's status is read from the seed as it stands
 * rather than derived from those times. Joins and ratings are kept only in memory, in per-live uid
 * sets and a map keyed "liveId:uid", and the route handlers touch them while holding this
 * instance's lock. A join is refused once joinNum reaches maxJoinNum, and a second rating by the
 * same user for the same live is refused. The list puts lives on air first, then upcoming lives
 * soonest first, then the rest latest first, and pages through that combined list. item() builds
 * the view the app reads: the lecturer's uid, name, company, job and face come from the registered
 * user with the seed lecturer's mobile, where that user has a non-empty value, and from the seed
 * otherwise.
 */
package com.dorratra.zcjh.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Lives: list, detail, join, rating, and their web pages. The lives come from seed/lives.json,
 * their start times given in hours from the midnight before the server started (a live on air: in
 * minutes before the server started); a lecturer is the registered user with the seed's mobile once
 * there is one, else the user the seed describes.
 */
class LiveApi {
    private final Store store;
    /** The seed lives, with startTime/endTime in ms. */
    private final List<JSONObject> lives = new ArrayList<>();
    /** Users who joined each live. */
    private final Map<Integer, Set<Integer>> joined = new HashMap<>();
    /** Ratings by "liveId:uid". */
    private final Map<String, JSONObject> evaluations = new LinkedHashMap<>();

    LiveApi(ApiServer server) {
        store = server.store();
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        JSONArray seed = Seed.array("lives");
        try {
            for (int i = 0; i < seed.length(); i++) {
                JSONObject live = seed.getJSONObject(i);
                // A live on air started minutesOnAir before the server did.
                long start = live.has("minutesOnAir")
                        ? System.currentTimeMillis() - live.getLong("minutesOnAir") * 60000L
                        : midnight.getTimeInMillis() + live.getLong("startOffsetHours") * 3600000L;
                live.put("startTime", start);
                live.put("endTime", start + live.getInt("liveMinutes") * 60000L);
                lives.add(live);
            }
        } catch (JSONException e) {
            throw new IllegalStateException("seed file lives: " + e);
        }

        // LIVE_LIST: status 10 the lives not over (on air 1 and upcoming 10) / 4 replays; type 6 =
        // lives the caller joined, 3 = lives the caller lectures; paged.
        server.route("/j/live/list", call -> {
            User user = call.user();
            int status = call.integer("status", -1);
            int type = call.integer("type", 0);
            List<JSONObject> onAir = new ArrayList<>();
            List<JSONObject> upcoming = new ArrayList<>();
            List<JSONObject> others = new ArrayList<>();
            synchronized (this) {
                for (JSONObject live : lives) {
                    int liveId = live.getInt("liveId");
                    int liveStatus = live.getInt("status");
                    if (status >= 0 && liveStatus != status && !(status == 10 && liveStatus == 1)
                            || type == 6 && !joinedBy(liveId).contains(user.uid)
                            || type == 3 && lecturerUid(live) != user.uid) {
                        continue;
                    }
                    (liveStatus == 1 ? onAir : liveStatus == 10 ? upcoming : others).add(live);
                }
            }
            // Lives on air first, then upcoming lives soonest first, then the others latest first.
            onAir.sort((a, b) -> Long.compare(a.optLong("startTime"), b.optLong("startTime")));
            upcoming.sort((a, b) -> Long.compare(a.optLong("startTime"), b.optLong("startTime")));
            others.sort((a, b) -> Long.compare(b.optLong("startTime"), a.optLong("startTime")));
            upcoming.addAll(0, onAir);
            upcoming.addAll(others);
            int size = call.pageSize(20);
            JSONArray data = new JSONArray();
            for (int i = (call.page() - 1) * size; i < upcoming.size() && i < call.page() * size; i++) {
                data.put(item(upcoming.get(i)));
            }
            return data;
        });

        // LIVE_DETAIL: one live, with whether the caller joined it.
        server.route("/j/live/getDetail", call -> {
            User user = call.user();
            JSONObject live = live(call.integer("liveId", -1));
            synchronized (this) {
                return item(live).put("joined", joinedBy(live.getInt("liveId")).contains(user.uid) ? 1 : 0);
            }
        });

        // LIVE_JOIN: records the caller as joined; joinNum follows.
        server.route("/j/live/join", call -> {
            User user = call.user();
            JSONObject live = live(call.integer("liveId", -1));
            synchronized (this) {
                Set<Integer> users = joinedBy(live.getInt("liveId"));
                String msg = "已报名";
                if (!users.contains(user.uid)) {
                    if (live.getInt("joinNum") >= live.getInt("maxJoinNum")) {
                        throw new ApiException(4010, "报名人数已满");
                    }
                    users.add(user.uid);
                    live.put("joinNum", live.getInt("joinNum") + 1);
                    msg = "报名成功";
                }
                return Reply.ok(msg, new JSONObject().put("joinNum", live.getInt("joinNum")).put("joined", 1));
            }
        });

        // LIVE_EVALUATE: data {content, liveId, score 0/50/100, specialityNum, infoNum,
        // experienceNum 1-5}; one rating per user and live.
        server.route("/j/live/evaluate", call -> {
            User user = call.user();
            JSONObject data = call.object("data");
            JSONObject live = live(data.optInt("liveId", -1));
            int score = data.optInt("score", -1);
            if (score != 0 && score != 50 && score != 100) {
                throw new ApiException(1002, "请选择满意度");
            }
            for (String key : new String[]{"specialityNum", "infoNum", "experienceNum"}) {
                int stars = data.optInt(key, 0);
                if (stars < 1 || stars > 5) {
                    throw new ApiException(1002, "评分须为1到5星");
                }
            }
            String key = live.getInt("liveId") + ":" + user.uid;
            synchronized (this) {
                if (evaluations.containsKey(key)) {
                    throw new ApiException(4009, "已经评价过啦");
                }
                evaluations.put(key, new JSONObject()
                        .put("liveId", live.getInt("liveId"))
                        .put("uid", user.uid)
                        .put("content", data.optString("content", ""))
                        .put("score", score)
                        .put("specialityNum", data.getInt("specialityNum"))
                        .put("infoNum", data.getInt("infoNum"))
                        .put("experienceNum", data.getInt("experienceNum"))
                        .put("time", System.currentTimeMillis()));
            }
            return Reply.ok("评价成功", new JSONObject());
        });

        // LIVE_APPLY page: how to apply to host a live.
        server.page("/live/apply.html", call -> {
            User user = store.user(parse(call.params.get("uid")));
            String who = user == null || user.name.isEmpty() ? "您好" : user.name + "，您好";
            return Html.page("申请发起职播",
                    Html.p(who + "！欢迎申请成为职播讲师，与大家分享您的职场经验。")
                            + Html.p("申请条件：在所属行业有三年以上从业经验，能围绕一个职场话题讲解30至90分钟。")
                            + Html.p("申请方式：请将您的姓名、公司、职位和拟讲主题发送至 live@service.example，我们会在三个工作日内与您联系。"));
        });

        // JOB_LIVE page: all lives.
        server.page("/live/jobLive.html", call -> {
            StringBuilder body = new StringBuilder();
            synchronized (this) {
                for (JSONObject live : lives) {
                    JSONObject item = item(live);
                    body.append(Html.p(item.getString("subject") + " — "
                            + item.getJSONObject("lecturer").getString("name") + " — "
                            + item.getString("formatStartTime") + " " + state(item.getInt("status"))));
                }
            }
            return Html.page("职播", body.toString());
        });

        // LIVE_DETAILS page: one live.
        server.page("/live/liveDetails.html", call -> {
            JSONObject item;
            synchronized (this) {
                item = item(live(parse(call.params.get("id"))));
            }
            JSONObject lecturer = item.getJSONObject("lecturer");
            return Html.page(item.getString("subject"),
                    Html.p("讲师：" + lecturer.getString("name") + " " + lecturer.getString("company") + " " + lecturer.getString("jobName"))
                            + Html.p("分类：" + item.getString("catName"))
                            + Html.p("开播时间：" + item.getString("formatStartTime") + "，时长" + item.getInt("liveMinutes") + "分钟")
                            + Html.p("状态：" + state(item.getInt("status")))
                            + Html.p("已报名：" + item.getInt("joinNum") + "/" + item.getInt("maxJoinNum")));
        });
    }

    private static int parse(String text) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private JSONObject live(int liveId) throws ApiException, JSONException {
        for (JSONObject live : lives) {
            if (live.getInt("liveId") == liveId) {
                return live;
            }
        }
        throw new ApiException(4004, "职播不存在");
    }

    private Set<Integer> joinedBy(int liveId) {
        return joined.computeIfAbsent(liveId, id -> new HashSet<>());
    }

    /** The registered user with the lecturer's mobile, or null. */
    private User lecturerUser(JSONObject live) throws JSONException {
        String mobile = live.getJSONObject("lecturer").optString("mobile", "");
        return mobile.isEmpty() ? null : store.byMobile(mobile);
    }

    private int lecturerUid(JSONObject live) throws JSONException {
        User user = lecturerUser(live);
        return user != null ? user.uid : live.getJSONObject("lecturer").getInt("uid");
    }

    /** A live as the app reads it (LiveList.DataBean). */
    private JSONObject item(JSONObject live) throws JSONException {
        JSONObject seedLecturer = live.getJSONObject("lecturer");
        User user = lecturerUser(live);
        JSONObject lecturer = new JSONObject()
                .put("uid", lecturerUid(live))
                .put("name", pick(user == null ? null : user.name, seedLecturer.optString("name")))
                .put("company", pick(user == null ? null : user.company, seedLecturer.optString("company")))
                .put("jobName", pick(user == null ? null : user.job, seedLecturer.optString("jobName")))
                .put("faceUrl", pick(user == null ? null : user.face, seedLecturer.optString("faceUrl")));
        long start = live.getLong("startTime");
        return new JSONObject()
                .put("liveId", live.getInt("liveId"))
                .put("subject", live.getString("subject"))
                .put("image", live.optString("image"))
                .put("catId", live.getInt("catId"))
                .put("catName", live.getString("catName"))
                .put("startTime", start)
                .put("endTime", live.getLong("endTime"))
                .put("formatStartTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(start)))
                .put("liveMinutes", live.getInt("liveMinutes"))
                .put("joinNum", live.getInt("joinNum"))
                .put("maxJoinNum", live.getInt("maxJoinNum"))
                .put("status", live.getInt("status"))
                .put("lecturer", lecturer);
    }

    private static String pick(String userValue, String seedValue) {
        return userValue == null || userValue.isEmpty() ? seedValue : userValue;
    }

    private static String state(int status) {
        switch (status) {
            case 10:
                return "即将开播";
            case 1:
                return "正在直播";
            case 4:
                return "精彩回放";
            default:
                return "";
        }
    }
}
