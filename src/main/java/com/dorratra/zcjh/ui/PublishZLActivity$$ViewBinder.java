/*
 * Connects the view fields of a PublishZLActivity to the views in its layout, then lets them go
 * again. bind looks up each id in source through the finder, requires the view to be there and
 * casts it to the type of the target field. unbind sets the same eighteen fields back to null.
 * bind must run before the activity uses any of these fields, and unbind only after their last
 * use.
 */
package com.dorratra.zcjh.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.NoScrollListView;

// Generated code from Butter Knife. Do not modify!
public class PublishZLActivity$$ViewBinder<T extends PublishZLActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one view by id and assigns it to a field. The quoted field name lets
   * a failure from findRequiredView or castView say which field could not be filled, for example
   * when an id is missing from the inflated layout. The single local view is reused for every
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'headerRight'");
    target.headerRight = finder.castView(view, R.id.header_right, "field 'headerRight'");
    view = finder.findRequiredView(source, R.id.img_null, "field 'imgNull'");
    target.imgNull = finder.castView(view, R.id.img_null, "field 'imgNull'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    // The layout id editText fills the field named title, so a search for the id alone will not
    // find where the activity uses this view.
    view = finder.findRequiredView(source, R.id.editText, "field 'title'");
    target.title = finder.castView(view, R.id.editText, "field 'title'");
    view = finder.findRequiredView(source, R.id.daoyu, "field 'daoyu'");
    target.daoyu = finder.castView(view, R.id.daoyu, "field 'daoyu'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.listcontent, "field 'listcontent'");
    target.listcontent = finder.castView(view, R.id.listcontent, "field 'listcontent'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ib_picture, "field 'ibPicture'");
    target.ibPicture = finder.castView(view, R.id.ib_picture, "field 'ibPicture'");
    view = finder.findRequiredView(source, R.id.ib_yangshi, "field 'ibYangshi'");
    target.ibYangshi = finder.castView(view, R.id.ib_yangshi, "field 'ibYangshi'");
    view = finder.findRequiredView(source, R.id.ib_lianjie, "field 'ibLianjie'");
    target.ibLianjie = finder.castView(view, R.id.ib_lianjie, "field 'ibLianjie'");
    view = finder.findRequiredView(source, R.id.ib_fgx, "field 'ibFgx'");
    target.ibFgx = finder.castView(view, R.id.ib_fgx, "field 'ibFgx'");
    view = finder.findRequiredView(source, R.id.ib_daoyu, "field 'ibDaoyu'");
    target.ibDaoyu = finder.castView(view, R.id.ib_daoyu, "field 'ibDaoyu'");
    view = finder.findRequiredView(source, R.id.linerButton, "field 'linerButton'");
    target.linerButton = finder.castView(view, R.id.linerButton, "field 'linerButton'");
  }

  /**
   * Clears every field that bind set, in the same order. After this the target holds no references
   * to the views, and any later read of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.headerLeft = null;
    target.contentTitle = null;
    target.rightTitle = null;
    target.headerRight = null;
    target.imgNull = null;
    target.imgHead = null;
    target.title = null;
    target.daoyu = null;
    target.content = null;
    target.listcontent = null;
    target.scrollView = null;
    target.ibPicture = null;
    target.ibYangshi = null;
    target.ibLianjie = null;
    target.ibFgx = null;
    target.ibDaoyu = null;
    target.linerButton = null;
  }
}
