/*
 * Connects MyKanguoActivity's four view fields to its layout by id and wires the header_left view
 * to the activity's onClick method. Each lookup goes through findRequiredView, so a missing id
 * fails with the quoted field description.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;

public class MyKanguoActivity$$ViewBinder<T extends MyKanguoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'mLeftImg'");
    target.mLeftImg = finder.castView(view, R.id.left_img, "field 'mLeftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onClick'");
    target.mHeaderLeft = finder.castView(view, R.id.header_left, "field 'mHeaderLeft'");
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too closely, so a
    // double tap calls onClick, and finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.morequanzi_empty, "field 'morequanzi_empty'");
    target.morequanzi_empty = finder.castView(view, R.id.morequanzi_empty, "field 'morequanzi_empty'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the header view.
   */
  @Override public void unbind(T target) {
    target.mLeftImg = null;
    target.mHeaderLeft = null;
    target.mContentTitle = null;
    target.morequanzi_empty = null;
  }
}
