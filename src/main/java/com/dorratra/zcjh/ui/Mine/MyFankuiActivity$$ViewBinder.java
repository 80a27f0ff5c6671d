/*
 * Wires the feedback screen's views into the activity's fields and releases them again, as a
 * ButterKnife view binder. bind resolves each id against the source, casts the view to the field's
 * declared type and stores it on the target; unbind clears the same eleven fields. The fields are
 * usable only between the two calls, so the activity must run ButterKnife.bind before touching any
 * of them.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class MyFankuiActivity$$ViewBinder<T extends MyFankuiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes findRequiredView fail,
   * naming the quoted field in its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for each lookup; castView takes its result type from the
    // field being assigned.
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
    view = finder.findRequiredView(source, R.id.jubao, "field 'jubao'");
    target.jubao = finder.castView(view, R.id.jubao, "field 'jubao'");
    view = finder.findRequiredView(source, R.id.record, "field 'record'");
    target.record = finder.castView(view, R.id.record, "field 'record'");
    view = finder.findRequiredView(source, R.id.num_bb, "field 'numBb'");
    target.numBb = finder.castView(view, R.id.num_bb, "field 'numBb'");
    view = finder.findRequiredView(source, R.id.left_text, "field 'leftText'");
    target.leftText = finder.castView(view, R.id.left_text, "field 'leftText'");
    view = finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.imageView3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.yaoyiyao, "field 'yaoyiyao'");
    target.yaoyiyao = finder.castView(view, R.id.yaoyiyao, "field 'yaoyiyao'");
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
  }

  @Override public void unbind(T target) {
    // Clears every field that bind set, so the target stops holding the views; reading a field
    // after this yields null.
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.question = null;
    target.jubao = null;
    target.record = null;
    target.numBb = null;
    target.leftText = null;
    target.imageView3 = null;
    target.yaoyiyao = null;
    target.imageView2 = null;
  }
}
