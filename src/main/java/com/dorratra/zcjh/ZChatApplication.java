package com.dorratra.zcjh;

import android.app.Application;
import android.content.Context;

import com.dorratra.zcjh.chatUI.DemoHelper;
import com.dorratra.zcjh.utils.ImageLoaderUtils;

/**
 * The application: sets up the image loader and the chat helper, and keeps itself reachable as
 * applicationContext for code that has no context of its own.
 */
public class ZChatApplication extends Application {
    public static Context applicationContext;
    private static ZChatApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = this;
        ImageLoaderUtils.initConfiguration(this);
        DemoHelper.getInstance().init(this);
    }

    public static ZChatApplication getInstance() {
        return instance;
    }
}
