/*
 * Wires MyZhiboActivity's view fields to views in its content hierarchy, then clears them again.
 * ButterKnife.bind(activity) reaches bind, which looks up each id in source, casts the view to the
 * field's declared type and assigns it. unbind sets the same thirteen fields back to null. Every
 * lookup is required, so the whole bind fails if the layout lacks any of these ids or holds one of
 * an incompatible type.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;

@SuppressWarnings("ALL")
public class MyZhiboActivity$$ViewBinder<T extends MyZhiboActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description, such as field 'leftImg', names the field in the error raised when a
   * lookup or cast fails. The single view variable is reused for every id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = (ImageView) finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = (RelativeLayout) finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.content_bg, "field 'content_bg'");
    target.content_bg = (TextView) finder.castView(view, R.id.content_bg, "field 'content_bg'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = (TextView) finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'header_title'");
    target.header_title = (RelativeLayout) finder.castView(view, R.id.header_title, "field 'header_title'");
    view = finder.findRequiredView(source, R.id.header_rl, "field 'header_rl'");
    target.header_rl = (RelativeLayout) finder.castView(view, R.id.header_rl, "field 'header_rl'");
    view = finder.findRequiredView(source, R.id.title_my, "field 'title_my'");
    target.title_my = (TextView) finder.castView(view, R.id.title_my, "field 'title_my'");
    view = finder.findRequiredView(source, R.id.title_release, "field 'title_release'");
    target.title_release = (TextView) finder.castView(view, R.id.title_release, "field 'title_release'");
    view = finder.findRequiredView(source, R.id.zhibo_apply, "field 'zhibo_apply'");
    target.zhibo_apply = (TextView) finder.castView(view, R.id.zhibo_apply, "field 'zhibo_apply'");
    view = finder.findRequiredView(source, R.id.live_start, "field 'live_start'");
    target.live_start = (TextView) finder.castView(view, R.id.live_start, "field 'live_start'");
    view = finder.findRequiredView(source, R.id.live_back, "field 'live_back'");
    target.live_back = (TextView) finder.castView(view, R.id.live_back, "field 'live_back'");
    view = finder.findRequiredView(source, R.id.zhibo_lv, "field 'zhibo_lv'");
    // zhibo_lv is cast to the project's PullToRefreshListView rather than a plain ListView,
    // because the activity calls its refresh-mode and refresh-complete methods.
    target.zhibo_lv = (PullToRefreshListView) finder.castView(view, R.id.zhibo_lv, "field 'zhibo_lv'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (RelativeLayout) finder.castView(view, R.id.empty, "field 'empty'");
  }

  /**
   * Drops every reference taken in bind, so the activity no longer holds these views. The fields
   * cleared here match those bound in bind one for one.
   */
  @Override
  public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.content_bg = null;
    target.contentTitle = null;
    target.header_title = null;
    target.header_rl = null;
    target.title_my = null;
    target.title_release = null;
    target.zhibo_apply = null;
    target.live_start = null;
    target.live_back = null;
    target.zhibo_lv = null;
    target.empty = null;
  }
}
