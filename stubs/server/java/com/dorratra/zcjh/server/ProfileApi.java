/*
 * Keeps skill tags, education records and work records in memory, and serves the calls that read,
 * save and delete them, along with the calls that edit the user's own name, industry, company, job
 * and avatar directly on the User object. Education and work records draw their ids from one
 * shared counter that starts at 1. An id of 0 in a save means a new record. Any other id, whether
 * used to read, update or delete, must name a record owned by the caller, or the call fails with
 * 1004. A saved tag set replaces the whole old one after trimming and removing empty and duplicate
 * tags, and it is refused if more than three remain. Dates that do not look like yyyy-MM-dd are
 * stored as empty strings. The maps are read and written only through this instance's synchronized
 * methods or inside synchronized blocks. The homepage records a visit only when the uid and token
 * parameters match a signed-in user, and it shows the visitors link only when that viewer is the
 * page's owner.
 */
package com.dorratra.zcjh.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The profile: user info, the whole profile, editing it, the avatar, skill tags, education and
 * work records, and the homepage web page (which records visits).
 */
class ProfileApi {
    private static final int MAX_SKILLS = 3;

    /** Skill tags per uid, in the order saved. */
    private final Map<Integer, List<String>> skills = new LinkedHashMap<>();
    /** Education records by id: uid, school, major, degree (3..7), start_time, end_time. */
    private final Map<Integer, JSONObject> educations = new LinkedHashMap<>();
    /** Work records by id: uid, company, job_name, desc, start_time, end_time. */
    private final Map<Integer, JSONObject> professions = new LinkedHashMap<>();
    private int nextId = 1;

    ProfileApi(final ApiServer server) {
        final Store store = server.store();

        // GET_USERINFO: anyone's profile by uid, no token needed.
        server.route("/p/user/getUserInfo", call -> {
            User user = call.someone("uid");
            return user.brief().put("certi", user.certi).put("industry", user.industry);
        });

        // GET_USERINFO_ALL: my profile (data1), education (data2), work (data3), skills (data4).
        server.route("/p/user/getUserAll", call -> all(call.user()));

        // EDIT_USERINFO: name, industry, company and job title.
        server.route("/p/user/editUserInfo", call -> {
            User user = call.user();
            String name = call.required("name", "姓名不能为空");
            user.name = name;
            user.industry = call.str("industry").trim();
            user.company = call.str("company").trim();
            user.job = call.str("job").trim();
            return Reply.ok("保存成功", null);
        });

        // UPLOAD_IMAGE_HEAD: the avatar is an image uploaded before (UPLOAD_IMAGE).
        server.route("/p/user/setFace", call -> {
            User user = call.user();
            user.face = call.required("face_url", "请上传头像");
            return Reply.ok("头像修改成功", null);
        });

        // GET_TAGS
        server.route("/p/user/getSkills", call -> {
            User user = call.user();
            JSONArray list = new JSONArray();
            for (String skill : skillsOf(user.uid)) {
                list.put(new JSONObject().put("skillName", skill));
            }
            return list;
        });

        // USER_SKILLS: data is the whole new set, at most 3.
        server.route("/p/user/saveSkills", call -> {
            User user = call.user();
            JSONArray data = call.array("data");
            List<String> set = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                String skill = data.optString(i, "").trim();
                if (!skill.isEmpty() && !set.contains(skill)) {
                    set.add(skill);
                }
            }
            if (set.size() > MAX_SKILLS) {
                throw new ApiException(1002, "最多添加3个技能标签");
            }
            synchronized (this) {
                skills.put(user.uid, set);
            }
            return Reply.ok("保存成功", null);
        });

        // GET_EDU_EXP
        server.route("/p/user/getEducationDetail", call -> {
            User user = call.user();
            return view(record(educations, user, call.integer("id", 0), "教育经历不存在"));
        });

        // USER_EDU_EXP: data (JSON text) with id 0 adds a record, else updates mine.
        server.route("/p/user/saveEducation", call -> {
            User user = call.user();
            JSONObject data = call.object("data");
            String school = data.optString("school", "").trim();
            String major = data.optString("major", "").trim();
            int degree = data.optInt("degree", 0);
            if (school.isEmpty()) {
                throw new ApiException(1002, "学校不能为空");
            }
            if (major.isEmpty()) {
                throw new ApiException(1002, "专业不能为空");
            }
            if (degree < 3 || degree > 7) {
                throw new ApiException(1002, "请选择学历");
            }
            JSONObject record = new JSONObject()
                    .put("school", school)
                    .put("major", major)
                    .put("degree", degree)
                    .put("start_time", date(data.optString("startTime", "")))
                    .put("end_time", date(data.optString("endTime", "")));
            save(educations, user, data.optInt("id", 0), record, "教育经历不存在");
            return Reply.ok("保存成功", null);
        });

        // DELETE_EDU_EXP
        server.route("/p/user/delEducation", call -> {
            User user = call.user();
            delete(educations, user, call.integer("id", 0), "教育经历不存在");
            return Reply.ok("删除成功", null);
        });

        // GET_PRO_EXP: read back as job_name / start_time / end_time.
        server.route("/p/user/getProfessionDetail", call -> {
            User user = call.user();
            return view(record(professions, user, call.integer("id", 0), "工作经历不存在"));
        });

        // USER_PRO_EXP: data (JSON text) {company, job, desc, startTime, endTime, id (0 = new)}.
        server.route("/p/user/saveProfessions", call -> {
            User user = call.user();
            JSONObject data = call.object("data");
            String company = data.optString("company", "").trim();
            String job = data.optString("job", "").trim();
            if (company.isEmpty()) {
                throw new ApiException(1002, "企业不能为空");
            }
            if (job.isEmpty()) {
                throw new ApiException(1002, "职位不能为空");
            }
            JSONObject record = new JSONObject()
                    .put("company", company)
                    .put("job_name", job)
                    .put("desc", data.optString("desc", "").trim())
                    .put("start_time", date(data.optString("startTime", "")))
                    .put("end_time", date(data.optString("endTime", "")));
            save(professions, user, data.optInt("id", 0), record, "工作经历不存在");
            return Reply.ok("保存成功", null);
        });

        // DELETE_PRO_EXP
        server.route("/p/user/delProfession", call -> {
            User user = call.user();
            delete(professions, user, call.integer("id", 0), "工作经历不存在");
            return Reply.ok("删除成功", null);
        });

        // H5_ZHUYE: ?uid={viewer}&token={token}&masterId={owner}. A signed-in viewer opening
        // someone else's page is recorded as a visit.
        server.page("/userHome.html", call -> {
            User owner = store.user(number(call.params.get("masterId")));
            if (owner == null) {
                throw new ApiException(1003, "用户不存在");
            }
            User viewer = store.user(number(call.params.get("uid")));
            boolean signedIn = viewer != null && viewer.token != null && viewer.token.equals(call.params.get("token"));
            if (signedIn) {
                store.recordVisit(owner.uid, viewer.uid);
            }
            return homePage(store, owner, signedIn && viewer.uid == owner.uid);
        });
    }

    private synchronized List<String> skillsOf(int uid) {
        List<String> list = skills.get(uid);
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    private synchronized List<JSONObject> recordsOf(Map<Integer, JSONObject> table, int uid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject record : table.values()) {
            if (record.optInt("uid") == uid) {
                list.add(record);
            }
        }
        return list;
    }

    private synchronized JSONObject record(Map<Integer, JSONObject> table, User user, int id, String missing)
            throws ApiException {
        JSONObject record = table.get(id);
        if (record == null || record.optInt("uid") != user.uid) {
            throw new ApiException(1004, missing);
        }
        return record;
    }

    private synchronized void save(Map<Integer, JSONObject> table, User user, int id, JSONObject record, String missing)
            throws ApiException, JSONException {
        if (id != 0) {
            record(table, user, id, missing);
        } else {
            id = nextId++;
        }
        table.put(id, record.put("id", id).put("uid", user.uid));
    }

    private synchronized void delete(Map<Integer, JSONObject> table, User user, int id, String missing)
            throws ApiException {
        record(table, user, id, missing);
        table.remove(id);
    }

    /** A record as the app reads it (without its owner). */
    private static JSONObject view(JSONObject record) throws JSONException {
        JSONObject copy = new JSONObject(record.toString());
        copy.remove("uid");
        return copy;
    }

    private JSONObject all(User user) throws JSONException {
        JSONObject data1 = user.brief().put("industry", user.industry);
        JSONArray data2 = new JSONArray();
        for (JSONObject record : recordsOf(educations, user.uid)) {
            data2.put(view(record));
        }
        JSONArray data3 = new JSONArray();
        for (JSONObject record : recordsOf(professions, user.uid)) {
            data3.put(view(record));
        }
        JSONArray data4 = new JSONArray();
        for (String skill : skillsOf(user.uid)) {
            data4.put(new JSONObject().put("skillName", skill));
        }
        return new JSONObject().put("data1", data1).put("data2", data2).put("data3", data3).put("data4", data4);
    }

    /** A date the app picked (yyyy-MM-dd); its placeholders ("请选择", "入职", "离职") become "". */
    private static String date(String text) {
        text = text.trim();
        return text.matches("\\d{4}-\\d{1,2}-\\d{1,2}") ? text : "";
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static final String[] DEGREES = {"", "", "", "大专及大专以下", "本科", "硕士", "博士", "博士后"};

    private String homePage(Store store, User owner, boolean own) {
        StringBuilder body = new StringBuilder();
        if (!owner.face.isEmpty()) {
            body.append("<img class=\"face\" src=\"").append(Html.escape(owner.face))
                    .append("\" width=\"80\" height=\"80\" alt=\"\">");
        }
        body.append("<h2 class=\"name\">").append(Html.escape(owner.name)).append("</h2>");
        body.append(Html.p(join(" · ", owner.company, owner.job)));
        if (!owner.industry.isEmpty()) {
            body.append(Html.p("行业：" + owner.industry));
        }
        if (own) {
            body.append("<p><a href=\"javascript:App.getVisitors()\">谁看过我</a></p>");
        }

        body.append("<h3>工作经历</h3>");
        List<JSONObject> works = recordsOf(professions, owner.uid);
        if (works.isEmpty()) {
            body.append(Html.p("暂无"));
        }
        for (JSONObject work : works) {
            body.append(Html.p(join(" · ", work.optString("company"), work.optString("job_name"),
                    period(work))));
            if (!work.optString("desc").isEmpty()) {
                body.append(Html.p(work.optString("desc")));
            }
        }

        body.append("<h3>教育经历</h3>");
        List<JSONObject> schools = recordsOf(educations, owner.uid);
        if (schools.isEmpty()) {
            body.append(Html.p("暂无"));
        }
        for (JSONObject school : schools) {
            int degree = school.optInt("degree");
            body.append(Html.p(join(" · ", school.optString("school"), school.optString("major"),
                    degree >= 3 && degree <= 7 ? DEGREES[degree] : "", period(school))));
        }

        body.append("<h3>技能标签</h3>");
        List<String> tags = skillsOf(owner.uid);
        body.append(Html.p(tags.isEmpty() ? "暂无" : String.join("、", tags)));

        List<User> friends = store.friendsOf(owner.uid);
        if (!friends.isEmpty()) {
            body.append("<h3>好友</h3><p>");
            for (User friend : friends) {
                body.append("<a href=\"javascript:App.goHome('").append(friend.uid).append("')\">")
                        .append(Html.escape(friend.name.isEmpty() ? String.valueOf(friend.uid) : friend.name))
                        .append("</a> ");
            }
            body.append("</p>");
        }
        return Html.page("个人主页", body.toString());
    }

    private static String period(JSONObject record) {
        String start = record.optString("start_time");
        String end = record.optString("end_time");
        return start.isEmpty() && end.isEmpty() ? "" : start + " 至 " + (end.isEmpty() ? "今" : end);
    }

    private static String join(String separator, String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() > 0 ? separator : "").append(part);
            }
        }
        return text.toString();
    }
}
