/*
 * Holder for one comment row: it shows the commenter's name, time and photo and the comment text,
 * and marks replies with the parent's name.
 */
package com.dorratra.zcjh.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.XTextView;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.mode.CommentBean;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class CommentHolder extends BaseHolder<CommentBean.DataBean> {

    @Bind(R.id.iv_photo)
    CircleTextImageView mIvPhoto;
    @Bind(R.id.xt_comment_like)
    XTextView mXtCommentLike;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.iv_xiangxia)
    ImageView mIvXiangxia;
    @Bind(R.id.textView5)
    TextView mTextView5;
    @Bind(R.id.tv_time)
    TextView mTvTime;

    @Override
    protected View createItemView() {
        // Inflated with the application context and no parent view.
        return View.inflate(ZChatApplication.applicationContext, R.layout.comment_activity_item, null);
    }

    @Override
    public void bindView(CommentBean.DataBean data) {
        // getCurrent must not be null, and for type 1 neither may getParent.
        mTvName.setText(data.getCurrent().getName());
        mTvTime.setText(data.getCreateTime());
        // false means the loader does not check the view's measured size.
        ImageAware imageAware = new ImageViewAware(mIvPhoto,false);
        ImageLoader instance = ImageLoader.getInstance();
        instance.displayImage(data.getCurrent().getFaceUrl(),imageAware, ImageLoaderCfg.options);
        // Type 1 is a reply: a parent named X with content hi gives "回复 X: hi". Without a parent
        // name the prefix stays, with blanks where the name would be. Any other type shows the
        // content alone.
        if(data.getType()==1){
            if (data.getParent().getName()!=null){
                mTextView5.setText("回复 " + data.getParent().getName()+": "+data.getContent());
            }else{
                mTextView5.setText("回复    : "+data.getContent());
            }
        }else{
            mTextView5.setText(data.getContent());
        }
    }

}
