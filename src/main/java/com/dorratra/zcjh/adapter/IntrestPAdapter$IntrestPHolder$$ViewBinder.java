/*
 * Binds the seven view fields of an IntrestPAdapter.IntrestPHolder from its inflated row and
 * clears them again. ButterKnife.bind in the holder's constructor reaches bind, which fills each
 * field by resource id. unbind nulls exactly the same fields, so the two methods must list the
 * same views.
 */
package com.dorratra.zcjh.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

//IntrestPHolder
public class IntrestPAdapter$IntrestPHolder$$ViewBinder<T extends IntrestPAdapter.IntrestPHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: a required lookup by id, then a cast to the field's declared type.
   * The quoted field name is the text used in the error when the row layout lacks that id or the
   * view has the wrong type, so a broken layout fails here rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close_icon, "field 'mIvCloseIcon'");
    target.mIvCloseIcon = finder.castView(view, R.id.iv_close_icon, "field 'mIvCloseIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.bq1, "field 'mBq1'");
    target.mBq1 = finder.castView(view, R.id.bq1, "field 'mBq1'");
    view = finder.findRequiredView(source, R.id.tv_addfriend, "field 'tv_addfriend'");
    target.tv_addfriend = finder.castView(view, R.id.tv_addfriend, "field 'tv_addfriend'");
    view = finder.findRequiredView(source, R.id.rl_addfriend, "field 'mRlAddfriend'");
    target.mRlAddfriend = finder.castView(view, R.id.rl_addfriend, "field 'mRlAddfriend'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
  }

  /**
   * Drops every reference set in bind so the holder no longer keeps the row's views alive; it must
   * be kept in step with bind whenever a bound view is added or removed.
   */
  @Override public void unbind(T target) {
    target.mIvCloseIcon = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mBq1 = null;
    target.tv_addfriend = null;
    target.mRlAddfriend = null;
    target.mIvPhoto = null;
  }
}
