/*
 * Fills a MyKanguoHolder's six view fields from a row's view tree. bind looks up each id in
 * source, casts the view to the field's type and stores it on the target. The add-friend view also
 * gets a click listener that calls target.onClick(). unbind nulls the same six fields, so the
 * holder stops referencing the row's views.
 */
package com.dorratra.zcjh.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class MyKanguoHolder$$ViewBinder<T extends MyKanguoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If this id is missing, binding fails with an error that quotes this description string,
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.touxiang, "field 'mTouxiang'");
    target.mTouxiang = finder.castView(view, R.id.touxiang, "field 'mTouxiang'");
    view = finder.findRequiredView(source, R.id.tv_visitetime, "field 'tv_visitetime'");
    target.tv_visitetime = finder.castView(view, R.id.tv_visitetime, "field 'tv_visitetime'");
    view = finder.findRequiredView(source, R.id.tv_addfriend, "field 'mTvAddfriend' and method 'onClick'");
    target.mTvAddfriend = finder.castView(view, R.id.tv_addfriend, "field 'mTvAddfriend'");
    // The debouncing listener drops further taps until the next frame, so a rapid double tap
    // starts only one add-friend request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.daka_name, "field 'mDakaName'");
    target.mDakaName = finder.castView(view, R.id.daka_name, "field 'mDakaName'");
    view = finder.findRequiredView(source, R.id.bq1, "field 'mBq1'");
    target.mBq1 = finder.castView(view, R.id.bq1, "field 'mBq1'");
    view = finder.findRequiredView(source, R.id.dk_company, "field 'mDkCompany'");
    target.mDkCompany = finder.castView(view, R.id.dk_company, "field 'mDkCompany'");
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.mTouxiang = null;
    target.tv_visitetime = null;
    target.mTvAddfriend = null;
    target.mDakaName = null;
    target.mBq1 = null;
    target.mDkCompany = null;
  }
}
