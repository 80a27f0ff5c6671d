/*
 * ButterKnife binder for MessageCommentHolder. bind looks up eight required views in the source by
 * ID, casts each to its field's type and stores it, and routes taps on the avatar to
 * target.onClick. unbind nulls the same eight fields, so the holder stops keeping the views.
 */
package com.dorratra.zcjh.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;

public class MessageCommentHolder$$ViewBinder<T extends MessageCommentHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the ID is not found, so every ID
        // bound here must exist in the view passed as source.
        view = finder.findRequiredView(source, R.id.touxiang, "field 'mTouxiang' and method 'onClick'");
        target.mTouxiang = finder.castView(view, R.id.touxiang, "field 'mTouxiang'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, so one double tap
        // does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        // The remaining lookups only store views. No listener is attached to them.
        view = finder.findRequiredView(source, R.id.touxiang_ignore, "field 'mTouxiangIgnore'");
        target.mTouxiangIgnore = finder.castView(view, R.id.touxiang_ignore, "field 'mTouxiangIgnore'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.daka_name, "field 'mDakaName'");
        target.mDakaName = finder.castView(view, R.id.daka_name, "field 'mDakaName'");
        view = finder.findRequiredView(source, R.id.bq1, "field 'mBq1'");
        target.mBq1 = finder.castView(view, R.id.bq1, "field 'mBq1'");
        view = finder.findRequiredView(source, R.id.bq2, "field 'mBq2'");
        target.mBq2 = finder.castView(view, R.id.bq2, "field 'mBq2'");
        view = finder.findRequiredView(source, R.id.dk_company, "field 'mDkCompany'");
        target.mDkCompany = finder.castView(view, R.id.dk_company, "field 'mDkCompany'");
        view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'mTvCommentTime'");
        target.mTvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'mTvCommentTime'");
    }

    @Override public void unbind(T target) {
        target.mTouxiang = null;
        target.mTouxiangIgnore = null;
        target.mTvContent = null;
        target.mDakaName = null;
        target.mBq1 = null;
        target.mBq2 = null;
        target.mDkCompany = null;
        target.mTvCommentTime = null;
    }

}
