/*
 * Fills a list with MyPayRecordBean.DataBean.DetailsBean records through BasicAdapter, giving
 * every row a new MyPacketHolder.
 */
package com.dorratra.zcjh.adapter;

import com.dorratra.zcjh.holder.BaseHolder;
import com.dorratra.zcjh.holder.MyPacketHolder;
import com.dorratra.zcjh.mode.MyPayRecordBean;

import java.util.List;

public class MyPacketAdapter extends BasicAdapter<MyPayRecordBean.DataBean.DetailsBean> {
    public MyPacketAdapter(List<MyPayRecordBean.DataBean.DetailsBean> showItems) {
        super(showItems);
    }

    @Override
    protected BaseHolder<MyPayRecordBean.DataBean.DetailsBean> createViewHolder(int position) {
        return new MyPacketHolder();
    }
}
