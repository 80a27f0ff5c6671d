/*
 * Builds the request parameter maps from the stored session and reads the app's channel from the
 * manifest. getParams reads token and uid through SPUtils. gettuisongParams adds platform, version
 * and the push registration id to a fresh copy of that map. Both maps depend on a login having
 * stored the session keys.
 */
package com.dorratra.zcjh.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dorratra.zcjh.ui.Login.SplashActivity;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** The session keys most requests carry: token and uid. */
    public static Map<String, Object> getParams(Context context) {
        Map<String, Object> map = new HashMap<>();
        // A missing key becomes an empty string rather than being left out, so the map always
        // holds both entries.
        map.put("token", SPUtils.getInstance(context).getString("token", ""));
        // The uid parameter is read from the stored key named uuid.
        map.put("uid", SPUtils.getInstance(context).getString("uuid", ""));
        return map;
    }

    /** The push-device report: the session keys, the platform, the version and the device's push id. */
    public static Map<String, Object> gettuisongParams(Context context) {
        // getParams returns a new map on each call, so the keys added here do not reach other
        // callers' maps.
        Map<String, Object> map = getParams(context);
        map.put("platform", HttpUrls.PLATFORM);
        map.put("version", AppUtils.getVersionName(context));
        // The registration id is a static field of SplashActivity, and an empty string is sent
        // until it is set.
        map.put("registrationId", SplashActivity.mRegistrationID == null ? "" : SplashActivity.mRegistrationID);
        return map;
    }

    /** The distribution channel named in the manifest's UMENG_CHANNEL meta-data, or "". */
    public static String getMeta(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // A missing meta-data bundle or key gives "", the same as a missing package.
            String channel = meta == null ? null : meta.getString("UMENG_CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
