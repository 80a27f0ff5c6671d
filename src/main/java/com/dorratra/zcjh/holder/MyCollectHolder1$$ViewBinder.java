/*
 * Connects a MyCollectHolder1 to its row views. bind finds six views by id and casts each into the
 * matching holder field. It gives the like, comment and transmit views a listener that forwards
 * the tapped view to onClick. unbind sets all six fields back to null.
 */
package com.dorratra.zcjh.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class MyCollectHolder1$$ViewBinder<T extends com.dorratra.zcjh
        .holder.MyCollectHolder1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the layout lacks the id; this
        // text only feeds that message.
        view = finder.findRequiredView(source, R.id.xt_trends_like, "field 'mXtTrendsLike' and " +
                "method 'onClick'");
        target.mXtTrendsLike = finder.castView(view, R.id.xt_trends_like, "field 'mXtTrendsLike'");
        // Debounced, so quick repeated taps do not each reach onClick; passing p0 lets onClick
        // switch on the view's id.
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
        // The grid, content text and arrow views are bound without listeners; the holder wires
        // grid item taps itself in bindView.
        view = finder.findRequiredView(source, R.id.gv_pictures, "field 'mMyGridView'");
        target.mMyGridView = finder.castView(view, R.id.gv_pictures, "field 'mMyGridView'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTv_content'");
        target.mTv_content = finder.castView(view, R.id.tv_content, "field 'mTv_content'");
        view = finder.findRequiredView(source, R.id.iv_xiangxia, "field 'iv_xiangxia'");
        target.iv_xiangxia = finder.castView(view, R.id.iv_xiangxia, "field 'iv_xiangxia'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the holder from holding on to the row's views after unbinding.
        target.mXtTrendsLike = null;
        target.mXtTrendsComment = null;
        target.mXtTrendsTransmit = null;
        target.mMyGridView = null;
        target.mTv_content = null;
        target.iv_xiangxia = null;
    }
}
