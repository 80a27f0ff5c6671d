/*
 * Wires each view of a MyZhuanLanHolder row to the holder field of the same id and sends taps on
 * four of them to the holder's onClick. bind looks up every id in source through the finder, casts
 * the view into its field, and puts a DebouncingOnClickListener on the clickable ones. unbind
 * clears the same eleven fields, so the holder stops pointing at views it no longer shows. bind
 * has to run before the holder reads any of these fields, because until then they are null.
 */
package com.dorratra.zcjh.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;

public class MyZhuanLanHolder$$ViewBinder<T extends MyZhuanLanHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for each id; target receives the views and the click
   * callbacks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field in the error raised when the id is missing from the
    // layout or the view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.iv_userPhoto, "field 'mIvUserPhoto'");
    target.mIvUserPhoto = finder.castView(view, R.id.iv_userPhoto, "field 'mIvUserPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.bq1, "field 'mBq1'");
    target.mBq1 = finder.castView(view, R.id.bq1, "field 'mBq1'");
    // The description names both the field and onClick because this view is also a click target,
    // so a missing view breaks both.
    view = finder.findRequiredView(source, R.id.iv_xiangxia, "field 'mIvXiangxia' and method 'onClick'");
    target.mIvXiangxia = finder.castView(view, R.id.iv_xiangxia, "field 'mIvXiangxia'");
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the tapped view; onClick switches on its id to pick the action.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.iv_zhuanlan_icon, "field 'mIvZhuanlanIcon'");
    target.mIvZhuanlanIcon = finder.castView(view, R.id.iv_zhuanlan_icon, "field 'mIvZhuanlanIcon'");
    view = finder.findRequiredView(source, R.id.tv_zhuanlan_title, "field 'mTvZhuanlanTitle'");
    target.mTvZhuanlanTitle = finder.castView(view, R.id.tv_zhuanlan_title, "field 'mTvZhuanlanTitle'");
    // The like, comment and share views use the same listener pattern; all four share the single
    // onClick.
    view = finder.findRequiredView(source, R.id.xt_trends_like, "field 'mXtTrendsLike' and method 'onClick'");
    target.mXtTrendsLike = finder.castView(view, R.id.xt_trends_like, "field 'mXtTrendsLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xt_trends_comment, "field 'mXtTrendsComment' and method 'onClick'");
    target.mXtTrendsComment = finder.castView(view, R.id.xt_trends_comment, "field 'mXtTrendsComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xt_trends_transmit, "field 'mXtTrendsTransmit' and method 'onClick'");
    target.mXtTrendsTransmit = finder.castView(view, R.id.xt_trends_transmit, "field 'mXtTrendsTransmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mIvUserPhoto = null;
    target.mTvName = null;
    target.mBq1 = null;
    target.mIvXiangxia = null;
    target.mTvCompany = null;
    target.mTvContent = null;
    target.mIvZhuanlanIcon = null;
    target.mTvZhuanlanTitle = null;
    target.mXtTrendsLike = null;
    target.mXtTrendsComment = null;
    target.mXtTrendsTransmit = null;
  }
}
