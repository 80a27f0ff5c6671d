/*
 * Connects a MobliePhoneListviewHolder2 to its row views: bind looks up the name and invite views
 * by id, stores them in the holder's fields and routes invite taps to the holder's onClick, while
 * unbind clears both fields.
 */
package com.dorratra.zcjh.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class MobliePhoneListviewHolder2$$ViewBinder<T extends com.dorratra.zcjh
        .holder.MobliePhoneListviewHolder2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_invitefriend, "field 'tv_invitefriend' " +
                "and method 'onClick'");
        target.tv_invitefriend = finder.castView(view, R.id.tv_invitefriend, "field " +
                "'tv_invitefriend'");
        // The debounced listener keeps quick repeated taps from each reaching onClick, which takes
        // no view argument because only this one view calls it.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvName = null;
        target.tv_invitefriend = null;
    }
}
