/*
 * Connects each annotated view field of RegisterActivity to its view in the activity's layout,
 * then lets those references go again. bind looks up each id with findRequiredView, which fails
 * with the quoted field description when the id is absent. It then casts the view to the field's
 * declared type. unbind sets the same eight fields back to null, so the activity no longer holds
 * those views.
 */
package com.dorratra.zcjh.ui.Login;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class RegisterActivity$$ViewBinder<T extends com.dorratra.zcjh.ui.Login.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast pair uses the same id and description, so an error names the field whose
   * view was missing or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.yzm, "field 'yzm'");
    target.yzm = finder.castView(view, R.id.yzm, "field 'yzm'");
    view = finder.findRequiredView(source, R.id.yzm_time, "field 'yzmTime'");
    target.yzmTime = finder.castView(view, R.id.yzm_time, "field 'yzmTime'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.click_show, "field 'clickShow'");
    target.clickShow = finder.castView(view, R.id.click_show, "field 'clickShow'");
  }

  @Override public void unbind(T target) {
    target.btnDelete = null;
    target.phone = null;
    target.delete = null;
    target.yzm = null;
    target.yzmTime = null;
    target.next = null;
    target.login = null;
    target.clickShow = null;
  }
}
