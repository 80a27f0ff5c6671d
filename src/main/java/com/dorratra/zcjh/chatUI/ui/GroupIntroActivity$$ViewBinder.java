/*
 * Connects GroupIntroActivity's six annotated view fields to its layout through ButterKnife. bind
 * finds each required view by id in source and casts it to the field's type. unbind nulls the same
 * fields, releasing the view references.
 */
package com.dorratra.zcjh.chatUI.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class GroupIntroActivity$$ViewBinder<T extends GroupIntroActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type makes binding fail. The quoted field name is used in
   * that message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = (ImageView) finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = (RelativeLayout) finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = (TextView) finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'header_right'");
    target.header_right = (RelativeLayout) finder.castView(view, R.id.header_right, "field 'header_right'");
    view = finder.findRequiredView(source, R.id.right_title, "field 'right_title'");
    target.right_title = (TextView) finder.castView(view, R.id.right_title, "field 'right_title'");
    view = finder.findRequiredView(source, R.id.group_intro_save, "field 'group_intro_save'");
    target.group_intro_save = (TextView) finder.castView(view, R.id.group_intro_save, "field 'group_intro_save'");
  }

  /**
   * Must clear exactly the fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.header_right = null;
    target.right_title = null;
    target.group_intro_save = null;
  }
}
