/*
 * Binds four views of a MessageCommentActivity by resource id into its fields and makes a click on
 * the header_left view call the activity's onClick(). unbind nulls only those four fields;
 * header_left is never stored, so its listener stays on the view.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;

public class MessageCommentActivity$$ViewBinder<T extends MessageCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'mLeftImg'");
    target.mLeftImg = finder.castView(view, R.id.left_img, "field 'mLeftImg'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.lv_message_comment, "field 'mLvMessageComment'");
    target.mLvMessageComment = finder.castView(view, R.id.lv_message_comment, "field 'mLvMessageComment'");
    view = finder.findRequiredView(source, R.id.kong, "field 'kong'");
    target.kong = finder.castView(view, R.id.kong, "field 'kong'");
    view = finder.findRequiredView(source, R.id.header_left, "method 'onClick'");
    // DebouncingOnClickListener passes clicks to doClick but drops a further click that arrives
    // before the re-enable posted after the last accepted click has run, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLeftImg = null;
    target.mContentTitle = null;
    target.mLvMessageComment = null;
    target.kong = null;
  }
}
