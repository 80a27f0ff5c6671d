/*
 * Wires three header views of the members screen into the activity's fields by resource id, and
 * clears them again on unbind.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class ZhiquanMembersActivity$$ViewBinder<T extends ZhiquanMembersActivity> implements ButterKnife.ViewBinder<T>{


  /**
   * findRequiredView fails, quoting the field name, if the layout lacks the id. castView then
   * casts to each field's declared type, so the layout widgets must be an ImageView, a
   * RelativeLayout and a TextView.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view = finder.findRequiredView(source, R.id.left_img, "field 'mLeftImg'");
    target.mLeftImg = finder.castView(view, R.id.left_img, "field 'mLeftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft'");
    target.mHeaderLeft = finder.castView(view, R.id.header_left, "field 'mHeaderLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
  }

  /**
   * Nulls the same three fields so the activity no longer holds those views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mLeftImg = null;
    target.mHeaderLeft = null;
    target.mContentTitle = null;
  }
}
