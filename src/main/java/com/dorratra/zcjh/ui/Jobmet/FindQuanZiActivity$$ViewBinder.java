/*
 * Connects FindQuanZiActivity's cancel text, search field and result list to its fields. bind
 * finds each view by id in source, casts it into the target field and sends debounced cancel
 * clicks to target.onClick. unbind clears the three fields.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;

public class FindQuanZiActivity$$ViewBinder<T extends FindQuanZiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onClick'");
    target.mTvCancle = finder.castView(view, R.id.tv_cancle, "field 'mTvCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search_contact, "field 'mEtSearchContact'");
    target.mEtSearchContact = finder.castView(view, R.id.et_search_contact, "field 'mEtSearchContact'");
    view = finder.findRequiredView(source, R.id.lv_contacts, "field 'mLvContacts'");
    target.mLvContacts = finder.castView(view, R.id.lv_contacts, "field 'mLvContacts'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the cancel listener stays on its view.
    target.mTvCancle = null;
    target.mEtSearchContact = null;
    target.mLvContacts = null;
  }
}
