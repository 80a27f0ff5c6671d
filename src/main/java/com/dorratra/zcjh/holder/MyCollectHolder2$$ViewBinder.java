/*
 * Connects a MyCollectHolder2 to its row views. bind finds the like, comment, transmit and arrow
 * views by id and casts them into the holder's fields. It makes the first three forward taps to
 * onClick with the tapped view. unbind sets all four fields back to null.
 */
package com.dorratra.zcjh.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class MyCollectHolder2$$ViewBinder<T extends com.dorratra.zcjh
        .holder.MyCollectHolder2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        View view;
        // findRequiredView fails with an error naming the field if the id is missing from the
        // layout; these strings only build that message.
        view = finder.findRequiredView(source, R.id.xt_trends_like, "field 'mXtTrendsLike' and " +
                "method 'onClick'");
        target.mXtTrendsLike = finder.castView(view, R.id.xt_trends_like, "field 'mXtTrendsLike'");
        // The debounced listener keeps quick repeated taps from each getting through, and one
        // onClick handles all three views by checking the id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.xt_trends_comment, "field 'mXtTrendsComment' " +
                "and method 'onClick'");
        target.mXtTrendsComment = finder.castView(view, R.id.xt_trends_comment, "field " +
                "'mXtTrendsComment'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.xt_trends_transmit, "field " +
                "'mXtTrendsTransmit' and method 'onClick'");
        target.mXtTrendsTransmit = finder.castView(view, R.id.xt_trends_transmit, "field " +
                "'mXtTrendsTransmit'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // The arrow view gets no listener; the holder only sets its icon.
        view = finder.findRequiredView(source, R.id.iv_xiangxia, "field 'iv_xiangxia'");
        target.iv_xiangxia = finder.castView(view, R.id.iv_xiangxia, "field 'iv_xiangxia'");
    }

    @Override
    public void unbind(T target) {
        target.mXtTrendsLike = null;
        target.mXtTrendsComment = null;
        target.mXtTrendsTransmit = null;
        target.iv_xiangxia = null;
    }
}
