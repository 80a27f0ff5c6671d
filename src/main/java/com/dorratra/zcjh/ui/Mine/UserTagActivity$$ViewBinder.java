/*
 * Connects UserTagActivity's header, input and tag-slot fields to the views found in whatever
 * source the finder searches, and later releases them. bind looks up thirteen views by resource id
 * and stores each one in the matching field of the target, and unbind sets the same thirteen
 * fields to null. bind must run before the activity touches any of these fields, because they stay
 * null until then.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class UserTagActivity$$ViewBinder<T extends com.dorratra.zcjh.ui.Mine.UserTagActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view by id with findRequiredView, which throws when the id is
   * absent. castView then assigns the view to the field's declared type. The quoted field
   * description goes into the error message for either failure, and the single view variable is
   * reused for every lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'headerRight'");
    target.headerRight = finder.castView(view, R.id.header_right, "field 'headerRight'");
    view = finder.findRequiredView(source, R.id.edit_tag, "field 'editTag'");
    target.editTag = finder.castView(view, R.id.edit_tag, "field 'editTag'");
    view = finder.findRequiredView(source, R.id.tag_add, "field 'tagAdd'");
    target.tagAdd = finder.castView(view, R.id.tag_add, "field 'tagAdd'");
    view = finder.findRequiredView(source, R.id.tag_delete_1_txt, "field 'tagDelete1Txt'");
    target.tagDelete1Txt = finder.castView(view, R.id.tag_delete_1_txt, "field 'tagDelete1Txt'");
    view = finder.findRequiredView(source, R.id.tag_delete_1, "field 'tagDelete1'");
    target.tagDelete1 = finder.castView(view, R.id.tag_delete_1, "field 'tagDelete1'");
    view = finder.findRequiredView(source, R.id.tag_delete_2_txt, "field 'tagDelete2Txt'");
    target.tagDelete2Txt = finder.castView(view, R.id.tag_delete_2_txt, "field 'tagDelete2Txt'");
    view = finder.findRequiredView(source, R.id.tag_delete_2, "field 'tagDelete2'");
    target.tagDelete2 = finder.castView(view, R.id.tag_delete_2, "field 'tagDelete2'");
    view = finder.findRequiredView(source, R.id.tag_delete_3_txt, "field 'tagDelete3Txt'");
    target.tagDelete3Txt = finder.castView(view, R.id.tag_delete_3_txt, "field 'tagDelete3Txt'");
    view = finder.findRequiredView(source, R.id.tag_delete_3, "field 'tagDelete3'");
    target.tagDelete3 = finder.castView(view, R.id.tag_delete_3, "field 'tagDelete3'");
  }

  /**
   * Nulling each bound field drops the activity's references to its views. Any later use of these
   * fields meets null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.rightTitle = null;
    target.headerRight = null;
    target.editTag = null;
    target.tagAdd = null;
    target.tagDelete1Txt = null;
    target.tagDelete1 = null;
    target.tagDelete2Txt = null;
    target.tagDelete2 = null;
    target.tagDelete3Txt = null;
    target.tagDelete3 = null;
  }
}
