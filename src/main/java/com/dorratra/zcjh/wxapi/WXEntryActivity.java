/*
 * Inherits all WeChat callback handling from Umeng's WXCallbackActivity.
 */
package com.dorratra.zcjh.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
