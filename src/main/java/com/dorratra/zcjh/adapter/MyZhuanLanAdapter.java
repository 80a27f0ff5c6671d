/*
 * Fills a list with MyZhuanLanBean.DataBean items through BasicAdapter; every row gets a new
 * MyZhuanLanHolder built with the activity and LinearLayout passed to the constructor.
 */
package com.dorratra.zcjh.adapter;

import android.app.Activity;
import android.widget.LinearLayout;

import com.dorratra.zcjh.holder.BaseHolder;
import com.dorratra.zcjh.holder.MyZhuanLanHolder;
import com.dorratra.zcjh.mode.MyZhuanLanBean;

import java.util.List;

public class MyZhuanLanAdapter extends BasicAdapter<MyZhuanLanBean.DataBean> {
    private Activity activity;
    private LinearLayout linearLayout;
    public MyZhuanLanAdapter(List<MyZhuanLanBean.DataBean> showItems, Activity activity, LinearLayout linearLayout) {
        super(showItems);
        this.activity = activity;
        this.linearLayout = linearLayout;
    }

    @Override
    protected BaseHolder<MyZhuanLanBean.DataBean> createViewHolder(int position) {
        return new MyZhuanLanHolder(activity,linearLayout);
    }
}
