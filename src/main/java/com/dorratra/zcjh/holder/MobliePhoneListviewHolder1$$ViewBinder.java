/*
 * ButterKnife binder for MobliePhoneListviewHolder1. bind looks up six required views by ID, casts
 * them into the holder's fields and sends taps on the add-friend button to target.onClick. unbind
 * nulls those six fields.
 */
package com.dorratra.zcjh.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;

public class MobliePhoneListviewHolder1$$ViewBinder<T extends MobliePhoneListviewHolder1> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.touxiang, "field 'mTouxiang'");
        target.mTouxiang = finder.castView(view, R.id.touxiang, "field 'mTouxiang'");
        // This is the only view that gets a listener. A DebouncingOnClickListener filters rapid
        // repeated taps, so a double tap does not send two friend requests.
        view = finder.findRequiredView(source, R.id.tv_addfriend, "field 'mTvAddfriend' and method 'onClick'");
        target.mTvAddfriend = finder.castView(view, R.id.tv_addfriend, "field 'mTvAddfriend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.daka_name, "field 'mDakaName'");
        target.mDakaName = finder.castView(view, R.id.daka_name, "field 'mDakaName'");
        view = finder.findRequiredView(source, R.id.bq1, "field 'mBq1'");
        target.mBq1 = finder.castView(view, R.id.bq1, "field 'mBq1'");
        view = finder.findRequiredView(source, R.id.bq2, "field 'mBq2'");
        target.mBq2 = finder.castView(view, R.id.bq2, "field 'mBq2'");
        view = finder.findRequiredView(source, R.id.dk_company, "field 'mDkCompany'");
        target.mDkCompany = finder.castView(view, R.id.dk_company, "field 'mDkCompany'");
    }

    /**
     * Clears every reference set in bind, so the holder no longer keeps views from the inflated
     * row.
     */
    @Override public void unbind(T target) {
        target.mTouxiang = null;
        target.mTvAddfriend = null;
        target.mDakaName = null;
        target.mBq1 = null;
        target.mBq2 = null;
        target.mDkCompany = null;
    }

}
