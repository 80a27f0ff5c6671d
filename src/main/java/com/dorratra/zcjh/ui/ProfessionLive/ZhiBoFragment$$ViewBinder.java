/*
 * Wires the fragment's five view fields to the views with matching ids in the inflated layout, and
 * clears them again when the view goes away. bind runs once per created view, and unbind sets
 * every field back to null.
 */
package com.dorratra.zcjh.ui.ProfessionLive;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;

public class ZhiBoFragment$$ViewBinder<T extends ZhiBoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks the id up in source and fails with the
   * quoted field name if it is absent, then castView casts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_start, "field 'live_start'");
    target.live_start = finder.castView(view, R.id.live_start, "field 'live_start'");
    view = finder.findRequiredView(source, R.id.live_back, "field 'live_back'");
    target.live_back = finder.castView(view, R.id.live_back, "field 'live_back'");
    view = finder.findRequiredView(source, R.id.live_release, "field 'live_release'");
    target.live_release = finder.castView(view, R.id.live_release, "field 'live_release'");
    view = finder.findRequiredView(source, R.id.zhibo_lv, "field 'zhibo_lv'");
    target.zhibo_lv = finder.castView(view, R.id.zhibo_lv, "field 'zhibo_lv'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override public void unbind(T target) {
    target.live_start = null;
    target.live_back = null;
    target.live_release = null;
    target.zhibo_lv = null;
    target.empty = null;
  }
}
