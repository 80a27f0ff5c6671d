/*
 * Connects the live-category screen's header widgets, category list and tag flow layout to the
 * fields of a LiveTypeActivity. bind looks up each of the five views by id and casts it to its
 * field's type. unbind sets the same five fields back to null; the activity calls it from
 * onDestroy.
 */
package com.dorratra.zcjh.ui.ProfessionLive;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class LiveTypeActivity$$ViewBinder<T extends LiveTypeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing view or a mismatched widget type fails during this lookup-then-cast pair rather than
   * when the field is first used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'mLeftImg'");
    target.mLeftImg = finder.castView(view, R.id.left_img, "field 'mLeftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft'");
    target.mHeaderLeft = finder.castView(view, R.id.header_left, "field 'mHeaderLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.live_type, "field 'live_type'");
    target.live_type = finder.castView(view, R.id.live_type, "field 'live_type'");
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'id_flowlayout'");
    target.id_flowlayout = finder.castView(view, R.id.id_flowlayout, "field 'id_flowlayout'");
  }

  /**
   * Must stay in step with bind, clearing every field that bind assigns.
   */
  @Override public void unbind(T target) {
    target.mLeftImg = null;
    target.mHeaderLeft = null;
    target.mContentTitle = null;
    target.live_type = null;
    target.id_flowlayout = null;
  }
}
