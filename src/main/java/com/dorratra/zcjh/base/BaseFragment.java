/*
 * Base class for support fragments that prepares a context, an inflater, the network type and the
 * child fragment manager in onCreate. Subclasses build their view through mCreateView and load
 * data in initData once the host activity exists. After a restore it looks up three child pages by
 * tag so the public fields point at the recreated instances. Teardown cancels this fragment's
 * OkHttp requests and clears the image memory cache.
 */
package com.dorratra.zcjh.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bugtags.library.Bugtags;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.chatUI.ui.ConversationListFragment;
import com.dorratra.zcjh.ui.Jobmet.GoodFriendFragment;
import com.dorratra.zcjh.ui.Jobmet.QuanziFragment;
import com.dorratra.zcjh.utils.ImageLoaderUtils;
import com.dorratra.zcjh.utils.NetWorkUtils;
import com.lzy.okhttputils.OkHttpUtils;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected LayoutInflater mInflater;
    public FragmentManager fragmentManager;
    public int isNet;

    public ConversationListFragment mMessageFragment;

    public GoodFriendFragment mGoodFriendFragment; public QuanziFragment mQuanziFragment;


    public void fragmentManager() {
        fragmentManager = getChildFragmentManager();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = ZChatApplication.getInstance();
        mInflater = LayoutInflater.from(mContext);
        //判断网络
        isNet = NetWorkUtils.getConnectedType(getActivity());
        // Must come before the restore lookups below, which read fragmentManager.
        fragmentManager();
        initWidget();

        // 恢复状态时取回已添加的子页面
        if (savedInstanceState != null) {
            // Tags "1", "2" and "3" must match the tags used when these pages were added to
            // fragmentManager, this fragment's child manager.
            mMessageFragment = (ConversationListFragment) fragmentManager.findFragmentByTag("1");
            mGoodFriendFragment = (GoodFriendFragment) fragmentManager.findFragmentByTag("2");
            mQuanziFragment = (QuanziFragment) fragmentManager.findFragmentByTag("3");

        }
    }


    /**
     * The given inflater, container and saved state are not passed on; mCreateView gets an
     * inflater built from the host activity.
     */
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return mCreateView(LayoutInflater.from(getActivity()));
    }

    protected abstract View mCreateView(LayoutInflater inflater);

    public void initWidget() {
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs here rather than in onCreate, so the view already exists and the activity
        // has finished its own onCreate.
        initData();
    }

    /**
     * Requests tagged with this fragment are cancelled here and again in onDestroy, so ones
     * started between the two calls are dropped as well.
     */
    public void onDestroyView() {
        super.onDestroyView();
        //取消绑定视图
        ButterKnife.unbind(this);
        //暂停网络
        OkHttpUtils.getInstance().cancelTag(this);
    }

    public void onDestroy() {
        super.onDestroy();
        //清除图片
        ImageLoaderUtils.ImageLoaderClearMemoryCache();
        //暂停网络
        OkHttpUtils.getInstance().cancelTag(this);
    }

    public abstract void requestData(int what, int arg);

    public abstract void initData();


    public void onResume() {
        super.onResume();
        Bugtags.onResume(this);
    }

    public void onPause() {
        super.onPause();
        Bugtags.onPause(this);
    }
}
