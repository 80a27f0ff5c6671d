/*
 * Passes an untyped list to BasicAdapter and supplies a new OriHolder for every row, whatever its
 * position.
 */
package com.dorratra.zcjh.adapter;

import com.dorratra.zcjh.holder.BaseHolder;
import com.dorratra.zcjh.holder.OriHolder;

import java.util.List;

public class OriAdapter extends BasicAdapter {
    public OriAdapter(List showItems) {
        super(showItems);
    }

    @Override
    protected BaseHolder createViewHolder(int position) {
        return new OriHolder();
    }
}
