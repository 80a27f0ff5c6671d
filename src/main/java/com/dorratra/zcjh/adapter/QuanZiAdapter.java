/*
 * Fills a list with MyJobCBean.DataBean items through BasicAdapter, giving every row a new
 * QuanZiHolder.
 */
package com.dorratra.zcjh.adapter;

import com.dorratra.zcjh.holder.BaseHolder;
import com.dorratra.zcjh.holder.QuanZiHolder;
import com.dorratra.zcjh.mode.MyJobCBean;

import java.util.List;

public class QuanZiAdapter extends BasicAdapter<MyJobCBean.DataBean> {

    public QuanZiAdapter(List<MyJobCBean.DataBean> showItems) {
        super(showItems);
    }

    @Override
    protected BaseHolder<MyJobCBean.DataBean> createViewHolder(int position) {
        return new QuanZiHolder();
    }
}
