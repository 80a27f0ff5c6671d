package com.dorratra.zcjh.server;

import org.json.JSONObject;

/**
 * Settings: the account number and the push-notification switch.
 */
class SettingsApi {
    SettingsApi(final ApiServer server) {
        // SET_ZHCAT_ACCOUNT: the caller's account number, 6-20 characters, one user per number.
        server.route("/p/user/configZlNumber", call -> {
            User user = call.user();
            String number = call.required("zlNumber", "请输入账号");
            if (number.length() < 6 || number.length() > 20) {
                throw new ApiException(1002, "账号需为6-20个字符");
            }
            synchronized (this) {
                for (User other : server.store().users()) {
                    if (other.uid != user.uid && number.equals(other.zlNumber)) {
                        throw new ApiException(1004, "该账号已被他人使用");
                    }
                }
                user.zlNumber = number;
            }
            return Reply.ok("设置成功", new JSONObject().put("zlNumber", number));
        });
        // PUSH_MESSAGE: the caller's push master switch.
        server.route("/j/user/getPushConfig", call ->
                new JSONObject().put("masterEnabled", call.user().pushEnabled));
        // REFRESH_MESSAGE: sets it from data.masterEnabled.
        server.route("/j/user/updatePushConfig", call -> {
            User user = call.user();
            JSONObject data = call.object("data");
            if (!(data.opt("masterEnabled") instanceof Boolean)) {
                throw new ApiException(1002, "参数错误");
            }
            user.pushEnabled = data.getBoolean("masterEnabled");
            return Reply.ok("设置成功", new JSONObject().put("masterEnabled", user.pushEnabled));
        });
    }
}
