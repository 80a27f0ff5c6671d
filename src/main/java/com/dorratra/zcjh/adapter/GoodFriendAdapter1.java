/*
 * Binds friend beans to friend_item rows for a picker list, reusing rows through a ViewHolder kept
 * in the view tag. Sections are char codes of the first sort letter. A row shows its letter header
 * only when it is the first row with that code, and every other row shows a dash line instead.
 * Each bind sets a fresh click listener on the row body, which reports the row's position to
 * whatever ClickListener is set at that moment. updateListView swaps the list and redraws.
 */
package com.dorratra.zcjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.mode.GoodFriendBean;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

/**
 * GoodFriendAdapter's friend rows, grouped by sort letter, for picking a friend: a tap on a row is
 * handed to the ClickListener with the row's position. The rows have no remove action.
 */
public class GoodFriendAdapter1 extends BaseAdapter implements SectionIndexer {
    /**
     * The caller's list is read directly, not copied; updateListView replaces it.
     */
    private List<GoodFriendBean.DataBean> list;
    private final Context mContext;
    /**
     * Width in pixels given to each row's content area.
     */
    private final int mScreenWidth;
    private ClickListener clickListener;

    /** Told which row was tapped. */
    public interface ClickListener {
        /**
         * i is the position in the list this adapter holds.
         */
        void onClick(int i);
    }

    public GoodFriendAdapter1(Context mContext, List<GoodFriendBean.DataBean> list, int screenWidth) {
        this.mContext = mContext;
        this.list = list;
        this.mScreenWidth = screenWidth;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** Shows another list. */
    public void updateListView(List<GoodFriendBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final GoodFriendBean.DataBean mContent = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.friend_item, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.tv_section);
            viewHolder.tvLine = (TextView) convertView.findViewById(R.id.tv_dash_line);
            viewHolder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
            viewHolder.linea_friend = (LinearLayout) convertView.findViewById(R.id.linear_friend);
            // Hides the action area once per inflated row; recycled rows keep it hidden.
            convertView.findViewById(R.id.ll_action).setVisibility(View.GONE);
            // The row content spans the screen, as in GoodFriendAdapter.
            convertView.findViewById(R.id.ll_content).getLayoutParams().width = mScreenWidth;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // With sort letters A, A, B, positions 0 and 2 are the first of their sections and show
        // the letter, while position 1 shows the line.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLine.setVisibility(View.GONE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.tvLine.setVisibility(View.VISIBLE);
        }
        viewHolder.tvTitle.setText(mContent.getName());
        ImageLoader.getInstance().displayImage(mContent.getFaceUrl(), new ImageViewAware(viewHolder.ivPhoto, false), ImageLoaderCfg.options);
        // Set on every bind, so a recycled row reports its current position, not the one it was
        // made for.
        viewHolder.linea_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds a row's views, so a recycled row skips the findViewById calls.
     */
    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        ImageView ivPhoto;
        LinearLayout linea_friend;
        TextView tvLine;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /** The char code of the sort letter of the row at position. */
    public int getSectionForPosition(int position) {
        // A sort letter "B" gives 66. The string must not be empty, or charAt(0) throws.
        return list.get(position).getSortLetters().charAt(0);
    }

    /** The first row whose sort letter has the char code section, or -1. */
    public int getPositionForSection(int section) {
        // Scans from the top on each call, so the header check in getView costs time linear in the
        // list size for every bound row.
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
