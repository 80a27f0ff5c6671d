/*
 * Shows one of two fixed pages in a WebView under the shared title bar, choosing the URL and title
 * once from the intent and keeping later navigation inside the view.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseActivity;
import com.hyphenate.easeui.http.HttpUrls;

/**
 * A fixed web page with the title bar: extra "tag" "1" = service agreement (ZHCAT_XIEYI),
 * "2" = about us (ABOUT_US).
 */
public class WebviewActivity extends BaseActivity implements View.OnClickListener {
    private ImageView leftImg;
    private RelativeLayout headerLeft;
    private TextView contentTitle;
    private WebView webview;

    @Override
    public void initView() {
        setContentView(R.layout.activity_web_page);
        leftImg = (ImageView) findViewById(R.id.left_img);
        headerLeft = (RelativeLayout) findViewById(R.id.header_left);
        contentTitle = (TextView) findViewById(R.id.content_title);
        webview = (WebView) findViewById(R.id.webview);
    }

    @Override
    public void initData() {
        leftImg.setVisibility(View.VISIBLE);
        headerLeft.setOnClickListener(this);
        String url;
        // Only the exact string "2" picks about us; any other value, a missing extra or an int
        // extra gives the agreement.
        if ("2".equals(getIntent().getStringExtra("tag"))) {
            contentTitle.setText("关于我们");
            url = HttpUrls.ABOUT_US;
        } else {
            contentTitle.setText("服务协议");
            url = HttpUrls.ZHCAT_XIEYI;
        }
        // JavaScript is enabled for both pages.
        webview.getSettings().setJavaScriptEnabled(true);
        // HttpUrls.VERSION is appended straight to the default user agent with no separator added
        // here, so any space must be part of that value.
        webview.getSettings().setUserAgentString(webview.getSettings().getUserAgentString() + HttpUrls.VERSION);
        // Links open in this WebView, not in a browser.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.loadUrl(url);
    }

    /**
     * Nothing to request: the page loads from its URL in initData.
     */
    @Override
    public void requestData(int state, int datatype) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_left) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history and closes the screen only once there is
        // none; the title-bar button closes at once.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
