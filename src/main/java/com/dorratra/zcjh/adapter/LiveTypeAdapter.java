/*
 * Shows live-session categories in a list where one row, the currentPosition index, is drawn as
 * selected. setPosition moves the selection and redraws, and getView styles each row by comparing
 * its index with that field.
 */
package com.dorratra.zcjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.mode.LiveType;

import java.util.List;

public class LiveTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<LiveType> list;
    /**
     * The index of the highlighted row. An index outside the list, such as -1, highlights nothing.
     */
    private int currentPosition = 0;

    public LiveTypeAdapter(Context mContext, List<LiveType> list, int position) {
        this.mContext = mContext;
        this.list = list;
        this.currentPosition = position;
    }

    public void setPosition(int position) {
        this.currentPosition = position;
        // Redraws every visible row, so the old selection loses its highlight and the new one
        // gains it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_live_type, null);
            viewHolder.item_live_type_bg = (ImageView) convertView.findViewById(R.id.item_live_type_bg);
            viewHolder.item_live_type_name = (TextView) convertView.findViewById(R.id.item_live_type_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // The selected row gets a visible background and the checked colour. Other rows use
        // INVISIBLE rather than GONE, so the background keeps its space and the name does not
        // shift when the selection moves.
        if (position == currentPosition) {
            viewHolder.item_live_type_bg.setVisibility(View.VISIBLE);
            viewHolder.item_live_type_name.setTextColor(mContext.getResources().getColor(R.color.live_type_checked));
        } else {
            viewHolder.item_live_type_bg.setVisibility(View.INVISIBLE);
            viewHolder.item_live_type_name.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }

        viewHolder.item_live_type_name.setText(list.get(position).name);
        return convertView;
    }

    final static class ViewHolder {
        ImageView item_live_type_bg;
        TextView item_live_type_name;
    }
}
