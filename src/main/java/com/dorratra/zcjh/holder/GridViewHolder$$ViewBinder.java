/*
 * ButterKnife binder for GridViewHolder. bind finds the required iv_pic view in the source, casts
 * it and stores it in mIvPic, and unbind clears that field so the holder no longer keeps the view.
 */
package com.dorratra.zcjh.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class GridViewHolder$$ViewBinder<T extends GridViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
        target.mIvPic = finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
    }

    @Override public void unbind(T target) {
        target.mIvPic = null;
    }

}
