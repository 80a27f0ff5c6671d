/*
 * Connects the header views of the contact-picking screen to its fields by resource id and
 * disconnects them again. bind looks up each of the five views in the source and casts it to its
 * field's type. unbind sets the same five fields to null so the screen no longer holds those
 * views.
 */
package com.dorratra.zcjh.chatUI.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class GroupPickContactsActivity1$$ViewBinder<T extends com.dorratra.zcjh.chatUI.ui.GroupPickContactsActivity1> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView fails with an error naming the field when the id is not in the source,
     * so all five views must exist in the inflated layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
        target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
        view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
        target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
        view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
        target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
        view = finder.findRequiredView(source, R.id.right_title, "field 'right_title'");
        target.right_title = finder.castView(view, R.id.right_title, "field 'right_title'");
        view = finder.findRequiredView(source, R.id.header_right, "field 'headerRight'");
        target.headerRight = finder.castView(view, R.id.header_right, "field 'headerRight'");
    }

    @Override
    public void unbind(T target) {
        target.leftImg = null;
        target.headerLeft = null;
        target.contentTitle = null;
        target.right_title = null;
        target.headerRight = null;
    }
}
