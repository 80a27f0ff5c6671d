/*
 * Copies six views from AccountSafeActivity's layout into its fields by id when bind runs, and
 * clears those fields again in unbind. ButterKnife's findRequiredView fails with an error naming
 * the field if an id is absent, and castView converts the found view to the field's declared type.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class AccountSafeActivity$$ViewBinder<T extends AccountSafeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.zchat_number, "field 'zchat_number'");
    target.zchat_number = finder.castView(view, R.id.zchat_number, "field 'zchat_number'");
    // The field pwd is filled from the id text_pwd, so a rename on either side must keep this pair
    // matched.
    view = finder.findRequiredView(source, R.id.text_pwd, "field 'pwd'");
    target.pwd = finder.castView(view, R.id.text_pwd, "field 'pwd'");
  }

  /**
   * Nulling each field drops the activity's references to the layout's views.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.phone = null;
    target.zchat_number = null;
    target.pwd = null;
  }
}
