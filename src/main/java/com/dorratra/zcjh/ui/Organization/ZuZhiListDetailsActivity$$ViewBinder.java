/*
 * Connects seven annotated view fields of the details activity to views in its layout, and clears
 * them again. bind looks up each id in source through the Finder, casts the view to the field's
 * type and assigns it; unbind sets the same fields back to null, so the activity stops holding the
 * views.
 */
package com.dorratra.zcjh.ui.Organization;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class ZuZhiListDetailsActivity$$ViewBinder<T extends com.dorratra.zcjh.ui.Organization.ZuZhiListDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, and castView throws if the view does
   * not fit the field's type. The quoted field name is used in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'headerRight'");
    target.headerRight = finder.castView(view, R.id.header_right, "field 'headerRight'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list_newzuzhi, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.pull_refresh_list_newzuzhi, "field 'mPullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.xianshiyincang_xuanfu_layout, "field 'xianshiyincang_xuanfu_layout'");
    target.xianshiyincang_xuanfu_layout = finder.castView(view, R.id.xianshiyincang_xuanfu_layout, "field 'xianshiyincang_xuanfu_layout'");
  }

  /**
   * Must clear exactly the fields that bind assigns. Any field added to bind also needs a line
   * here, or the activity keeps a reference to that view.
   */
  @Override public void unbind(T target) {
    target.contentTitle = null;
    target.rightImg = null;
    target.headerRight = null;
    target.mPullToRefreshListView = null;
    target.leftImg = null;
    target.headerLeft = null;
    target.xianshiyincang_xuanfu_layout = null;
  }
}
