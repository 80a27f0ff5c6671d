/*
 * Binds the views of a MySettingActivity to its fields and releases them again. bind looks up
 * eleven views by id through the ButterKnife finder and casts each one to the type of its field.
 * unbind sets those same eleven fields back to null.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class MySettingActivity$$ViewBinder<T extends MySettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field uses the same two steps. findRequiredView fetches the view for the id from source,
   * and castView converts it to the field's type. The quoted string names the field in the error
   * that is raised when the id is not in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. It only carries a view from its find call to
    // the cast on the next line.
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.zhanghu, "field 'zhanghu'");
    target.zhanghu = finder.castView(view, R.id.zhanghu, "field 'zhanghu'");
    view = finder.findRequiredView(source, R.id.yinsi, "field 'yinsi'");
    target.yinsi = finder.castView(view, R.id.yinsi, "field 'yinsi'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.clear, "field 'clear'");
    target.clear = finder.castView(view, R.id.clear, "field 'clear'");
    view = finder.findRequiredView(source, R.id.clear_data, "field 'clear_data'");
    target.clear_data = finder.castView(view, R.id.clear_data, "field 'clear_data'");
    view = finder.findRequiredView(source, R.id.logout, "field 'logout'");
    target.logout = finder.castView(view, R.id.logout, "field 'logout'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft'");
    target.mHeaderLeft = finder.castView(view, R.id.header_left, "field 'mHeaderLeft'");
    view = finder.findRequiredView(source, R.id.xieyi, "field 'xieyi'");
    target.xieyi = finder.castView(view, R.id.xieyi, "field 'xieyi'");
    view = finder.findRequiredView(source, R.id.about_us, "field 'aboutUs'");
    target.aboutUs = finder.castView(view, R.id.about_us, "field 'aboutUs'");
  }

  /**
   * unbind clears every field that bind set, so the activity stops holding its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.contentTitle = null;
    target.zhanghu = null;
    target.yinsi = null;
    target.message = null;
    target.clear = null;
    target.clear_data = null;
    target.logout = null;
    target.mHeaderLeft = null;
    target.xieyi = null;
    target.aboutUs = null;
  }
}
