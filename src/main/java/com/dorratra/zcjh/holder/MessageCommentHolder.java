/*
 * Row holder for a notification that someone acted on the user's content. bindView copies the
 * name, company, job, time and emoji-rendered text into the views and loads the avatar. It then
 * builds the action line in mDkCompany from the item's type and source. The source label is kept
 * in the type field, and it must be chosen before that line is built.
 */
package com.dorratra.zcjh.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.mode.MessageCommentBean;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class MessageCommentHolder extends BaseHolder<MessageCommentBean.DataBean> {


    @Bind(R.id.touxiang_ignore)
    LinearLayout mTouxiangIgnore;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.daka_name)
    TextView mDakaName;
    @Bind(R.id.bq1)
    TextView mBq1;
    @Bind(R.id.bq2)
    TextView mBq2;
    @Bind(R.id.dk_company)
    TextView mDkCompany;
    @Bind(R.id.tv_comment_time)
    TextView mTvCommentTime;
    @Bind(R.id.touxiang)
    CircleTextImageView mTouxiang;


    /**
     * Label for the kind of content the notification is about, chosen from source in bindView.
     */
    private String type;
    private int mSource;
    private int mId;

    @Override
    protected View createItemView() {
        return View.inflate(ZChatApplication.applicationContext, R.layout.messagecomment_item, null);
    }

    @Override
    public void bindView(MessageCommentBean.DataBean dataBean) {
        mDakaName.setText(dataBean.getName());
        mId = dataBean.getId();
        // An empty or null company or job clears the label explicitly, so text from a previously
        // bound item never stays on a reused row.
        if (TextUtils.isEmpty(dataBean.getCompany())) {
            mBq1.setText("");
        } else {
            mBq1.setText(dataBean.getCompany());
        }
        if (TextUtils.isEmpty(dataBean.getJob())) {
            mBq2.setText("");
        } else {
            mBq2.setText(dataBean.getJob());
        }
        mTvCommentTime.setText(dataBean.getCreateTime());
        // getSmiledText turns emoji codes in the content into images inside the returned text.
        mTvContent.setText(EaseSmileUtils.getSmiledText(ZChatApplication.applicationContext, dataBean.getZoneContent()));
        mSource = dataBean.getSource();

        // Source values 0 to 3 map to the labels for a post, a column, a business card and a
        // headline.
        if (mSource == 0)
            type = "动态";
        else if (mSource == 1)
            type = "专栏";
        else if (mSource == 2)
            type = "名片";
        else if (mSource == 3)
            type = "头条";

        ImageAware imageAware = new ImageViewAware(mTouxiang, false);
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(dataBean.getFaceUrl(), imageAware, ImageLoaderCfg.options);

        // Types 0 and 1 build "liked your" or "shared your" plus the label. For example, type 0
        // with source 1 gives 赞了你的专栏. Type 2 shows "commented on you" with the comment text, and
        // any other type is shown as a reply with the comment.
        if (dataBean.getType() == 0) {
            mDkCompany.setText("赞了你的" + type);
        } else if (dataBean.getType() == 1) {
            mDkCompany.setText("分享了你的" + type);
        } else if (dataBean.getType() == 2) {
            mDkCompany.setText("评论了你: " + dataBean.getComment());
        } else {
            mDkCompany.setText("回复了你: " + dataBean.getComment());
        }
    }

    @OnClick(R.id.touxiang)
    public void onClick() {
    }
}
