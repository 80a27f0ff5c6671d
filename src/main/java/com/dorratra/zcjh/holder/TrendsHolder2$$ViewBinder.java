/*
 * Looks up each view that TrendsHolder2 needs in the source by its resource id, casts it to the
 * type of the matching field and stores it on the target. It also attaches a click listener to
 * five of those views, and each listener forwards to the target's onClick. bind must run before
 * the holder reads any of these fields. unbind clears the same thirteen fields that bind sets.
 */
package com.dorratra.zcjh.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;

public class TrendsHolder2$$ViewBinder<T extends TrendsHolder2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds error messages, and it names both the field and the
    // listener that need this view.
    view = finder.findRequiredView(source, R.id.xt_trends_comment, "field 'mXtTrendsComment' and method 'onClick'");
    target.mXtTrendsComment = finder.castView(view, R.id.xt_trends_comment, "field 'mXtTrendsComment'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which tells the views apart by their id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xt_trends_transmit, "field 'mXtTrendsTransmit' and method 'onClick'");
    target.mXtTrendsTransmit = finder.castView(view, R.id.xt_trends_transmit, "field 'mXtTrendsTransmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_userPhoto, "field 'mIvUserPhoto' and method 'onClick'");
    target.mIvUserPhoto = finder.castView(view, R.id.iv_userPhoto, "field 'mIvUserPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener, such as this one, are only filled in by the holder's
    // bindView.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.bq1, "field 'mBq1'");
    target.mBq1 = finder.castView(view, R.id.bq1, "field 'mBq1'");
    view = finder.findRequiredView(source, R.id.iv_xiangxia, "field 'mIvXiangxia' and method 'onClick'");
    target.mIvXiangxia = finder.castView(view, R.id.iv_xiangxia, "field 'mIvXiangxia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    view = finder.findRequiredView(source, R.id.xt_trends_like, "field 'mXtTrendsLike' and method 'onClick'");
    target.mXtTrendsLike = finder.castView(view, R.id.xt_trends_like, "field 'mXtTrendsLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.imageView5, "field 'mImageView5'");
    target.mImageView5 = finder.castView(view, R.id.imageView5, "field 'mImageView5'");
    view = finder.findRequiredView(source, R.id.tv_mingpian_name, "field 'mTvMingpianName'");
    target.mTvMingpianName = finder.castView(view, R.id.tv_mingpian_name, "field 'mTvMingpianName'");
    view = finder.findRequiredView(source, R.id.tv_mingpian_company, "field 'mTvMingpianCompany'");
    target.mTvMingpianCompany = finder.castView(view, R.id.tv_mingpian_company, "field 'mTvMingpianCompany'");
    // The layout id tv_reaintime is bound to the field tv_time, so the id and the field name
    // differ here.
    view = finder.findRequiredView(source, R.id.tv_reaintime, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_reaintime, "field 'tv_time'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null drops the holder's references to the views; any use of them after
    // unbind and before a new bind finds null.
    target.mXtTrendsComment = null;
    target.mXtTrendsTransmit = null;
    target.mIvUserPhoto = null;
    target.mTvName = null;
    target.mBq1 = null;
    target.mIvXiangxia = null;
    target.mTvCompany = null;
    target.mXtTrendsLike = null;
    target.mTvContent = null;
    target.mImageView5 = null;
    target.mTvMingpianName = null;
    target.mTvMingpianCompany = null;
    target.tv_time = null;
  }
}
