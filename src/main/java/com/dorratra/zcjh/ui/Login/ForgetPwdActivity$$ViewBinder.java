/*
 * Puts the password-recovery screen's views into the activity's fields. bind finds each required
 * view by id in the source, casts it to the field's type and assigns it to the target. unbind sets
 * the same seven fields back to null. bind has to run before any of these fields is used.
 */
package com.dorratra.zcjh.ui.Login;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class ForgetPwdActivity$$ViewBinder<T extends com.dorratra.zcjh.ui.Login.ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing from the layout, the lookup fails with an error naming the quoted field,
    // so every id here must exist in the inflated screen.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.click_show, "field 'clickShow'");
    target.clickShow = finder.castView(view, R.id.click_show, "field 'clickShow'");
    view = finder.findRequiredView(source, R.id.yzm, "field 'yzm'");
    target.yzm = finder.castView(view, R.id.yzm, "field 'yzm'");
    view = finder.findRequiredView(source, R.id.yzm_time, "field 'yzmTime'");
    target.yzmTime = finder.castView(view, R.id.yzm_time, "field 'yzmTime'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
  }

  /**
   * Setting each field to null drops this activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.phone = null;
    target.delete = null;
    target.clickShow = null;
    target.yzm = null;
    target.yzmTime = null;
    target.next = null;
  }
}
