package com.dorratra.zcjh.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * A list adapter whose rows are made by createView and filled by a holder from createViewHolder.
 */
public abstract class AbstractAdapter<T> extends BaseAdapter {
    protected Context context;

    public AbstractAdapter(Context context) {
        this.context = context;
    }

    protected abstract View createView();

    protected abstract AbstractViewHolder createViewHolder(View view);

    /** Fills its row with the item at a position. */
    public abstract class AbstractViewHolder {
        public abstract void init(int position);
    }
}
