/*
 * Shows the live-application page in a web view, under a header with a back button and the title
 * 申请职播. initView inflates the layout and binds the views, and initData needs those bound views.
 * initData wires the back button to finish, turns on JavaScript, tags the user agent and loads the
 * page for the stored uuid. Links on the page keep loading in the same view.
 */
package com.dorratra.zcjh.ui.ProfessionLive;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseActivity;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.utils.SPUtils;

/**
 * 申请职播: the web page where the user applies to host a live.
 */
public class LiveApplyActivity extends BaseActivity {
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.webview)
    WebView webview;

    @Override
    public void initView() {
        setContentView(R.layout.activity_live_apply);
        // Must come after setContentView, since binding looks the views up in the layout just set.
        ButterKnife.bind(this);
        leftImg.setVisibility(View.VISIBLE);
        contentTitle.setText("申请职播");
    }

    @Override
    public void initData() {
        headerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        // Appends HttpUrls.VERSION to the web view's default user agent, so each page request
        // carries it.
        webview.getSettings().setUserAgentString(webview.getSettings().getUserAgentString() + HttpUrls.VERSION);
        // Links open in this view.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView the link was handled here, so it is not handed
                // to another app.
                return true;
            }
        });
        webview.loadUrl(HttpUrls.LIVE_APPLY + SPUtils.getInstance(this).getString("uuid", ""));
    }

    @Override
    public void requestData(int state, int datatype) {

    }
}
