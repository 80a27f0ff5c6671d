/*
 * Binds the required splash_root view of a SplashActivity to its splashRoot field, failing when
 * the layout lacks that id, and clears the field again on unbind.
 */
package com.dorratra.zcjh.ui.Login;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class SplashActivity$$ViewBinder<T extends com.dorratra.zcjh.ui.Login.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_root, "field 'splashRoot'");
    target.splashRoot = finder.castView(view, R.id.splash_root, "field 'splashRoot'");
  }

  @Override public void unbind(T target) {
    target.splashRoot = null;
  }
}
