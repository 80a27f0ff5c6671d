/*
 * Shows the comments for one item, identified by the contentId extra and sent as zoneId, and lets
 * the user post a comment, reply to a tapped comment, or toggle the iv_dianzan state. initView
 * sets the layout, binds the views and sets the initial icon; initData wires paging and loads page
 * 1. Every server call goes through requestData with a datatype from 0 to 3, each a GET whose json
 * parameter holds a serialized request map. The edit text hint chooses between new comment and
 * reply, and mCommentId names the reply target. onDestroy posts a FirstEvent carrying mIsRefresh
 * for subscribers.
 */
package com.dorratra.zcjh.ui.Discovery;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshBase;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.adapter.CommentAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.event.FirstEvent;
import com.dorratra.zcjh.mode.CommentBean;
import com.dorratra.zcjh.utils.GsonUtil;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ThreadUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also the item click listener of the inner ListView, so tapping a row switches the input into
 * reply mode for that comment.
 */
public class CommentActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.left_img)
    ImageView mLeftImg;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.pull_refresh_list_comment)
    PullToRefreshListView mPullRefreshListComment;
    @Bind(R.id.right_img)
    ImageView mRightImg;
    @Bind(R.id.et_publish_comment)
    EditText mEtPublishComment;// 回复评论
    @Bind(R.id.iv_dianzan)
    ImageView mIvDianzan;
    @Bind(R.id.iv_share)
    ImageView mIvShare;
    @Bind(R.id.tv_send)
    TextView mTvSend;
    /**
     * The ListView inside mPullRefreshListComment, taken in initData; its positions are offset by
     * one from showItems, which onItemClick accounts for.
     */
    private ListView mListView;
    private ObjectMapper objectMapper;
    /**
     * Backing list handed to CommentAdapter by reference, so it is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    private List<CommentBean.DataBean> showItems = new ArrayList<CommentBean.DataBean>();
    /**
     * 1-based page index sent with pageSize 10; pull-down and successful posts reset it to 1,
     * pull-up adds 1 before the request, and a failed list request takes 1 off again when it is
     * above 1.
     */
    private int page = 1;
    /**
     * Trimmed input text, read just before a send and used as the content parameter of datatype 1
     * and 2.
     */
    private String mCommentContent;
    private CommentAdapter mCommentAdapter;
    private int mId;// 从前一个页面传过来的ID 用于接口中的参数
    private int mPraiseStatus;// 点赞、取消点赞的状态，传过来时判断一次用于设置初始状态，改变状态时需要使用
    /**
     * Only written by onItemClick, and only for taps that land on a comment row.
     */
    private int mCommentId;// 此ID用于在点击回复评论按钮后获取最新的评论ID，以便在调用评论接口时传参
    private String mIsRefresh = "no";// 当添加评论成功后 点击返回键 刷新数据

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.comment_activity);
        ButterKnife.bind(this);
        mLeftImg.setVisibility(View.VISIBLE);
        mContentTitle.setText("评论");
        // A missing contentId leaves -1, which is still sent as zoneId in every request.
        mId = getIntent().getIntExtra("contentId", -1);
        // Only 1 shows click_zan; any other value, including the default 0, shows default_zan.
        mPraiseStatus = getIntent().getIntExtra("mPraiseStatus", 0);
        page = 1;
        if (mPraiseStatus == 1) {
            mIvDianzan.setImageResource(R.mipmap.click_zan);
        } else {
            mIvDianzan.setImageResource(R.mipmap.default_zan);
        }
    }

    @Override
    public void initData() {
        // Reset so that only a post that succeeds on this screen turns it to yes before onDestroy
        // reports it.
        mIsRefresh = "no";
        mListView = mPullRefreshListComment.getRefreshableView();
        // BOTH enables pulling from the top and from the bottom; the listener below maps each
        // direction to a page change.
        mPullRefreshListComment.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListComment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over at page 1; the list response clears showItems only when
                // the current mode is PULL_FROM_START, so the new page replaces the old rows.
                page = 1;
                requestData(HttpUrls.DialogBox, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up advances the page, for example from 2 to 3, and the response appends its
                // rows; if it fails, onError steps page back to 2.
                page = page + 1;
                requestData(HttpUrls.NoDialogBox, 0);
            }
        });
        // The first load passes NoDialogBox, while a pull-down passes DialogBox.
        requestData(HttpUrls.NoDialogBox, 0);
        mCommentAdapter = new CommentAdapter(showItems);
        mListView.setAdapter(mCommentAdapter);
        mListView.setOnItemClickListener(this);
        // The Enter key in the input sends, as an alternative to tapping tv_send.
        mEtPublishComment.setOnKeyListener(onKeyListener);
    }

    /**
     * Repeats the tv_send branch of onClick for the Enter key: hides the soft keyboard, rejects
     * blank text with a toast, and otherwise sends a comment or a reply.
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Only the key-down half of Enter is acted on, so one press sends once; the key-up
            // half falls through to return false.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                // Because of trim, text made only of spaces counts as empty and is not sent.
                mCommentContent = mEtPublishComment.getText().toString().trim();
                if (TextUtils.isEmpty(mCommentContent)) {
                    ToastUtils.show(CommentActivity.this, "内容不能为空");
                } else {
                    // The hint picks the endpoint: the exact text "发表评论" means a new comment, and
                    // any other hint means a reply to mCommentId. onItemClick sets a reply hint,
                    // and a sent reply puts "发表评论" back.
                    if ("发表评论".equals(mEtPublishComment.getHint())) {
                        requestData(HttpUrls.NoDialogBox, 1);
                    } else {
                        requestData(HttpUrls.NoDialogBox, 2);
                    }
                }
                // Consuming the key-down keeps the EditText from also handling this Enter itself.
                return true;
            }
            return false;
        }
    };

    /**
     * 四个接口统一调用 datatype 0 查询评价列表 1 发表评价 2 发表回复 3 点赞/取消点赞
     */
    @Override
    public void requestData(int state, final int datatype) {
        // Session values come from SPUtils with empty strings as defaults, so a missing token or
        // uuid is sent as an empty string rather than failing here.
        SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
        // Each branch builds a parameter map, serializes it with a fresh Jackson ObjectMapper into
        // one JSON string, and sends it as the json query parameter of a GET tagged with this
        // activity; a datatype outside 0 to 3 sends nothing.
        try {
            if (datatype == 0) {
                String url = HttpUrls.JOB_COMMENT;
                Map<String, Object> map = new HashMap<>();
                map.put("zoneId", mId);
                map.put("token", token);
                map.put("uid", uId);
                map.put("page", page);
                map.put("pageSize", 10);
                objectMapper = new ObjectMapper();
                final String content = objectMapper.writeValueAsString(map);
                // state passes through to StringDialogCallback unchanged; the choice between
                // HttpUrls.DialogBox and NoDialogBox is made by each caller.
                OkHttpUtils.get(url)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("评论列表", jsonData);
                                // A response is handled only when the body is non-null and parses
                                // as a JSON object with an int code and a string msg; a
                                // JSONException is only logged.
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code"); // 请求码
                                        final String msg = jsonObject.getString("msg"); // 服务器异常信息
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // Pull-down answers replace the list; any other mode,
                                            // such as a pull-up, appends the new page after the
                                            // rows already shown.
                                            if (mPullRefreshListComment.getCurrentMode().equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
                                                showItems.clear();
                                            }
                                            // 请求成功业务
                                            // 解析评论JSON数据
                                            CommentBean commentBean = GsonUtil.parseJsonToBean(jsonData, CommentBean.class);
                                            // Rows come from a second parse of the same body into
                                            // CommentBean through GsonUtil, while the code and msg
                                            // checks above use org.json.
                                            List<CommentBean.DataBean> dataBeen = commentBean.getData();
                                            showItems.addAll(dataBeen);
                                            mCommentAdapter.notifyDataSetChanged();
                                        } else {
                                            // 服务器出现状况信息反馈
                                            ThreadUtils.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                                }
                                            });
                                        }
                                        // Ends the pull indicator both on success and on a
                                        // non-success code.
                                        mPullRefreshListComment.onRefreshComplete();
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", e.toString());
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // super.onError runs first, before the page rollback and the
                                // toast.
                                super.onError(call, response, e);
                                // A failed pull-up gives its page back, so the next pull asks for
                                // it again; the pull indicator ends as on an answer.
                                if (page > 1) {
                                    page = page - 1;
                                }
                                mPullRefreshListComment.onRefreshComplete();
                                ThreadUtils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                                    }
                                });
                            }
                        });
            } else if (datatype == 1) {
                // New comment: the same session fields as the list request plus content, with no
                // page fields.
                String url = HttpUrls.ADD_COMMENT;
                Map<String, Object> map = new HashMap<>();
                map.put("zoneId", mId);
                map.put("token", token);
                map.put("uid", uId);
                map.put("content", mCommentContent);
                objectMapper = new ObjectMapper();
                final String content = objectMapper.writeValueAsString(map);
                OkHttpUtils.get(url)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("添加评论", jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code"); // 请求码
                                        final String msg = jsonObject.getString("msg"); // 服务器异常信息
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // 请求成功，刷新评论列表
                                            mEtPublishComment.getText().clear();
                                            // The list is emptied before the refetch of the first
                                            // page so the reloaded rows replace the old ones
                                            // rather than being added after them.
                                            showItems.clear();
                                            page = 1;
                                            // Calls back into the datatype 0 branch; that request
                                            // is answered later, so the notify on the next line
                                            // first shows the emptied list and the refetched rows
                                            // appear when the answer arrives.
                                            requestData(HttpUrls.DialogBox, 0);
                                            mCommentAdapter.notifyDataSetChanged();
                                            // Marks that a post succeeded, so onDestroy posts
                                            // FirstEvent with yes.
                                            mIsRefresh = "yes";
                                        } else {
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
            } else if (datatype == 2) {
                // Reply: the comment id chosen in onItemClick is both appended to the URL and sent
                // as id; if no row has been tapped, mCommentId still holds its field default 0.
                String url = HttpUrls.ADD_REPLY + mCommentId;
                Map<String, Object> map = new HashMap<>();
                map.put("zoneId", mId);
                map.put("token", token);
                map.put("uid", uId);
                map.put("id", mCommentId);
                map.put("content", mCommentContent);
                objectMapper = new ObjectMapper();
                final String content = objectMapper.writeValueAsString(map);
                OkHttpUtils.get(url)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("添加回复", jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code"); // 请求码
                                        final String msg = jsonObject.getString("msg"); // 服务器异常信息
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // 请求成功，刷新评论列表
                                            mEtPublishComment.getText().clear();
                                            // The reply is sent, so the next send is a new comment
                                            // again until another comment is tapped.
                                            mEtPublishComment.setHint("发表评论");
                                            showItems.clear();
                                            page = 1;
                                            requestData(HttpUrls.DialogBox, 0);
                                            mCommentAdapter.notifyDataSetChanged();
                                            mIsRefresh = "yes";
                                        } else {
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
            } else if (datatype == 3) {
                // Sent after onClick has already flipped the icon and mPraiseStatus on the device.
                String url = HttpUrls.JOB_LIKE;
                Map<String, Object> map = new HashMap<>();
                map.put("type", 0);
                map.put("zoneId", mId);
                map.put("token", token);
                map.put("uid", uId);
                objectMapper = new ObjectMapper();
                final String content = objectMapper.writeValueAsString(map);
                OkHttpUtils.get(url)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(ZChatApplication.applicationContext, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("正文点赞 取消点赞", jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code"); // 请求码
                                        final String msg = jsonObject.getString("msg"); // 服务器异常信息
                                        // Success needs no follow-up because the icon was changed
                                        // before the request; only a non-success code shows the
                                        // server's msg.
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
            // Catches failures while building or sending a request, including Jackson
            // serialization; they are only printed, so the user sees no message.
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, including back and header_left, carrying "yes" or "no" from
        // mIsRefresh.
        EventBus.getDefault().post(new FirstEvent(mIsRefresh));
        // Clears the bound view fields through CommentActivity$$ViewBinder.unbind.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_dianzan, R.id.iv_share, R.id.tv_send, R.id.header_left, R.id.header_right})
    public void onClick(View view) {
        // Click handler for all five ids wired by the binder; header_right only shows a toast.
        switch (view.getId()) {
            case R.id.iv_dianzan:
                // The icon and mPraiseStatus change at once, before the datatype 3 request is
                // answered; for example 0 becomes 1 and the icon becomes click_zan.
                if (mPraiseStatus == 0) {
                    mIvDianzan.setImageResource(R.mipmap.click_zan);
                    mPraiseStatus = 1;
                } else {
                    mIvDianzan.setImageResource(R.mipmap.default_zan);
                    mPraiseStatus = 0;
                }
                requestData(HttpUrls.NoDialogBox, 3);
                break;
            case R.id.tv_send:
                // Same steps as the Enter-key listener, except that the keyboard is left as it is.
                mCommentContent = mEtPublishComment.getText().toString().trim();
                if (TextUtils.isEmpty(mCommentContent)) {
                    ToastUtils.show(this, "内容不能为空");
                } else {
                    if ("发表评论".equals(mEtPublishComment.getHint())) {
                        requestData(HttpUrls.NoDialogBox, 1);
                    } else {
                        requestData(HttpUrls.NoDialogBox, 2);
                    }
                }
                break;
            case R.id.header_left:
                // finish leads to onDestroy, which posts FirstEvent with the current mIsRefresh.
                finish();
                break;
            case R.id.header_right:
                ToastUtils.show(ZChatApplication.applicationContext, "更多内容");
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        //显示输入框
        openKeyBord(mEtPublishComment, this);
        // Focus and keyboard are requested for every tap, including header and footer rows that
        // set no reply target.
        mEtPublishComment.setFocusable(true);
        mEtPublishComment.setEnabled(true);
        mEtPublishComment.setFocusableInTouchMode(true);
        mEtPublishComment.requestFocus();
        mEtPublishComment.findFocus();
        // 列表的头部与尾部不对应评论
        if (position < 1 || position > showItems.size()) {
            return;
        }
        // position counts the list header, so position 1 maps to showItems index 0; with 5 rows,
        // positions 1 to 5 are accepted and 6, past the end, has already returned above.
        if (!TextUtils.isEmpty(showItems.get(position-1).getCurrent().getName())) {
            mEtPublishComment.setHint("回复: " + showItems.get(position-1).getCurrent().getName());
            mCommentId = showItems.get(position-1).getId();
        } else {
            // An empty name still sets a hint other than the new-comment text, so the next send
            // goes to the reply branch for this comment.
            mEtPublishComment.setHint("回复: ");
            mCommentId = showItems.get(position-1).getId();
        }

    }

    /**
     * Asks the InputMethodManager to show the keyboard for mEditText and then toggles it with
     * SHOW_FORCED; static, so the context is passed in.
     */
    public static void openKeyBord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Hides the keyboard through mEditText's window token, while the Enter listener hides it
     * through the view's application window token.
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
