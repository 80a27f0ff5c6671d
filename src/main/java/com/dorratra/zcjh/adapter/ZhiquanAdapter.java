package com.dorratra.zcjh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.mode.ZhiquanMembers;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

/**
 * Circle members sorted by pinyin: the first row of each letter shows the letter, every row the
 * member's avatar, name, company and job.
 */
public class ZhiquanAdapter extends BaseAdapter implements SectionIndexer {
    private List<ZhiquanMembers.DataBean> list;
    private Context mContext;

    public ZhiquanAdapter(Context mContext, List<ZhiquanMembers.DataBean> list, int screenWidth) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Shows another (filtered or reloaded) list.
     */
    public void updateListView(List<ZhiquanMembers.DataBean> list) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.zhiquan_member_item, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_section);
            holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_username);
            holder.tvCompany = (TextView) convertView.findViewById(R.id.tv_company);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZhiquanMembers.DataBean member = list.get(position);
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(member.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(member.getName());
        holder.tvCompany.setText(companyAndJob(member.getCompany(), member.getJob()));
        ImageLoader.getInstance().displayImage(member.getFaceUrl(), new ImageViewAware(holder.ivPhoto, false),
                ImageLoaderCfg.options_head);
        return convertView;
    }

    /** "company · job", or whichever of the two is there. */
    static String companyAndJob(String company, String job) {
        if (TextUtils.isEmpty(company)) {
            return job == null ? "" : job;
        }
        return TextUtils.isEmpty(job) ? company : company + " · " + job;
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

    static final class ViewHolder {
        TextView tvLetter;
        ImageView ivPhoto;
        TextView tvName;
        TextView tvCompany;
    }
}
