package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and session (uuid, token, chat account, ...), in one preferences file.
 */
public class SPUtils {
    private static final String FILE_NAME = "zcjh_config";
    private static SPUtils instance;
    private final Context context;
    private final SharedPreferences preferences;

    private SPUtils(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new SPUtils(app);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** Same store as setString; the value is kept as its text. */
    public void put(String key, Object value) {
        setString(key, String.valueOf(value));
    }
}
