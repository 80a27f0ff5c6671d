package com.dorratra.zcjh.server;

import com.hyphenate.chat.ChatServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Circles: lists, details, members, notice, create, leave, dissolve, and their web pages.
 * A circle is a chat group: its groupid is the id the chat stand-in gives the group, and every
 * change of members here is made there too.
 */
class CircleApi {
    /** A circle; desc is also its notice. members holds uids, the owner first. */
    static class Circle {
        String groupid;
        String name;
        String desc;
        String pic;
        int owner;
        int maxusers;
        int isPublic;
        int type;
        final List<Integer> members = new ArrayList<>();
    }

    private final ApiServer server;
    /** By groupid, oldest first. */
    private final Map<String, Circle> circles = new LinkedHashMap<>();
    /** The placeholder picture every circle shows, served under /files. */
    private final String picName;

    CircleApi(final ApiServer server) {
        this.server = server;
        picName = server.store().saveUpload(new Call.Upload("circle.png", "image/png", seedBytes("seed/circle.png")));

        // MY_JOBC: the circles I belong to; show = 1 on those I own.
        server.route("/p/jobcontact/myJobC", call -> {
            User user = call.user();
            JSONArray list = new JSONArray();
            for (Circle circle : newestFirst()) {
                if (circle.members.contains(user.uid)) {
                    list.put(row(circle).put("status", 1).put("show", circle.owner == user.uid ? 1 : 0));
                }
            }
            return list;
        });
        // JOBC_LIST: all circles, or those whose name holds groupName; paged when pageSize is sent.
        // No token.
        server.route("/p/jobcontact/jobCList", call -> {
            String name = call.str("groupName").trim().toLowerCase();
            List<Circle> found = new ArrayList<>();
            for (Circle circle : newestFirst()) {
                if (name.isEmpty() || circle.name.toLowerCase().contains(name)) {
                    found.add(circle);
                }
            }
            int limit = call.integer("limit", found.size());
            if (found.size() > limit) {
                found = found.subList(0, limit);
            }
            int from = 0;
            int to = found.size();
            if (call.json.has("pageSize")) {
                int size = call.pageSize(10);
                from = Math.min(found.size(), (call.page() - 1) * size);
                to = Math.min(found.size(), from + size);
            }
            JSONArray list = new JSONArray();
            for (Circle circle : found.subList(from, to)) {
                list.put(row(circle).put("affiliationsCount", circle.members.size()));
            }
            return list;
        });
        // JOB_DETAIL: owner = 1 when I own it.
        server.route("/p/jobcontact/jobCDetail", call -> {
            User user = call.user();
            Circle circle = circle(call.str("groupid"));
            synchronized (circles) {
                return row(circle)
                        .put("owner", circle.owner == user.uid ? 1 : 0)
                        .put("affiliationsCount", circle.members.size());
            }
        });
        // GROUP_MEMBER: the members, the owner first, paged.
        server.route("/p/jobcontact/jobCMember", call -> {
            call.user();
            Circle circle = circle(call.str("groupid"));
            List<Integer> members;
            synchronized (circles) {
                members = new ArrayList<>(circle.members);
            }
            int size = call.pageSize(20);
            int from = Math.min(members.size(), (call.page() - 1) * size);
            JSONArray list = new JSONArray();
            for (int uid : members.subList(from, Math.min(members.size(), from + size))) {
                User member = server.store().user(uid);
                if (member != null) {
                    list.put(member.brief().put("name", displayName(member)));
                }
            }
            return list;
        });
        // UPDATE_NOTICE: the owner sets the notice (the circle's desc).
        server.route("/p/jobcontact/updateNotice", call -> {
            User user = call.user();
            Circle circle = circle(call.str("groupid"));
            String notice = call.required("notice", "公告内容不能为空");
            synchronized (circles) {
                if (circle.owner != user.uid) {
                    throw new ApiException(3002, "只有创建者可以修改公告");
                }
                circle.desc = notice;
            }
            return Reply.ok("设置公告成功", new JSONObject());
        });
        // DELETE_MEMBER: the caller leaves the circle and its chat group.
        server.route("/p/jobcontact/deleteMember", call -> {
            User user = call.user();
            Circle circle = circle(call.str("groupid"));
            synchronized (circles) {
                if (circle.owner == user.uid) {
                    throw new ApiException(3003, "创建者不能退出家园");
                }
                if (!circle.members.remove(Integer.valueOf(user.uid))) {
                    throw new ApiException(3004, "你不是该家园的成员");
                }
            }
            ChatServer.getInstance().removeMember(circle.groupid, String.valueOf(user.uid));
            return Reply.ok("已退出家园", new JSONObject());
        });
        // DELETE_GROUP: the owner dissolves the circle and its chat group.
        server.route("/p/jobcontact/deleteFlock", call -> {
            User user = call.user();
            Circle circle = circle(call.str("groupid"));
            synchronized (circles) {
                if (circle.owner != user.uid) {
                    throw new ApiException(3005, "只有创建者可以解散家园");
                }
                circles.remove(circle.groupid);
            }
            ChatServer.getInstance().destroyGroup(circle.groupid);
            return Reply.ok("已解散家园", new JSONObject());
        });
        // CREATE_GROUP: data = {groupname, desc, maxusers, members, owner, public, type} creates the
        // circle and its chat group and answers with the group id. data = [members] (save()) does
        // the same with a name made from the owner's; its failures carry msg as JSON text
        // {"msg": ...}, which is how that caller reads them.
        server.route("/p/common/createGroup", call -> {
            User user = call.user();
            boolean arrayForm = call.json.opt("data") instanceof JSONArray
                    || call.str("data").trim().startsWith("[");
            try {
                Circle circle = new Circle();
                circle.owner = user.uid;
                JSONArray members;
                if (arrayForm) {
                    members = call.array("data");
                    circle.name = displayName(user) + "的家园";
                    circle.desc = "";
                    circle.maxusers = 100;
                    circle.isPublic = 1;
                } else {
                    JSONObject data = call.object("data");
                    circle.name = data.optString("groupname", "").trim();
                    circle.desc = data.optString("desc", "");
                    circle.maxusers = data.optInt("maxusers", 100);
                    circle.isPublic = data.optInt("public", 1);
                    circle.type = data.optInt("type", 0);
                    members = data.optJSONArray("members");
                    if (members == null) {
                        members = new JSONArray();
                    }
                    if (circle.name.isEmpty()) {
                        throw new ApiException(1002, "请填写家园名称");
                    }
                }
                circle.members.add(user.uid);
                List<String> chatMembers = new ArrayList<>();
                for (int i = 0; i < members.length(); i++) {
                    int uid;
                    try {
                        uid = Integer.parseInt(members.get(i).toString().trim());
                    } catch (NumberFormatException e) {
                        uid = -1;
                    }
                    if (server.store().user(uid) == null) {
                        throw new ApiException(1003, "用户不存在");
                    }
                    if (!circle.members.contains(uid)) {
                        circle.members.add(uid);
                        chatMembers.add(String.valueOf(uid));
                    }
                }
                if (circle.members.size() > circle.maxusers) {
                    throw new ApiException(3006, "家园人数超过上限");
                }
                circle.pic = server.fileUrl(picName);
                circle.groupid = ChatServer.getInstance().createGroup(String.valueOf(user.uid), circle.name,
                        circle.desc, chatMembers);
                synchronized (circles) {
                    circles.put(circle.groupid, circle);
                }
                return Reply.ok("创建家园成功", circle.groupid);
            } catch (ApiException e) {
                if (arrayForm) {
                    throw new ApiException(e.code, new JSONObject().put("msg", e.getMessage()).toString());
                }
                throw e;
            }
        });

        // The circle page (PUBLISH_JIAYUAN_DETAILS): name, picture, notice, members; a member gets a
        // chat button (App.chat()), anyone else a join button that joins through the URL below and
        // then opens the chat (App.join(0)), or has the app say it failed (App.join(1)).
        server.page("/jobCircle/jobCDetails.html", call -> {
            Circle circle = circle(call.params.getOrDefault("groupid", ""));
            int viewer;
            try {
                viewer = Integer.parseInt(call.params.getOrDefault("uid", ""));
            } catch (NumberFormatException e) {
                viewer = -1;
            }
            StringBuilder body = new StringBuilder();
            List<Integer> members;
            synchronized (circles) {
                members = new ArrayList<>(circle.members);
                body.append("<p><img src=\"").append(Html.escape(circle.pic))
                        .append("\" width=\"120\" height=\"120\" alt=\"\"></p>");
                body.append("<h2>家园公告</h2>")
                        .append(Html.p(circle.desc.isEmpty() ? "暂无公告" : circle.desc));
            }
            body.append("<h2>家园成员（").append(members.size()).append("人）</h2><ul>");
            for (int uid : members) {
                User member = server.store().user(uid);
                if (member != null) {
                    body.append("<li>").append(Html.escape(displayName(member)))
                            .append(uid == circle.owner ? "（创建者）" : "").append("</li>");
                }
            }
            body.append("</ul>");
            if (members.contains(viewer)) {
                body.append("<p><button id=\"chat\" onclick=\"App.chat()\">进入群聊</button></p>");
            } else {
                JSONObject params = new JSONObject()
                        .put("uid", call.params.getOrDefault("uid", ""))
                        .put("token", call.params.getOrDefault("token", ""))
                        .put("groupid", circle.groupid);
                body.append("<p><button id=\"join\" onclick=\"join()\">加入家园</button></p>")
                        .append("<script>function join() {")
                        .append("var x = new XMLHttpRequest();")
                        .append("x.open('GET', 'join?json=' + encodeURIComponent(JSON.stringify(")
                        .append(params.toString().replace("</", "<\\/")).append(")), false);")
                        .append("var ok = false;")
                        .append("try { x.send(); ok = JSON.parse(x.responseText).code == 0; } catch (e) {}")
                        .append("if (ok) { App.join(0); location.reload(); } else { App.join(1); }")
                        .append("}</script>");
            }
            return Html.page(circle.name, body.toString());
        });
        // Used only by the circle page: the caller joins the circle and its chat group.
        server.route(ApiServer.H5 + "/jobCircle/join", call -> {
            User user = call.user();
            Circle circle = circle(call.str("groupid"));
            synchronized (circles) {
                if (circle.members.contains(user.uid)) {
                    return Reply.ok("已是家园成员", new JSONObject());
                }
                if (circle.members.size() >= circle.maxusers) {
                    throw new ApiException(3006, "家园人数超过上限");
                }
                circle.members.add(user.uid);
            }
            ChatServer.getInstance().addMember(circle.groupid, String.valueOf(user.uid));
            return Reply.ok("加入家园成功", new JSONObject());
        });
    }

    private Circle circle(String groupid) throws ApiException {
        synchronized (circles) {
            sync();
            Circle circle = circles.get(groupid);
            if (circle == null) {
                throw new ApiException(3001, "家园不存在");
            }
            return circle;
        }
    }

    private List<Circle> newestFirst() {
        synchronized (circles) {
            sync();
            List<Circle> list = new ArrayList<>(circles.values());
            java.util.Collections.reverse(list);
            return list;
        }
    }

    /**
     * Follows the chat groups, which the app also changes by itself (leave, dissolve, add members):
     * a circle takes its group's members, and goes when its group is gone. Called holding circles.
     */
    private void sync() {
        for (java.util.Iterator<Circle> it = circles.values().iterator(); it.hasNext(); ) {
            Circle circle = it.next();
            List<String> members = ChatServer.getInstance().groupMembers(circle.groupid);
            if (members == null) {
                it.remove();
                continue;
            }
            circle.members.clear();
            for (String member : members) {
                circle.members.add(Integer.valueOf(member));
            }
        }
    }

    /** The fields every circle row shows. */
    private JSONObject row(Circle circle) throws JSONException {
        return new JSONObject()
                .put("groupid", circle.groupid)
                .put("groupName", circle.name)
                .put("groupPic", circle.pic)
                .put("desc", circle.desc);
    }

    /** A member's name; never empty, as the app sorts members by the name's first letter. */
    private static String displayName(User user) {
        return user.name == null || user.name.isEmpty() ? "用户" + user.uid : user.name;
    }

    private static byte[] seedBytes(String name) {
        try (InputStream in = CircleApi.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("no seed file " + name);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("seed file " + name + ": " + e);
        }
    }
}
