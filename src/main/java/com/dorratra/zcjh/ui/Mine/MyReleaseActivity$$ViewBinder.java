/*
 * Binds five views of the release screen to the activity's fields by id, failing with the quoted
 * field text if one is missing. unbind nulls the same five fields. No click handlers are attached
 * here, because the activity sets its own listener on headerLeft.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;

public class MyReleaseActivity$$ViewBinder<T extends com.dorratra.zcjh.ui.Mine.MyReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    // header_left is kept as a field so the activity can give it a click listener in initData.
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.my_release_lv, "field 'my_release_lv'");
    target.my_release_lv = finder.castView(view, R.id.my_release_lv, "field 'my_release_lv'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  /**
   * Clears only the references that bind set; whatever the activity did with these views stays as
   * it is.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.my_release_lv = null;
    target.webview = null;
  }
}
