/*
 * Connects SetNewPwdActivity's eight view fields to views in the inflated layout and clears them
 * in unbind. The fields cover the header parts, the two password inputs and the finish button.
 * bind has to run after setContentView so the lookups find the views.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class SetNewPwdActivity$$ViewBinder<T extends com.dorratra.zcjh.ui.Mine.SetNewPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks up one required view by id and fails with the quoted field name if it is
   * absent. It then casts the view to the field's declared type, such as EditText for pwd1 and
   * pwd2.
   */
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
    view = finder.findRequiredView(source, R.id.pwd1, "field 'pwd1'");
    target.pwd1 = finder.castView(view, R.id.pwd1, "field 'pwd1'");
    view = finder.findRequiredView(source, R.id.pwd2, "field 'pwd2'");
    target.pwd2 = finder.castView(view, R.id.pwd2, "field 'pwd2'");
    view = finder.findRequiredView(source, R.id.finish, "field 'finish'");
    target.finish = finder.castView(view, R.id.finish, "field 'finish'");
  }

  /**
   * Nulls every bound field, so the views are no longer held after the target is released.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.rightTitle = null;
    target.headerRight = null;
    target.pwd1 = null;
    target.pwd2 = null;
    target.finish = null;
  }
}
