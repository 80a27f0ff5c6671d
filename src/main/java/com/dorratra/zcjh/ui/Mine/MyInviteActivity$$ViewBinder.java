/*
 * Connects MyInviteActivity's six view fields to the views of its layout and releases them again.
 * bind looks each id up in source with findRequiredView, which fails if the id is absent, and then
 * casts the view to the field's declared type; the quoted text names the field in any error.
 * unbind sets the same six fields back to null.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class MyInviteActivity$$ViewBinder<T extends MyInviteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are looked up and cast one after another, so the first missing or mistyped view stops
   * the later fields from being set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.lv_main = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.qiv_main, "field 'qiv_main'");
    target.qiv_main = finder.castView(view, R.id.qiv_main, "field 'qiv_main'");
    view = finder.findRequiredView(source, R.id.tv_main_word, "field 'tv_main_word'");
    target.tv_main_word = finder.castView(view, R.id.tv_main_word, "field 'tv_main_word'");
  }

  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.lv_main = null;
    target.qiv_main = null;
    target.tv_main_word = null;
  }
}
