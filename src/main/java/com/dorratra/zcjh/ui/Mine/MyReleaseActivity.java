/*
 * Shows the user's started live sessions as a web page loaded from HttpUrls.JOB_LIVE inside a
 * WebView. initData turns on JavaScript, adds HttpUrls.VERSION to the user agent and exposes a
 * native object named "App" that the page can call to set the title, step back or close the
 * screen. requestData fetches a list page from HttpUrls.LIVE_LIST and hands its entries to
 * loadData, which turns each one into a Live row in list for liveAdapter. initView has to run
 * before initData, because initData uses the bound views.
 */
package com.dorratra.zcjh.ui.Mine;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;
import com.dorratra.zcjh.adapter.LiveAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.Live;
import com.dorratra.zcjh.mode.LiveList;
import com.dorratra.zcjh.utils.GsonUtil;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.StringUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;

public class MyReleaseActivity extends BaseActivity {
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.my_release_lv)
    PullToRefreshListView my_release_lv;
    private List<Live> list = new ArrayList<>();
    /**
     * Page number sent to the server; when it is 1, loadData replaces list instead of appending to
     * it.
     */
    private int page;
    private int pageSize;
    private String token;
    private int type;
    private LiveAdapter liveAdapter;
    private int uid;
    /**
     * Set to HttpUrls.JOB_LIVE in initData just before it is loaded.
     */
    private String url = "";
    @Bind(R.id.webview)
    WebView webview;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_release);
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        leftImg.setVisibility(View.VISIBLE);
        // The header's back closes the screen at once, without stepping through the page's history
        // the way the page's goBack does.
        headerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        contentTitle.setText("我发起的职播");


        webview.getSettings().setJavaScriptEnabled(true);
        // With the wide viewport off, the page is laid out at the device width instead of the
        // width its viewport meta tag asks for.
        webview.getSettings().setUseWideViewPort(false);
        webview.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webview.setWebChromeClient(new webChromeClient());
        webview.setWebViewClient(new webViewClient());

        String userAgent = webview.getSettings().getUserAgentString(); //获取默认userAgentString
        // The default agent is kept and HttpUrls.VERSION is added straight after it, with no
        // separator added here.
        userAgent = userAgent + HttpUrls.VERSION; //在默认userAgentString基础上加入自定义内容
        webview.getSettings().setUserAgentString(userAgent);

        url = HttpUrls.JOB_LIVE;
        //向网页提供名为 App 的本地接口
        webview.addJavascriptInterface(new AndroidJavaScript(), "App");

        // The page loads only after the settings, the clients and the App interface are in place,
        // since an added interface is seen only by pages loaded afterwards.
        webview.loadUrl(url);

    }

    @Override
    public void requestData(int state, int datatype) {
        if (datatype == 0) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.putAll(StringUtils.getParams(this));
                map.put("page", page);
                map.put("pageSize", pageSize);
                map.put("type", type);
                ObjectMapper objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", content);
                OkHttpUtils.get(HttpUrls.LIVE_LIST)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                Log.e("yyl", jsonData);
                                if (jsonData != null) {
                                    try {
                                        org.json.JSONObject jsonObject = new org.json.JSONObject(jsonData);
                                        // optInt and optString return 0 and an empty string for
                                        // missing fields instead of throwing, so only a body that
                                        // is not JSON at all reaches the catch.
                                        int result_code = jsonObject.optInt("code");
                                        String msg = jsonObject.optString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            LiveList liveList = GsonUtil.parseJsonWithGson(jsonData, LiveList.class);
                                            Log.e("yyl", liveList.getMsg());
                                            List<LiveList.DataBean> data = liveList.getData();
                                            loadData(data);
                                        } else {
                                            ToastUtils.showShort(MyReleaseActivity.this, msg);
                                            LogUtils.e("result_code", "" + msg);
                                        }
                                        // Ends the pull indicator whether the code was success or
                                        // an error.
                                        my_release_lv.onRefreshComplete();
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(MyReleaseActivity.this, "请检查网络！");
                            }
                        });
            } catch (Exception e) {
                // A failure while building or serialising the parameters shows a toast and sends
                // no request.
                ToastUtils.showShort(this, "服务器异常！");
                e.printStackTrace();
            }
        }
    }

    /**
     * Page 1 replaces the list and any other page appends to it; for example, page 1 with 5
     * entries leaves 5 rows, and page 2 with 5 more leaves 10.
     */
    private void loadData(List<LiveList.DataBean> data) {
        if (page == 1) {
            list.clear();
        }
        for (int i = 0; i < data.size(); i++) {
            Live live = new Live();
            live.title = data.get(i).getSubject();
            live.id = data.get(i).getLiveId();
            live.img = data.get(i).getImage();
            live.catId = data.get(i).getCatId();
            live.catName = data.get(i).getCatName();
            // The numeric times become strings by concatenation with an empty string.
            live.startTime = data.get(i).getStartTime() + "";
            live.endTime = data.get(i).getEndTime() + "";
            live.joinNum = data.get(i).getJoinNum();
            // Every entry must carry a lecturer, since its uid and name are read directly.
            live.lecturerId = data.get(i).getLecturer().getUid();
            live.lecturerName = data.get(i).getLecturer().getName();
            live.formatStartTime = data.get(i).getFormatStartTime();
            live.status = data.get(i).getStatus();
            list.add(live);
        }
        // The adapter is told once, after all rows of this page have been added.
        liveAdapter.notifyDataSetChanged();
    }
    /**
     * Returning true from onJsAlert means the page's alerts show no default dialog; each is
     * confirmed at once, so the page's script goes on.
     */
    class webChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }

    }
    /**
     * Links open inside this WebView instead of an outside browser: each URL is loaded here and
     * true reports it as handled.
     */
    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }
    public class AndroidJavaScript {
        /**
         * 设置标题数据
         */
        @JavascriptInterface
        public void setTitle(final String title) {
            // Bridge calls come on the WebView's own thread; views change on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    contentTitle.setText(title);
                }
            });
        }

        @JavascriptInterface
        public void goBack() {
            // Steps back through the page's own history first and closes the screen only when
            // there is none left. The WebView is only used on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webview.canGoBack()) {
                        webview.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        /**
         * Closes the screen straight away, without the history check that goBack makes.
         */
        @JavascriptInterface
        public void goSave() {
            finish();
        }
    }
}
