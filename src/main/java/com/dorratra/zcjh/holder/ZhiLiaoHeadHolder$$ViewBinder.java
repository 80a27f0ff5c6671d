/*
 * Connects a ZhiLiaoHeadHolder to its layout with ButterKnife: bind finds five views by id in
 * source, casts each to its field's type and stores it in the holder, and unbind sets the same
 * five fields back to null. No click listeners are attached here. bind must run before the
 * holder's bindView, which writes into these fields.
 */
package com.dorratra.zcjh.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class ZhiLiaoHeadHolder$$ViewBinder<T extends ZhiLiaoHeadHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, if the layout has no view with this
        // id.
        view = finder.findRequiredView(source, R.id.iv_zhiliaohead_picture, "field 'mIvZhiliaoheadPicture'");
        target.mIvZhiliaoheadPicture = finder.castView(view, R.id.iv_zhiliaohead_picture, "field 'mIvZhiliaoheadPicture'");
        view = finder.findRequiredView(source, R.id.tv_zhiliaohead_title, "field 'mTvZhiliaoheadTitle'");
        target.mTvZhiliaoheadTitle = finder.castView(view, R.id.tv_zhiliaohead_title, "field 'mTvZhiliaoheadTitle'");
        view = finder.findRequiredView(source, R.id.tv_zhiliaohead_content, "field 'mTvZhiliaoheadContent'");
        target.mTvZhiliaoheadContent = finder.castView(view, R.id.tv_zhiliaohead_content, "field 'mTvZhiliaoheadContent'");
        view = finder.findRequiredView(source, R.id.tv_zhiliaohead_time, "field 'mTvZhiliaoheadTime'");
        target.mTvZhiliaoheadTime = finder.castView(view, R.id.tv_zhiliaohead_time, "field 'mTvZhiliaoheadTime'");
        view = finder.findRequiredView(source, R.id.tv_zhiliaohead_num, "field 'mTvZhiliaoheadNum'");
        target.mTvZhiliaoheadNum = finder.castView(view, R.id.tv_zhiliaohead_num, "field 'mTvZhiliaoheadNum'");
    }

    @Override
    public void unbind(T target) {
        // Once cleared, a bindView call on this holder throws a NullPointerException until bind
        // runs again.
        target.mIvZhiliaoheadPicture = null;
        target.mTvZhiliaoheadTitle = null;
        target.mTvZhiliaoheadContent = null;
        target.mTvZhiliaoheadTime = null;
        target.mTvZhiliaoheadNum = null;
    }
}
