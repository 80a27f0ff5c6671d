/*
 * Binds comment items through BasicAdapter and creates a new CommentHolder for every call; the
 * position is not used.
 */
package com.dorratra.zcjh.adapter;

import com.dorratra.zcjh.holder.BaseHolder;
import com.dorratra.zcjh.holder.CommentHolder;
import com.dorratra.zcjh.mode.CommentBean;

import java.util.List;

public class CommentAdapter extends BasicAdapter<CommentBean.DataBean> {
    /**
     * The list goes to BasicAdapter as given; this class keeps no reference of its own.
     */
    public CommentAdapter(List<CommentBean.DataBean> showItems) {
        super(showItems);
    }

    @Override
    protected BaseHolder<CommentBean.DataBean> createViewHolder(int position) {
        return new CommentHolder();
    }
}
