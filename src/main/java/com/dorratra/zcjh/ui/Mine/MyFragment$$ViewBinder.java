/*
 * Connects the views in the profile fragment's layout to that fragment's fields, using
 * ButterKnife. bind looks up each field's view id in source, casts the view to the field's
 * declared type and stores it on the target. unbind sets the same 22 fields back to null.
 * ButterKnife.bind in MyFragment.mCreateView reaches bind, and ButterKnife.unbind in onDestroyView
 * reaches unbind, so the fields hold views only between those two calls.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

/**
 * The type parameter lets the same binder fill any MyFragment subclass, because every field it
 * writes is declared on MyFragment.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the 22 fields takes the same two steps. findRequiredView searches source for the id
   * and fails with the quoted field description if that id is absent. castView then converts the
   * view to the field's type. One missing id in the layout therefore stops binding for the whole
   * screen.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only labels the error message. The id passed to both calls must match the
    // field's @Bind annotation in MyFragment.
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'headerRight'");
    target.headerRight = finder.castView(view, R.id.header_right, "field 'headerRight'");
    view = finder.findRequiredView(source, R.id.user_head, "field 'userHead'");
    target.userHead = finder.castView(view, R.id.user_head, "field 'userHead'");
    view = finder.findRequiredView(source, R.id.my_name, "field 'myName'");
    target.myName = finder.castView(view, R.id.my_name, "field 'myName'");
    view = finder.findRequiredView(source, R.id.my_comp, "field 'myComp'");
    target.myComp = finder.castView(view, R.id.my_comp, "field 'myComp'");
    view = finder.findRequiredView(source, R.id.my_tubiao, "field 'myTubiao'");
    target.myTubiao = finder.castView(view, R.id.my_tubiao, "field 'myTubiao'");
    view = finder.findRequiredView(source, R.id.my_yxl, "field 'myYxl'");
    target.myYxl = finder.castView(view, R.id.my_yxl, "field 'myYxl'");
    view = finder.findRequiredView(source, R.id.my_zb, "field 'myZb'");
    target.myZb = finder.castView(view, R.id.my_zb, "field 'myZb'");
    view = finder.findRequiredView(source, R.id.my_shouye, "field 'myShouye'");
    target.myShouye = finder.castView(view, R.id.my_shouye, "field 'myShouye'");
    view = finder.findRequiredView(source, R.id.editor_zl, "field 'editorZl'");
    target.editorZl = finder.castView(view, R.id.editor_zl, "field 'editorZl'");
    view = finder.findRequiredView(source, R.id.zchat_rz, "field 'zchatRz'");
    target.zchatRz = finder.castView(view, R.id.zchat_rz, "field 'zchatRz'");
    view = finder.findRequiredView(source, R.id.kanguo, "field 'kanguo'");
    target.kanguo = finder.castView(view, R.id.kanguo, "field 'kanguo'");
    // ll_all_my keeps its underscore name here because the description string and the field name
    // must match the field as it is declared.
    view = finder.findRequiredView(source, R.id.ll_all_my, "field 'll_all_my'");
    target.ll_all_my = finder.castView(view, R.id.ll_all_my, "field 'll_all_my'");
    view = finder.findRequiredView(source, R.id.setting, "field 'setting'");
    target.setting = finder.castView(view, R.id.setting, "field 'setting'");
    view = finder.findRequiredView(source, R.id.my_dongtai, "field 'myDongtai'");
    target.myDongtai = finder.castView(view, R.id.my_dongtai, "field 'myDongtai'");
    view = finder.findRequiredView(source, R.id.my_zhuanlan, "field 'myZhuanlan'");
    target.myZhuanlan = finder.castView(view, R.id.my_zhuanlan, "field 'myZhuanlan'");
    view = finder.findRequiredView(source, R.id.my_zhibo, "field 'myZhibo'");
    target.myZhibo = finder.castView(view, R.id.my_zhibo, "field 'myZhibo'");
    view = finder.findRequiredView(source, R.id.my_packet, "field 'myPacket'");
    target.myPacket = finder.castView(view, R.id.my_packet, "field 'myPacket'");
    view = finder.findRequiredView(source, R.id.shoucang, "field 'shoucang'");
    target.shoucang = finder.castView(view, R.id.shoucang, "field 'shoucang'");
    view = finder.findRequiredView(source, R.id.fankui, "field 'fankui'");
    target.fankui = finder.castView(view, R.id.fankui, "field 'fankui'");
    view = finder.findRequiredView(source, R.id.yaoqing, "field 'yaoqing'");
    target.yaoqing = finder.castView(view, R.id.yaoqing, "field 'yaoqing'");
  }

  /**
   * unbind must clear exactly the fields that bind set. A field left out would keep a view from
   * the destroyed hierarchy reachable from the fragment.
   */
  @Override public void unbind(T target) {
    target.contentTitle = null;
    target.rightImg = null;
    target.headerRight = null;
    target.userHead = null;
    target.myName = null;
    target.myComp = null;
    target.myTubiao = null;
    target.myYxl = null;
    target.myZb = null;
    target.myShouye = null;
    target.editorZl = null;
    target.zchatRz = null;
    target.kanguo = null;
    target.ll_all_my = null;
    target.setting = null;
    target.myDongtai = null;
    target.myZhuanlan = null;
    target.myZhibo = null;
    target.myPacket = null;
    target.shoucang = null;
    target.fankui = null;
    target.yaoqing = null;
  }
}
