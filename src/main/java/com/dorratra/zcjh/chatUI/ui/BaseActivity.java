package com.dorratra.zcjh.chatUI.ui;

import android.os.Bundle;

import com.hyphenate.easeui.ui.EaseBaseActivity;

/**
 * Base of the chat screens (EaseUI style): back(View) finishes the screen.
 */
public class BaseActivity extends EaseBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
