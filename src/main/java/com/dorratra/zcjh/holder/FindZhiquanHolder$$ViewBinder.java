/*
 * Fills a FindZhiquanHolder's seven view fields from a row and wires the add-friend button to its
 * onClick; unbind clears the fields.
 */
package com.dorratra.zcjh.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;

public class FindZhiquanHolder$$ViewBinder<T extends FindZhiquanHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.touxiang, "field 'mTouxiang'");
    target.mTouxiang = finder.castView(view, R.id.touxiang, "field 'mTouxiang'");
    view = finder.findRequiredView(source, R.id.touxiang_ignore, "field 'mTouxiangIgnore'");
    target.mTouxiangIgnore = finder.castView(view, R.id.touxiang_ignore, "field 'mTouxiangIgnore'");
    // The description names the method too, so a missing tv_addfriend reports both the field and
    // onClick.
    view = finder.findRequiredView(source, R.id.tv_addfriend, "field 'mTvAddfriend' and method 'onClick'");
    target.mTvAddfriend = finder.castView(view, R.id.tv_addfriend, "field 'mTvAddfriend'");
    // DebouncingOnClickListener drops further taps until the current click has been handled, so
    // one quick burst of taps gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.daka_name, "field 'mDakaName'");
    target.mDakaName = finder.castView(view, R.id.daka_name, "field 'mDakaName'");
    view = finder.findRequiredView(source, R.id.bq1, "field 'mBq1'");
    target.mBq1 = finder.castView(view, R.id.bq1, "field 'mBq1'");
    view = finder.findRequiredView(source, R.id.bq2, "field 'mBq2'");
    target.mBq2 = finder.castView(view, R.id.bq2, "field 'mBq2'");
    view = finder.findRequiredView(source, R.id.dk_company, "field 'mDkCompany'");
    target.mDkCompany = finder.castView(view, R.id.dk_company, "field 'mDkCompany'");
  }

  /**
   * The click listener set in bind stays on the view; only the fields are nulled.
   */
  @Override public void unbind(T target) {
    target.mTouxiang = null;
    target.mTouxiangIgnore = null;
    target.mTvAddfriend = null;
    target.mDakaName = null;
    target.mBq1 = null;
    target.mBq2 = null;
    target.mDkCompany = null;
  }
}
