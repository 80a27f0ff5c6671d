/*
 * Wires the seven views of the password screen into the activity's fields and clears them again.
 * bind finds each view by resource id in the given source and casts it to the field's type. unbind
 * nulls the same seven fields so the activity no longer holds its views.
 */
package com.dorratra.zcjh.ui.Login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;

public class ChongzhiPwdActivity$$ViewBinder<T extends ChongzhiPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The quoted text names the field in the error that
        // findRequiredView raises when a required view is absent.
        View view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.delete1, "field 'delete1'");
        target.delete1 = finder.castView(view, R.id.delete1, "field 'delete1'");
        view = finder.findRequiredView(source, R.id.pwd1, "field 'pwd1'");
        target.pwd1 = finder.castView(view, R.id.pwd1, "field 'pwd1'");
        view = finder.findRequiredView(source, R.id.pwd2, "field 'pwd2'");
        target.pwd2 = finder.castView(view, R.id.pwd2, "field 'pwd2'");
        view = finder.findRequiredView(source, R.id.delete2, "field 'delete2'");
        target.delete2 = finder.castView(view, R.id.delete2, "field 'delete2'");
        view = finder.findRequiredView(source, R.id.next, "field 'next'");
        target.next = finder.castView(view, R.id.next, "field 'next'");
        view = finder.findRequiredView(source, R.id.xieyi, "field 'xieyi'");
        target.xieyi = finder.castView(view, R.id.xieyi, "field 'xieyi'");
    }

    @Override
    public void unbind(T target) {
        // Clears fields in the same order bind set them. A field added to bind also needs a line
        // here.
        target.btnBack = null;
        target.delete1 = null;
        target.pwd1 = null;
        target.pwd2 = null;
        target.delete2 = null;
        target.next = null;
        target.xieyi = null;
    }
}
