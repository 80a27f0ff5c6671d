/*
 * Supplies a list row inflated from item_zuzhi_list2; bindView ignores its data, so every row
 * shows only the layout's content.
 */
package com.dorratra.zcjh.holder;

import android.view.View;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;

public class OriHolder2 extends BaseHolder {
    @Override
    protected View createItemView() {
        return View.inflate(ZChatApplication.applicationContext, R.layout.item_zuzhi_list2, null);
    }

    @Override
    public void bindView(Object data) {

    }
}
