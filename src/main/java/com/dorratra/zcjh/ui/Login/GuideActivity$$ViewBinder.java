/*
 * Binds the guide pager and its button from the layout into the activity's fields by id, and nulls
 * them on unbind.
 */
package com.dorratra.zcjh.ui.Login;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T>{


  /**
   * Each lookup fails if the id is absent, and each cast must match ViewPager and TextView.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view = finder.findRequiredView(source, R.id.viewpager_guide, "field 'viewpager_guide'");
    target.viewpager_guide = finder.castView(view, R.id.viewpager_guide, "field 'viewpager_guide'");
    view = finder.findRequiredView(source, R.id.btn_guide, "field 'btn_guide'");
    target.btn_guide = finder.castView(view, R.id.btn_guide, "field 'btn_guide'");
  }

  @Override public void unbind(T target) {
    target.viewpager_guide = null;
    target.btn_guide = null;
  }
}
