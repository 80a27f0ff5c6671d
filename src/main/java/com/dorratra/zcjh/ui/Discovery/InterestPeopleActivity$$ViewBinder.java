/*
 * Connects InterestPeopleActivity's five view fields to the views of its layout and lets go of
 * them again. bind looks up each view by id from source through the ButterKnife finder, casts it
 * to the field's type and assigns it; the quoted label names the field in the error ButterKnife
 * raises when a required view is absent or of the wrong type.
 */
package com.dorratra.zcjh.ui.Discovery;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class InterestPeopleActivity$$ViewBinder<T extends InterestPeopleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'mLeftImg'");
    target.mLeftImg = finder.castView(view, R.id.left_img, "field 'mLeftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft'");
    target.mHeaderLeft = finder.castView(view, R.id.header_left, "field 'mHeaderLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.interest_grid, "field 'interest_grid'");
    target.interest_grid = finder.castView(view, R.id.interest_grid, "field 'interest_grid'");
    view = finder.findRequiredView(source, R.id.interest_add, "field 'interest_add'");
    target.interest_add = finder.castView(view, R.id.interest_add, "field 'interest_add'");
  }

  /**
   * Nulling the fields stops the target from holding the views once unbound; the views themselves
   * are left untouched.
   */
  @Override public void unbind(T target) {
    target.mLeftImg = null;
    target.mHeaderLeft = null;
    target.mContentTitle = null;
    target.interest_grid = null;
    target.interest_add = null;
  }
}
