/*
 * Base class for plain activities that runs a fixed startup sequence and a matching teardown.
 * onCreate calls initParameter, initWidget, initView and initData in that order, so subclass setup
 * finds the inflater, network type and exit receiver ready. Each instance joins AppManager and
 * listens for SYSTEM_EXIT, and onDestroy undoes both and cancels this activity's OkHttp requests.
 */
package com.dorratra.zcjh.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Window;

import butterknife.ButterKnife;

import com.bugtags.library.Bugtags;
import com.dorratra.zcjh.ui.Mine.AccountSafeActivity;
import com.dorratra.zcjh.utils.ImageLoaderUtils;
import com.dorratra.zcjh.utils.NetWorkUtils;
import com.lzy.okhttputils.OkHttpUtils;

/**
 * activity基类
 */
public abstract class BaseActivity extends Activity {
    /**
     * Broadcasting an Intent with this action finishes every instance whose MyReceiver is still
     * registered; BaseFragmentActivity uses the same string, so one broadcast reaches both kinds
     * of screen.
     */
    public static final String SYSTEM_EXIT = "com.example.exitsystem.system_exit";

    private int windowWidth;
    private int windowHeight;
    private float density;
    private int densityDpi;

    public LayoutInflater mInflater;
    private MyReceiver receiver;
    public int isNet;

    public abstract void initView();

    public abstract void initData();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initParameter();

        initWidget();

        initView();

        initData();
    }

    /**
     * Must run before any setContentView call, because requestWindowFeature throws once content is
     * set; that is why onCreate calls this ahead of initView.
     */
    public void initParameter() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 初始化Activity管理类,销毁Activity
        AppManager.getAppManager().addActivity(this);
        // 手机屏幕的参数
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        windowWidth = metric.widthPixels;
        windowHeight = metric.heightPixels;
        density = metric.density;
        densityDpi = metric.densityDpi;
        // 加载布局文件的xml解析器
        mInflater = LayoutInflater.from(this);


        // 注册广播接收一次性退出所有应用
        IntentFilter filter = new IntentFilter();
        filter.addAction(SYSTEM_EXIT);
        receiver = new MyReceiver();
        // Registered once per instance here and released in onDestroy; the two must stay paired,
        // since unregistering a receiver that is not registered throws.
        registerReceiver(receiver, filter);

        // 网络状态
        isNet = NetWorkUtils.getConnectedType(this);
    }


    public void initWidget() {
    }

    protected void onResume() {
        super.onResume();
        Bugtags.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // 结束Activity
        AppManager.getAppManager().finishActivity(this);
        // 注销广播
        this.unregisterReceiver(receiver);

        // 暂停网络
        OkHttpUtils.getInstance().cancelTag(this);
        // 清除缓冲
        ImageLoaderUtils.ImageLoaderClearMemoryCache();
    }

    /**
     * 跳转动作
     */
    public void startActivity(AccountSafeActivity accountSafeActivity, Class<?> tClass) {
        // Delegates to the three-argument overload with no extras and no data; accountSafeActivity
        // plays no part.
        startActivity(tClass, null, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(cls, bundle, null);
    }

    /**
     * Bundle and uri are each optional; a null one is simply left off the Intent.
     */
    public void startActivity(Class<?> cls, Bundle bundle, Uri uri) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (uri != null) {
            intent.setData(uri);
        }
        startActivity(intent);
    }

    /**
     * 刷新动作
     */
    public abstract void requestData(int what, int arg);

    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            BaseActivity.this.finish();
        }
    }

}
