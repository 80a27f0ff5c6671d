/*
 * Base class for support fragment activities that hosts top-level pages. onCreate runs
 * initParameter, initWidget and initView, then, on a restore, refills the page fields from the
 * support fragment manager by tag before calling initData. Each instance joins AppManager and
 * registers a receiver that finishes it on SYSTEM_EXIT. OkHttp requests tagged with the activity
 * are cancelled on pause, stop and destroy, and touches are reported to Bugtags.
 */
package com.dorratra.zcjh.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Window;

import butterknife.ButterKnife;

import com.bugtags.library.Bugtags;
import com.dorratra.zcjh.ui.Discovery.DisCoverFragment;
import com.dorratra.zcjh.ui.Jobmet.MoreQuanZiFragment;
import com.dorratra.zcjh.ui.Jobmet.ZhiMaiFragment;
import com.dorratra.zcjh.ui.Mine.MyFragment;
import com.dorratra.zcjh.ui.ProfessionLive.ZhiBoFragment;
import com.dorratra.zcjh.utils.ImageLoaderUtils;
import com.dorratra.zcjh.utils.NetWorkUtils;
import com.lzy.okhttputils.OkHttpUtils;

public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * Same action string as BaseActivity, so one exit broadcast finishes both kinds of screen.
     */
    public static final String SYSTEM_EXIT = "com.example.exitsystem.system_exit";

    private int windowWidth;
    private int windowHeight;
    private float density;
    private int densityDpi;

    public LayoutInflater mInflater;
    private MyReceiver receiver;
    public int isNet;
    /**
     * Set to the support fragment manager by fragmentManager() during initParameter; null before
     * onCreate.
     */
    public FragmentManager fragmentManager;


    //Fragment
    public DisCoverFragment mDiscoverFragment;
    public MoreQuanZiFragment mMoreQuanZiFragment;
    public ZhiBoFragment mZhiBoFragment;
    public ZhiMaiFragment mZhiMaiFragment;
    public MyFragment mMyFragment;

    public abstract void initView();

    public abstract void initData();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initParameter();

        initWidget();

        initView();


        // 恢复状态时取回已添加的页面
        if (savedInstanceState != null) {

            // Tags are the class names, so they must equal the tags a subclass passes when adding
            // these pages; a page not added before yields null.
            mMoreQuanZiFragment = (MoreQuanZiFragment) fragmentManager.findFragmentByTag("MoreQuanZiFragment");
            mZhiBoFragment = (ZhiBoFragment) fragmentManager.findFragmentByTag("ZhiBoFragment");
            mDiscoverFragment = (DisCoverFragment) fragmentManager.findFragmentByTag("DisCoverFragment");
            mZhiMaiFragment = (ZhiMaiFragment) fragmentManager.findFragmentByTag("ZhiMaiFragment");
            mMyFragment = (MyFragment) fragmentManager.findFragmentByTag("MyFragment");

        }
        // initData runs after the lookups, so it can tell restored pages, which are non-null, from
        // ones still to be created.
        initData();
    }

    /**
     * Unlike BaseActivity, this adds itself to AppManager before the window setup;
     * requestWindowFeature still has to precede any setContentView, hence this runs ahead of
     * initView.
     */
    public void initParameter() {
        AppManager.getAppManager().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        windowWidth = metric.widthPixels;
        windowHeight = metric.heightPixels;
        density = metric.density;
        densityDpi = metric.densityDpi;

        mInflater = LayoutInflater.from(this);
        //创建fragment管理
        fragmentManager();

        //判断网络
        isNet = NetWorkUtils.getConnectedType(this);

        // 注册广播接收退出
        IntentFilter filter = new IntentFilter();
        filter.addAction(SYSTEM_EXIT);
        receiver = new MyReceiver();
        // Unregistered in onDestroy, so each instance listens for the exit action for its whole
        // lifetime.
        registerReceiver(receiver, filter);


    }

    public void fragmentManager() {
        fragmentManager = this.getSupportFragmentManager();
    }

    public void initWidget() {
    }

    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // 结束Activity: a closing screen leaves the app manager. One the system destroys only to
        // recreate it is not finished there, since that would close the new one too.
        if (isFinishing()) {
            AppManager.getAppManager().finishActivity(this);
        }
        this.unregisterReceiver(receiver);

        //暂停网络
        OkHttpUtils.getInstance().cancelTag(this);
        //清除缓冲
        ImageLoaderUtils.ImageLoaderClearMemoryCache();

    }

    public void onResume() {
        super.onResume();
        Bugtags.onResume(this);
    }

    /**
     * Pending requests are cancelled on pause and again on stop, so a screen that leaves the
     * foreground does not keep loading for itself.
     */
    protected void onStop() {
        super.onStop();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    public void onPause() {
        super.onPause();
        Bugtags.onPause(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Each touch is reported to Bugtags first; the result still comes from normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 刷新动作
     */
    public abstract void requestData(int what, int arg);

    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            BaseFragmentActivity.this.finish();
        }

    }


}
