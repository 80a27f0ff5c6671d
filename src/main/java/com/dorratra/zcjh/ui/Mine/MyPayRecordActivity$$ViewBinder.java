/*
 * Binds the pay-record screen's views to the activity's fields and sends taps on the two header
 * areas to the activity's onClick. bind looks up each id in the given source and casts the view
 * into the target field; a missing view fails with the quoted field or method text. unbind nulls
 * the five fields that bind set, so it belongs after bind.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;

public class MyPayRecordActivity$$ViewBinder<T extends com.dorratra.zcjh.ui.Mine.MyPayRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'mLeftImg'");
    target.mLeftImg = finder.castView(view, R.id.left_img, "field 'mLeftImg'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'mRightImg'");
    target.mRightImg = finder.castView(view, R.id.right_img, "field 'mRightImg'");
    view = finder.findRequiredView(source, R.id.pull_lv_my_pay_record, "field 'mLvMyPayRecord'");
    target.mLvMyPayRecord = finder.castView(view, R.id.pull_lv_my_pay_record, "field 'mLvMyPayRecord'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    // header_left is looked up only for its click, so no field keeps it; the debouncing listener
    // drops a second tap that comes while the first is still being handled.
    view = finder.findRequiredView(source, R.id.header_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Both header areas share the activity's onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.header_right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mLeftImg = null;
    target.mContentTitle = null;
    target.mRightImg = null;
    target.mLvMyPayRecord = null;
    target.empty = null;
  }
}
