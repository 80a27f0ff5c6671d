/*
 * Looks up three views of a GroupMembersActivity by resource id, casts each to its field's type
 * and stores it in that field, and unbind sets the same three fields back to null. The quoted
 * string names the field in the error raised when an id is missing from the source.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class GroupMembersActivity$$ViewBinder<T extends GroupMembersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'mLeftImg'");
    target.mLeftImg = finder.castView(view, R.id.left_img, "field 'mLeftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft'");
    target.mHeaderLeft = finder.castView(view, R.id.header_left, "field 'mHeaderLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mLeftImg = null;
    target.mHeaderLeft = null;
    target.mContentTitle = null;
  }
}
