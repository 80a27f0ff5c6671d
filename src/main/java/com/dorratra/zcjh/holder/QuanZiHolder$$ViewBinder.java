package com.dorratra.zcjh.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class QuanZiHolder$$ViewBinder<T extends QuanZiHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
        target.mIvPhoto = (ImageView) finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");

        view = (View) finder.findRequiredView(source, R.id.tv_qunname, "field 'mTvQunname'");
        target.mTvQunname = (TextView) finder.castView(view, R.id.tv_qunname, "field 'mTvQunname'");

        view = (View) finder.findRequiredView(source, R.id.iv_chuang, "field 'mIvChuang'");
        target.mIvChuang = (ImageView) finder.castView(view, R.id.iv_chuang, "field 'mIvChuang'");

        view = (View) finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
        target.mTvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");

        view = (View) finder.findRequiredView(source, R.id.tv_stuas, "field 'mTvStuas'");
        target.mTvStuas = (TextView) finder.castView(view, R.id.tv_stuas, "field 'mTvStuas'");

        view = (View) finder.findRequiredView(source, R.id.ll_all_click, "field 'mLlAllClick'");
        target.mLlAllClick = (LinearLayout) finder.castView(view, R.id.ll_all_click, "field 'mLlAllClick'");
    }

    /**
     * Nulls every field that bind assigned. bindView must not run on this holder after this call.
     */
    @Override
    public void unbind(T target) {
        target.mIvPhoto = null;
        target.mTvQunname = null;
        target.mIvChuang = null;
        target.mTvDesc = null;
        target.mTvStuas = null;
        target.mLlAllClick = null;
    }
}
