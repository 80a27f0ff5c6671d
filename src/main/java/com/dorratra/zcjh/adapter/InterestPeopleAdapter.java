/*
 * Binds LiveList.DataBean entries to interest_people_item cells, reading the lecturer of each
 * entry. Recycled cells are reused, but their two views are looked up again on every call, because
 * no holder is kept.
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
import com.dorratra.zcjh.mode.LiveList;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The grid of the older "interested people" page: one cell per entry, showing its lecturer's
 * avatar and name when it has one (an empty cell otherwise).
 */
public class InterestPeopleAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final List<LiveList.DataBean> mList;

    /**
     * Keeps the caller's list itself, so later changes to it show once notifyDataSetChanged is
     * called.
     */
    public InterestPeopleAdapter(Context context, List<LiveList.DataBean> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.interest_people_item, parent, false);
        }
        ImageView photo = (ImageView) convertView.findViewById(R.id.iv_interest_photo);
        TextView name = (TextView) convertView.findViewById(R.id.tv_interest_name);
        LiveList.DataBean.LecturerBean lecturer = mList.get(position).getLecturer();
        // Both branches overwrite the name and the picture, which a recycled cell would otherwise
        // keep from the entry it showed before.
        if (lecturer != null) {
            name.setText(lecturer.getName());
            ImageLoader.getInstance().displayImage(lecturer.getFaceUrl(), photo, ImageLoaderCfg.options);
        } else {
            name.setText("");
            photo.setImageResource(R.mipmap.icon_head);
        }
        return convertView;
    }
}
