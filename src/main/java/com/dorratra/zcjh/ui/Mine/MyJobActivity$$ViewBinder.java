/*
 * Connects MyJobActivity's five view fields, the header parts, the text field and the confirm
 * view, to their layout views by id, casting each to the field's type; a missing id makes
 * findRequiredView fail with the quoted field name. unbind nulls the same five fields.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class MyJobActivity$$ViewBinder<T extends MyJobActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.editor, "field 'editor'");
    target.editor = finder.castView(view, R.id.editor, "field 'editor'");
    view = finder.findRequiredView(source, R.id.sure, "field 'sure'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
  }

  /**
   * Clears all five references so the activity no longer points at its views.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.editor = null;
    target.sure = null;
  }
}
