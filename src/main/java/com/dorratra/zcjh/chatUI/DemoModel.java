/*
 * Stores the chat helper's own settings, the message-notification switch and the current chat
 * username, in the private "chat_settings" preferences file, apart from the app's session values.
 */
package com.dorratra.zcjh.chatUI;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat helper's settings, kept in their own preferences file.
 */
public class DemoModel {
    private static final String KEY_MSG_NOTIFICATION = "setting_msg_notification";
    private static final String KEY_CURRENT_USER = "current_username";
    private final SharedPreferences preferences;

    public DemoModel(Context context) {
        preferences = context.getSharedPreferences("chat_settings", Context.MODE_PRIVATE);
    }

    public void setSettingMsgNotification(boolean enabled) {
        // apply writes in the background, so a read right after sees the new value from memory
        // even before it reaches disk.
        preferences.edit().putBoolean(KEY_MSG_NOTIFICATION, enabled).apply();
    }

    public void setCurrentUserName(String username) {
        preferences.edit().putString(KEY_CURRENT_USER, username).apply();
    }
}
