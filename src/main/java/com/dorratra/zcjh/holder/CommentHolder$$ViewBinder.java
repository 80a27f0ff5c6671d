/*
 * Fills a CommentHolder's six view fields from a row, one id per field, and clears them again on
 * unbind.
 */
package com.dorratra.zcjh.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class CommentHolder$$ViewBinder<T extends CommentHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, and its message names the field;
   * castView then casts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.iv_xiangxia, "field 'mIvXiangxia'");
    target.mIvXiangxia = finder.castView(view, R.id.iv_xiangxia, "field 'mIvXiangxia'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'mTextView5'");
    target.mTextView5 = finder.castView(view, R.id.textView5, "field 'mTextView5'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.xt_comment_like, "field 'mXtCommentLike'");
    target.mXtCommentLike = finder.castView(view, R.id.xt_comment_like, "field 'mXtCommentLike'");
  }

  /**
   * Only the field references are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.mIvPhoto = null;
    target.mTvName = null;
    target.mIvXiangxia = null;
    target.mTextView5 = null;
    target.mTvTime = null;
    target.mXtCommentLike = null;
  }
}
