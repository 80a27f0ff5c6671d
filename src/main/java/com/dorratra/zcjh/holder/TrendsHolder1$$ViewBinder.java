/*
 * Wires the views of the trends item layout into the matching fields of a TrendsHolder1 and routes
 * their clicks to its onClick method. bind looks up each view by resource ID inside source, casts
 * it to the field's type and stores it in the target. Five of the views (comment, transmit, user
 * photo, xiangxia and like) also get a listener that forwards to target.onClick, so one switch in
 * the holder handles all of them. unbind sets all eleven fields back to null.
 */
package com.dorratra.zcjh.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;

public class TrendsHolder1$$ViewBinder<T extends TrendsHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up, cast and assigned before the next one, and a listener is added only
   * after its view has been stored. A missing ID stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent from source. The description string names the
    // field and method so the error points at the binding that failed.
    view = finder.findRequiredView(source, R.id.xt_trends_comment, "field 'mXtTrendsComment' and method 'onClick'");
    target.mXtTrendsComment = finder.castView(view, R.id.xt_trends_comment, "field 'mXtTrendsComment'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches
    // onClick once even if the user taps several times.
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
    view = finder.findRequiredView(source, R.id.gv_pictures, "field 'mMyGridView'");
    target.mMyGridView = finder.castView(view, R.id.gv_pictures, "field 'mMyGridView'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTv_content'");
    target.mTv_content = finder.castView(view, R.id.tv_content, "field 'mTv_content'");
    view = finder.findRequiredView(source, R.id.ll_trends_item, "field 'll_trends_item'");
    target.ll_trends_item = finder.castView(view, R.id.ll_trends_item, "field 'll_trends_item'");
    view = finder.findRequiredView(source, R.id.iv_userPhoto, "field 'mIvUserPhoto' and method 'onClick'");
    target.mIvUserPhoto = finder.castView(view, R.id.iv_userPhoto, "field 'mIvUserPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.bq1, "field 'mBq1'");
    target.mBq1 = finder.castView(view, R.id.bq1, "field 'mBq1'");
    view = finder.findRequiredView(source, R.id.iv_xiangxia, "field 'mIvXiangxia' and method 'onClick'");
    target.mIvXiangxia = finder.castView(view, R.id.iv_xiangxia, "field 'mIvXiangxia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    view = finder.findRequiredView(source, R.id.xt_trends_like, "field 'mXtTrendsLike' and method 'onClick'");
    target.mXtTrendsLike = finder.castView(view, R.id.xt_trends_like, "field 'mXtTrendsLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mXtTrendsComment = null;
    target.mXtTrendsTransmit = null;
    target.mMyGridView = null;
    target.mTv_content = null;
    target.ll_trends_item = null;
    target.mIvUserPhoto = null;
    target.mTvName = null;
    target.mBq1 = null;
    target.mIvXiangxia = null;
    target.mTvCompany = null;
    target.mXtTrendsLike = null;
  }
}
