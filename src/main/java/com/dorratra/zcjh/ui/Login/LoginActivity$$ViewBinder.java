/*
 * Connects the LoginActivity layout to its fields: bind finds each of eight views by resource id
 * in the given source, casts it to the field's declared type and assigns it on the target, and
 * unbind sets the same eight fields back to null. bind has to run before any of those fields is
 * read.
 */
package com.dorratra.zcjh.ui.Login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

/**
 * Typed to LoginActivity or a subclass so that each castView result can be assigned straight to
 * the matching field without an explicit cast.
 */
public class LoginActivity$$ViewBinder<T extends com.dorratra.zcjh.ui.Login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'pwd'");
    target.pwd = finder.castView(view, R.id.pwd, "field 'pwd'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.login_wChat, "field 'loginWChat'");
    target.loginWChat = finder.castView(view, R.id.login_wChat, "field 'loginWChat'");
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd'");
    target.forgetPwd = finder.castView(view, R.id.forget_pwd, "field 'forgetPwd'");
    view = finder.findRequiredView(source, R.id.add_right_now, "field 'addRightNow'");
    target.addRightNow = finder.castView(view, R.id.add_right_now, "field 'addRightNow'");
  }

  @Override public void unbind(T target) {
    target.btnDelete = null;
    target.phone = null;
    target.delete = null;
    target.pwd = null;
    target.login = null;
    target.loginWChat = null;
    target.forgetPwd = null;
    target.addRightNow = null;
  }
}
