/*
 * Connects five annotated view fields of the full-screen live activity to views in its layout, and
 * clears them again. bind fetches each view by id and casts it to the field's type; unbind nulls
 * every field.
 */
package com.dorratra.zcjh.ui.ProfessionLive;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class FullScreenLiveActivity$$ViewBinder<T extends com.dorratra.zcjh.ui.ProfessionLive.FullScreenLiveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing, and castView throws on a type mismatch. The
   * quoted field name appears in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoCasting, "field 'videoCasting'");
    target.videoCasting = finder.castView(view, R.id.videoCasting, "field 'videoCasting'");
    view = finder.findRequiredView(source, R.id.docView, "field 'docView'");
    target.docView = finder.castView(view, R.id.docView, "field 'docView'");
    view = finder.findRequiredView(source, R.id.back_live, "field 'back_live'");
    target.back_live = finder.castView(view, R.id.back_live, "field 'back_live'");
    view = finder.findRequiredView(source, R.id.iv_all_live, "field 'iv_all_live'");
    target.iv_all_live = finder.castView(view, R.id.iv_all_live, "field 'iv_all_live'");
    view = finder.findRequiredView(source, R.id.iv_change_live, "field 'iv_change_live'");
    target.iv_change_live = finder.castView(view, R.id.iv_change_live, "field 'iv_change_live'");
  }

  /**
   * Clears the same five fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.videoCasting = null;
    target.docView = null;
    target.back_live = null;
    target.iv_all_live = null;
    target.iv_change_live = null;
  }
}
