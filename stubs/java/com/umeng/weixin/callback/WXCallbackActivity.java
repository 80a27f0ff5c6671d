/*
 * Stand-in for Umeng's WeChat callback screen, which WeChat starts when it returns to the app. No
 * WeChat runs here, so there is no answer to pass on: the screen closes at once.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
