/*
 * Binds the nineteen views of LiveDetailActivity to its fields and clears them again. bind runs
 * one pair of calls per field: findRequiredView looks the id up in source, and castView casts the
 * view to the field's declared type. Each field therefore arrives already typed, whether it is a
 * GSVideoView, a CircleTextImageView, a ListView, an EditText, an ImageView or a TextView. unbind
 * nulls the same nineteen fields, so after it runs the activity holds none of these views.
 */
package com.dorratra.zcjh.ui.ProfessionLive;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class LiveDetailActivity$$ViewBinder<T extends LiveDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text names the field in the error raised when an id is missing from the layout
   * being bound or its view has another type. Every view here is required, so none may be left
   * out.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    // live_video is cast to GSVideoView; the activity hands this view to RtSdk as the surface the
    // player draws into.
    view = finder.findRequiredView(source, R.id.live_video, "field 'live_video'");
    target.live_video = finder.castView(view, R.id.live_video, "field 'live_video'");
    view = finder.findRequiredView(source, R.id.live_cover, "field 'live_cover'");
    target.live_cover = finder.castView(view, R.id.live_cover, "field 'live_cover'");
    view = finder.findRequiredView(source, R.id.live_full, "field 'live_full'");
    target.live_full = finder.castView(view, R.id.live_full, "field 'live_full'");
    view = finder.findRequiredView(source, R.id.live_detail_title, "field 'live_detail_title'");
    target.live_detail_title = finder.castView(view, R.id.live_detail_title, "field 'live_detail_title'");
    // live_detail_head is cast to CircleTextImageView, the view the activity loads the lecturer's
    // face into.
    view = finder.findRequiredView(source, R.id.live_detail_head, "field 'live_detail_head'");
    target.live_detail_head = finder.castView(view, R.id.live_detail_head, "field 'live_detail_head'");
    view = finder.findRequiredView(source, R.id.live_detail_name, "field 'live_detail_name'");
    target.live_detail_name = finder.castView(view, R.id.live_detail_name, "field 'live_detail_name'");
    view = finder.findRequiredView(source, R.id.live_detail_job, "field 'live_detail_job'");
    target.live_detail_job = finder.castView(view, R.id.live_detail_job, "field 'live_detail_job'");
    view = finder.findRequiredView(source, R.id.live_detail_time, "field 'live_detail_time'");
    target.live_detail_time = finder.castView(view, R.id.live_detail_time, "field 'live_detail_time'");
    view = finder.findRequiredView(source, R.id.live_detail_num, "field 'live_detail_num'");
    target.live_detail_num = finder.castView(view, R.id.live_detail_num, "field 'live_detail_num'");
    view = finder.findRequiredView(source, R.id.live_detail_state, "field 'live_detail_state'");
    target.live_detail_state = finder.castView(view, R.id.live_detail_state, "field 'live_detail_state'");
    // live_join, live_reward and live_evaluate are plain TextViews used as buttons; the activity
    // sets their click listener, and for live_join also its text and for the other two their
    // visibility.
    view = finder.findRequiredView(source, R.id.live_join, "field 'live_join'");
    target.live_join = finder.castView(view, R.id.live_join, "field 'live_join'");
    view = finder.findRequiredView(source, R.id.live_reward, "field 'live_reward'");
    target.live_reward = finder.castView(view, R.id.live_reward, "field 'live_reward'");
    view = finder.findRequiredView(source, R.id.live_evaluate, "field 'live_evaluate'");
    target.live_evaluate = finder.castView(view, R.id.live_evaluate, "field 'live_evaluate'");
    // The chat list, its input box and the send button; the activity appends a typed message to
    // the list and scrolls to it.
    view = finder.findRequiredView(source, R.id.live_chat_lv, "field 'live_chat_lv'");
    target.live_chat_lv = finder.castView(view, R.id.live_chat_lv, "field 'live_chat_lv'");
    view = finder.findRequiredView(source, R.id.live_chat_et, "field 'live_chat_et'");
    target.live_chat_et = finder.castView(view, R.id.live_chat_et, "field 'live_chat_et'");
    view = finder.findRequiredView(source, R.id.live_chat_send, "field 'live_chat_send'");
    target.live_chat_send = finder.castView(view, R.id.live_chat_send, "field 'live_chat_send'");
  }

  /**
   * Nulls each field that bind set, in the same order, so a field added to bind needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.live_video = null;
    target.live_cover = null;
    target.live_full = null;
    target.live_detail_title = null;
    target.live_detail_head = null;
    target.live_detail_name = null;
    target.live_detail_job = null;
    target.live_detail_time = null;
    target.live_detail_num = null;
    target.live_detail_state = null;
    target.live_join = null;
    target.live_reward = null;
    target.live_evaluate = null;
    target.live_chat_lv = null;
    target.live_chat_et = null;
    target.live_chat_send = null;
  }
}
