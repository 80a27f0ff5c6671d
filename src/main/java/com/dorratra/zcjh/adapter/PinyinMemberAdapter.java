/*
 * Shared row binding and section lookup for pinyin-sorted people lists; subclasses supply each
 * person's five fields through the abstract accessors. getView inflates zhiquan_member_item once
 * per row view, keeps the row's views in a holder tag, and fills the letter, name, company line
 * and avatar for the item at the position. A section is the char code of the first sort letter,
 * and only the first row of each section shows the letter. updateListView replaces the list and
 * redraws.
 */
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
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

/**
 * People sorted by pinyin: the first row of each letter shows the letter, every row the person's
 * avatar, name, company and job, read through the subclass.
 */
public abstract class PinyinMemberAdapter<T> extends BaseAdapter implements SectionIndexer {
    /**
     * The caller's list is read on every call, never copied; updateListView swaps it.
     */
    private List<T> list;
    private Context mContext;

    protected PinyinMemberAdapter(Context mContext, List<T> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Shows another (filtered or reloaded) list.
     */
    public void updateListView(List<T> list) {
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
        T member = list.get(position);
        // With sort letters A, B, B, rows 0 and 1 show their letters and row 2 hides its header.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(sortLetters(member));
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(name(member));
        // The company line joins two fields through companyAndJob, so either may be missing.
        holder.tvCompany.setText(companyAndJob(company(member), job(member)));
        // Called on every bind, recycled rows included, so the loader targets the photo view with
        // the current item's URL.
        ImageLoader.getInstance().displayImage(faceUrl(member), new ImageViewAware(holder.ivPhoto, false),
                ImageLoaderCfg.options_head);
        return convertView;
    }

    /**
     * Must return a non-empty string, since its first char is the section.
     */
    protected abstract String sortLetters(T member);

    protected abstract String name(T member);

    protected abstract String company(T member);

    protected abstract String job(T member);

    protected abstract String faceUrl(T member);

    /** "company · job", or whichever of the two is there. */
    private static String companyAndJob(String company, String job) {
        // For example, ("C", "J") gives "C · J", ("C", "") gives "C", ("", null) gives "" and
        // (null, "J") gives "J".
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
        // A sort letter "B" gives 66.
        return sortLetters(list.get(position)).charAt(0);
    }

    /** The first row whose sort letter has this char code, or -1. */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan from the top on each call; getView calls it once per bound row, with the
        // section taken from that row.
        for (int i = 0; i < getCount(); i++) {
            if (sortLetters(list.get(i)).toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The views of one row, stored in its tag.
     */
    private static final class ViewHolder {
        TextView tvLetter;
        ImageView ivPhoto;
        TextView tvName;
        TextView tvCompany;
    }
}
