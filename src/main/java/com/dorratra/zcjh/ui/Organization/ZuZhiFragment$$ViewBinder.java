/*
 * Wires the layout views of ZuZhiFragment into its fields and later releases them. bind looks up
 * each id in the source through the finder, casts the view to the field's declared type and stores
 * it on the target. The five name tabs also get a debounced click listener that routes to
 * target.onClick. unbind nulls the same sixteen fields, so bind must run before any of them is
 * read, and unbind once the view hierarchy is gone.
 */
package com.dorratra.zcjh.ui.Organization;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.HorizontalListView;

public class ZuZhiFragment$$ViewBinder<T extends com.dorratra.zcjh.ui.Organization.ZuZhiFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, and castView throws when the view
   * is not the field's type, so every one of these ids must exist in the inflated layout. The
   * quoted description only names the field for that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.lv_zuzhi, "field 'lvZuzhi'");
    target.lvZuzhi = finder.castView(view, R.id.lv_zuzhi, "field 'lvZuzhi'");
    // The description names both the field and the method because this one view is stored and also
    // gets a click handler; name1 to name4 repeat the same pattern.
    view = finder.findRequiredView(source, R.id.name0, "field 'mName0' and method 'onClick'");
    target.mName0 = finder.castView(view, R.id.name0, "field 'mName0'");
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the tapped view; onClick switches on its id to decide which tab to highlight.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_zuzhi0, "field 'mImgZuzhi0'");
    target.mImgZuzhi0 = finder.castView(view, R.id.img_zuzhi0, "field 'mImgZuzhi0'");
    view = finder.findRequiredView(source, R.id.name1, "field 'mName1' and method 'onClick'");
    target.mName1 = finder.castView(view, R.id.name1, "field 'mName1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_zuzhi1, "field 'mImgZuzhi1'");
    target.mImgZuzhi1 = finder.castView(view, R.id.img_zuzhi1, "field 'mImgZuzhi1'");
    view = finder.findRequiredView(source, R.id.name2, "field 'mName2' and method 'onClick'");
    target.mName2 = finder.castView(view, R.id.name2, "field 'mName2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_zuzhi2, "field 'mImgZuzhi2'");
    target.mImgZuzhi2 = finder.castView(view, R.id.img_zuzhi2, "field 'mImgZuzhi2'");
    view = finder.findRequiredView(source, R.id.name3, "field 'mName3' and method 'onClick'");
    target.mName3 = finder.castView(view, R.id.name3, "field 'mName3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_zuzhi3, "field 'mImgZuzhi3'");
    target.mImgZuzhi3 = finder.castView(view, R.id.img_zuzhi3, "field 'mImgZuzhi3'");
    view = finder.findRequiredView(source, R.id.name4, "field 'mName4' and method 'onClick'");
    target.mName4 = finder.castView(view, R.id.name4, "field 'mName4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_zuzhi4, "field 'mImgZuzhi4'");
    target.mImgZuzhi4 = finder.castView(view, R.id.img_zuzhi4, "field 'mImgZuzhi4'");
    view = finder.findRequiredView(source, R.id.sl_shouye, "field 'mSl_shouye'");
    target.mSl_shouye = finder.castView(view, R.id.sl_shouye, "field 'mSl_shouye'");
    view = finder.findRequiredView(source, R.id.adv_pager, "field 'advPager'");
    target.advPager = finder.castView(view, R.id.adv_pager, "field 'advPager'");
    view = finder.findRequiredView(source, R.id.viewGroup, "field 'viewGroup'");
    target.viewGroup = finder.castView(view, R.id.viewGroup, "field 'viewGroup'");
    // The layout id is lv_rm_zuzhi but the field is rm_zuzhi; the description string uses the
    // field name.
    view = finder.findRequiredView(source, R.id.lv_rm_zuzhi, "field 'rm_zuzhi'");
    target.rm_zuzhi = finder.castView(view, R.id.lv_rm_zuzhi, "field 'rm_zuzhi'");
  }

  /**
   * Nulling drops the fragment's references to the old view tree. Any field added to bind must
   * also be cleared here, or it keeps pointing at a dead view.
   */
  @Override public void unbind(T target) {
    target.contentTitle = null;
    target.lvZuzhi = null;
    target.mName0 = null;
    target.mImgZuzhi0 = null;
    target.mName1 = null;
    target.mImgZuzhi1 = null;
    target.mName2 = null;
    target.mImgZuzhi2 = null;
    target.mName3 = null;
    target.mImgZuzhi3 = null;
    target.mName4 = null;
    target.mImgZuzhi4 = null;
    target.mSl_shouye = null;
    target.advPager = null;
    target.viewGroup = null;
    target.rm_zuzhi = null;
  }
}
