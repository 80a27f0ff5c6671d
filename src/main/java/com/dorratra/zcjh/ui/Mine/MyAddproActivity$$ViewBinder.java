/*
 * Binds MyAddproActivity's eleven view fields to the views with the matching ids, and clears them
 * again. bind looks up each id in source through the finder and casts the view to the field's
 * type. unbind sets each of those same fields back to null.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class MyAddproActivity$$ViewBinder<T extends MyAddproActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. The third argument of each pair is the field description that
   * ButterKnife puts in its error when a required view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'headerRight'");
    target.headerRight = finder.castView(view, R.id.header_right, "field 'headerRight'");
    view = finder.findRequiredView(source, R.id.qiye, "field 'qiye'");
    target.qiye = finder.castView(view, R.id.qiye, "field 'qiye'");
    view = finder.findRequiredView(source, R.id.zhiwei, "field 'zhiwei'");
    target.zhiwei = finder.castView(view, R.id.zhiwei, "field 'zhiwei'");
    view = finder.findRequiredView(source, R.id.ruzhi, "field 'ruzhi'");
    target.ruzhi = finder.castView(view, R.id.ruzhi, "field 'ruzhi'");
    view = finder.findRequiredView(source, R.id.lizhi, "field 'lizhi'");
    target.lizhi = finder.castView(view, R.id.lizhi, "field 'lizhi'");
    view = finder.findRequiredView(source, R.id.miaoshu, "field 'miaoshu'");
    target.miaoshu = finder.castView(view, R.id.miaoshu, "field 'miaoshu'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
  }

  /**
   * This is the counterpart of bind and touches the same eleven fields. Once it runs, the activity
   * no longer holds its views, so any later access to these fields sees null.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.rightTitle = null;
    target.headerRight = null;
    target.qiye = null;
    target.zhiwei = null;
    target.ruzhi = null;
    target.lizhi = null;
    target.miaoshu = null;
    target.delete = null;
  }
}
