/*
 * Fills a list with JobCListBean.DataBean items through BasicAdapter, giving every row a new
 * RecommendquanziHolder regardless of position.
 */
package com.dorratra.zcjh.adapter;

import com.dorratra.zcjh.holder.BaseHolder;
import com.dorratra.zcjh.holder.RecommendquanziHolder;
import com.dorratra.zcjh.mode.JobCListBean;

import java.util.List;

public class RecommendquanziAdapter extends BasicAdapter<JobCListBean.DataBean> {

    public RecommendquanziAdapter(List<JobCListBean.DataBean> showItems) {
        super(showItems);
    }

    @Override
    protected BaseHolder<JobCListBean.DataBean> createViewHolder(int position) {
        return new RecommendquanziHolder();
    }
}
