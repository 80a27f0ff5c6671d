/*
 * Binds MyAttentionActivity's five view fields to the views with matching ids in the given source,
 * and sets them back to null on unbind. Each step looks the view up as required, then casts it to
 * the field's declared type, such as PullToRefreshListView for my_attention_lv. The quoted field
 * name is the label the library uses in its error messages.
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

public class MyAttentionActivity$$ViewBinder<T extends MyAttentionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.my_attention_lv, "field 'my_attention_lv'");
    target.my_attention_lv = finder.castView(view, R.id.my_attention_lv, "field 'my_attention_lv'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  /**
   * Clears exactly the five fields that bind assigns, so the activity keeps no reference to those
   * views.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.my_attention_lv = null;
    target.webview = null;
  }
}
