/*
 * Connects the live-evaluation screen's ten widgets to the matching fields of a
 * LiveEvaluateActivity, and later clears those fields. bind finds each view by resource id in
 * source and casts it to the field's declared type. The quoted field name is the description
 * ButterKnife uses in its error when a required view is missing. unbind sets the same ten fields
 * back to null. The activity calls unbind when it is destroyed, so afterwards it no longer holds
 * references to its views.
 */
package com.dorratra.zcjh.ui.ProfessionLive;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class LiveEvaluateActivity$$ViewBinder<T extends LiveEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is resolved in two steps: findRequiredView locates the view, then castView converts it
   * to the field's type (for example RatingBar for the three rating fields). A missing id or a
   * wrong widget type therefore fails here, during binding, rather than later when the field is
   * used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup because each view is needed only until it has been
    // stored in its field.
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'mLeftImg'");
    target.mLeftImg = finder.castView(view, R.id.left_img, "field 'mLeftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft'");
    target.mHeaderLeft = finder.castView(view, R.id.header_left, "field 'mHeaderLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.live_attention_save, "field 'live_attention_save'");
    target.live_attention_save = finder.castView(view, R.id.live_attention_save, "field 'live_attention_save'");
    view = finder.findRequiredView(source, R.id.live_evaluate_bad, "field 'live_evaluate_bad'");
    target.live_evaluate_bad = finder.castView(view, R.id.live_evaluate_bad, "field 'live_evaluate_bad'");
    view = finder.findRequiredView(source, R.id.live_evaluate_common, "field 'live_evaluate_common'");
    target.live_evaluate_common = finder.castView(view, R.id.live_evaluate_common, "field 'live_evaluate_common'");
    view = finder.findRequiredView(source, R.id.live_evaluate_good, "field 'live_evaluate_good'");
    target.live_evaluate_good = finder.castView(view, R.id.live_evaluate_good, "field 'live_evaluate_good'");
    view = finder.findRequiredView(source, R.id.live_evaluate_rb1, "field 'live_evaluate_rb1'");
    target.live_evaluate_rb1 = finder.castView(view, R.id.live_evaluate_rb1, "field 'live_evaluate_rb1'");
    view = finder.findRequiredView(source, R.id.live_evaluate_rb2, "field 'live_evaluate_rb2'");
    target.live_evaluate_rb2 = finder.castView(view, R.id.live_evaluate_rb2, "field 'live_evaluate_rb2'");
    view = finder.findRequiredView(source, R.id.live_evaluate_rb3, "field 'live_evaluate_rb3'");
    target.live_evaluate_rb3 = finder.castView(view, R.id.live_evaluate_rb3, "field 'live_evaluate_rb3'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to bind but left out here keeps
   * its view alive after destruction.
   */
  @Override public void unbind(T target) {
    target.mLeftImg = null;
    target.mHeaderLeft = null;
    target.mContentTitle = null;
    target.live_attention_save = null;
    target.live_evaluate_bad = null;
    target.live_evaluate_common = null;
    target.live_evaluate_good = null;
    target.live_evaluate_rb1 = null;
    target.live_evaluate_rb2 = null;
    target.live_evaluate_rb3 = null;
  }
}
