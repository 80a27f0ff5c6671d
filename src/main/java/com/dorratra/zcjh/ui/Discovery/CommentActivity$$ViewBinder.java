/*
 * Connects CommentActivity's layout to its fields and its click handler. bind looks up each view
 * by id in source through the finder, casts it into the matching target field, and gives five
 * views a debouncing click listener that forwards to target.onClick. header_left and header_right
 * get only the listener, since the activity keeps no field for them. unbind clears the eight
 * fields again and is reached through ButterKnife.unbind in CommentActivity.onDestroy.
 */
package com.dorratra.zcjh.ui.Discovery;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;

/**
 * Generic in T so the binder also serves subclasses of CommentActivity; it assigns the target's
 * fields directly from outside the class, which requires those fields to be non-private.
 */
public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each findRequiredView fails with the
        // quoted description when the id is absent from source, so a layout missing any of these
        // ids stops binding at that point.
        View view;
        view = finder.findRequiredView(source, R.id.left_img, "field 'mLeftImg'");
        target.mLeftImg = finder.castView(view, R.id.left_img, "field 'mLeftImg'");
        view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
        target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
        view = finder.findRequiredView(source, R.id.pull_refresh_list_comment, "field 'mPullRefreshListComment'");
        target.mPullRefreshListComment = finder.castView(view, R.id.pull_refresh_list_comment, "field 'mPullRefreshListComment'");
        view = finder.findRequiredView(source, R.id.right_img, "field 'mRightImg'");
        target.mRightImg = finder.castView(view, R.id.right_img, "field 'mRightImg'");
        view = finder.findRequiredView(source, R.id.et_publish_comment, "field 'mEtPublishComment'");
        target.mEtPublishComment = finder.castView(view, R.id.et_publish_comment, "field 'mEtPublishComment'");
        view = finder.findRequiredView(source, R.id.iv_dianzan, "field 'mIvDianzan' and method 'onClick'");
        target.mIvDianzan = finder.castView(view, R.id.iv_dianzan, "field 'mIvDianzan'");
        // All five listeners call the same target.onClick, which tells the views apart by id; the
        // debouncing base drops clicks that arrive in rapid succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
        target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
        target.mTvSend = finder.castView(view, R.id.tv_send, "field 'mTvSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.header_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.header_right, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mLeftImg = null;
        target.mContentTitle = null;
        target.mPullRefreshListComment = null;
        target.mRightImg = null;
        target.mEtPublishComment = null;
        target.mIvDianzan = null;
        target.mIvShare = null;
        target.mTvSend = null;
    }
}
