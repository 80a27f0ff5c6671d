/*
 * Gives empty implementations of the three BaseActivity hooks, so it sets no layout and loads no
 * data.
 */
package com.dorratra.zcjh.ui.Organization;

import com.dorratra.zcjh.base.BaseActivity;

/**
 * 组织-更多
 */
public class ZuZhiMoreActivity extends BaseActivity {
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void requestData(int state, int datatype) {

    }

}
