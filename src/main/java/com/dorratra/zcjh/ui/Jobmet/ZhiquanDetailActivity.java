/*
 * Shows one circle's web page with a header, sharing, and a bridge the page can call. initView
 * reads title, url, groupId, faceUrl and dinglingname from the Intent, binds the views and
 * prepares a spinner dialog; initData wires the header buttons, configures the WebView and loads
 * url. The webViewClient keeps every navigation inside the WebView and shows the dialog from page
 * start to page finish. The page calls back through the object registered as "App" to set the
 * title, go back, or open the group chat for groupId. initView must run before initData, which
 * uses the bound views, the dialog and url.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.chatUI.ui.ChatActivity;
import com.dorratra.zcjh.utils.ShareUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.umeng.socialize.media.UMImage;

public class ZhiquanDetailActivity extends BaseActivity {

    /**
     * webview
     */
    @Bind(R.id.webview)
    WebView webview;
    /**
     * left_img
     */
    @Bind(R.id.left_img)
    ImageView leftImg;
    /**
     * header_left
     */
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    /**
     * title
     */
    @Bind(R.id.content_title)
    TextView contentTitle;
    /*right_img*/
    @Bind(R.id.right_img)
    ImageView right_img;
    /**
     * 头部头面view
     */
    @Bind(R.id.header_right)
    RelativeLayout headerRight;
    @Bind(R.id.rl_userInfo)
    LinearLayout rl_userInfo;
    /**
     * These defaults are replaced in initView by getStringExtra, which returns null when an extra
     * is absent.
     */
    private String title = "";
    private String url = "";
    private ProgressDialog dialog;
    private String groupId;
    private String mFaceUrl;//群头像
    /**
     * Only forwarded to ChatActivity; QuanziFragment does not put this extra, so it is null when
     * opened from there.
     */
    private String dinglingname;

    @Override
    public void initView() {
        setContentView(R.layout.activity_webview);
        // Must follow setContentView because the lookups need the inflated layout; a missing id
        // makes bind fail.
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        groupId = getIntent().getStringExtra("groupId");
        mFaceUrl = getIntent().getStringExtra("faceUrl");
        dinglingname = getIntent().getStringExtra("dinglingname");

        contentTitle.setText(title);
        leftImg.setVisibility(View.VISIBLE);
        right_img.setImageResource(R.mipmap.share1);
        right_img.setVisibility(View.VISIBLE);
        // One dialog for the activity's lifetime, shown and dismissed on every page load by
        // webViewClient.
        dialog = new ProgressDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("请求网络中...");
    }

    @Override
    public void initData() {
        headerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        headerRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the group picture and the url field, which stays the URL from the Intent
                // even after the page navigates elsewhere.
                UMImage image = new UMImage(ZhiquanDetailActivity.this, mFaceUrl);//网络图片
                String title = "我在职印发现一个好玩的家园，快来加入吧";
                ShareUtils share=new ShareUtils(ZhiquanDetailActivity.this, url, image, title, rl_userInfo);
                share.initshare();
            }
        });

        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        //设置定位信息
        webview.getSettings().setGeolocationEnabled(true);
        //设置存储数据
        webview.getSettings().setDomStorageEnabled(true);
        webview.requestFocus();
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.loadUrl(url);
        webview.setWebChromeClient(new webChromeClient());
        webview.setWebViewClient(new webViewClient());

        String userAgent = webview.getSettings().getUserAgentString();
        // Pages see the default user agent followed directly by HttpUrls.VERSION with no
        // separator.
        userAgent = userAgent + HttpUrls.VERSION;
        webview.getSettings().setUserAgentString(userAgent);
        // Page script reaches AndroidJavaScript as App, calling App.setTitle(t), App.goBack(),
        // App.join(n) and App.chat().
        webview.addJavascriptInterface(new AndroidJavaScript(), "App");
    }

    @Override
    public void requestData(int state, int datatype) {

    }

    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same WebView and true stops the system from handling it, so
            // history builds up for goBack.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown on every page start, including redirects, and closed again in onPageFinished.
            dialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dialog.dismiss();
        }
    }

    class webChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The WebView shows the page's alert and confirms it when dismissed.
            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * The page's App object. Its methods run on a background thread, so views and the WebView are
     * touched on the main thread.
     */
    public class AndroidJavaScript {
        //设置标题
        @JavascriptInterface
        public void setTitle(final String title) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    contentTitle.setText(title);
                }
            });
        }

        //调用该方法，进行页面返回操作
        @JavascriptInterface
        public void goBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With history it goes back one page; with none it closes the activity, like
                    // the header's left button.
                    if (webview.canGoBack()) {
                        webview.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }
        //加入家园
        @JavascriptInterface
        public void join(int type){
            // App.join(0) opens the group chat with the same extras as chat(); any other value,
            // e.g. App.join(1), only shows a failure toast.
            if(type == 0){
                Intent intent = new Intent(ZhiquanDetailActivity.this, ChatActivity.class);
                intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
                intent.putExtra("userId", groupId);
                intent.putExtra("groupImg",mFaceUrl);
                intent.putExtra("dinglingname",dinglingname);
                startActivity(intent);

            }else{
                ToastUtils.showShort(ZhiquanDetailActivity.this,"加入家园失败!");
            }
        }
        @JavascriptInterface
        public void chat(){
            // Opens the group chat without any check; userId carries the group id because chatType
            // is set to group.
            Intent intent = new Intent(ZhiquanDetailActivity.this, ChatActivity.class);
            intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
            intent.putExtra("userId", groupId);
            intent.putExtra("groupImg",mFaceUrl);
            intent.putExtra("dinglingname",dinglingname);
            startActivity(intent);
        }

    }

}
