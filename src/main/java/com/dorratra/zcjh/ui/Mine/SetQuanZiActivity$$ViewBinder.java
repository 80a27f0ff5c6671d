/*
 * Connects the views of a SetQuanZiActivity to its view fields and releases them again. bind looks
 * up each view by its layout id in the given source, casts it to the field's declared type and
 * assigns it. unbind sets the same seventeen fields back to null. bind must run after the
 * activity's layout is in place so that every id can be found, and unbind must run once the
 * activity is done with its views.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

/**
 * The type parameter lets this binder serve SetQuanZiActivity or any subclass, since it only
 * touches fields declared on SetQuanZiActivity.
 */
public class SetQuanZiActivity$$ViewBinder<T extends SetQuanZiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps: findRequiredView locates the view by id, then castView
   * converts it to the field's type. The quoted text names the field in the finder's error if the
   * id is missing or the view has another type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the typed field keeps the result.
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.message_dynamic, "field 'message_dynamic'");
    target.message_dynamic = finder.castView(view, R.id.message_dynamic, "field 'message_dynamic'");
    view = finder.findRequiredView(source, R.id.message_topic, "field 'message_topic'");
    target.message_topic = finder.castView(view, R.id.message_topic, "field 'message_topic'");
    view = finder.findRequiredView(source, R.id.message_new, "field 'message_new'");
    target.message_new = finder.castView(view, R.id.message_new, "field 'message_new'");
    view = finder.findRequiredView(source, R.id.message_detail, "field 'message_detail'");
    target.message_detail = finder.castView(view, R.id.message_detail, "field 'message_detail'");
    view = finder.findRequiredView(source, R.id.quanzi_quit, "field 'quanzi_quit'");
    target.quanzi_quit = finder.castView(view, R.id.quanzi_quit, "field 'quanzi_quit'");
    view = finder.findRequiredView(source, R.id.quanzi_delete, "field 'quanzi_delete'");
    target.quanzi_delete = finder.castView(view, R.id.quanzi_delete, "field 'quanzi_delete'");
    view = finder.findRequiredView(source, R.id.quanzi_nums_ll, "field 'quanzi_nums_ll'");
    target.quanzi_nums_ll = finder.castView(view, R.id.quanzi_nums_ll, "field 'quanzi_nums_ll'");
    // The four avatar slots are bound separately because the activity fills them one by one by
    // index.
    view = finder.findRequiredView(source, R.id.quanzi_img1, "field 'quanzi_img1'");
    target.quanzi_img1 = finder.castView(view, R.id.quanzi_img1, "field 'quanzi_img1'");
    view = finder.findRequiredView(source, R.id.quanzi_img2, "field 'quanzi_img2'");
    target.quanzi_img2 = finder.castView(view, R.id.quanzi_img2, "field 'quanzi_img2'");
    view = finder.findRequiredView(source, R.id.quanzi_img3, "field 'quanzi_img3'");
    target.quanzi_img3 = finder.castView(view, R.id.quanzi_img3, "field 'quanzi_img3'");
    view = finder.findRequiredView(source, R.id.quanzi_img4, "field 'quanzi_img4'");
    target.quanzi_img4 = finder.castView(view, R.id.quanzi_img4, "field 'quanzi_img4'");
    view = finder.findRequiredView(source, R.id.quanzi_nums, "field 'quanzi_nums'");
    target.quanzi_nums = finder.castView(view, R.id.quanzi_nums, "field 'quanzi_nums'");
    view = finder.findRequiredView(source, R.id.message_name_img, "field 'message_name_img'");
    target.message_name_img = finder.castView(view, R.id.message_name_img, "field 'message_name_img'");
    view = finder.findRequiredView(source, R.id.message_notice_img, "field 'message_notice_img'");
    target.message_notice_img = finder.castView(view, R.id.message_notice_img, "field 'message_notice_img'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.message_dynamic = null;
    target.message_topic = null;
    target.message_new = null;
    target.message_detail = null;
    target.quanzi_quit = null;
    target.quanzi_delete = null;
    target.quanzi_nums_ll = null;
    target.quanzi_img1 = null;
    target.quanzi_img2 = null;
    target.quanzi_img3 = null;
    target.quanzi_img4 = null;
    target.quanzi_nums = null;
    target.message_name_img = null;
    target.message_notice_img = null;
  }
}
