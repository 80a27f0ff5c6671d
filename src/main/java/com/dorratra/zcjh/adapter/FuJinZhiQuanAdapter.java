/*
 * Raw-typed BasicAdapter whose holders are new fuJinZhiQuanHolder instances. Because there is no
 * type argument, items reach the holder unchecked.
 */
package com.dorratra.zcjh.adapter;

import com.dorratra.zcjh.holder.BaseHolder;
import com.dorratra.zcjh.holder.fuJinZhiQuanHolder;

import java.util.List;

/**
 * 附近的人的适配器
 */

public class FuJinZhiQuanAdapter extends BasicAdapter {
    public FuJinZhiQuanAdapter(List showItems) {
        super(showItems);
    }

    @Override
    protected BaseHolder createViewHolder(int position) {
        return new fuJinZhiQuanHolder();
    }
}
