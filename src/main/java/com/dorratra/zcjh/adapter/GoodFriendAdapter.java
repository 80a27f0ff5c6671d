/*
 * Shows the friend list sorted by sort letter, with a letter header on the first row of each
 * letter, a swipe-out remove action, and a tap that opens a chat. Each row sits in a
 * HorizontalScrollView whose content is stretched to the screen width, so the action layout is
 * reached only by scrolling, and on release the row snaps open or shut. Every bind also stores the
 * friend as an EaseUser in DemoHelper's contactList and through UserDao. Header placement needs
 * the list grouped by sort letter, since only the first row matching a letter gets one.
 */
package com.dorratra.zcjh.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.chatUI.DemoHelper;
import com.dorratra.zcjh.chatUI.db.UserDao;
import com.dorratra.zcjh.chatUI.ui.ChatActivity;
import com.dorratra.zcjh.mode.GoodFriendBean;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.hyphenate.easeui.domain.EaseUser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class GoodFriendAdapter extends BaseAdapter implements SectionIndexer {
    private List<GoodFriendBean.DataBean> list = null;
    private Context mContext;
    /**
     * Uid of the row bound last, overwritten on each getView.
     */
    private int mUid;
    private int mScreenWidth;

    public GoodFriendAdapter(Context mContext, List<GoodFriendBean.DataBean> list, int screenWidth) {
        this.mContext = mContext;
        this.list = list;
        // screenWidth becomes the width of each row's content, as a LayoutParams width in pixels.
        this.mScreenWidth = screenWidth;
    }


    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<GoodFriendBean.DataBean> list) {
        // The given list itself replaces the old one, not a copy, and the rows are redrawn.
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        // Assumes a non-null list.
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final GoodFriendBean.DataBean mContent = list.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.friend_item, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.tv_section);
            viewHolder.tvLine = (TextView) convertView.findViewById(R.id.tv_dash_line);
            viewHolder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
            viewHolder.linea_friend = (LinearLayout) convertView.findViewById(R.id.linear_friend);
            viewHolder.itemHorizontalScrollView = (HorizontalScrollView) convertView.findViewById(R.id.hsv);
            viewHolder.actionLayout = convertView.findViewById(R.id.ll_action);
            viewHolder.tv_remove = (TextView) convertView.findViewById(R.id.tv_remove);
            viewHolder.tv_remove.setTag(position);
            viewHolder.normalItemContentLayout = convertView.findViewById(R.id.ll_content);
            // Widening the content to the screen width pushes actionLayout past the right edge, so
            // it appears only when the scroll view moves. The LayoutParams object is changed in
            // place before the first layout.
            android.view.ViewGroup.LayoutParams lp = viewHolder.normalItemContentLayout.getLayoutParams();
            lp.width = mScreenWidth;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A new listener is set on each bind. It reads the holder from the view's tag, so it acts
        // on whichever row the view now shows.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        ViewHolder holder = (ViewHolder) v.getTag();
                        int scrollX = holder.itemHorizontalScrollView
                                .getScrollX();
                        int actionW = holder.actionLayout.getWidth();

                        // On release the row snaps to the nearer end: with an action width of 200,
                        // a scroll of 90 returns to 0 and a scroll of 120 opens to 200.
                        if (scrollX < actionW / 2) {
                            holder.itemHorizontalScrollView
                                    .smoothScrollTo(0, 0);
                        } else {
                            holder.itemHorizontalScrollView
                                    .smoothScrollTo(actionW, 0);
                        }


                        break;

                    default:
                        break;
                }

                // Returning true marks every event as handled by this listener.
                return true;
            }
        });


        // Recycled views keep their scroll offset, so a view left open is closed before it shows
        // another friend.
        if (viewHolder.itemHorizontalScrollView.getScrollX() != 0) {
            viewHolder.itemHorizontalScrollView.scrollTo(0, 0);
        }
        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为此位置为该分类的第一个位置
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLine.setVisibility(View.GONE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.tvLine.setVisibility(View.VISIBLE);
        }
        viewHolder.tvTitle.setText(this.list.get(position).getName());
        ImageAware imageAware = new ImageViewAware(viewHolder.ivPhoto, false);
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(list.get(position).getFaceUrl(), imageAware, ImageLoaderCfg.options);
        // Each bind writes the friend into the chat contact store: an EaseUser named by the uid
        // string, with the face URL as avatar and the name as nick. It is put in DemoHelper's
        // contactList and saved through UserDao, so scrolling saves the same friend again.
        mUid=mContent.getUid();
        EaseUser user = new EaseUser(mUid+"");
//设置头像
        user.setAvatar(list.get(position).getFaceUrl());
        user.setNick(list.get(position).getName());
//存入内存
        DemoHelper.getInstance().getContactList();
        DemoHelper.getInstance().contactList.put(mUid+"", user);
//存入DB
         UserDao dao = new UserDao(ZChatApplication.applicationContext);
         dao.saveContact(user);


        viewHolder.tv_remove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time from the list the adapter holds,
                // which is the caller's list; nothing else is updated here.
                list.remove(position);
                notifyDataSetChanged();
            }
        });
        viewHolder.linea_friend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //进入聊天页面
                Intent intent = new Intent(mContext, ChatActivity.class);
               // ChatActivity gets the uid as a string under userId and the name under
               // dinglingname. FLAG_ACTIVITY_NEW_TASK lets this start even when mContext is not an
               // Activity.
               intent.putExtra("userId",  "" + mContent.getUid());
                intent.putExtra("dinglingname",  mContent.getName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

        });

        return convertView;

    }

    /**
     * Views of one row, found once at inflation and kept in the tag; the touch listener also reads
     * them back from there.
     */
    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        ImageView ivPhoto;
        LinearLayout linea_friend;
        TextView tvLine;
        public HorizontalScrollView itemHorizontalScrollView;
        public View normalItemContentLayout;
        public View actionLayout;
        public TextView tv_remove;
    }


    @Override
    public Object[] getSections() {
        // No section array is offered; sections here are char codes.
        return null;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // The section is the char code of the first sort letter as stored, so "B" gives 66. An
        // empty sort-letter string throws.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int sectionIndex) {
        // Linear scan for the first row whose uppercased first sort letter equals the code,
        // returning -1 if none matches. A stored lowercase "b" gives 98 in getSectionForPosition,
        // which never equals an uppercased char, so that row gets no header.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        // " zhang" gives "Z", while "张" or "1abc" give "#". An empty or all-blank string makes
        // substring throw.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }


}
