/*
 * Fills the six view fields of a ClipActivity1 from its layout and clears them again. bind looks
 * up each view by id through the ButterKnife finder and casts it to the field's type. unbind sets
 * the same fields back to null, so the activity's views are usable only between the two calls.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.images.ClipImageLayout;

public class ClipActivity1$$ViewBinder<T extends ClipActivity1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is missing, so
        // the layout must contain all six ids.
        View view = (View) finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
        target.leftImg = (ImageView) finder.castView(view, R.id.left_img, "field 'leftImg'");
        View view2 = (View) finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
        target.headerLeft = (RelativeLayout) finder.castView(view2, R.id.header_left, "field 'headerLeft'");
        View view3 = (View) finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
        target.contentTitle = (TextView) finder.castView(view3, R.id.content_title, "field 'contentTitle'");
        View view4 = (View) finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
        target.rightTitle = (TextView) finder.castView(view4, R.id.right_title, "field 'rightTitle'");
        View view5 = (View) finder.findRequiredView(source, R.id.header_right, "field 'headerRight'");
        target.headerRight = (RelativeLayout) finder.castView(view5, R.id.header_right, "field 'headerRight'");
        View view6 = (View) finder.findRequiredView(source, R.id.id_clipImageLayout, "field 'idClipImageLayout'");
        target.idClipImageLayout = (ClipImageLayout) finder.castView(view6, R.id.id_clipImageLayout, "field 'idClipImageLayout'");
    }

    @Override
    public void unbind(T t) {
        // Drops the references so the views are not held after unbind; any later use of these
        // fields sees null.
        t.leftImg = null;
        t.headerLeft = null;
        t.contentTitle = null;
        t.rightTitle = null;
        t.headerRight = null;
        t.idClipImageLayout = null;
    }
}
