/*
 * Connects CardActivity's nine annotated view fields to its inflated layout through ButterKnife.
 * bind looks up each required view by resource id inside the given source and casts it to the
 * field's declared type. unbind sets the same fields back to null. bind has to run after the
 * layout is set and before the activity reads any of these fields.
 */
package com.dorratra.zcjh.chatUI.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class CardActivity$$ViewBinder<T extends CardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is absent from source, and castView fails if the view is not
   * the field's type. The quoted field name only labels that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each result is stored in its target field right
    // away.
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'mLeftImg'");
    target.mLeftImg = (ImageView) finder.castView(view, R.id.left_img, "field 'mLeftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft'");
    target.mHeaderLeft = (RelativeLayout) finder.castView(view, R.id.header_left, "field 'mHeaderLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = (TextView) finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'header_right'");
    target.header_right = (RelativeLayout) finder.castView(view, R.id.header_right, "field 'header_right'");
    view = finder.findRequiredView(source, R.id.right_title, "field 'right_title'");
    target.right_title = (TextView) finder.castView(view, R.id.right_title, "field 'right_title'");
    view = finder.findRequiredView(source, R.id.user_head, "field 'user_head'");
    target.user_head = (CircleTextImageView) finder.castView(view, R.id.user_head, "field 'user_head'");
    view = finder.findRequiredView(source, R.id.editor_name, "field 'editor_name'");
    target.editor_name = (TextView) finder.castView(view, R.id.editor_name, "field 'editor_name'");
    view = finder.findRequiredView(source, R.id.job_comp, "field 'job_comp'");
    target.job_comp = (TextView) finder.castView(view, R.id.job_comp, "field 'job_comp'");
    view = finder.findRequiredView(source, R.id.job_type, "field 'job_type'");
    target.job_type = (TextView) finder.castView(view, R.id.job_type, "field 'job_type'");
  }

  /**
   * Clearing every field bound above drops the activity's references to the views, so it must
   * cover the same list as bind.
   */
  @Override public void unbind(T target) {
    target.mLeftImg = null;
    target.mHeaderLeft = null;
    target.mContentTitle = null;
    target.header_right = null;
    target.right_title = null;
    target.user_head = null;
    target.editor_name = null;
    target.job_comp = null;
    target.job_type = null;
  }
}
