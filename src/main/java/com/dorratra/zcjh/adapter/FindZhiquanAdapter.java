/*
 * Binds FindZhiquanBean items through BasicAdapter and creates a new FindZhiquanHolder for each
 * call, whatever the position.
 */
package com.dorratra.zcjh.adapter;

import com.dorratra.zcjh.holder.BaseHolder;
import com.dorratra.zcjh.holder.FindZhiquanHolder;
import com.dorratra.zcjh.mode.FindZhiquanBean;

import java.util.List;

public class FindZhiquanAdapter extends BasicAdapter<FindZhiquanBean.DataBean> {

    /**
     * The item list goes straight to BasicAdapter; no copy is kept here.
     */
    public FindZhiquanAdapter(List<FindZhiquanBean.DataBean> showItems) {
        super(showItems);
    }

    @Override
    protected BaseHolder<FindZhiquanBean.DataBean> createViewHolder(int position) {
        return new FindZhiquanHolder();
    }


}
