package com.dorratra.zcjh.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class RecommendquanziHolder$$ViewBinder<T extends RecommendquanziHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
        target.mIvPhoto = (ImageView) finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");

        view = (View) finder.findRequiredView(source, R.id.tv_qunname, "field 'mTvQunname'");
        target.mTvQunname = (TextView) finder.castView(view, R.id.tv_qunname, "field 'mTvQunname'");


        view = (View) finder.findRequiredView(source, R.id.tv_personnum, "field 'mTvPersonnum'");
        target.mTvPersonnum = (TextView) finder.castView(view, R.id.tv_personnum, "field 'mTvPersonnum'");

        view = (View) finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
        target.mTvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");

        view = (View) finder.findRequiredView(source, R.id.ll_all_click, "field 'mLlAllClick'");
        target.mLlAllClick = (LinearLayout) finder.castView(view, R.id.ll_all_click, "field 'mLlAllClick'");
    }

    /**
     * Nulls each field set in bind, so the holder drops its view references. The fields must not
     * be used after this call.
     */
    @Override
    public void unbind(T target) {
        target.mIvPhoto = null;
        target.mTvQunname = null;
        target.mTvPersonnum = null;
        target.mTvDesc = null;
        target.mLlAllClick = null;
    }
}
