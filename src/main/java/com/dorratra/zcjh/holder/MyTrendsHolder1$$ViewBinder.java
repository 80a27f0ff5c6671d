/*
 * Wires a MyTrendsHolder1 to its inflated layout. bind finds each required view by resource id and
 * casts it into the matching holder field. For the comment, share, avatar and like views it also
 * attaches a debouncing listener that forwards taps to the holder's single onClick. unbind clears
 * the same eleven fields.
 */
package com.dorratra.zcjh.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;

public class MyTrendsHolder1$$ViewBinder<T extends MyTrendsHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id. The description names both the
    // field and the onClick method, so that error says which binding needed the view.
    view = finder.findRequiredView(source, R.id.xt_trends_comment, "field 'mXtTrendsComment' and method 'onClick'");
    target.mXtTrendsComment = finder.castView(view, R.id.xt_trends_comment, "field 'mXtTrendsComment'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches onClick
    // once. All four clickable views call the same target method, and onClick tells them apart by
    // view id.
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
    // The picture grid gets no click listener here. The holder attaches its own item-click
    // listener in bindView.
    view = finder.findRequiredView(source, R.id.gv_pictures, "field 'mMyGridView'");
    target.mMyGridView = finder.castView(view, R.id.gv_pictures, "field 'mMyGridView'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTv_content'");
    target.mTv_content = finder.castView(view, R.id.tv_content, "field 'mTv_content'");
    view = finder.findRequiredView(source, R.id.iv_xiangxia, "field 'iv_xiangxia'");
    target.iv_xiangxia = finder.castView(view, R.id.iv_xiangxia, "field 'iv_xiangxia'");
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
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    view = finder.findRequiredView(source, R.id.tv_reaintime, "field 'tv_reaintime'");
    target.tv_reaintime = finder.castView(view, R.id.tv_reaintime, "field 'tv_reaintime'");
    view = finder.findRequiredView(source, R.id.xt_trends_like, "field 'mXtTrendsLike' and method 'onClick'");
    target.mXtTrendsLike = finder.castView(view, R.id.xt_trends_like, "field 'mXtTrendsLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind. The listeners attached to the views are not removed and still
   * reference target.
   */
  @Override public void unbind(T target) {
    target.mXtTrendsComment = null;
    target.mXtTrendsTransmit = null;
    target.mMyGridView = null;
    target.mTv_content = null;
    target.iv_xiangxia = null;
    target.mIvUserPhoto = null;
    target.mTvName = null;
    target.mBq1 = null;
    target.mTvCompany = null;
    target.tv_reaintime = null;
    target.mXtTrendsLike = null;
  }
}
