/*
 * Shows a mixed list with two row kinds. getItemViewType sorts each item into TYPE_1 or TYPE_2 by
 * comparing it with zero, and createViewHolder uses that type to build a MyCollectHolder1 or
 * MyCollectHolder2; getViewTypeCount reports the two types.
 */
package com.dorratra.zcjh.adapter;

import com.dorratra.zcjh.holder.BaseHolder;
import com.dorratra.zcjh.holder.MyCollectHolder1;
import com.dorratra.zcjh.holder.MyCollectHolder2;

import java.util.List;

public class MyCollectAdapter extends BasicAdapter {

    private List items;

    public static final int TYPE_1 = 0, TYPE_2 = 1;

    public MyCollectAdapter(List showItems) {
        super(showItems);
        items = showItems;
    }

    @Override
    protected BaseHolder createViewHolder(int position) {
        BaseHolder baseHolder;
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_1:
                baseHolder = new MyCollectHolder1();
                break;
            case TYPE_2:
                baseHolder = new MyCollectHolder2();
                break;
            // getItemViewType in this class returns only TYPE_1 or TYPE_2, so this branch is a
            // fallback to the first holder kind.
            default:
                baseHolder = new MyCollectHolder1();
        }
        return baseHolder;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // An item equal to the Integer 0 picks TYPE_1; any other value, including a zero of
        // another type such as 0L, picks TYPE_2.
        return items.get(position).equals(0) ? TYPE_1 : TYPE_2;
    }
}
