/*
 * Connects PublishZhiquanActivity to its layout. bind fills six view fields and routes clicks on
 * three ids, iv_uploadpic, tv_save and header_left, to the activity's onClick.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;

public class PublishZhiquanActivity$$ViewBinder<T extends PublishZhiquanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if its id is missing. header_left gets a click listener but no field.
   * DebouncingOnClickListener ignores clicks that arrive in quick succession before it calls
   * onClick.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'mLeftImg'");
    target.mLeftImg = finder.<ImageView>castView(view, R.id.left_img, "field 'mLeftImg'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.<TextView>castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.iv_uploadpic, "field 'mIvUploadpic' and method 'onClick'");
    target.mIvUploadpic = finder.<ImageView>castView(view, R.id.iv_uploadpic, "field 'mIvUploadpic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_zhiquan_name, "field 'mEtZhiquanName'");
    target.mEtZhiquanName = finder.<EditText>castView(view, R.id.et_zhiquan_name, "field 'mEtZhiquanName'");
    view = finder.findRequiredView(source, R.id.et_zhiquan_jianjie, "field 'mEtZhiquanJianjie'");
    target.mEtZhiquanJianjie = finder.<EditText>castView(view, R.id.et_zhiquan_jianjie, "field 'mEtZhiquanJianjie'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = finder.<TextView>castView(view, R.id.tv_save, "field 'mTvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The quoted text names only the method, because no field is bound to this id.
    view = finder.findRequiredView(source, R.id.header_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mLeftImg = null;
    target.mContentTitle = null;
    target.mIvUploadpic = null;
    target.mEtZhiquanName = null;
    target.mEtZhiquanJianjie = null;
    target.mTvSave = null;
  }
}
