package com.dorratra.zcjh.server;

import org.json.JSONObject;

/**
 * Install serials, location and push-device reports, image upload.
 */
class CommonApi {
    CommonApi(final ApiServer server) {
        // ASSGINSERIAL: an id for this install, sent back later by login and registration.
        server.route("/j/common/assignSerial", call ->
                new JSONObject().put("serialId", server.store().newSerial(call.json)));
        // UPLOAD_LOCATION
        server.route("/p/common/updateLocation", call -> {
            User user = call.user();
            user.latitude = call.decimal("latitude");
            user.longitude = call.decimal("longitude");
            return null;
        });
        // PUSH_DEVEID: the device's push registration; also kept for the user when one is logged in.
        server.route("/j/push/updateToken", call -> {
            server.store().recordDevice(call.json);
            User user = server.store().user(call.integer("uid", -1));
            if (user != null && user.token != null && user.token.equals(call.str("token"))) {
                user.pushDevice = call.json;
            }
            return null;
        });
        // UPLOAD_IMAGE: multipart, file part "upload"; answers with the address it is served at.
        server.route("/p/common/uploadImage", call -> {
            Call.Upload upload = call.files.get("upload");
            if (upload == null || upload.bytes.length == 0) {
                throw new ApiException(1002, "请选择图片");
            }
            server.store().beforeUpload.accept(upload.fileName);
            return new JSONObject().put("img_url", server.fileUrl(server.store().saveUpload(upload)));
        });
    }
}
