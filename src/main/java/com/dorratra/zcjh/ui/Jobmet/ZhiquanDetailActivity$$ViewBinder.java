/*
 * Fills ZhiquanDetailActivity's seven view fields from its layout and clears them again. bind
 * looks up each id with findRequiredView, which fails with the quoted field description if the id
 * is absent, then castView converts the view to the field's declared type. unbind sets every one
 * of those fields to null so the activity stops holding the views.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class ZhiquanDetailActivity$$ViewBinder<T extends ZhiquanDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string is only the description used in the error raised when the id is missing or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'right_img'");
    target.right_img = finder.castView(view, R.id.right_img, "field 'right_img'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'headerRight'");
    target.headerRight = finder.castView(view, R.id.header_right, "field 'headerRight'");
    view = finder.findRequiredView(source, R.id.rl_userInfo, "field 'rl_userInfo'");
    target.rl_userInfo = finder.castView(view, R.id.rl_userInfo, "field 'rl_userInfo'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  /**
   * Called when the activity is unbound; order of the assignments does not matter.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.right_img = null;
    target.headerRight = null;
    target.rl_userInfo = null;
    target.webview = null;
  }
}
