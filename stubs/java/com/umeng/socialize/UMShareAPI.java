/*
 * Stand-in for Umeng's sign-in API, which no registry serves; WeChat cannot be reached here. The
 * WeChat profile it answers with is the JSON object in the system property "wechat.profile" (keys
 * openid, unionid, name, gender, iconurl); with none set, sign-in fails.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_GET_PROFILE = 2;

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String profile = System.getProperty("wechat.profile");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (profile == null || profile.isEmpty()) {
                    listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no " + platform + " profile set"));
                    return;
                }
                try {
                    JSONObject json = new JSONObject(profile);
                    Map<String, String> data = new HashMap<>();
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        data.put(key, json.getString(key));
                    }
                    listener.onComplete(platform, ACTION_GET_PROFILE, data);
                } catch (JSONException e) {
                    listener.onError(platform, ACTION_GET_PROFILE, e);
                }
            }
        });
    }

    /** The platforms' answers arrive through getPlatformInfo here, so there is nothing to forward. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
