/*
 * Connects the views in AddFriendActivity's layout to its fields and to its click handler. bind
 * looks up each id in source through the finder, casts the view to the field's type and stores it
 * on target. The four clickable views (header_left, search, tv_mobilePhone and tv_weixinContact)
 * also get a listener that forwards to target.onClick. unbind clears the same eight fields, so
 * each unbind should follow one earlier bind.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.NoScrollListView;

public class AddFriendActivity$$ViewBinder<T extends AddFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id used here must exist in the layout that source holds.
    view = finder.findRequiredView(source, R.id.left_img, "field 'mLeftImg'");
    target.mLeftImg = finder.castView(view, R.id.left_img, "field 'mLeftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onClick'");
    target.mHeaderLeft = finder.castView(view, R.id.header_left, "field 'mHeaderLeft'");
    // DebouncingOnClickListener ignores rapid repeat clicks before doClick runs. It passes the
    // clicked view on so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list field is typed NoScrollListView in the activity, and castView casts the found view
    // to that type.
    view = finder.findRequiredView(source, R.id.lv_addFriend, "field 'mLvAddFriendListView'");
    target.mLvAddFriendListView = finder.castView(view, R.id.lv_addFriend, "field 'mLvAddFriendListView'");
    view = finder.findRequiredView(source, R.id.tv_mobilePhone, "field 'mTvMobilePhone' and method 'onClick'");
    target.mTvMobilePhone = finder.castView(view, R.id.tv_mobilePhone, "field 'mTvMobilePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weixinContact, "field 'mTvWeixinContact' and method 'onClick'");
    target.mTvWeixinContact = finder.castView(view, R.id.tv_weixinContact, "field 'mTvWeixinContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollview_addfriend, "field 'mScrollView_addfriend'");
    target.mScrollView_addfriend = finder.castView(view, R.id.scrollview_addfriend, "field 'mScrollView_addfriend'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to their views.
    target.mLeftImg = null;
    target.mHeaderLeft = null;
    target.mContentTitle = null;
    target.mSearch = null;
    target.mLvAddFriendListView = null;
    target.mTvMobilePhone = null;
    target.mTvWeixinContact = null;
    target.mScrollView_addfriend = null;
  }
}
