package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.utils.SPUtils;

/**
 * The chat module's homepage screen, opened from a card bubble: the homepage (H5_ZHUYE) of the
 * user in the "uid" extra, as the app's own homepage screen shows it.
 */
public class MyUserInfoShowActivity extends EaseBaseActivity {
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_activity_user_home);
        String uid = getIntent().getStringExtra("uid");
        String uuid = SPUtils.getInstance(this).getString("uuid", "");
        String token = SPUtils.getInstance(this).getString("token", "");
        ((TextView) findViewById(R.id.content_title)).setText("个人主页");
        ImageView leftImg = (ImageView) findViewById(R.id.left_img);
        leftImg.setVisibility(View.VISIBLE);
        findViewById(R.id.header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setUserAgentString(webview.getSettings().getUserAgentString() + HttpUrls.VERSION);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.loadUrl(HttpUrls.H5_ZHUYE + uuid + "&token=" + token + "&masterId=" + uid);
    }

    @Override
    protected void onDestroy() {
        webview.destroy();
        super.onDestroy();
    }
}
