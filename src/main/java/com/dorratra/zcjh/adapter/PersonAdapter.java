/*
 * Fills a list with NearByPersonBean.DataBean items through BasicAdapter, giving every row a new
 * PersonHolder.
 */
package com.dorratra.zcjh.adapter;

import com.dorratra.zcjh.holder.BaseHolder;
import com.dorratra.zcjh.holder.PersonHolder;
import com.dorratra.zcjh.mode.NearByPersonBean;

import java.util.List;

public class PersonAdapter extends BasicAdapter<NearByPersonBean.DataBean> {
    public PersonAdapter(List<NearByPersonBean.DataBean> showItems) {
        super(showItems);
    }

    @Override
    protected BaseHolder<NearByPersonBean.DataBean> createViewHolder(int position) {
        return new PersonHolder();
    }
}
