/*
 * Fills a list with MessageCommentBean.DataBean items by passing them to BasicAdapter and
 * returning a new MessageCommentHolder each time createViewHolder is called.
 */
package com.dorratra.zcjh.adapter;

import com.dorratra.zcjh.holder.BaseHolder;
import com.dorratra.zcjh.holder.MessageCommentHolder;
import com.dorratra.zcjh.mode.MessageCommentBean;

import java.util.List;

public class MessageCommentAdapter extends BasicAdapter<MessageCommentBean.DataBean> {
    public MessageCommentAdapter(List<MessageCommentBean.DataBean> showItems) {
        super(showItems);
    }

    @Override
    protected BaseHolder<MessageCommentBean.DataBean> createViewHolder(int position) {
        return new MessageCommentHolder();
    }
}
