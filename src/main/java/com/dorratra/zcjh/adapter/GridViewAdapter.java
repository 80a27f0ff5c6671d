/*
 * Binds strings through BasicAdapter. GridViewHolder needs both the position and the whole list,
 * so the adapter keeps its own reference to the same list it passes to the superclass.
 */
package com.dorratra.zcjh.adapter;

import com.dorratra.zcjh.holder.BaseHolder;
import com.dorratra.zcjh.holder.GridViewHolder;

import java.util.List;

public class GridViewAdapter extends BasicAdapter<String> {
    private List<String> showItems;

    public GridViewAdapter(List<String> showItems) {
        super(showItems);
        this.showItems = showItems;
    }

    @Override
    protected BaseHolder<String> createViewHolder(int position) {
        return new GridViewHolder(position, showItems);
    }
}
