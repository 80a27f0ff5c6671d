/*
 * Binds MyDongTaiActivity's eight view fields to the views with matching ids in the source: both
 * header buttons and the right icon, the title, the list, its surrounding layout and the kong
 * layout. Each step looks the view up as required and casts it to the field's declared type. The
 * quoted field name is the label the library uses in its error message. unbind sets every one of
 * those eight fields back to null.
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

public class MyDongTaiActivity$$ViewBinder<T extends MyDongTaiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'headerRight'");
    target.headerRight = finder.castView(view, R.id.header_right, "field 'headerRight'");
    view = finder.findRequiredView(source, R.id.ll_all_mytrends, "field 'll_all_mytrends'");
    target.ll_all_mytrends = finder.castView(view, R.id.ll_all_mytrends, "field 'll_all_mytrends'");
    view = finder.findRequiredView(source, R.id.lv_list_mytrends, "field 'lv_list_mytrends'");
    target.lv_list_mytrends = finder.castView(view, R.id.lv_list_mytrends, "field 'lv_list_mytrends'");
    // kong is the layout the activity shows in place of the list when the server returns no items.
    view = finder.findRequiredView(source, R.id.kong, "field 'kong'");
    target.kong = finder.castView(view, R.id.kong, "field 'kong'");
    // rightImg is bound last even though the activity declares it before headerRight; each lookup
    // is independent, so the order does not matter.
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
  }

  /**
   * Clears the same eight fields bind set, so the activity keeps no reference to these views.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.headerRight = null;
    target.ll_all_mytrends = null;
    target.lv_list_mytrends = null;
    target.kong = null;
    target.rightImg = null;
  }
}
