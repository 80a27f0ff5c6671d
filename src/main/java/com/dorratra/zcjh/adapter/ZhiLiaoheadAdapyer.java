/*
 * Fills a list with ZhiLiaoHeadBean.DataBean items through BasicAdapter, giving every row a new
 * ZhiLiaoHeadHolder regardless of position.
 */
package com.dorratra.zcjh.adapter;

import com.dorratra.zcjh.holder.BaseHolder;
import com.dorratra.zcjh.holder.ZhiLiaoHeadHolder;
import com.dorratra.zcjh.mode.ZhiLiaoHeadBean;

import java.util.List;

public class ZhiLiaoheadAdapyer extends BasicAdapter<ZhiLiaoHeadBean.DataBean> {

    public ZhiLiaoheadAdapyer(List<ZhiLiaoHeadBean.DataBean> showItems) {
        super(showItems);
    }

    @Override
    protected BaseHolder<ZhiLiaoHeadBean.DataBean> createViewHolder(int position) {
        return new ZhiLiaoHeadHolder();
    }
}
