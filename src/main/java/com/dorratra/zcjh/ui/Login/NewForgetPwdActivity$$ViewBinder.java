/*
 * Looks up each view the forgot-password screen needs in a source view hierarchy and stores it in
 * the activity's matching field. Clicks on five of those views go to the activity's single onClick
 * method. bind must run after the layout is inflated, since every lookup is required, and unbind
 * clears the same nine fields.
 */
package com.dorratra.zcjh.ui.Login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;

public class NewForgetPwdActivity$$ViewBinder<T extends NewForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the id is absent from the layout, and the quoted text
    // names the field and method in that failure. castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.iv_closed, "field 'mIvClosed' and method 'onClick'");
    target.mIvClosed = finder.castView(view, R.id.iv_closed, "field 'mIvClosed'");
    // The debouncing listener ignores a repeat tap that arrives right after a handled one, so a
    // quick double tap fires onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone, code and password fields and the register layout are only bound, with no click
    // listener.
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yzm, "field 'mYzm'");
    target.mYzm = finder.castView(view, R.id.yzm, "field 'mYzm'");
    view = finder.findRequiredView(source, R.id.yzm_time, "field 'mYzmTime' and method 'onClick'");
    target.mYzmTime = finder.castView(view, R.id.yzm_time, "field 'mYzmTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screct, "field 'mScrect'");
    target.mScrect = finder.castView(view, R.id.screct, "field 'mScrect'");
    view = finder.findRequiredView(source, R.id.look_screct, "field 'mLookScrect' and method 'onClick'");
    target.mLookScrect = finder.castView(view, R.id.look_screct, "field 'mLookScrect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_register, "field 'mLlRegister'");
    target.mLlRegister = finder.castView(view, R.id.ll_register, "field 'mLlRegister'");
  }

  /**
   * Called through ButterKnife.unbind in onDestroy; afterwards the fields are null, and the
   * countdown timer's null checks rely on that.
   */
  @Override public void unbind(T target) {
    target.mIvClosed = null;
    target.mPhone = null;
    target.mDelete = null;
    target.mYzm = null;
    target.mYzmTime = null;
    target.mScrect = null;
    target.mLookScrect = null;
    target.mNext = null;
    target.mLlRegister = null;
  }
}
