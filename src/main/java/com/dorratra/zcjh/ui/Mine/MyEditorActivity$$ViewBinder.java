/*
 * Fills MyEditorActivity's twenty view fields from its layout and clears them again. bind looks
 * each resource id up through the finder with findRequiredView, which fails when the id is not in
 * the searched view tree. castView then casts the view to the field's declared type, and the
 * quoted string names the field in the error raised on either failure. unbind sets the same twenty
 * fields back to null. The activity calls ButterKnife.bind in initView, so every field here is set
 * before initData reads it.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class MyEditorActivity$$ViewBinder<T extends MyEditorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views; with an activity as target it is that activity. The
   * lookups run in field order, and the first absent id throws, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    // The cast type is inferred from the assignment, here ImageView for leftImg, so changing a
    // field's type in the activity changes the cast; a view of another type fails at this point.
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'headerRight'");
    target.headerRight = finder.castView(view, R.id.header_right, "field 'headerRight'");
    view = finder.findRequiredView(source, R.id.editor_head, "field 'editorHead'");
    target.editorHead = finder.castView(view, R.id.editor_head, "field 'editorHead'");
    view = finder.findRequiredView(source, R.id.editor_head_img, "field 'editorHeadImg'");
    target.editorHeadImg = finder.castView(view, R.id.editor_head_img, "field 'editorHeadImg'");
    view = finder.findRequiredView(source, R.id.editor_name, "field 'editorName'");
    target.editorName = finder.castView(view, R.id.editor_name, "field 'editorName'");
    view = finder.findRequiredView(source, R.id.editor_hangye, "field 'editorHangye'");
    target.editorHangye = finder.castView(view, R.id.editor_hangye, "field 'editorHangye'");
    view = finder.findRequiredView(source, R.id.editor_hangye_txt, "field 'editorHangyeTxt'");
    target.editorHangyeTxt = finder.castView(view, R.id.editor_hangye_txt, "field 'editorHangyeTxt'");
    view = finder.findRequiredView(source, R.id.editor_comp, "field 'editorComp'");
    target.editorComp = finder.castView(view, R.id.editor_comp, "field 'editorComp'");
    view = finder.findRequiredView(source, R.id.editor_comp_txt, "field 'editorCompTxt'");
    target.editorCompTxt = finder.castView(view, R.id.editor_comp_txt, "field 'editorCompTxt'");
    view = finder.findRequiredView(source, R.id.editor_zhiwei, "field 'editorZhiwei'");
    target.editorZhiwei = finder.castView(view, R.id.editor_zhiwei, "field 'editorZhiwei'");
    view = finder.findRequiredView(source, R.id.editor_zhiwei_txt, "field 'editorZhiweiTxt'");
    target.editorZhiweiTxt = finder.castView(view, R.id.editor_zhiwei_txt, "field 'editorZhiweiTxt'");
    view = finder.findRequiredView(source, R.id.editor_edu_add, "field 'editorEduAdd'");
    target.editorEduAdd = finder.castView(view, R.id.editor_edu_add, "field 'editorEduAdd'");
    // editorEduList and editorProList are NoScrollListView fields, so the views under these ids in
    // the layout must be of that type.
    view = finder.findRequiredView(source, R.id.editor_edu_list, "field 'editorEduList'");
    target.editorEduList = finder.castView(view, R.id.editor_edu_list, "field 'editorEduList'");
    view = finder.findRequiredView(source, R.id.editor_pro_add, "field 'editorProAdd'");
    target.editorProAdd = finder.castView(view, R.id.editor_pro_add, "field 'editorProAdd'");
    view = finder.findRequiredView(source, R.id.editor_pro_list, "field 'editorProList'");
    target.editorProList = finder.castView(view, R.id.editor_pro_list, "field 'editorProList'");
    view = finder.findRequiredView(source, R.id.editor_tag, "field 'editorTag'");
    target.editorTag = finder.castView(view, R.id.editor_tag, "field 'editorTag'");
    view = finder.findRequiredView(source, R.id.editor_tag_txt, "field 'editorTagTxt'");
    target.editorTagTxt = finder.castView(view, R.id.editor_tag_txt, "field 'editorTagTxt'");
  }

  /**
   * Nulls every field that bind set and nothing else; the target's adapters and lists are left in
   * place, and any of these fields read after this call is null.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.rightTitle = null;
    target.headerRight = null;
    target.editorHead = null;
    target.editorHeadImg = null;
    target.editorName = null;
    target.editorHangye = null;
    target.editorHangyeTxt = null;
    target.editorComp = null;
    target.editorCompTxt = null;
    target.editorZhiwei = null;
    target.editorZhiweiTxt = null;
    target.editorEduAdd = null;
    target.editorEduList = null;
    target.editorProAdd = null;
    target.editorProList = null;
    target.editorTag = null;
    target.editorTagTxt = null;
  }
}
