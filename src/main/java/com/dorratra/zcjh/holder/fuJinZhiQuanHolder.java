/*
 * Inflates quanzi_item as a fixed list item; bindView ignores its data, so every such item looks
 * the same.
 */
package com.dorratra.zcjh.holder;

import android.view.View;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;

public class fuJinZhiQuanHolder extends BaseHolder {

    @Override
    protected View createItemView() {
        return View.inflate(ZChatApplication.applicationContext, R.layout.quanzi_item, null);
    }


    @Override
    public void bindView(Object data) {
//        bindView方法被调用,就是更新视图,更新数据的时候
    }

}
