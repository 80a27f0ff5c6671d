/*
 * Supplies a list row inflated from item_zuzhi_list1; bindView ignores its data, so every row
 * looks the same.
 */
package com.dorratra.zcjh.holder;

import android.view.View;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;

public class OriHolder extends BaseHolder{
    @Override
    protected View createItemView() {
        return View.inflate(ZChatApplication.applicationContext, R.layout.item_zuzhi_list1,null);
    }

    @Override
    public void bindView(Object data) {

    }
}
