/*
 * Binds MyZhuanLanActivity's eight view fields to views found in source and sets them back to null
 * on unbind. Each id is required and cast to the field's declared type, so a missing id, or a view
 * of the wrong class, fails the bind. The error message carries the quoted field description.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

@SuppressWarnings("ALL")
public class MyZhuanLanActivity$$ViewBinder<T extends MyZhuanLanActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = (ImageView) finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = (ImageView) finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = (TextView) finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = (RelativeLayout) finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'headerRight'");
    target.headerRight = (RelativeLayout) finder.castView(view, R.id.header_right, "field 'headerRight'");
    view = finder.findRequiredView(source, R.id.ll_all_zhuanlan, "field 'll_all_zhuanlan'");
    target.ll_all_zhuanlan = (LinearLayout) finder.castView(view, R.id.ll_all_zhuanlan, "field 'll_all_zhuanlan'");
    // lv_list_myzhuanlan is bound as a plain ListView, so it has no pull-to-refresh. kong is the
    // placeholder the activity shows when there are no rows.
    view = finder.findRequiredView(source, R.id.lv_list_myzhuanlan, "field 'lv_list_myzhuanlan'");
    target.lv_list_myzhuanlan = (ListView) finder.castView(view, R.id.lv_list_myzhuanlan, "field 'lv_list_myzhuanlan'");
    view = finder.findRequiredView(source, R.id.kong, "field 'kong'");
    target.kong = (LinearLayout) finder.castView(view, R.id.kong, "field 'kong'");
  }

  /**
   * Sets all eight fields back to null; the activity reaches this through ButterKnife.unbind in
   * onDestroy.
   */
  @Override
  public void unbind(T target) {
    target.rightImg = null;
    target.leftImg = null;
    target.contentTitle = null;
    target.headerLeft = null;
    target.headerRight = null;
    target.ll_all_zhuanlan = null;
    target.lv_list_myzhuanlan = null;
    target.kong = null;
  }
}
