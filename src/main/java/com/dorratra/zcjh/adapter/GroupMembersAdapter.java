package com.dorratra.zcjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.mode.GoodFriendBean;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

/**
 * Members of a chat group sorted by pinyin (the old member list): letter header on the first row
 * of each letter, avatar, name, company and job.
 */
public class GroupMembersAdapter extends BaseAdapter implements SectionIndexer {
    private List<GoodFriendBean.DataBean> list;
    private Context mContext;

    public GroupMembersAdapter(Context mContext, List<GoodFriendBean.DataBean> list, int screenWidth) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Shows another (filtered) list.
     */
    public void updateListView(List<GoodFriendBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
        ZhiquanAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.zhiquan_member_item, parent, false);
            holder = new ZhiquanAdapter.ViewHolder();
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_section);
            holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_username);
            holder.tvCompany = (TextView) convertView.findViewById(R.id.tv_company);
            convertView.setTag(holder);
        } else {
            holder = (ZhiquanAdapter.ViewHolder) convertView.getTag();
        }
        GoodFriendBean.DataBean member = list.get(position);
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(member.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(member.getName());
        holder.tvCompany.setText(ZhiquanAdapter.companyAndJob(member.getCompany(), member.getJob()));
        ImageLoader.getInstance().displayImage(member.getFaceUrl(), new ImageViewAware(holder.ivPhoto, false),
                ImageLoaderCfg.options_head);
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /** The char code of the row's sort letter. */
    @Override
    public int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }

    /** The first row whose sort letter has this char code, or -1. */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
