/*
 * Finds seven views of a PersonHolder row by id and stores each in its matching field, and unbind
 * sets those same fields back to null. bind and unbind must list the same fields, so a new @Bind
 * field in PersonHolder needs both a lookup here and a null reset below.
 */
package com.dorratra.zcjh.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class PersonHolder$$ViewBinder<T extends PersonHolder> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {


        // findRequiredView takes the field description for its error if the id is absent from
        // source, and castView converts the found view to the field's declared type.
        View view = finder.findRequiredView(source, R.id.touxiang, "field 'mTouxiang'");
        target.mTouxiang = finder.castView(view, R.id.touxiang, "field 'mTouxiang'");

        view = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
        target.mTvDistance = finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");

        view = finder.findRequiredView(source, R.id.tv_addfriend, "field 'mTvAddfriend'");
        target.mTvAddfriend = finder.castView(view, R.id.tv_addfriend, "field 'mTvAddfriend'");

        view = finder.findRequiredView(source, R.id.daka_name, "field 'mDakaName'");
        target.mDakaName = finder.castView(view, R.id.daka_name, "field 'mDakaName'");

        view = finder.findRequiredView(source, R.id.bq1, "field 'mBq1'");
        target.mBq1 = finder.castView(view, R.id.bq1, "field 'mBq1'");

        view = finder.findRequiredView(source, R.id.bq2, "field 'mBq2'");
        target.mBq2 = finder.castView(view, R.id.bq2, "field 'mBq2'");

        view = finder.findRequiredView(source, R.id.dk_company, "field 'mDkCompany'");
        target.mDkCompany = finder.castView(view, R.id.dk_company, "field 'mDkCompany'");

    }

    @Override
    public void unbind(T target) {
        // After these resets the holder keeps no references to the row's views.
        target.mTouxiang = null;
        target.mTvDistance = null;
        target.mTvAddfriend = null;
        target.mDakaName = null;
        target.mBq1 = null;
        target.mBq2 = null;
        target.mDkCompany = null;
    }
}
