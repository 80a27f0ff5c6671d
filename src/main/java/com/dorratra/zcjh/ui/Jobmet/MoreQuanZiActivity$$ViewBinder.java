/*
 * Wires MoreQuanZiActivity's layout to its fields. bind looks up six views by id and casts each
 * one to its field's type, then sends clicks on the search bar and on the header's left button to
 * the activity's onClick. unbind clears those six fields again. The text given with each lookup
 * names the field or method, so a missing view can be reported by that name.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;

public class MoreQuanZiActivity$$ViewBinder<T extends MoreQuanZiActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        target.mLeftImg = finder.castView(finder.findRequiredView(source, R.id.left_img, "field 'mLeftImg'"), R.id.left_img, "field 'mLeftImg'");
        target.mContentTitle = finder.castView(finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'"), R.id.content_title, "field 'mContentTitle'");
        // The search view is kept in a local so that one lookup serves both the field and its
        // click listener.
        view = finder.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
        target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
        // doClick receives each click that gets past the debouncing listener and hands the view to
        // onClick, which branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mHeadSearch = finder.castView(finder.findRequiredView(source, R.id.head_search, "field 'mHeadSearch'"), R.id.head_search, "field 'mHeadSearch'");
        target.mRecommendquanziListview = finder.castView(finder.findRequiredView(source, R.id.recommendquanzi_listview, "field 'mRecommendquanziListview'"), R.id.recommendquanzi_listview, "field 'mRecommendquanziListview'");
        target.morequanzi_empty = finder.castView(finder.findRequiredView(source, R.id.morequanzi_empty, "field 'morequanzi_empty'"), R.id.morequanzi_empty, "field 'morequanzi_empty'");
        // header_left gets only a click listener and no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.header_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mLeftImg = null;
        target.mContentTitle = null;
        target.mSearch = null;
        target.mHeadSearch = null;
        target.mRecommendquanziListview = null;
        target.morequanzi_empty = null;
    }
}
