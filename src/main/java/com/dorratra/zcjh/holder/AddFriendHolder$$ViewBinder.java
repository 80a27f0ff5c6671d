/*
 * Connects an AddFriendHolder to the widgets of its inflated row and disconnects them again. bind
 * looks up six ids in source, casts each view to the type of its field and stores it. unbind sets
 * those same fields back to null.
 */
package com.dorratra.zcjh.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class AddFriendHolder$$ViewBinder<T extends AddFriendHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is not found in source, so the row layout must contain all
   * six ids. The quoted text names the field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.touxiang, "field 'mTouxiang'");
    target.mTouxiang = finder.<CircleTextImageView>castView(view, R.id.touxiang, "field 'mTouxiang'");
    view = finder.findRequiredView(source, R.id.daka_name, "field 'mDakaName'");
    target.mDakaName = finder.<TextView>castView(view, R.id.daka_name, "field 'mDakaName'");
    view = finder.findRequiredView(source, R.id.bq1, "field 'mBq1'");
    target.mBq1 = finder.<TextView>castView(view, R.id.bq1, "field 'mBq1'");
    view = finder.findRequiredView(source, R.id.bq2, "field 'mBq2'");
    target.mBq2 = finder.<TextView>castView(view, R.id.bq2, "field 'mBq2'");
    view = finder.findRequiredView(source, R.id.dk_company, "field 'mDkCompany'");
    target.mDkCompany = finder.<TextView>castView(view, R.id.dk_company, "field 'mDkCompany'");
    view = finder.findRequiredView(source, R.id.tv_addfriend, "field 'tv_addfriend'");
    target.tv_addfriend = finder.<TextView>castView(view, R.id.tv_addfriend, "field 'tv_addfriend'");
  }

  /**
   * Clears exactly the six fields that bind filled. bind attached no listeners, so there is
   * nothing else to undo here.
   */
  @Override public void unbind(T target) {
    target.mTouxiang = null;
    target.mDakaName = null;
    target.mBq1 = null;
    target.mBq2 = null;
    target.mDkCompany = null;
    target.tv_addfriend = null;
  }
}
