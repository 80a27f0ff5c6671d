/*
 * Fills a recommended-group row from JobCListBean.DataBean. It loads the group picture
 * asynchronously with the shared options, then sets the name, description and member count. The
 * @Bind fields are set by RecommendquanziHolder$$ViewBinder before bindView uses them.
 */
package com.dorratra.zcjh.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.mode.JobCListBean;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class RecommendquanziHolder extends BaseHolder<JobCListBean.DataBean> {
    @Bind(R.id.iv_photo)
    ImageView mIvPhoto;
    @Bind(R.id.tv_qunname)
    TextView mTvQunname;
    @Bind(R.id.tv_personnum)
    TextView mTvPersonnum;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.ll_all_click)
    LinearLayout mLlAllClick;

    @Override
    protected View createItemView() {
        // Inflated with the application context and no parent; the @Bind ids must exist in
        // quanzi_item.
        return View.inflate(ZChatApplication.applicationContext, R.layout.quanzi_item, null);
    }

    //填充竹筒的数据
    @Override
    public void bindView(final JobCListBean.DataBean dataBean) {

        ImageAware imageAware = new ImageViewAware(mIvPhoto, false);
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(dataBean.getGroupPic(), imageAware, ImageLoaderCfg.options);
        mTvQunname.setText(dataBean.getGroupName());

        mTvDesc.setText(dataBean.getDesc());
        // Concatenating with "" makes the count a String, so setText gets text; for example, a
        // count of 12 shows as "12".
        mTvPersonnum.setText(dataBean.getAffiliationsCount() + "");

    }


}
