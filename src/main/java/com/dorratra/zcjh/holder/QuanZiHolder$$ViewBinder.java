/*
 * Looks up six views of a QuanZiHolder row by id, casts each to its field's type and stores it.
 * unbind sets the same six fields back to null.
 */
package com.dorratra.zcjh.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class QuanZiHolder$$ViewBinder<T extends QuanZiHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local view is reused for each lookup. Each pair of calls must use the same id and
        // description so a failure names the right field.
        View view;
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
        target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");

        view = finder.findRequiredView(source, R.id.tv_qunname, "field 'mTvQunname'");
        target.mTvQunname = finder.castView(view, R.id.tv_qunname, "field 'mTvQunname'");

        view = finder.findRequiredView(source, R.id.iv_chuang, "field 'mIvChuang'");
        target.mIvChuang = finder.castView(view, R.id.iv_chuang, "field 'mIvChuang'");

        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
        target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");

        view = finder.findRequiredView(source, R.id.tv_stuas, "field 'mTvStuas'");
        target.mTvStuas = finder.castView(view, R.id.tv_stuas, "field 'mTvStuas'");

        view = finder.findRequiredView(source, R.id.ll_all_click, "field 'mLlAllClick'");
        target.mLlAllClick = finder.castView(view, R.id.ll_all_click, "field 'mLlAllClick'");
    }

    @Override
    public void unbind(T target) {
        // unbind resets exactly the fields that bind sets, so the holder keeps no view references
        // afterward.
        target.mIvPhoto = null;
        target.mTvQunname = null;
        target.mIvChuang = null;
        target.mTvDesc = null;
        target.mTvStuas = null;
        target.mLlAllClick = null;
    }
}
