/*
 * Fills a row for one group from MyJobCBean.DataBean. It loads the group picture asynchronously,
 * sets the name and description, and shows or hides two views from the integer flags status and
 * show. Every view is set on each bind, so a reused row keeps nothing from the group it showed
 * before.
 */
package com.dorratra.zcjh.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.mode.MyJobCBean;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class QuanZiHolder extends BaseHolder<MyJobCBean.DataBean> {
    @Bind(R.id.iv_photo)
    ImageView mIvPhoto;
    @Bind(R.id.tv_qunname)
    TextView mTvQunname;
    @Bind(R.id.iv_chuang)
    ImageView mIvChuang;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.tv_stuas)
    TextView mTvStuas;
    @Bind(R.id.ll_all_click)
    LinearLayout mLlAllClick;

    @Override
    protected View createItemView() {
        // Inflated with the application context and no parent; the @Bind ids must exist in
        // my_quanzi_item.
        return View.inflate(ZChatApplication.applicationContext, R.layout.my_quanzi_item, null);
    }

    //填充竹筒的数据
    @Override
    public void bindView(final MyJobCBean.DataBean dataBean) {

        ImageAware imageAware = new ImageViewAware(mIvPhoto, false);
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(dataBean.getGroupPic(), imageAware, ImageLoaderCfg.options);
        mTvQunname.setText(dataBean.getGroupName());

        mTvDesc.setText(dataBean.getDesc());

        int status = dataBean.getStatus();
        int show = dataBean.getShow();

        // Only status 0 shows mTvStuas. Any other value makes it INVISIBLE, which keeps its space
        // in the layout.
        if (status == 0) {
            mTvStuas.setVisibility(View.VISIBLE);
        } else {
            mTvStuas.setVisibility(View.INVISIBLE);
        }

        // show works the other way round: 0 hides mIvChuang and any non-zero value shows it.
        if (show == 0) {
            mIvChuang.setVisibility(View.INVISIBLE);
        } else {
            mIvChuang.setVisibility(View.VISIBLE);
        }

    }


}
