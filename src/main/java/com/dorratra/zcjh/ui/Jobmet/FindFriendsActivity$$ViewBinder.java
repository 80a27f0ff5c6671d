/*
 * Connects FindFriendsActivity's cancel text, search field, result list and search button to the
 * activity. bind finds each view by id in source, casts it into the matching target field and
 * sends cancel and search clicks to target.onClick. unbind clears the three fields once the
 * activity is done with them.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;

public class FindFriendsActivity$$ViewBinder<T extends FindFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onClick'");
    target.mTvCancle = finder.castView(view, R.id.tv_cancle, "field 'mTvCancle'");
    // The debouncing listener ignores a second click that lands before the first has been handled,
    // so a quick double tap calls onClick once.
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
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on their views.
    target.mTvCancle = null;
    target.mEtSearchContact = null;
    target.mLvContacts = null;
  }
}
