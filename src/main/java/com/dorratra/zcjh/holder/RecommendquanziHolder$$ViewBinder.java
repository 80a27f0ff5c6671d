/*
 * Looks up five views of a RecommendquanziHolder row by id, casts each to its field's type and
 * stores it. unbind sets the same five fields to null, so the two lists must change together.
 */
package com.dorratra.zcjh.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class RecommendquanziHolder$$ViewBinder<T extends RecommendquanziHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
        target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");

        view = finder.findRequiredView(source, R.id.tv_qunname, "field 'mTvQunname'");
        target.mTvQunname = finder.castView(view, R.id.tv_qunname, "field 'mTvQunname'");


        view = finder.findRequiredView(source, R.id.tv_personnum, "field 'mTvPersonnum'");
        target.mTvPersonnum = finder.castView(view, R.id.tv_personnum, "field 'mTvPersonnum'");

        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
        target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");

        view = finder.findRequiredView(source, R.id.ll_all_click, "field 'mLlAllClick'");
        target.mLlAllClick = finder.castView(view, R.id.ll_all_click, "field 'mLlAllClick'");
    }

    @Override
    public void unbind(T target) {
        // These resets mirror bind one for one, so the holder drops every view reference.
        target.mIvPhoto = null;
        target.mTvQunname = null;
        target.mTvPersonnum = null;
        target.mTvDesc = null;
        target.mLlAllClick = null;
    }
}
