/*
 * Looks up each view of the holder's layout by id in the given source, casts it to the type of its
 * holder field and stores it there. It also routes clicks on four of those views to the holder's
 * single onClick. unbind sets the same thirteen fields back to null. The holder's code can read
 * these fields only after bind has run, and they are null again after unbind.
 */
package com.dorratra.zcjh.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;

public class MyTrendsHolder2$$ViewBinder<T extends MyTrendsHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if an id is absent from source. A layout
   * missing any of these views therefore stops binding instead of leaving a null field behind, and
   * the description strings serve only that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup. Each listener must be attached right after its own
    // lookup, before the next findRequiredView overwrites the variable.
    View view;
    view = finder.findRequiredView(source, R.id.xt_trends_comment, "field 'mXtTrendsComment' and method 'onClick'");
    target.mXtTrendsComment = finder.castView(view, R.id.xt_trends_comment, "field 'mXtTrendsComment'");
    // DebouncingOnClickListener ignores a click that arrives in close succession after one it has
    // just handled, so a quick double tap on one of these views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view is passed through unchanged, which is how onClick tells the four
        // sources apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xt_trends_transmit, "field 'mXtTrendsTransmit' and method 'onClick'");
    target.mXtTrendsTransmit = finder.castView(view, R.id.xt_trends_transmit, "field 'mXtTrendsTransmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Views whose description has no "and method" part, like this one, are only stored and get no
    // click listener.
    view = finder.findRequiredView(source, R.id.iv_xiangxia, "field 'iv_xiangxia'");
    target.iv_xiangxia = finder.castView(view, R.id.iv_xiangxia, "field 'iv_xiangxia'");
    view = finder.findRequiredView(source, R.id.iv_userPhoto, "field 'mIvUserPhoto' and method 'onClick'");
    target.mIvUserPhoto = finder.castView(view, R.id.iv_userPhoto, "field 'mIvUserPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.bq1, "field 'mBq1'");
    target.mBq1 = finder.castView(view, R.id.bq1, "field 'mBq1'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.imageView5, "field 'mImageView5'");
    target.mImageView5 = finder.castView(view, R.id.imageView5, "field 'mImageView5'");
    view = finder.findRequiredView(source, R.id.tv_mingpian_name, "field 'mTvMingpianName'");
    target.mTvMingpianName = finder.castView(view, R.id.tv_mingpian_name, "field 'mTvMingpianName'");
    view = finder.findRequiredView(source, R.id.tv_mingpian_company, "field 'mTvMingpianCompany'");
    target.mTvMingpianCompany = finder.castView(view, R.id.tv_mingpian_company, "field 'mTvMingpianCompany'");
    view = finder.findRequiredView(source, R.id.xt_trends_like, "field 'mXtTrendsLike' and method 'onClick'");
    target.mXtTrendsLike = finder.castView(view, R.id.xt_trends_like, "field 'mXtTrendsLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reaintime, "field 'tv_reaintime'");
    target.tv_reaintime = finder.castView(view, R.id.tv_reaintime, "field 'tv_reaintime'");
  }

  /**
   * Only the holder's references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mXtTrendsComment = null;
    target.mXtTrendsTransmit = null;
    target.iv_xiangxia = null;
    target.mIvUserPhoto = null;
    target.mTvName = null;
    target.mBq1 = null;
    target.mTvCompany = null;
    target.mTvContent = null;
    target.mImageView5 = null;
    target.mTvMingpianName = null;
    target.mTvMingpianCompany = null;
    target.mXtTrendsLike = null;
    target.tv_reaintime = null;
  }
}
