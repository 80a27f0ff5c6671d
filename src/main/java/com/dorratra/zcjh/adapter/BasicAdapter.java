package com.dorratra.zcjh.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorratra.zcjh.holder.BaseHolder;

import java.util.List;

/**
 * A list adapter over showItems whose rows are BaseHolders: a recycled row keeps its holder in its
 * tag and is bound to the new item.
 */
public abstract class BasicAdapter<T> extends BaseAdapter {
    protected List<T> showItems;

    public BasicAdapter(List<T> showItems) {
        this.showItems = showItems;
    }

    @Override
    public int getCount() {
        return showItems.size();
    }

    @Override
    public T getItem(int position) {
        return showItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder<T> holder;
        if (convertView == null) {
            holder = createViewHolder(position);
        } else {
            holder = (BaseHolder<T>) convertView.getTag();
        }
        holder.bindView(showItems.get(position));
        return holder.getView();
    }

    protected abstract BaseHolder<T> createViewHolder(int position);
}
