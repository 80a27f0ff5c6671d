/*
 * Connects a TrendsHolder3 to the views of its item layout with ButterKnife. bind looks up twelve
 * views by resource id in source, casts each one to the type of the matching field and stores it
 * in the holder's package-visible fields. Five of them (comment, transmit, user photo, iv_xiangxia
 * and like) also get a click listener that passes the clicked view to the holder's single onClick,
 * which switches on the view id. unbind clears the same twelve fields. bind must run before the
 * holder's bindView or onClick touch any of these fields.
 */
package com.dorratra.zcjh.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.XTextView;
import com.thinkcool.circletextimageview.CircleTextImageView;

/**
 * T is bounded by TrendsHolder3 so the binder can assign that class's fields directly, for
 * subclasses too.
 */
public class TrendsHolder3$$ViewBinder<T extends TrendsHolder3> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if source has no view with this id, and the quoted description
        // names the field and handler in that error, so a layout without xt_trends_comment fails
        // here and not later with a null field.
        view = finder.findRequiredView(source, R.id.xt_trends_comment, "field 'mXtTrendsComment' and method 'onClick'");
        // castView checks the found view against the field's declared type (XTextView here) and
        // reports a mismatch with a description of the same kind.
        target.mXtTrendsComment = finder.castView(view, R.id.xt_trends_comment, "field 'mXtTrendsComment'");
        // The debouncing listener drops a second click that arrives before the first has been
        // released on the next main-thread pass, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.xt_trends_transmit, "field 'mXtTrendsTransmit' and method 'onClick'");
        target.mXtTrendsTransmit = finder.castView(view, R.id.xt_trends_transmit, "field 'mXtTrendsTransmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_userPhoto, "field 'mIvUserPhoto' and method 'onClick'");
        target.mIvUserPhoto = finder.castView(view, R.id.iv_userPhoto, "field 'mIvUserPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views whose description has no " and method 'onClick'" only fill the field and get no
        // listener.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.bq1, "field 'mBq1'");
        target.mBq1 = finder.castView(view, R.id.bq1, "field 'mBq1'");
        view = finder.findRequiredView(source, R.id.iv_xiangxia, "field 'mIvXiangxia' and method 'onClick'");
        target.mIvXiangxia = finder.castView(view, R.id.iv_xiangxia, "field 'mIvXiangxia'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
        target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
        view = finder.findRequiredView(source, R.id.xt_trends_like, "field 'mXtTrendsLike' and method 'onClick'");
        target.mXtTrendsLike = finder.castView(view, R.id.xt_trends_like, "field 'mXtTrendsLike'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.iv_zhuanlan_icon, "field 'mIvZhuanlanIcon'");
        target.mIvZhuanlanIcon = finder.castView(view, R.id.iv_zhuanlan_icon, "field 'mIvZhuanlanIcon'");
        view = finder.findRequiredView(source, R.id.tv_zhuanlan_title, "field 'mTvZhuanlanTitle'");
        target.mTvZhuanlanTitle = finder.castView(view, R.id.tv_zhuanlan_title, "field 'mTvZhuanlanTitle'");
        // The field tv_time is filled from the id tv_reaintime; the field name and the id need not
        // match, only the id must exist in the layout.
        view = finder.findRequiredView(source, R.id.tv_reaintime, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_reaintime, "field 'tv_time'");
    }

    @Override
    public void unbind(T target) {
        // After unbind every view field is null, so a bindView call on this holder would throw a
        // NullPointerException until bind runs again.
        target.mXtTrendsComment = null;
        target.mXtTrendsTransmit = null;
        target.mIvUserPhoto = null;
        target.mTvName = null;
        target.mBq1 = null;
        target.mIvXiangxia = null;
        target.mTvCompany = null;
        target.mXtTrendsLike = null;
        target.mTvContent = null;
        target.mIvZhuanlanIcon = null;
        target.mTvZhuanlanTitle = null;
        target.tv_time = null;
    }
}
