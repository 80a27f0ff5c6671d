package com.dorratra.zcjh.server;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user of the API server replacement.
 */
public class User {
    public final int uid;
    public String mobile;
    /** The MD5 text the app sends, lower-cased. */
    public String password;
    public String token;
    public String chatPassword;
    public String name = "";
    public String face = "";
    public String type = "1";
    public String company = "";
    public String job = "";
    public String industry = "";
    public int certi;
    public String zlNumber = "";
    public String openid = "";
    public String unionid = "";
    public int sex;
    public double latitude;
    public double longitude;
    public boolean pushEnabled = true;
    public JSONObject pushDevice = new JSONObject();

    User(int uid) {
        this.uid = uid;
    }

    /** The chat account, named by the uid as the app expects. */
    public JSONObject huanxin() throws JSONException {
        return new JSONObject().put("id", String.valueOf(uid)).put("pwd", chatPassword);
    }

    /** The fields every people row shows. */
    public JSONObject brief() throws JSONException {
        return new JSONObject()
                .put("uid", uid)
                .put("name", name)
                .put("faceUrl", face)
                .put("company", company)
                .put("job", job);
    }
}
