/*
 * Fills and clears the four view fields of LiveApplyActivity. bind looks each id up in the source,
 * casts the view to the field's type and assigns it, failing with the quoted field name when the
 * view is absent or of another type. unbind sets the same four fields back to null, in the same
 * order.
 */
package com.dorratra.zcjh.ui.ProfessionLive;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class LiveApplyActivity$$ViewBinder<T extends LiveApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.webview = null;
  }
}
