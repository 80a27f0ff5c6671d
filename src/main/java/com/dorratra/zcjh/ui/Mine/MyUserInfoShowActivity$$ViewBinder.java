/*
 * Connects each view field of MyUserInfoShowActivity to its view in the current layout, and clears
 * those fields again. bind looks up every id through the Butter Knife finder and casts it to the
 * field's declared type. unbind nulls the same sixteen fields, so both methods must stay in step
 * whenever a bound field is added to or removed from the activity.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class MyUserInfoShowActivity$$ViewBinder<T extends com.dorratra.zcjh.ui.Mine.MyUserInfoShowActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object handed to ButterKnife.bind, here the activity itself. findRequiredView
   * fails with the quoted field description when an id is absent, so every id below must exist in
   * the layout set before binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    // castView converts the found view to the field's type, so a widget in the layout that does
    // not match its field fails here at bind time rather than at first use.
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'headerRight'");
    target.headerRight = finder.castView(view, R.id.header_right, "field 'headerRight'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view = finder.findRequiredView(source, R.id.rl_like, "field 'mRlLike'");
    target.mRlLike = finder.castView(view, R.id.rl_like, "field 'mRlLike'");
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'mRlComment'");
    target.mRlComment = finder.castView(view, R.id.rl_comment, "field 'mRlComment'");
    view = finder.findRequiredView(source, R.id.rl_share, "field 'mRlShare'");
    target.mRlShare = finder.castView(view, R.id.rl_share, "field 'mRlShare'");
    view = finder.findRequiredView(source, R.id.rl_userInfo, "field 'rl_userInfo'");
    target.rl_userInfo = finder.castView(view, R.id.rl_userInfo, "field 'rl_userInfo'");
    view = finder.findRequiredView(source, R.id.ll_bottom_webview, "field 'mLlBottomWebview'");
    target.mLlBottomWebview = finder.castView(view, R.id.ll_bottom_webview, "field 'mLlBottomWebview'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'mIvLike'");
    target.mIvLike = finder.castView(view, R.id.iv_like, "field 'mIvLike'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'mIvComment'");
    target.mIvComment = finder.castView(view, R.id.iv_comment, "field 'mIvComment'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare'");
    target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy. Afterwards every bound field
   * is null, so no callback that outlives the activity may touch these views.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.rightTitle = null;
    target.headerRight = null;
    target.webview = null;
    target.button = null;
    target.mRlLike = null;
    target.mRlComment = null;
    target.mRlShare = null;
    target.rl_userInfo = null;
    target.mLlBottomWebview = null;
    target.mIvLike = null;
    target.mIvComment = null;
    target.mIvShare = null;
    target.rightImg = null;
  }
}
