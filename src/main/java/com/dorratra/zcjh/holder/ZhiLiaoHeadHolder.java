/*
 * Shows one header item. createItemView inflates zhiliaoheadlayout_item, and bindView puts the
 * bean's title, remark and remaining time into text views and loads its picture through Universal
 * Image Loader with the shared options.
 */
package com.dorratra.zcjh.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.mode.ZhiLiaoHeadBean;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class ZhiLiaoHeadHolder extends BaseHolder<ZhiLiaoHeadBean.DataBean> {
    @Bind(R.id.iv_zhiliaohead_picture)
    ImageView mIvZhiliaoheadPicture;
    @Bind(R.id.tv_zhiliaohead_title)
    TextView mTvZhiliaoheadTitle;
    @Bind(R.id.tv_zhiliaohead_content)
    TextView mTvZhiliaoheadContent;
    @Bind(R.id.tv_zhiliaohead_time)
    TextView mTvZhiliaoheadTime;
    @Bind(R.id.tv_zhiliaohead_num)
    TextView mTvZhiliaoheadNum;

    public ZhiLiaoHeadHolder() {
        super();
    }

    @Override
    protected View createItemView() {
        // Inflated with the application context and no parent view.
        return View.inflate(ZChatApplication.applicationContext, R.layout.zhiliaoheadlayout_item, null);
    }


    @Override
    public void bindView(ZhiLiaoHeadBean.DataBean data) {
        mTvZhiliaoheadTitle.setText(data.getTitle());
        mTvZhiliaoheadContent.setText(data.getRemark());
        mTvZhiliaoheadTime.setText(data.getRemainTime());
        // false tells Universal Image Loader not to check the view's actual measured size; the
        // picture loads asynchronously into mIvZhiliaoheadPicture.
        ImageAware imageAware = new ImageViewAware(mIvZhiliaoheadPicture, false);
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(data.getPicture(), imageAware, ImageLoaderCfg.options);
    }

}
