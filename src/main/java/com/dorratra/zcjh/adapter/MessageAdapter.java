/*
 * Shows a list of message rows that can be swiped left to reveal a remove action. getView inflates
 * list_message_item only when no row view is passed in, and keeps the row's views in a ViewHolder
 * stored in the view's tag. Each bind then attaches a touch listener that snaps the row's
 * HorizontalScrollView open or closed on release, resets any leftover scroll, and wires the remove
 * and message click handlers. Removing an item edits the list given to the constructor and calls
 * notifyDataSetChanged.
 */
package com.dorratra.zcjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.utils.ToastUtils;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context mContext;
    private List list = null;
    private int mScreenWidth;

    /**
     * screenWidth becomes the width of each row's content area, so the action area holding the
     * remove button starts just past the right edge of the screen.
     */
    public MessageAdapter(Context mContext, List list, int screenWidth) {
        this.mContext = mContext;
        this.list = list;
        this.mScreenWidth = screenWidth;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row has its views looked up once, and a recycled row reuses the ViewHolder stored
        // in its tag, so both paths leave viewHolder filled.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_message_item, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.linear_message = (LinearLayout) convertView.findViewById(R.id.linear_message);
            viewHolder.itemHorizontalScrollView = (HorizontalScrollView) convertView.findViewById(R.id.hsv);
            viewHolder.actionLayout = convertView.findViewById(R.id.ll_action);
            viewHolder.tv_remove = (TextView) convertView.findViewById(R.id.tv_remove);
            viewHolder.tv_remove.setTag(position);
            viewHolder.normalItemContentLayout = convertView.findViewById(R.id.ll_content);
            ViewGroup.LayoutParams lp = viewHolder.normalItemContentLayout.getLayoutParams();
            // Making the content exactly as wide as the screen pushes the action layout beyond the
            // right edge, so it is seen only after scrolling left.
            lp.width = mScreenWidth;//设置内容宽度
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //view的触摸监听
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean consumed = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        ViewHolder holder = (ViewHolder) v.getTag();
                        int scrollX = holder.itemHorizontalScrollView.getScrollX();
                        int actionW = holder.actionLayout.getWidth();
                        // Snaps to whichever end is nearer: with an action width of 200, a release
                        // at scrollX 90 closes the row and one at 120 opens it fully to 200.
                        if (scrollX < actionW / 2) {
                            holder.itemHorizontalScrollView.smoothScrollTo(0, 0);
                        } else {
                            holder.itemHorizontalScrollView.smoothScrollTo(actionW, 0);
                        }
                        // Only the release is consumed; every other action leaves consumed false.
                        consumed = true;
                        break;
                }
                return consumed;
            }
        });

        // A recycled row may still be scrolled open from its earlier item, so it is reset to
        // closed before showing the new one.
        if (viewHolder.itemHorizontalScrollView.getScrollX() != 0) {
            viewHolder.itemHorizontalScrollView.scrollTo(0, 0);
        }

        viewHolder.tv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured when this row was bound is removed from the list given to
                // the constructor, and notifyDataSetChanged makes the list redraw so later rows
                // move up.
                list.remove(position);
                notifyDataSetChanged();
            }
        });

        viewHolder.linear_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show(ZChatApplication.applicationContext, "点击了" + position);
            }
        });
        return convertView;
    }

    static final class ViewHolder {
        public HorizontalScrollView itemHorizontalScrollView;
        public View normalItemContentLayout;
        public View actionLayout;
        public TextView tv_remove;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        LinearLayout linear_message;
    }
}
