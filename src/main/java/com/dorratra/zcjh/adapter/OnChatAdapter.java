/*
 * Shows chat messages, each row with a head image, sender name, time of day and text. init picks
 * the message list by user id and refreshes, then getView inflates a new row for every position,
 * builds a ViewHolder over it and calls init on that holder to fill it from mList. The holder
 * stores its views in the adapter's fields, so each row must be filled right after its holder is
 * built.
 */
package com.dorratra.zcjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ui.ProfessionLive.AbsChatMessage;
import com.dorratra.zcjh.ui.ProfessionLive.PublicChatManager;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.ArrayList;
import java.util.List;

public class OnChatAdapter extends AbstractAdapter<AbsChatMessage>{
    private Context mContext;
    private CircleTextImageView mCircleTextImageViewHead;
    private TextView mViewContextText;
    private TextView mTimetext;
    private TextView mSendNameText;
    private long mUserId;
    private List<AbsChatMessage> mList = new ArrayList<AbsChatMessage>();
    public OnChatAdapter(Context context) {
        super(context);
        mList = new ArrayList<AbsChatMessage>();
        this.mContext = context;
    }
    /**
     * For any other id only mUserId changes and the current list stays; notifyDataSetChanged runs
     * either way, so getCount and the rows are read again.
     */
    public void init(long userId) {
        mUserId = userId;
        // -1000 selects the public chat message list
        if (userId == -1000L) {
            mList = new ArrayList<AbsChatMessage>();
            mList = PublicChatManager.getIns().getMsgList();
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, and its holder is built and initialised at once.
        View view = createView();
        AbstractViewHolder holder = createViewHolder(view);
        view.setTag(holder);
        holder.init(position);
        return view;
    }

    @Override
    protected View createView() {
        return LayoutInflater.from(mContext).inflate(R.layout.chat_listitem_layout, null);
    }

    @Override
    protected AbstractViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    protected class ViewHolder extends AbstractAdapter<AbsChatMessage>.AbstractViewHolder {

        /**
         * The looked-up views go into the adapter's own fields rather than the holder, so each new
         * holder overwrites them; init has to run straight after this constructor, as getView
         * does, to fill the row just built.
         */
        public ViewHolder(View currView) {
            mCircleTextImageViewHead = (CircleTextImageView)currView.findViewById(R.id.user_head);
            mViewContextText = (TextView)currView.findViewById(R.id.chatcontexttextview);
            mTimetext = (TextView)currView.findViewById(R.id.chattimetext);
            mSendNameText = (TextView)currView.findViewById(R.id.chatnametext);

        }

        @Override
        public void init(int position) {
            long sendTime = mList.get(position).getTime();
            ImageLoader.getInstance().displayImage(mList.get(position).getHead(), mCircleTextImageViewHead, ImageLoaderCfg.options_head);
            mSendNameText.setText(mList.get(position).getSendUserName());
            // sendTime is split as seconds: hours are sendTime/3600 mod 24, shifted by 8 and
            // wrapped to 0 to 23, then minutes and seconds, each padded to two digits; for 3725
            // the hour 01 becomes 09, and the 125 seconds left give 02 and 05, so 09:02:05.
            mTimetext.setText(String.format("%02d",(sendTime /(60 * 60) % 24 + 8)%24)+":"+String.format("%02d",sendTime %3600/ 60)+":"+String.format("%02d", sendTime %3600%60));

            // The text between the span tags is shown, skipping the 6 characters of "<span>":
            // "a<span>hi</span>" shows "hi". A text without both tags in that order is shown whole.
            if((mList.get(position)).getText().contains("<span>") && (mList.get(position)).getText().indexOf("</span>") > (mList.get(position)).getText().indexOf("<span>")){
                String spanText=(mList.get(position)).getText().substring((mList.get(position)).getText().indexOf("<span>") +6 ,
                        (mList.get(position)).getText().indexOf("</span>"));
                mViewContextText.setText(EaseSmileUtils.getSmiledText(mContext, spanText));

            }else {
                mViewContextText.setText(EaseSmileUtils.getSmiledText(mContext, (mList.get(position)).getText()));
            }
        }
    }
}
