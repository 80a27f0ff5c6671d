/*
 * Connects TrendsDetailsActivity's fifteen view fields to its layout and routes clicks on six
 * views to the activity's onClick. bind finds each view by id from source with the ButterKnife
 * finder, casts it to the field's type and stores it; the quoted label names the field, and the
 * method where there is one, in the error raised when a required view is absent. header_left and
 * header_right are looked up only to attach a listener and get no field. unbind nulls all fifteen
 * fields.
 */
package com.dorratra.zcjh.ui.Discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.MyGridView;
import com.dorratra.zcjh.Views.MyListView;

public class TrendsDetailsActivity$$ViewBinder<T extends TrendsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One view variable is reused for every lookup; target is final because each anonymous listener
   * captures it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'mLeftImg'");
    target.mLeftImg = finder.castView(view, R.id.left_img, "field 'mLeftImg'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'mRightImg'");
    target.mRightImg = finder.castView(view, R.id.right_img, "field 'mRightImg'");
    view = finder.findRequiredView(source, R.id.iv_xiangxia, "field 'mIvXiangxia'");
    target.mIvXiangxia = finder.castView(view, R.id.iv_xiangxia, "field 'mIvXiangxia'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.gv_pictures, "field 'mGvPictures'");
    target.mGvPictures = finder.castView(view, R.id.gv_pictures, "field 'mGvPictures'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while another debounced
    // click is still being handled, then passes the view to target.onClick, whose switch on the
    // view id decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'mIvComment'");
    target.mIvComment = finder.castView(view, R.id.iv_comment, "field 'mIvComment'");
    view = finder.findRequiredView(source, R.id.iv_dianzan, "field 'mIvDianzan'");
    target.mIvDianzan = finder.castView(view, R.id.iv_dianzan, "field 'mIvDianzan'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare'");
    target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
    // The list_comment view is stored in mListView, a field whose name does not follow the id.
    view = finder.findRequiredView(source, R.id.list_comment, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_comment, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    // Same wiring as for search; the view id lets target.onClick tell the three tabs apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onClick'");
    target.mTvShare = finder.castView(view, R.id.tv_share, "field 'mTvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'onClick'");
    target.mTvLike = finder.castView(view, R.id.tv_like, "field 'mTvLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_trends_details, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.sv_trends_details, "field 'mScrollView'");
    // No field is bound here, so the label names only the method.
    view = finder.findRequiredView(source, R.id.header_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // header_right likewise receives only a click listener.
    view = finder.findRequiredView(source, R.id.header_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mLeftImg = null;
    target.mContentTitle = null;
    target.mRightImg = null;
    target.mIvXiangxia = null;
    target.mTvContent = null;
    target.mGvPictures = null;
    target.mSearch = null;
    target.mIvComment = null;
    target.mIvDianzan = null;
    target.mIvShare = null;
    target.mListView = null;
    target.mTvComment = null;
    target.mTvShare = null;
    target.mTvLike = null;
    target.mScrollView = null;
  }
}
