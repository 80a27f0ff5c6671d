package com.dorratra.zcjh.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class PersonHolder$$ViewBinder<T extends PersonHolder> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {


        View view = (View) finder.findRequiredView(source, R.id.touxiang, "field 'mTouxiang'");
        target.mTouxiang = (CircleTextImageView) finder.castView(view, R.id.touxiang, "field 'mTouxiang'");

        view = (View) finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
        target.mTvDistance = (TextView) finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");

        view = (View) finder.findRequiredView(source, R.id.tv_addfriend, "field 'mTvAddfriend'");
        target.mTvAddfriend = (TextView) finder.castView(view, R.id.tv_addfriend, "field 'mTvAddfriend'");

        view = (View) finder.findRequiredView(source, R.id.daka_name, "field 'mDakaName'");
        target.mDakaName = (TextView) finder.castView(view, R.id.daka_name, "field 'mDakaName'");

        view = (View) finder.findRequiredView(source, R.id.bq1, "field 'mBq1'");
        target.mBq1 = (TextView) finder.castView(view, R.id.bq1, "field 'mBq1'");

        view = (View) finder.findRequiredView(source, R.id.bq2, "field 'mBq2'");
        target.mBq2 = (TextView) finder.castView(view, R.id.bq2, "field 'mBq2'");

        view = (View) finder.findRequiredView(source, R.id.dk_company, "field 'mDkCompany'");
        target.mDkCompany = (TextView) finder.castView(view, R.id.dk_company, "field 'mDkCompany'");

    }

    /**
     * Clears the same fields that bind set, so the holder no longer references its views. The
     * fields are null after this call.
     */
    @Override
    public void unbind(T target) {
        target.mTouxiang = null;
        target.mTvDistance = null;
        target.mTvAddfriend = null;
        target.mDakaName = null;
        target.mBq1 = null;
        target.mBq2 = null;
        target.mDkCompany = null;
    }
}
