/*
 * Wires the wallet screen's five views into the activity. Each id is looked up as a required view
 * in source and cast into its field, and the back icon and the more-records text also get click
 * listeners that forward to the activity's onClick. unbind clears the five fields.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;

public class MyPacketActivity$$ViewBinder<T extends MyPacketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first, then passes the view to the activity's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_money, "field 'mTvMyMoney'");
    target.mTvMyMoney = finder.castView(view, R.id.tv_my_money, "field 'mTvMyMoney'");
    // The description mentions both the field and onClick, because this view gets a listener as
    // well as a field.
    view = finder.findRequiredView(source, R.id.more_pay_record, "field 'mMorePayRecord' and method 'onClick'");
    target.mMorePayRecord = finder.castView(view, R.id.more_pay_record, "field 'mMorePayRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_my_pay_record, "field 'mLvMyPayRecord'");
    target.mLvMyPayRecord = finder.castView(view, R.id.lv_my_pay_record, "field 'mLvMyPayRecord'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvMyMoney = null;
    target.mMorePayRecord = null;
    target.mLvMyPayRecord = null;
    target.empty = null;
  }
}
