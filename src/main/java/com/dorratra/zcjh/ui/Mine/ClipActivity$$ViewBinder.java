/*
 * Binds ClipActivity's header views and its crop layout into the activity's fields by id, and
 * unbind nulls the same six fields. Every view is required, so a layout lacking any of these ids
 * makes bind fail with an error that names the field.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.images.ClipImageLayout;

public class ClipActivity$$ViewBinder<T extends ClipActivity> implements ButterKnife.ViewBinder<T> {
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
    // The view with this id must be a ClipImageLayout, because castView converts it to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.id_clipImageLayout, "field 'idClipImageLayout'");
    target.idClipImageLayout = finder.castView(view, R.id.id_clipImageLayout, "field 'idClipImageLayout'");
  }

  /**
   * Clearing the fields drops the activity's references to the layout, including the crop view
   * that was given the bitmap in initView.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.rightTitle = null;
    target.headerRight = null;
    target.idClipImageLayout = null;
  }
}
