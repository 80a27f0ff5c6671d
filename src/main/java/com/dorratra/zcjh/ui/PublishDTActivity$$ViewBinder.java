/*
 * Binds the seven views of PublishDTActivity to its fields and clears them again. bind looks each
 * id up in source and casts the view to the field's type, failing with the quoted field name when
 * a view is absent or of another type. et_dt_content fills etContent and gv_dt_pictures fills
 * gvPictures, so those two fields do not share their ids' names. unbind nulls the same seven
 * fields.
 */
package com.dorratra.zcjh.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

// Generated code from Butter Knife. Do not modify!
public class PublishDTActivity$$ViewBinder<T extends PublishDTActivity> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.et_dt_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_dt_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.gv_dt_pictures, "field 'gvPictures'");
    target.gvPictures = finder.castView(view, R.id.gv_dt_pictures, "field 'gvPictures'");
  }

  /**
   * Nulls every field that bind set, so each new field needs a line in both methods.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.rightTitle = null;
    target.headerRight = null;
    target.etContent = null;
    target.gvPictures = null;
  }
}
