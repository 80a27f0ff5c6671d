package com.dorratra.zcjh.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Discover: the feed, posts, likes, comments, headlines, people, and their web pages.
 * Posts ("zones") are 0 动态 (content + images), 1 专栏 (title, lead, cover, HTML body), 2 名片.
 * Likes, shares, comments and replies on someone else's post leave a notification for its author
 * (a reply also for the author of the comment it answers).
 */
class DiscoverApi {
    /** Notification types, as the app words them: liked, shared, commented, replied. */
    private static final int NOTICE_PRAISE = 0, NOTICE_SHARE = 1, NOTICE_COMMENT = 2, NOTICE_REPLY = 3;

    private final ApiServer server;
    private final Store store;
    private final List<Zone> zones = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    /** Reported shares: {zoneId, uid, source, toUid, status, time}. */
    private final List<JSONObject> shares = new ArrayList<>();
    private final List<JSONObject> headlines = new ArrayList<>();
    private int nextZone = 1;
    private int nextComment = 1;
    private int nextNotice = 1;

    private static class Zone {
        int id;
        int uid;
        int type;
        String content = "";
        List<String> images = new ArrayList<>();
        String title = "";
        String description = "";
        String picture = "";
        String html = "";
        long time;
        final Set<Integer> praises = new LinkedHashSet<>();
        int commentNum;
    }

    private static class Comment {
        int id;
        int zoneId;
        int uid;
        /** 0 comment, 1 reply. */
        int type;
        /** The author of the comment a reply answers. */
        int parentUid;
        String content;
        long time;
    }

    private static class Notice {
        int id;
        int owner;
        int actor;
        int zoneId;
        int type;
        String comment = "";
        long time;
        boolean read;
    }

    DiscoverApi(ApiServer server) {
        this.server = server;
        this.store = server.store();
        loadHeadlines();
        server.route("/j/zone/list", this::feed);
        server.route("/j/headline/list", this::headlineList);
        server.route("/j/zone/my", this::myZones);
        server.route("/j/zone/add", this::addZone);
        server.route("/j/zone/praise", this::praise);
        server.route("/j/zone/share", this::share);
        server.route("/j/comment/list", this::commentList);
        server.route("/j/comment/add", this::addComment);
        server.route("/j/comment/reply/", this::addReply);
        server.route("/j/comment/about/me", this::aboutMe);
        server.route("/j/comment/about/", this::readNotice);
        server.route("/p/discover/getLikeUsers", this::likeUsers);
        server.route("/p/discover/getNearUsers", this::nearUsers);
        server.page("/dynamic.html", this::dynamicPage);
        server.page("/zone.html", this::zonePage);
        server.page("/headline.html", this::headlinePage);
    }

    // ---- posts

    /** DISC_DONGTAI: everyone's posts, newest first; type -1 = every type. */
    private synchronized Object feed(Call call) throws ApiException, JSONException {
        User me = call.user();
        int type = call.integer("type", -1);
        List<Zone> list = new ArrayList<>();
        for (int i = zones.size() - 1; i >= 0; i--) {
            Zone zone = zones.get(i);
            if (type == -1 || zone.type == type) {
                list.add(zone);
            }
        }
        return items(page(list, call.page(), call.pageSize(20)), me.uid);
    }

    /** USER_ZCHAT: the caller's own posts, newest first; type -1 = posts and cards (columns have their own list). */
    private synchronized Object myZones(Call call) throws ApiException, JSONException {
        User me = call.user();
        int type = call.integer("type", -1);
        List<Zone> list = new ArrayList<>();
        for (int i = zones.size() - 1; i >= 0; i--) {
            Zone zone = zones.get(i);
            if (zone.uid == me.uid && (type == -1 ? zone.type != 1 : zone.type == type)) {
                list.add(zone);
            }
        }
        return items(list, me.uid);
    }

    /** ADD_DONGTAI: type 0 = text and pictures; type 1 = column (title, lead "remark", cover, HTML body). */
    private synchronized Object addZone(Call call) throws ApiException, JSONException {
        User me = call.user();
        Zone zone = new Zone();
        zone.type = call.integer("type", -1);
        if (zone.type == 0) {
            zone.content = call.str("content").trim();
            JSONArray images = call.array("images");
            for (int i = 0; i < images.length(); i++) {
                String url = images.optString(i, "").trim();
                if (!url.isEmpty()) {
                    zone.images.add(url);
                }
            }
            if (zone.content.isEmpty() && zone.images.isEmpty()) {
                throw new ApiException(1002, "请输入内容");
            }
        } else if (zone.type == 1) {
            zone.title = call.required("title", "请填写标题");
            zone.description = call.required("remark", "导语必须填写哦");
            zone.picture = call.required("picture", "请选择封面哦");
            zone.html = call.str("content");
        } else {
            throw new ApiException(1002, "暂不支持发布该类型");
        }
        zone.id = nextZone++;
        zone.uid = me.uid;
        zone.time = System.currentTimeMillis();
        zones.add(zone);
        return Reply.ok("发布成功", new JSONObject().put("id", zone.id));
    }

    /** JOB_LIKE: no direction is sent, so each call toggles the caller's like. */
    private synchronized Object praise(Call call) throws ApiException, JSONException {
        User me = call.user();
        Zone zone = zone(call.integer("zoneId", -1));
        boolean liked;
        if (zone.praises.contains(me.uid)) {
            zone.praises.remove(me.uid);
            liked = false;
        } else {
            zone.praises.add(me.uid);
            liked = true;
            notify(zone.uid, me.uid, zone.id, NOTICE_PRAISE, "");
        }
        return Reply.ok(liked ? "点赞成功" : "已取消点赞",
                new JSONObject().put("praiseStatus", liked ? 1 : 0).put("praiseNum", zone.praises.size()));
    }

    /** JOB_SHARE: records a share; zoneId 0 is a share of something other than a post. */
    private synchronized Object share(Call call) throws ApiException, JSONException {
        User me = call.user();
        int zoneId = call.integer("zoneId", 0);
        shares.add(new JSONObject()
                .put("zoneId", zoneId)
                .put("uid", me.uid)
                .put("source", call.integer("source", 0))
                .put("toUid", call.integer("toUid", 0))
                .put("status", call.integer("status", 1))
                .put("time", System.currentTimeMillis()));
        Zone zone = find(zoneId);
        if (zone != null) {
            notify(zone.uid, me.uid, zone.id, NOTICE_SHARE, "");
        }
        return null;
    }

    // ---- comments

    /** JOB_COMMENT: a post's comments and replies, newest first. */
    private synchronized Object commentList(Call call) throws ApiException, JSONException {
        call.user();
        Zone zone = zone(call.integer("zoneId", -1));
        List<Comment> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).zoneId == zone.id) {
                list.add(comments.get(i));
            }
        }
        JSONArray data = new JSONArray();
        for (Comment comment : page(list, call.page(), call.pageSize(10))) {
            User author = store.user(comment.uid);
            JSONObject parent = new JSONObject();
            if (comment.type == 1) {
                User answered = store.user(comment.parentUid);
                parent.put("uid", comment.parentUid).put("name", answered == null ? "" : answered.name);
            }
            data.put(new JSONObject()
                    .put("id", comment.id)
                    .put("zoneId", comment.zoneId)
                    .put("type", comment.type)
                    .put("content", comment.content)
                    .put("createTime", dateTime(comment.time))
                    .put("current", new JSONObject().put("uid", comment.uid)
                            .put("name", author == null ? "" : author.name)
                            .put("faceUrl", author == null ? "" : author.face))
                    .put("parent", parent));
        }
        return data;
    }

    /** ADD_COMMENT */
    private synchronized Object addComment(Call call) throws ApiException, JSONException {
        User me = call.user();
        Zone zone = zone(call.integer("zoneId", -1));
        Comment comment = newComment(zone, me, 0, 0, call.required("content", "内容不能为空"));
        notify(zone.uid, me.uid, zone.id, NOTICE_COMMENT, comment.content);
        return Reply.ok("评论成功", new JSONObject().put("id", comment.id));
    }

    /** ADD_REPLY: the comment answered is named at the end of the path (and as "id"). */
    private synchronized Object addReply(Call call) throws ApiException, JSONException {
        User me = call.user();
        int parentId;
        try {
            parentId = Integer.parseInt(call.path.substring(call.path.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            parentId = call.integer("id", 0);
        }
        Comment parent = null;
        for (Comment comment : comments) {
            if (comment.id == parentId) {
                parent = comment;
            }
        }
        if (parent == null) {
            throw new ApiException(1005, "评论不存在");
        }
        Zone zone = zone(parent.zoneId);
        Comment reply = newComment(zone, me, 1, parent.uid, call.required("content", "内容不能为空"));
        notify(parent.uid, me.uid, zone.id, NOTICE_REPLY, reply.content);
        if (zone.uid != parent.uid) {
            notify(zone.uid, me.uid, zone.id, NOTICE_COMMENT, reply.content);
        }
        return Reply.ok("回复成功", new JSONObject().put("id", reply.id));
    }

    private Comment newComment(Zone zone, User author, int type, int parentUid, String content) {
        Comment comment = new Comment();
        comment.id = nextComment++;
        comment.zoneId = zone.id;
        comment.uid = author.uid;
        comment.type = type;
        comment.parentUid = parentUid;
        comment.content = content;
        comment.time = System.currentTimeMillis();
        comments.add(comment);
        zone.commentNum++;
        return comment;
    }

    // ---- notifications

    /** COMMENT_MY: what others did to the caller's posts and comments, newest first. */
    private synchronized Object aboutMe(Call call) throws ApiException, JSONException {
        User me = call.user();
        List<Notice> list = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            if (notices.get(i).owner == me.uid) {
                list.add(notices.get(i));
            }
        }
        JSONArray data = new JSONArray();
        for (Notice notice : page(list, call.page(), call.pageSize(10))) {
            User actor = store.user(notice.actor);
            Zone zone = find(notice.zoneId);
            data.put(new JSONObject()
                    .put("id", notice.id)
                    .put("zoneId", notice.zoneId)
                    .put("source", zone == null ? 0 : zone.type)
                    .put("type", notice.type)
                    .put("uid", notice.actor)
                    .put("name", actor == null ? "" : actor.name)
                    .put("company", actor == null ? "" : actor.company)
                    .put("job", actor == null ? "" : actor.job)
                    .put("faceUrl", actor == null ? "" : actor.face)
                    .put("createTime", dateTime(notice.time))
                    .put("zoneContent", zone == null ? "" : summary(zone))
                    .put("comment", notice.comment)
                    .put("status", notice.read ? 1 : 0));
        }
        return data;
    }

    /** COMMENT_READ: "/j/comment/about/{id}" marks one of the caller's notifications read. */
    private synchronized Object readNotice(Call call) throws ApiException {
        User me = call.user();
        int id;
        try {
            id = Integer.parseInt(call.path.substring(call.path.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            id = call.integer("id", -1);
        }
        for (Notice notice : notices) {
            if (notice.id == id && notice.owner == me.uid) {
                notice.read = true;
                return null;
            }
        }
        throw new ApiException(1006, "消息不存在");
    }

    private void notify(int owner, int actor, int zoneId, int type, String comment) {
        if (owner == actor) {
            return;
        }
        Notice notice = new Notice();
        notice.id = nextNotice++;
        notice.owner = owner;
        notice.actor = actor;
        notice.zoneId = zoneId;
        notice.type = type;
        notice.comment = comment;
        notice.time = System.currentTimeMillis();
        notices.add(notice);
    }

    // ---- headlines

    private void loadHeadlines() {
        JSONArray seed = Seed.array("headlines");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        for (int i = 0; i < seed.length(); i++) {
            JSONObject headline = seed.optJSONObject(i);
            try {
                headline.put("timeMillis", format.parse(headline.getString("time")).getTime());
                String picture = headline.optString("picture", "");
                if (!picture.isEmpty() && !picture.startsWith("http")) {
                    headline.put("picture", server.fileUrl(store.saveUpload(seedFile(picture))));
                }
            } catch (JSONException | ParseException e) {
                throw new IllegalStateException("seed file headlines: " + e);
            }
            headlines.add(headline);
        }
        Collections.sort(headlines, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.optLong("timeMillis"), a.optLong("timeMillis"));
            }
        });
    }

    /** A picture shipped beside the seed files, kept as an upload so it is served like one. */
    private static Call.Upload seedFile(String name) {
        try (InputStream in = DiscoverApi.class.getClassLoader().getResourceAsStream("seed/" + name)) {
            if (in == null) {
                throw new IllegalStateException("no seed file " + name);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new Call.Upload(name.substring(name.lastIndexOf('/') + 1), "image/png", out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException("seed file " + name + ": " + e);
        }
    }

    /** DISC_TOUTIAO: newest first; needs no sign-in. */
    private synchronized Object headlineList(Call call) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject headline : page(headlines, call.page(), call.pageSize(6))) {
            data.put(new JSONObject()
                    .put("id", headline.getInt("id"))
                    .put("title", headline.getString("title"))
                    .put("remark", headline.optString("remark", ""))
                    .put("remainTime", remainTime(headline.getLong("timeMillis")))
                    .put("picture", headline.optString("picture", "")));
        }
        return data;
    }

    private JSONObject headline(int id) throws ApiException {
        for (JSONObject headline : headlines) {
            if (headline.optInt("id") == id) {
                return headline;
            }
        }
        throw new ApiException(1004, "头条不存在");
    }

    // ---- people

    /** DISC_INSTERING: other users who are not yet friends, those with most friends in common first. */
    private synchronized Object likeUsers(Call call) throws ApiException, JSONException {
        final User me = call.user();
        List<User> list = new ArrayList<>();
        for (User user : store.users()) {
            if (user.uid != me.uid && store.friendStatus(me.uid, user.uid) != 1) {
                list.add(user);
            }
        }
        final List<User> myFriends = store.friendsOf(me.uid);
        Collections.sort(list, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                int common = Integer.compare(commonFriends(myFriends, b), commonFriends(myFriends, a));
                return common != 0 ? common : Integer.compare(b.uid, a.uid);
            }
        });
        JSONArray data = new JSONArray();
        for (User user : page(list, call.page(), call.pageSize(10))) {
            data.put(user.brief()
                    .put("friend_status", store.friendStatus(me.uid, user.uid))
                    .put("certificates", certificates(user, "name")));
        }
        return data;
    }

    private int commonFriends(List<User> myFriends, User other) {
        int count = 0;
        for (User friend : myFriends) {
            if (friend.uid != other.uid && store.friendStatus(other.uid, friend.uid) == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * DISC_NEARUSER: other users whose position is known, nearest first, from the position sent
     * (the caller's last reported one when 0,0 is sent; none known gives an empty list).
     */
    private synchronized Object nearUsers(Call call) throws ApiException, JSONException {
        User me = call.user();
        double latitude = call.decimal("latitude");
        double longitude = call.decimal("longitude");
        if (latitude == 0 && longitude == 0) {
            latitude = me.latitude;
            longitude = me.longitude;
        }
        JSONArray data = new JSONArray();
        if (latitude == 0 && longitude == 0) {
            return data;
        }
        final List<double[]> near = new ArrayList<>();
        for (User user : store.users()) {
            if (user.uid != me.uid && (user.latitude != 0 || user.longitude != 0)) {
                near.add(new double[]{user.uid, distance(latitude, longitude, user.latitude, user.longitude)});
            }
        }
        Collections.sort(near, new Comparator<double[]>() {
            @Override
            public int compare(double[] a, double[] b) {
                return Double.compare(a[1], b[1]);
            }
        });
        for (double[] entry : page(near, call.page(), call.pageSize(10))) {
            User user = store.user((int) entry[0]);
            data.put(user.brief()
                    .put("distance", distanceText(entry[1]))
                    .put("friend_status", store.friendStatus(me.uid, user.uid)));
        }
        return data;
    }

    /** Metres between two positions (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String distanceText(double metres) {
        if (metres < 100) {
            return "100m以内";
        }
        if (metres < 1000) {
            return Math.round(metres / 10) * 10 + "m";
        }
        return String.format(Locale.US, "%.1fkm", metres / 1000);
    }

    // ---- web pages

    /** H5_DT_DETAILS: a post with its pictures and comments. */
    private synchronized String dynamicPage(Call call) throws ApiException {
        Zone zone = zone(pageId(call));
        User author = store.user(zone.uid);
        StringBuilder body = new StringBuilder(authorLine(author, zone.time));
        for (String line : zone.content.split("\n")) {
            body.append(Html.p(line));
        }
        for (String image : zone.images) {
            body.append("<p><img style=\"max-width:100%\" src=\"").append(Html.escape(image)).append("\"/></p>");
        }
        body.append(stats(zone)).append(commentSection(zone)).append(PRAISE_SCRIPT);
        return Html.page("动态详情", body.toString());
    }

    /** H5_ZL_DETAILS: a column: cover, lead, body (paragraphs and pictures only) and comments. */
    private synchronized String zonePage(Call call) throws ApiException {
        Zone zone = zone(pageId(call));
        User author = store.user(zone.uid);
        StringBuilder body = new StringBuilder(authorLine(author, zone.time));
        if (!zone.picture.isEmpty()) {
            body.append("<p><img style=\"max-width:100%\" src=\"").append(Html.escape(zone.picture)).append("\"/></p>");
        }
        if (!zone.description.isEmpty()) {
            body.append("<blockquote>").append(Html.escape(zone.description)).append("</blockquote>");
        }
        body.append(safeHtml(zone.html)).append(stats(zone)).append(commentSection(zone)).append(PRAISE_SCRIPT);
        return Html.page(zone.title.isEmpty() ? "专栏详情" : zone.title, body.toString());
    }

    /** H5_TT_DETAILS: a headline. */
    private synchronized String headlinePage(Call call) throws ApiException {
        JSONObject headline = headline(pageId(call));
        StringBuilder body = new StringBuilder();
        body.append("<p style=\"color:#999\">").append(Html.escape(headline.optString("time"))).append("</p>");
        String picture = headline.optString("picture", "");
        if (!picture.isEmpty()) {
            body.append("<p><img style=\"max-width:100%\" src=\"").append(Html.escape(picture)).append("\"/></p>");
        }
        JSONArray content = headline.optJSONArray("content");
        for (int i = 0; content != null && i < content.length(); i++) {
            body.append(Html.p(content.optString(i)));
        }
        return Html.page(headline.optString("title"), body.toString());
    }

    /** The app calls praise() after a like, a share or a new comment: reload to show the counts. */
    private static final String PRAISE_SCRIPT =
            "<script>function praise(){setTimeout(function(){location.reload();},500);}</script>";

    private static int pageId(Call call) throws ApiException {
        try {
            return Integer.parseInt(String.valueOf(call.params.get("id")).trim());
        } catch (NumberFormatException e) {
            throw new ApiException(1004, "内容不存在");
        }
    }

    private String authorLine(User author, long time) {
        if (author == null) {
            return "";
        }
        String sub = (author.company + " " + author.job).trim();
        return "<p><a href=\"javascript:App.goHome('" + author.uid + "')\">" + Html.escape(author.name) + "</a>"
                + (sub.isEmpty() ? "" : " <span style=\"color:#999\">" + Html.escape(sub) + "</span>")
                + " <span style=\"color:#999\">" + remainTime(time) + "</span></p>";
    }

    private static String stats(Zone zone) {
        return "<p style=\"color:#999\">赞 <span id=\"praiseNum\">" + zone.praises.size() + "</span> · 评论 "
                + "<span id=\"commentNum\">" + zone.commentNum + "</span></p>";
    }

    private String commentSection(Zone zone) {
        StringBuilder html = new StringBuilder("<h3>评论</h3><ul>");
        int count = 0;
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment comment = comments.get(i);
            if (comment.zoneId != zone.id) {
                continue;
            }
            User author = store.user(comment.uid);
            String prefix = "";
            if (comment.type == 1) {
                User answered = store.user(comment.parentUid);
                prefix = "回复 " + (answered == null ? "" : answered.name) + ": ";
            }
            html.append("<li><b>").append(Html.escape(author == null ? "" : author.name)).append("</b>: ")
                    .append(Html.escape(prefix + comment.content)).append("</li>");
            count++;
        }
        if (count == 0) {
            html.append("<li>还没有评论</li>");
        }
        return html.append("</ul>").toString();
    }

    private static final Pattern BODY_PART = Pattern.compile("<p>(.*?)</p>|<img\\s+src=\"([^\"]*)\"\\s*/?>", Pattern.DOTALL);

    /** A column body as the editor builds it, kept to its paragraphs and pictures. */
    private static String safeHtml(String html) {
        StringBuilder out = new StringBuilder();
        Matcher matcher = BODY_PART.matcher(html == null ? "" : html);
        while (matcher.find()) {
            if (matcher.group(1) != null) {
                out.append(Html.p(unescape(matcher.group(1))));
            } else {
                String src = unescape(matcher.group(2));
                if (src.startsWith("http://") || src.startsWith("https://")) {
                    out.append("<p><img style=\"max-width:100%\" src=\"").append(Html.escape(src)).append("\"/></p>");
                }
            }
        }
        return out.toString();
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
                .replace("&amp;", "&");
    }

    // ---- helpers

    private Zone find(int id) {
        for (Zone zone : zones) {
            if (zone.id == id) {
                return zone;
            }
        }
        return null;
    }

    private Zone zone(int id) throws ApiException {
        Zone zone = find(id);
        if (zone == null) {
            throw new ApiException(1004, "内容不存在");
        }
        return zone;
    }

    private JSONArray items(List<Zone> list, int viewer) throws JSONException {
        JSONArray data = new JSONArray();
        for (Zone zone : list) {
            User author = store.user(zone.uid);
            data.put(new JSONObject()
                    .put("id", zone.id)
                    .put("uid", zone.uid)
                    .put("type", zone.type)
                    .put("name", author.name)
                    .put("faceUrl", author.face)
                    .put("company", author.company)
                    .put("job", author.job)
                    .put("certificates", certificates(author, "certifiName"))
                    .put("praiseStatus", zone.praises.contains(viewer) ? 1 : 0)
                    .put("praiseNum", zone.praises.size())
                    .put("commentNum", zone.commentNum)
                    .put("remainTime", remainTime(zone.time))
                    .put("content", zone.content)
                    .put("images", new JSONArray(zone.images))
                    .put("description", zone.description)
                    .put("title", zone.title)
                    .put("picture", zone.picture));
        }
        return data;
    }

    /** What a notification quotes of the post: a column's title, else its text. */
    private static String summary(Zone zone) {
        return zone.type == 1 ? zone.title : zone.content;
    }

    /** A user's certificate labels: certified users (certi != 0) carry the expert one. */
    private static JSONArray certificates(User user, String key) throws JSONException {
        JSONArray list = new JSONArray();
        if (user.certi != 0) {
            list.put(new JSONObject().put(key, "认证专家"));
        }
        return list;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** How long ago, as the app shows it: 刚刚, N分钟前, N小时前, N天前, else the date. */
    private static String remainTime(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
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
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
    }

    private static String dateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(time);
    }
}
