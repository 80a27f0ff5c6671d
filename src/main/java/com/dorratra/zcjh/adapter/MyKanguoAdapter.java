/*
 * Fills a list with MyKanguoBean.DataBean items through BasicAdapter, giving every row a new
 * MyKanguoHolder.
 */
package com.dorratra.zcjh.adapter;

import com.dorratra.zcjh.holder.BaseHolder;
import com.dorratra.zcjh.holder.MyKanguoHolder;
import com.dorratra.zcjh.mode.MyKanguoBean;

import java.util.List;

public class MyKanguoAdapter extends BasicAdapter<MyKanguoBean.DataBean> {
    public MyKanguoAdapter(List<MyKanguoBean.DataBean> showItems) {
        super(showItems);
    }

    @Override
    protected BaseHolder<MyKanguoBean.DataBean> createViewHolder(int position) {
        return new MyKanguoHolder();
    }
}
