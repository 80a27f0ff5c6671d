/*
 * Binds the views of a MyZchatRzActivity to its fields. bind looks up four views by id and casts
 * each one to the type of its field: left image, header area, title and grid. unbind sets those
 * same four fields back to null.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class MyZchatRzActivity$$ViewBinder<T extends MyZchatRzActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    // The view with id rz is stored in the field rzlist and cast to that field's GridView type.
    view = finder.findRequiredView(source, R.id.rz, "field 'rzlist'");
    target.rzlist = finder.castView(view, R.id.rz, "field 'rzlist'");
  }

  /**
   * Nulling every bound field means the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.rzlist = null;
  }
}
