package com.hyphenate.easeui.http.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.hyphenate.easeui.http.HttpUrls;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.BaseRequest;

/**
 * A string callback that shows a progress dialog while the request runs when state is
 * HttpUrls.DialogBox and the context is an activity; HttpUrls.NoDialogBox shows none.
 */
public abstract class StringDialogCallback extends StringCallback {
    private ProgressDialog dialog;

    public StringDialogCallback(Context context, int state) {
        if (state == HttpUrls.DialogBox && context instanceof Activity) {
            dialog = new ProgressDialog(context);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("请求网络中...");
        }
    }

    @Override
    public void onBefore(BaseRequest request) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onAfter(String s, Exception e) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
