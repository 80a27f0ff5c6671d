/*
 * Passes an untyped list to BasicAdapter and supplies a new OriHolder2 for every row, whatever its
 * position.
 */
package com.dorratra.zcjh.adapter;

import com.dorratra.zcjh.holder.BaseHolder;
import com.dorratra.zcjh.holder.OriHolder2;

import java.util.List;

public class OriAdapter2 extends BasicAdapter {
    public OriAdapter2(List showItems) {
        super(showItems);
    }

    @Override
    protected BaseHolder createViewHolder(int position) {
        return new OriHolder2();
    }
}
