/*
 * Wires the four view fields of ZhiLiaoHeadActivity to the views with matching ids and later
 * clears them. bind looks up each required view in source through the finder and casts it to the
 * field's type, and unbind sets the same four fields back to null.
 */
package com.dorratra.zcjh.ui.Discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;

public class ZhiLiaoHeadActivity$$ViewBinder<T extends ZhiLiaoHeadActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails in the finder rather than
   * leaving a null field; the quoted field name only describes that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'mLeftImg'");
    target.mLeftImg = finder.castView(view, R.id.left_img, "field 'mLeftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft'");
    target.mHeaderLeft = finder.castView(view, R.id.header_left, "field 'mHeaderLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list_zhiliao, "field 'mPullRefreshListZhiliao'");
    target.mPullRefreshListZhiliao = finder.castView(view, R.id.pull_refresh_list_zhiliao, "field 'mPullRefreshListZhiliao'");
  }

  @Override public void unbind(T target) {
    target.mLeftImg = null;
    target.mHeaderLeft = null;
    target.mContentTitle = null;
    target.mPullRefreshListZhiliao = null;
  }
}
