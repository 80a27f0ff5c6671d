package com.dorratra.zcjh.server;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log in, register, passwords and WeChat sign-in (user area).
 */
class UserApi {
    private static final String REG = "reg";
    private static final String FIND_PASS = "findPass";

    UserApi(final ApiServer server) {
        final Store store = server.store();

        // SEND_YZM: a new code for (mobile, type), sent to the phone by SMS (kept in the store), not to the app.
        server.route("/p/user/sendSmsCode", call -> {
            String mobile = mobile(call);
            String type = call.required("type", "参数错误");
            if (REG.equals(type) && store.byMobile(mobile) != null) {
                throw new ApiException(1004, "该手机号已注册");
            }
            if (FIND_PASS.equals(type) && store.byMobile(mobile) == null) {
                throw new ApiException(1003, "该手机号未注册");
            }
            store.newSmsCode(mobile, type);
            return Reply.ok("验证码已发送", null);
        });

        // CHECK_YZM
        server.route("/p/user/checkSmsCode", call -> {
            checkCode(store, call, call.required("type", "参数错误"));
            return Reply.ok("验证成功", null);
        });

        // REGISTER: checks the code itself (the new register screen never calls CHECK_YZM).
        server.route("/p/user/register/mobile", call -> {
            String mobile = mobile(call);
            String password = call.required("password", "请输入密码");
            checkCode(store, call, REG);
            User user;
            synchronized (store) {
                if (store.byMobile(mobile) != null) {
                    throw new ApiException(1004, "该手机号已注册");
                }
                user = store.createUser(mobile, password);
            }
            JSONObject data = session(user).put("nick", user.name).put("huanxin", user.huanxin());
            return Reply.ok("注册成功", data);
        });

        // LOGIN: the password arrives as MD5 text.
        server.route("/p/user/login", call -> {
            String mobile = mobile(call);
            String password = call.required("password", "请输入密码");
            User user = store.byMobile(mobile);
            if (user == null) {
                throw new ApiException(1003, "该手机号未注册");
            }
            if (user.password == null || !user.password.equalsIgnoreCase(password)) {
                throw new ApiException(1005, "密码错误");
            }
            store.issueToken(user);
            JSONObject data = session(user).put("name", user.name).put("huanxin", user.huanxin());
            return Reply.ok("登录成功", data);
        });

        // WECHAT_LOGIN (POST form json=): finds the user by unionid or openid, or creates one from
        // the WeChat profile. The app reads a failure msg as JSON text {"msg": "..."}.
        server.route("/j/user/wechatLogin", call -> {
            String openid = call.str("openid").trim();
            String unionid = call.str("unionid").trim();
            if (openid.isEmpty() && unionid.isEmpty()) {
                throw new ApiException(1002, new JSONObject().put("msg", "微信授权信息不完整").toString());
            }
            User user;
            synchronized (store) {
                user = null;
                for (User u : store.users()) {
                    if ((!unionid.isEmpty() && unionid.equals(u.unionid)) || (!openid.isEmpty() && openid.equals(u.openid))) {
                        user = u;
                        break;
                    }
                }
                if (user == null) {
                    user = store.createUser(null, null);
                    user.openid = openid;
                    user.unionid = unionid;
                    user.name = call.str("nickname");
                    user.face = call.str("headimgurl");
                    user.sex = call.integer("sex", 0);
                } else {
                    store.issueToken(user);
                }
            }
            JSONObject data = new JSONObject()
                    .put("account", user.mobile == null ? "" : user.mobile)
                    .put("thirdFace", user.face)
                    .put("nick", user.name)
                    .put("token", user.token)
                    .put("type", user.type)
                    .put("hxAccount", String.valueOf(user.uid))
                    .put("hxPwd", user.chatPassword);
            return Reply.ok("登录成功", data);
        });

        // FIND_PWD: a new password for a registered mobile, with its "findPass" code.
        server.route("/p/user/forgetPwd/findPass", call -> {
            String mobile = mobile(call);
            String newPwd = call.required("newPwd", "请输入新密码");
            checkCode(store, call, FIND_PASS);
            User user = store.byMobile(mobile);
            if (user == null) {
                throw new ApiException(1003, "该手机号未注册");
            }
            user.password = newPwd.toLowerCase();
            return Reply.ok("密码重置成功", null);
        });

        // UPLOAD_PWD: the old password must match; answers with a new token.
        server.route("/p/user/updatePass", call -> {
            User user = call.user();
            String pwd = call.str("pwd");
            String newPass = call.required("newPass", "请输入新密码");
            if (user.password == null || !user.password.equalsIgnoreCase(pwd)) {
                throw new ApiException(1005, "原密码错误");
            }
            user.password = newPass.toLowerCase();
            String token = store.issueToken(user);
            return Reply.ok("密码修改成功", new JSONObject().put("token", token));
        });

        // ADD_FACE_NAME: the name and avatar chosen after registering.
        server.route("/p/user/addFaceAndName", call -> {
            User user = call.user();
            String name = call.required("name", "请输入姓名");
            user.name = name;
            user.face = call.str("face").trim();
            return Reply.ok("保存成功", new JSONObject().put("name", user.name).put("face", user.face));
        });

        // ZHCAT_XIEYI and ABOUT_US, shown by WebviewActivity (tag "1" and "2").
        server.page("/protocol.html", call -> Html.page("服务协议",
                Html.p("欢迎使用本应用。注册即表示您同意本协议。")
                        + Html.p("一、账号：您以手机号或微信注册账号，应妥善保管密码，账号下的行为由您负责。")
                        + Html.p("二、内容：您发布的动态、评论与资料应真实合法，不得侵犯他人权益。")
                        + Html.p("三、隐私：我们仅为提供服务使用您的资料，不会向第三方出售。")
                        + Html.p("四、变更：本协议更新后将在此页面公布。")));
        server.page("/aboutUs.html", call -> Html.page("关于我们",
                Html.p("一个面向职场人士的社交平台：结识同行、加入家园、观看职播、分享职业动态。")
                        + Html.p("版本 1.3")));
    }

    private static String mobile(Call call) throws ApiException {
        String mobile = call.required("mobile", "请输入手机号");
        if (!mobile.matches("\\d{11}")) {
            throw new ApiException(1002, "请输入正确的手机号");
        }
        return mobile;
    }

    private static void checkCode(Store store, Call call, String type) throws ApiException {
        String code = call.required("smsCode", "请输入验证码");
        if (!store.checkSmsCode(call.str("mobile").trim(), type, code)) {
            throw new ApiException(1006, "验证码错误");
        }
    }

    /** The session fields LOGIN and REGISTER both send. */
    private static JSONObject session(User user) throws JSONException {
        return new JSONObject()
                .put("account", user.mobile)
                .put("face", user.face)
                .put("token", user.token)
                .put("type", user.type)
                .put("uid", String.valueOf(user.uid));
    }
}
