/*
 * Connects MyZhuanLanApplyActivity's four view fields to views in its inflated layout and clears
 * them again. bind must run after the layout is set so the lookups can find the views, and unbind
 * drops the references.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class MyZhuanLanApplyActivity$$ViewBinder<T extends com.dorratra.zcjh.ui.Mine.MyZhuanLanApplyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if the id is missing from source, and the quoted field name only labels
   * that error; castView then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.apply_rightnow, "field 'applyRightnow'");
    target.applyRightnow = finder.castView(view, R.id.apply_rightnow, "field 'applyRightnow'");
  }

  @Override public void unbind(T target) {
    target.leftImg = null;
    target.contentTitle = null;
    target.headerLeft = null;
    target.applyRightnow = null;
  }
}
