/*
 * Shows one of four web pages in a WebView, with native header and bottom-bar controls around it:
 * a personal homepage, or a detail page for one of three content kinds. The launching intent's
 * "type" and "uid" extras choose the page. initView binds views and reads the stored session
 * values and intent extras, and initData uses those fields, so it must run after initView;
 * initData picks the page URL and the visible controls, then loads the page. Page script calls
 * back through the AndroidJavaScript object registered as "App", mostly to open further instances
 * of this same activity. Server calls for the friend check, friend-request results and like
 * toggles go through requestData, whose callbacks update the button and the fields that onClick
 * reads.
 */
package com.dorratra.zcjh.ui.Mine;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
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
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.chatUI.ui.ChatActivity;
import com.dorratra.zcjh.event.FirstEvent;
import com.dorratra.zcjh.ui.Discovery.CommentActivity;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ShareUtils;
import com.dorratra.zcjh.utils.ThreadUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyUserInfoShowActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.header_right)
    RelativeLayout headerRight;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.button)
    TextView button;
    @Bind(R.id.rl_like)
    RelativeLayout mRlLike;
    @Bind(R.id.rl_comment)
    RelativeLayout mRlComment;
    @Bind(R.id.rl_share)
    RelativeLayout mRlShare;
    private ObjectMapper objectMapper;
    private String token;

    /**
     * Assigned once by initData for the chosen page type; refreshWebview loads it on every call,
     * so it is null until initData runs.
     */
    private String webviewUrl;
    private String uuid;
    /**
     * Uid whose page is shown. Its equality with uuid decides own-page behaviour in initData,
     * onClick and getVisitors, and it is sent as friendId in the friend requests.
     */
    private String othersId;
    /**
     * Sent as the status parameter of datatype 1 requests and set just before each one: 2 after a
     * request has been sent, then 1 or 0 from the contact listener.
     */
    private int status;//0为拒绝  1 为同意
    private String faceUrl;
    /**
     * Filled from the name in a successful datatype 1 response; the button passes it to
     * ChatActivity as the chat partner's display name.
     */
    private String nickname;
    /**
     * Set only by the datatype 0 callback, to "1" when friend_status is 1. Any other value sends a
     * button tap down the add-friend path.
     */
    private String friendType;//1已是好友  0非好友
    @Bind(R.id.rl_userInfo)
    RelativeLayout rl_userInfo;
    private String mFace;
    private String mNick;
    @Bind(R.id.ll_bottom_webview)
    LinearLayout mLlBottomWebview;
    /**
     * -1 when the intent has no contentId. It is appended to every detail URL and sent as zoneId
     * in like requests.
     */
    private int mContentId;
    private String picture;
    private String disc;
    private String name;

    /**
     * Starts from the intent extra, is flipped by each like tap, and is forwarded to
     * CommentActivity.
     */
    private int mPraiseStatus;//0为未点赞  1 为点赞
    /**
     * url, image and share are reassigned on each share tap in onClick and used at once by
     * initshare.
     */
    String url;
    UMImage image;
    ShareUtils share;
    @Bind(R.id.iv_like)
    ImageView mIvLike;
    @Bind(R.id.iv_comment)
    ImageView mIvComment;
    @Bind(R.id.iv_share)
    ImageView mIvShare;
    @Bind(R.id.right_img)
    ImageView rightImg;

    @Override
    public void initView() {

        setContentView(R.layout.activity_my_userinfo_show);
        // Binding searches the layout just set, so setContentView has to come first; every @Bind
        // field is null before this line.
        ButterKnife.bind(this);
        // initData later sets this same view's listener to the activity, whose header_left case
        // also calls finish, so the behaviour is the same either way.
        headerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // Session values read from storage: uuid and token go into the homepage URL and every
        // request, and face and nick into shares and into extras of pages opened from script.
        uuid = SPUtils.getInstance(this).getString("uuid", "");
        token = SPUtils.getInstance(this).getString("token", "");
        mFace = SPUtils.getInstance(this).getString("face", "");
        mNick = SPUtils.getInstance(this).getString("nick", "");
        othersId = getIntent().getStringExtra("uid");//对方uid
        picture = getIntent().getStringExtra("picture");
        disc = getIntent().getStringExtra("disc");
        name = getIntent().getStringExtra("name");
        // -1 stands for a missing extra and would be appended to a detail URL unchanged.
        mContentId = getIntent().getIntExtra("contentId", -1);
        mPraiseStatus = getIntent().getIntExtra("mPraiseStatus", 0);


        rightImg.setImageResource(R.mipmap.share1);
        rightTitle.setText(R.string.share);
    }

    @Override
    public void initData() {
        leftImg.setVisibility(View.VISIBLE);
        // Types "0" and "1" differ only in title and URL prefix. Both show the like/comment/share
        // bar and make the header's right side unclickable.
        if ("0".equals(getIntent().getStringExtra("type"))) {//动态详情
            contentTitle.setText("动态详情");
            button.setVisibility(View.GONE);
            rightTitle.setVisibility(View.GONE);
            mLlBottomWebview.setVisibility(View.VISIBLE);
            webviewUrl = HttpUrls.H5_DT_DETAILS + mContentId;
            headerRight.setClickable(false);
        } else if ("1".equals(getIntent().getStringExtra("type"))) {//专栏详情
            contentTitle.setText("专栏详情");
            button.setVisibility(View.GONE);
            rightTitle.setVisibility(View.GONE);
            mLlBottomWebview.setVisibility(View.VISIBLE);
            webviewUrl = HttpUrls.H5_ZL_DETAILS + mContentId;
            headerRight.setClickable(false);
        } else if ("tt".equals(getIntent().getStringExtra("type"))) {//头条详情
            contentTitle.setText("头条详情");
            button.setVisibility(View.GONE);
            rightTitle.setVisibility(View.GONE);
            rightImg.setVisibility(View.VISIBLE);
            mLlBottomWebview.setVisibility(View.INVISIBLE);
            webviewUrl = HttpUrls.H5_TT_DETAILS + mContentId;
            headerRight.setOnClickListener(this);
        } else {
            mLlBottomWebview.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
            contentTitle.setText("个人主页");
            // Example: uuid "a", token "t" and othersId "b" give H5_ZHUYE +
            // "a&token=t&masterId=b".
            webviewUrl = HttpUrls.H5_ZHUYE + uuid + "&token=" + token + "&masterId=" + othersId;
            button.setOnClickListener(this);
            //判断是否为自身ID或已加的好友，如果是则显示编辑资料，如果不是，则先查询，如果返回是好友，则显示聊天，如果非好友则显示加好友
            if (othersId.equals(uuid)) {
                button.setText("编辑资料");
                rightImg.setVisibility(View.VISIBLE);
                headerRight.setOnClickListener(this);
            } else {
                // Datatype 0 asks the server for the friendship state. Its callback sets the
                // button label and friendType later, asynchronously.
                requestData(HttpUrls.DialogBox, 0);//查询是否好友
            }
        }

        // Registered for every type, though the bottom-bar views are hidden on the homepage.
        headerLeft.setOnClickListener(this);
        mRlComment.setOnClickListener(this);
        mRlLike.setOnClickListener(this);
        mRlShare.setOnClickListener(this);


        // Must follow the branch above, which assigns webviewUrl.
        refreshWebview();
        // The initial icon mirrors the status passed in; onClick keeps it in step with later taps.
        if (mPraiseStatus == 1) {
            mIvLike.setImageResource(R.mipmap.click_zan);
        } else {
            mIvLike.setImageResource(R.mipmap.default_zan);
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means a FirstEvent arrives only while
        // the activity is visible, and registration never happens twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();//解除注册
        EventBus.getDefault().unregister(this);
    }


    /**
     * On any FirstEvent, calls the page's praise() script and reloads webviewUrl. The posted
     * script call runs on a later main-thread turn, after refreshWebview has already started
     * loading the page again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FirstEvent event) {

        webview.post(new Runnable() {
            @Override
            public void run() {
                webview.loadUrl("javascript:praise()");//调用js中的praise()方法，没有参数
            }
        });

        refreshWebview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * webview刷新
     */
    private void refreshWebview() {

        // Applied on every call, so each call from initData or onEvent sets the same settings
        // again, re-registers "App" and reloads webviewUrl.
        webview.getSettings().setJavaScriptEnabled(true);//如果访问的页面中要与Javascript交互，则长webview必须设置支持Javascript
        webview.getSettings().setAllowFileAccess(true);//设置可允许访问文件数据
        webview.getSettings().setUseWideViewPort(true);//自适应地调整到不同屏幕大小
        webview.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕大小
        //不使用缓存:
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //自定义User-Agent
        String userAgent = webview.getSettings().getUserAgentString();
        // The version is appended to the current user agent with no separator added here, so
        // HttpUrls.VERSION has to supply any spacing it needs.
        userAgent = userAgent + HttpUrls.VERSION;
        webview.getSettings().setUserAgentString(userAgent);

        // Page script reaches this object as window.App. Only methods marked @JavascriptInterface
        // can be called from the page.
        webview.addJavascriptInterface(new AndroidJavaScript(), "App");//添加js交互
        webview.loadUrl(webviewUrl);//互动页面
        webview.setWebViewClient(new WebViewClient() {
            // Both branches return true, so the WebView never navigates by itself: links on the
            // server are loaded here explicitly, and any other URL is handed to whichever app
            // handles ACTION_VIEW.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //站外链接交给浏览器，不在带js交互的页面里打开
                if (url.startsWith(HttpUrls.SERVER_IP_H)) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

        });
        //WebChromeClient主要是辅助WebView处理Javascript的对话框、网站图标、网站标题等等

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//退出webview
        // Back first walks the WebView history. Only when there is none does it finish, and the
        // event then still falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                //判断是否为自身ID或已加的好友，如果是则显示编辑资料，如果不是，则显示加好友，
                if (othersId.equals(uuid)) {
                    button.setText("编辑资料");
                    startActivity(new Intent(this, MyEditorActivity.class));
                } else {
                    // friendType is "1" only after datatype 0 reported friend_status 1. nickname
                    // comes from the last successful datatype 1 response.
                    if ("1".equals(friendType)) {
                        Intent intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("userId", othersId);//设置聊天对象
                        intent.putExtra("dinglingname", nickname);//设置聊天对象
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        // addContact runs on a new thread and can throw. Every view change is
                        // therefore posted with ThreadUtils.runOnMainThread, and a failure
                        // restores the add label and the enabled button.
                        new Thread(new Runnable() {
                            public void run() {

                                try {
                                    String reason = ZChatApplication.applicationContext.getResources().getString(R.string.Add_a_friend);
                                    EMClient.getInstance().contactManager().addContact(othersId, reason);
                                    ThreadUtils.runOnMainThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            String sent = ZChatApplication.applicationContext.getResources().getString(R.string.send_successful);
                                            ToastUtils.show(ZChatApplication.applicationContext, sent);

                                            button.setEnabled(false);
                                            button.setText(getResources().getString(R.string.send_successful));
                                            button.setBackgroundResource(R.drawable.btn_click_no);
                                        }
                                    });
                                    // Reached only when addContact returned without throwing. It
                                    // reports status 2 to the server through datatype 1, still
                                    // from the worker thread.
                                    status = 2;
                                    requestData(HttpUrls.NoDialogBox, 1);//添加好友
                                } catch (final Exception e) {
                                    ThreadUtils.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            button.setText("添加好友");
                                            button.setEnabled(true);
                                            String failed = ZChatApplication.applicationContext.getResources().getString(R.string.Request_add_buddy_failure);
                                            ToastUtils.show(ZChatApplication.applicationContext, failed + e.getMessage());
                                            button.setBackgroundResource(R.drawable.btn_click);
                                        }
                                    });
                                }

                            }
                        }).start();
                        // Set each time the add path runs. Only agree and refuse events whose
                        // username equals othersId change status and report it with datatype 1;
                        // other users and other event kinds are ignored.
                        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
                            @Override
                            public void onContactAdded(String username) {
                            }

                            @Override
                            public void onContactDeleted(String username) {
                            }

                            @Override
                            public void onContactInvited(String username, String reason) {
                            }

                            @Override
                            public void onContactAgreed(String username) {
                                if (!username.equals(othersId)) {
                                    return;
                                }
                                status = 1;
                                requestData(HttpUrls.NoDialogBox, 1);//添加好友
                            }

                            @Override
                            public void onContactRefused(String username) {
                                if (!username.equals(othersId)) {
                                    return;
                                }
                                status = 0;
                                requestData(HttpUrls.NoDialogBox, 1);//添加好友
                            }
                        });
                    }
                }

                break;
            case R.id.rl_like:
                //正文点赞 取消点赞
                webview.post(new Runnable() {
                    @Override
                    public void run() {
                        webview.loadUrl("javascript:praise()");//调用js中的praise()方法，没有参数
                    }
                });
                // Local toggle: 0 becomes 1 and shows click_zan, 1 becomes 0 and shows
                // default_zan. The server is then told through datatype 2 without waiting for its
                // reply.
                if (mPraiseStatus == 0) {
                    mIvLike.setImageResource(R.mipmap.click_zan);
                    mPraiseStatus = 1;
                } else {
                    mIvLike.setImageResource(R.mipmap.default_zan);
                    mPraiseStatus = 0;

                }
                requestData(HttpUrls.NoDialogBox, 2);
                break;
            case R.id.rl_comment:
                //弹出评论界面
                Intent intent = new Intent(MyUserInfoShowActivity.this, CommentActivity.class);
                intent.putExtra("contentId", mContentId);
                intent.putExtra("mPraiseStatus", mPraiseStatus);
                startActivity(intent);
                break;
            case R.id.rl_share:
                webview.post(new Runnable() {
                    @Override
                    public void run() {
                        webview.loadUrl("javascript:praise()");//调用js中的praise()方法，没有参数
                    }
                });

                // Only types "0" and "1" reach this case, because the bar holding rl_share is
                // INVISIBLE for "tt" and GONE on the homepage. Type "0" shares with the user's own
                // face and a nick-based text; type "1" uses the picture and disc extras.
                if ("0".equals(getIntent().getStringExtra("type"))) {//动态详情
                    url = HttpUrls.H5_DT_DETAILS + mContentId;
                    image = new UMImage(this, mFace);
                    share = new ShareUtils(this, url, image, mNick + "给大家分享一条价值动态", rl_userInfo, mContentId);
                } else if ("1".equals(getIntent().getStringExtra("type"))) {//专栏详情
                    url = HttpUrls.H5_ZL_DETAILS + mContentId;
                    image = new UMImage(this, picture);
                    share = new ShareUtils(this, url, image, disc, rl_userInfo, mContentId);
                }

                share.initshare();
                break;
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right:
                // Only "tt" and the own homepage attach this listener to header_right. The own
                // page's share URL leaves out the token, unlike the URL loaded in initData.
                if ("tt".equals(getIntent().getStringExtra("type"))) {//头条详情
                    image = new UMImage(this, picture);
                    url = HttpUrls.H5_TT_DETAILS + mContentId;
                    share = new ShareUtils(this, url, image, disc, rl_userInfo);
                } else {
                    if (othersId.equals(uuid)) {
                        image = new UMImage(this, mFace);
                        url = HttpUrls.H5_ZHUYE + uuid + "&masterId=" + othersId;
                        share = new ShareUtils(this, url, image, "快来看他在职印上的个人主页", rl_userInfo);
                    }
                }
                share.initshare();
                break;
        }
    }

    /**
     * Page script calls these methods on a WebView background thread, not the main thread. Each
     * method only starts an activity.
     */
    public class AndroidJavaScript {//js交互的类
        public AndroidJavaScript() {

        }

        @JavascriptInterface
        public void getVisitors() {//查看访客
            // The visitor list opens only on the own page; on other users' pages the call does
            // nothing.
            if (othersId.equals(uuid)) {
                Intent intent = new Intent(MyUserInfoShowActivity.this, MyKanguoActivity.class);
                startActivity(intent);
            }

        }

        @JavascriptInterface
        public void getTrends(int Id, int status) {//动态
            // Opens another instance of this activity as a type "0" detail page. The extras carry
            // the signed-in user's nick and face as name and picture.
            Intent intent = new Intent(MyUserInfoShowActivity.this, MyUserInfoShowActivity.class);
            intent.putExtra("contentId", Id);
            intent.putExtra("type", "0");
            intent.putExtra("mPraiseStatus", status);
            intent.putExtra("name", mNick);
            intent.putExtra("picture", mFace);
            startActivity(intent);
        }


        @JavascriptInterface
        public void getSpecial(int Id, int status, String title, String desc, String thumb) {//文章
            // Opens a type "1" detail page. title becomes the "disc" extra that a later share uses
            // as its text, thumb becomes the share image, and desc is not forwarded.
            Intent intent = new Intent(MyUserInfoShowActivity.this, MyUserInfoShowActivity.class);
            intent.putExtra("contentId", Id);
            intent.putExtra("type", "1");
            intent.putExtra("mPraiseStatus", status);
            intent.putExtra("disc", title);
            intent.putExtra("picture", thumb);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goHome(String fuid) {//跳转谁的主页
            // With only "uid" and no "type", the new instance takes initData's homepage branch.
            Intent intent = new Intent(MyUserInfoShowActivity.this, MyUserInfoShowActivity.class);
            intent.putExtra("uid", fuid);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goHome1(String fuid) {//跳转谁的主页

            // Behaves exactly like goHome.
            Intent intent = new Intent(MyUserInfoShowActivity.this, MyUserInfoShowActivity.class);
            intent.putExtra("uid", fuid);
            startActivity(intent);
        }

    }


    /**
     * datatype picks the request: 0 is the friend check (BIJIAO_ID), 1 reports a friend-request
     * status (ADD_FRIEND), 2 is the like toggle (JOB_LIKE). state is passed straight to
     * StringDialogCallback. Any other datatype sends nothing.
     */
    @Override
    public void requestData(int state, final int datatype) {

        try {
            if (datatype == 0) {
                Map<String, Object> parameter = new HashMap<String, Object>();
                parameter.put("uid", uuid);//用户id
                parameter.put("friendId", othersId);//要搜索的id
                parameter.put("token", token);
                objectMapper = new ObjectMapper();
                // The map is serialised into one JSON object; for example uid "a", friendId "b"
                // and token "t" become an object with those three keys. It is sent as the single
                // "json" query parameter of a GET.
                String json_content = objectMapper.writeValueAsString(parameter);
                OkHttpUtils.get(HttpUrls.BIJIAO_ID)
                        .tag(this)
                        .params("json", json_content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                                LogUtils.e("跳进个人中心的数据", s);
                                if (s != null) {
                                    try {
                                        JSONObject json_main = new JSONObject(s);
                                        //获取响应码
                                        int result_code = json_main.getInt("code");
                                        String msg = json_main.getString("msg");
                                        //1.如果返回响应码SUCCESS,执行获取操作
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // getString returns a nested object as its JSON text,
                                            // so re-parsing works whether data arrives as an
                                            // object or as a JSON string.
                                            JSONObject data = new JSONObject(json_main.getString("data"));
                                            int friend_status = data.getInt("friend_status");
                                            // friend_status 1 enables the chat path through
                                            // friendType, and 2 greys out and disables the button
                                            // as an already-sent request. Any other value changes
                                            // nothing.
                                            if (friend_status == 1) {
                                                button.setText("聊天");
                                                friendType = "1";
                                            } else if (friend_status == 2) {
                                                button.setText("已请求");
                                                button.setBackgroundResource(R.drawable.btn_ring_click);
                                                button.setTextColor(getResources().getColor(R.color.text_gray));
                                                button.setEnabled(false);
                                            }
                                        } else if (result_code == 2031) {
                                            button.setText("添加好友");
                                        } else {
                                            ToastUtils.showShort(getApplicationContext(), msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(getApplicationContext(), "请求失败，请检查网络！");
                            }
                        });
            } else if (datatype == 1) {
                Map<String, Object> parameter = new HashMap<String, Object>();
                parameter.put("token", token);// 用户标记
                parameter.put("uid", uuid);// 用户id
                parameter.put("friendId", othersId);//被加的好友id
                parameter.put("status", status);//0为拒绝  1 为同意 2 为已请求
                objectMapper = new ObjectMapper();
                String json_content = objectMapper.writeValueAsString(parameter);
                OkHttpUtils.get(HttpUrls.ADD_FRIEND)
                        .tag(this)
                        .params("json", json_content)
                        .execute(new StringDialogCallback(ZChatApplication.applicationContext, state) {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtils.e("添加好友", s);
                                if (s != null) {
                                    try {
                                        JSONObject json_main = new JSONObject(s);
                                        //获取响应码
                                        int result_code = json_main.getInt("code");
                                        String msg = json_main.getString("msg");
                                        //1.如果返回响应码SUCCESS,执行获取操作
                                        if (result_code == HttpUrls.SUCCESS) {
                                            JSONObject data = new JSONObject(json_main.getString("data"));
                                            // nickname is used later when the button opens a chat;
                                            // faceUrl is only stored.
                                            nickname = data.getString("name");
                                            faceUrl = data.getString("img_url");

                                        } else
                                            ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", e.toString());
                                    }

                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                            }
                        });
            } else if (datatype == 2) {
                Map<String, Object> parameter = new HashMap<String, Object>();
                parameter.put("type", 0);
                parameter.put("zoneId", mContentId);
                parameter.put("token", token);// 用户标记
                parameter.put("uid", uuid);// 用户id
                objectMapper = new ObjectMapper();
                String json_content = objectMapper.writeValueAsString(parameter);
                OkHttpUtils.get(HttpUrls.JOB_LIKE)
                        .tag(this)
                        .params("json", json_content)
                        .execute(new StringDialogCallback(ZChatApplication.applicationContext, state) {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtils.e("正文点赞 取消点赞", s);
                                if (s != null) {
                                    try {
                                        JSONObject json_main = new JSONObject(s);
                                        //获取响应码
                                        int result_code = json_main.getInt("code");
                                        final String msg = json_main.getString("msg");
                                        //返回码不是SUCCESS时提示错误信息
                                        if (result_code != HttpUrls.SUCCESS) {
                                            ThreadUtils.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                                }
                                            });

                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", e.toString());
                                    }

                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ThreadUtils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                                    }
                                });
                            }
                        });

            }
        } catch (Exception e) {
            // Covers serialisation and request setup only; failures inside the callbacks are
            // handled there.
            e.printStackTrace();
        }
    }


}
