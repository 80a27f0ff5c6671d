/*
 * Connects SettingPrivacyActivity's seven view fields to views in its inflated layout and nulls
 * them again in unbind. The activity triggers the unbind through ButterKnife.unbind in onDestroy.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class SettingPrivacyActivity$$ViewBinder<T extends com.dorratra.zcjh.ui.Mine.SettingPrivacyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking any of these ids fails here with the quoted field
   * name. castView then converts the view to the field type, such as LinearLayout for setting_ll.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.setting_privacy, "field 'setting_privacy'");
    target.setting_privacy = finder.castView(view, R.id.setting_privacy, "field 'setting_privacy'");
    view = finder.findRequiredView(source, R.id.setting_info, "field 'setting_info'");
    target.setting_info = finder.castView(view, R.id.setting_info, "field 'setting_info'");
    view = finder.findRequiredView(source, R.id.setting_friend, "field 'setting_friend'");
    target.setting_friend = finder.castView(view, R.id.setting_friend, "field 'setting_friend'");
    view = finder.findRequiredView(source, R.id.setting_ll, "field 'setting_ll'");
    target.setting_ll = finder.castView(view, R.id.setting_ll, "field 'setting_ll'");
  }

  /**
   * Runs from the activity's onDestroy after the popups are dismissed, so the activity no longer
   * holds its views once it is destroyed.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.setting_privacy = null;
    target.setting_info = null;
    target.setting_friend = null;
    target.setting_ll = null;
  }
}
