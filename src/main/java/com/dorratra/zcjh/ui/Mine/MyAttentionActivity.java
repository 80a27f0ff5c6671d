/*
 * Shows followed live sessions as a web page inside a WebView, under a header whose left button
 * closes the screen. initView sets the layout and binds the annotated views. initData then wires
 * the header, configures the WebView, registers an AndroidJavaScript object under the name App and
 * loads HttpUrls.JOB_LIVE. requestData with datatype 0 can also fetch live sessions from
 * HttpUrls.LIVE_LIST and hand them to loadData, which fills list for liveAdapter. The loaded page
 * drives the screen through the App bridge: it can change the title, step back through its history
 * or close the activity.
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
import org.json.JSONObject;

public class MyAttentionActivity extends BaseActivity {
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.my_attention_lv)
    PullToRefreshListView my_attention_lv;
    @Bind(R.id.webview)
    WebView webview;

    private LiveAdapter liveAdapter;
    private int uid;
    private String token;
    /**
     * Sent as the page and pageSize request parameters; page 1 tells loadData to replace list
     * rather than append to it.
     */
    private int page, pageSize;

    /**
     * Live items built by loadData from the server response; cleared only when page is 1.
     */
    private List<Live> list = new ArrayList<>();
    /**
     * Sent as the type request parameter.
     */
    private int type;
    /**
     * Address loaded into the WebView, set from HttpUrls.JOB_LIVE in initData.
     */
    private String url = "";
    /**
     * The layout must be set before ButterKnife.bind, because binding looks the annotated ids up
     * in the content view.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_my_attention);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        leftImg.setVisibility(View.VISIBLE);
        headerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        contentTitle.setText("我关注的职播");

        // JavaScript has to be on, both for the page's own scripts and for calls into the App
        // bridge.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setUseWideViewPort(false);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.setWebChromeClient(new webChromeClient());
        webview.setWebViewClient(new webViewClient());
        // Appends HttpUrls.VERSION to the stock user agent, so every request the WebView makes
        // carries it.
        String userAgent = webview.getSettings().getUserAgentString();
        userAgent += HttpUrls.VERSION;
        webview.getSettings().setUserAgentString(userAgent);
        url = HttpUrls.JOB_LIVE;
        //传递参数
        webview.addJavascriptInterface(new AndroidJavaScript(), "App");
        webview.loadUrl(url);
    }


    /**
     * Only datatype 0 sends a request; other values do nothing. The common parameters from
     * StringUtils.getParams plus page, pageSize and type are written by Jackson into one JSON
     * string, sent as the single query parameter json. With page 2 and pageSize 10, that string
     * carries "page":2 and "pageSize":10 next to the common keys. state is handed to
     * StringDialogCallback.
     */
    @Override
    public void requestData(final int state, final int datatype) {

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
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        // optInt yields 0 and optString an empty string when a key
                                        // is missing, instead of throwing.
                                        int result_code = jsonObject.optInt("code");
                                        String msg = jsonObject.optString("msg");

                                        if (result_code == HttpUrls.SUCCESS) {//success
                                            // The same text is parsed a second time, now with Gson
                                            // into LiveList, to get typed items.
                                            LiveList liveList = GsonUtil.parseJsonWithGson(jsonData, LiveList.class);
                                            Log.e("yyl", liveList.getMsg());
                                            List<LiveList.DataBean> data = liveList.getData();
                                            loadData(data);
                                        } else {
                                            ToastUtils.showShort(MyAttentionActivity.this, msg);
                                            LogUtils.e("result_code", "" + msg);
                                        }
                                        my_attention_lv.onRefreshComplete();
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(MyAttentionActivity.this, "请检查网络！");
                            }
                        });

            } catch (Exception e) {
                // Reached by exceptions thrown while building or starting the request, such as a
                // Jackson serialization failure; response failures arrive later in onError
                // instead.
                ToastUtils.showShort(this, "服务器异常！");
                e.printStackTrace();
            }
        }
    }

    /**
     * Page 1 clears list first, so a refresh replaces the rows; any other page appends, so two
     * pages of 10 items leave 20. Each DataBean is copied field by field into a new Live, and the
     * adapter is notified once at the end rather than per item.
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
            // Concatenating with an empty string turns both time values into text for Live.
            live.startTime = "" + data.get(i).getStartTime();
            live.endTime = "" + data.get(i).getEndTime();
            live.joinNum = data.get(i).getJoinNum();
            live.lecturerId = data.get(i).getLecturer().getUid();
            live.lecturerName = data.get(i).getLecturer().getName();
            live.formatStartTime = data.get(i).getFormatStartTime();
            live.status = data.get(i).getStatus();
            list.add(live);
        }

        liveAdapter.notifyDataSetChanged();
    }

    /**
     * Loading the link in the same view and returning true keeps every navigation inside this
     * WebView, which builds the history that goBack walks.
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


    /**
     * Returning true marks alerts as handled, so page alert() calls show no dialog; each is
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
     * 供H5调用 接口
     */
    public class AndroidJavaScript {

        //设置标题title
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

        //返回按钮
        @JavascriptInterface
        public void goBack() {
            // Goes back through the WebView history first and closes the screen only when there is
            // no earlier page. The WebView is only used on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webview.canGoBack()) {
                        webview.goBack();//返回上个页面
                    } else {
                        finish();
                    }
                }
            });
        }

        //保存后finish
        @JavascriptInterface
        public void goSave() {
            // Unlike goBack, closes the activity at once without looking at the WebView history.
            finish();
        }
    }

}
