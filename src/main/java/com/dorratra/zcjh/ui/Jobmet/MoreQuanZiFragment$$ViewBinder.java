/*
 * Wires MoreQuanZiFragment's view to its fields. bind looks up five views by id in the given
 * source, casts each one to its field's type and sends clicks on the search bar to the fragment's
 * onClick. unbind clears those five fields. Unlike the activity's binder, it binds no left image
 * and no header_left click.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;

public class MoreQuanZiFragment$$ViewBinder<T extends MoreQuanZiFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // The search view is looked up once and then used for both its field and its click
        // listener.
        view = finder.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
        target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mHeadSearch = finder.castView(finder.findRequiredView(source, R.id.head_search, "field 'mHeadSearch'"), R.id.head_search, "field 'mHeadSearch'");
        target.mRecommendquanziListview = finder.castView(finder.findRequiredView(source, R.id.recommendquanzi_listview, "field 'mRecommendquanziListview'"), R.id.recommendquanzi_listview, "field 'mRecommendquanziListview'");
        target.mContentTitle = finder.castView(finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'"), R.id.content_title, "field 'mContentTitle'");
        target.morequanzi_empty = finder.castView(finder.findRequiredView(source, R.id.morequanzi_empty, "field 'morequanzi_empty'"), R.id.morequanzi_empty, "field 'morequanzi_empty'");
    }

    /**
     * Only the fields are cleared here; the listener set on the search view stays on that view.
     */
    @Override public void unbind(T target) {
        target.mSearch = null;
        target.mHeadSearch = null;
        target.mRecommendquanziListview = null;
        target.mContentTitle = null;

        target.morequanzi_empty = null;
    }
}
