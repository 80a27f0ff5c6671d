package com.dorratra.zcjh.chatUI;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * The app's side of the chat client: login state, the current user's profile and the chat
 * settings.
 */
public class DemoHelper {
    private static DemoHelper instance;
    private DemoModel demoModel;
    private UserProfileManager userProManager;

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        demoModel = new DemoModel(context);
        userProManager = new UserProfileManager(context);
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public UserProfileManager getUserProfileManager() {
        return userProManager;
    }

    public DemoModel getModel() {
        return demoModel;
    }

    public void setCurrentUserName(String username) {
        demoModel.setCurrentUserName(username);
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }
}
