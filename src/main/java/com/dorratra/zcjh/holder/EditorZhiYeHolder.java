package com.dorratra.zcjh.holder;

import android.view.View;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;

/**
 * Raw type. bindView ignores its data, so the row shows only its layout.
 */
public class EditorZhiYeHolder extends BaseHolder {
    @Override
    protected View createItemView() {
        View view = View.inflate(ZChatApplication.applicationContext, R.layout.item_jobs_jingli, null);
        return view;
    }

    @Override
    public void bindView(Object data) {

    }
}
