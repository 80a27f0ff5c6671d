/*
 * Binds each view field of NewRegisterLoginActivity to the view with the matching id in the
 * inflated layout, and gives the clickable ones a debouncing listener that forwards to the
 * activity's single onClick. bind runs once when the activity calls ButterKnife.bind after
 * setContentView. unbind runs from onDestroy and clears the same nineteen fields again. Each field
 * is written directly, so the activity must keep them non-private and in this package.
 */
package com.dorratra.zcjh.ui.Login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorratra.zcjh.R;

/**
 * T is bounded by the activity so the binder can assign its package-private fields and call
 * onClick without reflection.
 */
public class NewRegisterLoginActivity$$ViewBinder<T extends NewRegisterLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each find/cast pair and its listener must
        // finish before the next findRequiredView overwrites it.
        View view;
        // findRequiredView fails, using the description string in its message, when the id is
        // absent from source, so every id listed here must exist in the layout the activity
        // inflated before binding.
        view = finder.findRequiredView(source, R.id.tv_new_login, "field 'mTvNewLogin' and method 'onClick'");
        // castView converts the found View to the field's declared type and fails with the field
        // description if the layout declares a different widget class.
        target.mTvNewLogin = finder.castView(view, R.id.tv_new_login, "field 'mTvNewLogin'");
        // The debouncing wrapper drops a second click that arrives before the first has been
        // handled, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to the same onClick, which tells the sources apart
                // by view id, so a new clickable id needs both a listener here and a case there.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_new_register, "field 'mTvNewRegister' and method 'onClick'");
        target.mTvNewRegister = finder.castView(view, R.id.tv_new_register, "field 'mTvNewRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Input fields get only a field binding with no click listener; their behaviour comes from
        // the text watchers the activity attaches in initData.
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onClick'");
        target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.yzm, "field 'mYzm'");
        target.mYzm = finder.castView(view, R.id.yzm, "field 'mYzm'");
        view = finder.findRequiredView(source, R.id.yzm_time, "field 'mYzmTime' and method 'onClick'");
        target.mYzmTime = finder.castView(view, R.id.yzm_time, "field 'mYzmTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.screct, "field 'mScrect'");
        target.mScrect = finder.castView(view, R.id.screct, "field 'mScrect'");
        view = finder.findRequiredView(source, R.id.look_screct, "field 'mLookScrect' and method 'onClick'");
        target.mLookScrect = finder.castView(view, R.id.look_screct, "field 'mLookScrect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
        target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.users_xieyi, "field 'mUsersXieyi' and method 'onClick'");
        target.mUsersXieyi = finder.castView(view, R.id.users_xieyi, "field 'mUsersXieyi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.phone_login, "field 'mPhoneLogin'");
        target.mPhoneLogin = finder.castView(view, R.id.phone_login, "field 'mPhoneLogin'");
        view = finder.findRequiredView(source, R.id.delete_login, "field 'mDeleteLogin' and method 'onClick'");
        target.mDeleteLogin = finder.castView(view, R.id.delete_login, "field 'mDeleteLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pwd, "field 'mPwd'");
        target.mPwd = finder.castView(view, R.id.pwd, "field 'mPwd'");
        view = finder.findRequiredView(source, R.id.no_look_login, "field 'mNoLookLogin' and method 'onClick'");
        target.mNoLookLogin = finder.castView(view, R.id.no_look_login, "field 'mNoLookLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onClick'");
        target.mLogin = finder.castView(view, R.id.login, "field 'mLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.forget_pwd, "field 'mForgetPwd' and method 'onClick'");
        target.mForgetPwd = finder.castView(view, R.id.forget_pwd, "field 'mForgetPwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wechat, "field 'mWechat' and method 'onClick'");
        target.mWechat = finder.castView(view, R.id.wechat, "field 'mWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two panel containers are bound without listeners; the tab clicks in onClick toggle
        // their visibility.
        view = finder.findRequiredView(source, R.id.ll_register, "field 'mLlRegister'");
        target.mLlRegister = finder.castView(view, R.id.ll_register, "field 'mLlRegister'");
        view = finder.findRequiredView(source, R.id.ll_login, "field 'mLlLogin'");
        target.mLlLogin = finder.castView(view, R.id.ll_login, "field 'mLlLogin'");
    }

    /**
     * Nulls exactly the fields set in bind so the activity stops holding view references; the
     * listeners stay on the views, and any code running afterwards, such as a pending timer tick,
     * sees null fields.
     */
    @Override
    public void unbind(T target) {
        target.mTvNewLogin = null;
        target.mTvNewRegister = null;
        target.mPhone = null;
        target.mDelete = null;
        target.mYzm = null;
        target.mYzmTime = null;
        target.mScrect = null;
        target.mLookScrect = null;
        target.mNext = null;
        target.mUsersXieyi = null;
        target.mPhoneLogin = null;
        target.mDeleteLogin = null;
        target.mPwd = null;
        target.mNoLookLogin = null;
        target.mLogin = null;
        target.mForgetPwd = null;
        target.mWechat = null;
        target.mLlRegister = null;
        target.mLlLogin = null;
    }
}
