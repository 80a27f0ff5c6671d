/*
 * Connects the education-record screen's views to the fields of its activity. bind looks up eleven
 * view ids in the given source and stores each view, cast to its field's type, in the matching
 * field of the target. unbind clears the same eleven fields. bind must run before the target reads
 * any of these fields, and after unbind they are null again.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class MyAddEduActivity$$ViewBinder<T extends MyAddEduActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view under its id, which fails with the quoted field
   * description when the id is absent from the source. It then casts that view to the declared
   * type of the field. The single view local is reused for every lookup, so each assignment must
   * come straight after its own find call.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.school, "field 'school'");
    target.school = finder.castView(view, R.id.school, "field 'school'");
    view = finder.findRequiredView(source, R.id.zhuanye, "field 'zhuanye'");
    target.zhuanye = finder.castView(view, R.id.zhuanye, "field 'zhuanye'");
    view = finder.findRequiredView(source, R.id.xueli, "field 'xueli'");
    target.xueli = finder.castView(view, R.id.xueli, "field 'xueli'");
    view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart'");
    target.timeStart = finder.castView(view, R.id.time_start, "field 'timeStart'");
    view = finder.findRequiredView(source, R.id.time_end, "field 'timeEnd'");
    target.timeEnd = finder.castView(view, R.id.time_end, "field 'timeEnd'");
    // delete is bound in every mode. The activity itself decides whether it is shown, so the
    // layout must always contain this id.
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
  }

  /**
   * Clears every field that bind set, in the same order, so the target holds no views after
   * unbinding. Keep this list in step with bind whenever a field is added or removed.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.rightTitle = null;
    target.headerRight = null;
    target.school = null;
    target.zhuanye = null;
    target.xueli = null;
    target.timeStart = null;
    target.timeEnd = null;
    target.delete = null;
  }
}
