/*
 * Shows the user's comment notifications fetched from the server and, when one is tapped, marks it
 * read and opens the content it refers to. initView sets the layout, binds the header views and
 * sets the title. initData empties showItems, sends the list request with a progress dialog, then
 * attaches a MessageCommentAdapter over showItems. requestData builds both server calls: each
 * sends the stored token and uuid as one JSON query parameter and handles the reply in a
 * StringDialogCallback. A successful list reply either appends to showItems and refreshes the
 * adapter, or swaps the list for the empty view kong. onItemClick sets mCommentId, fires the read
 * request and starts MyUserInfoShowActivity.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.adapter.MessageCommentAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.MessageCommentBean;
import com.dorratra.zcjh.ui.Mine.MyUserInfoShowActivity;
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
import org.json.JSONException;
import org.json.JSONObject;

public class MessageCommentActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.left_img)
    ImageView mLeftImg;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.lv_message_comment)
    ListView mLvMessageComment;
    @Bind(R.id.kong)
    LinearLayout kong;
    /**
     * Backs the adapter, and onItemClick indexes it by the clicked position, which lines up
     * because no header views are added to this list.
     */
    private List<MessageCommentBean.DataBean> showItems = new ArrayList<>();
    private MessageCommentAdapter mMessageCommentAdapter;
    /**
     * Id of the last tapped notification, written in onItemClick and read by the datatype 1
     * request.
     */
    private int mCommentId;
    private ObjectMapper objectMapper;

    @Override
    public void initView() {
        setContentView(R.layout.message_comment_activity);
        ButterKnife.bind(this);

        mLeftImg.setVisibility(View.VISIBLE);
        mContentTitle.setText("系统消息");
    }

    @Override
    public void initData() {
        showItems.clear();
        requestData(HttpUrls.DialogBox, 0);
        // The adapter wraps showItems itself, so the callback's addAll followed by
        // notifyDataSetChanged is what fills the list.
        mMessageCommentAdapter = new MessageCommentAdapter(showItems);
        mLvMessageComment.setAdapter(mMessageCommentAdapter);
        mLvMessageComment.setOnItemClickListener(this);

    }

    /**
     * datatype 0 fetches the list and datatype 1 marks mCommentId as read. Any other value sends
     * nothing. state is handed to StringDialogCallback, as DialogBox or NoDialogBox.
     */
    @Override
    public void requestData(int state, int datatype) {
        SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        // Missing preferences fall back to empty strings, which are then sent unchanged in the
        // token and uid fields.
        String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
        try {
            if (datatype == 0) {
                // Only page 1 with 10 items is requested here, and no other call in this class
                // asks for a later page.
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("uid", uId);
                map.put("page", 1);
                map.put("pageSize", 10);
                objectMapper = new ObjectMapper();
                // Jackson turns the map into a JSON object holding token, uid, page 1 and pageSize
                // 10, with key order following the HashMap, and it is sent as the single query
                // parameter "json".
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", content);
                OkHttpUtils.get(HttpUrls.COMMENT_MY)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {


                            @Override
                            public void onSuccess(final String jsonData, Call call, Response response) {
                                LogUtils.e("动态通知", jsonData);


                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        // "code" and "msg" must both be present even on success.
                                        // If either is missing, getInt or getString throws
                                        // JSONException, which is only logged, and the list stays
                                        // as it was.
                                        int result_code = jsonObject.getInt("code");
                                        final String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {

                                            MessageCommentBean messageCommentBean = GsonUtil.parseJsonToBean(jsonData, MessageCommentBean.class);
                                            List<MessageCommentBean.DataBean> messageCommentBeanData = messageCommentBean.getData();

                                            // An empty data array hides the ListView and shows the
                                            // empty view kong, and this class never swaps them
                                            // back.
                                            if (messageCommentBeanData.size() == 0) {
                                                mLvMessageComment.setVisibility(View.GONE);
                                                kong.setVisibility(View.VISIBLE);

                                            } else {
                                                showItems.addAll(messageCommentBeanData);

                                                mMessageCommentAdapter.notifyDataSetChanged();
                                            }

                                        } else {

                                            // A server-side failure shows up as a short toast of
                                            // the server's msg, posted to the main thread through
                                            // ThreadUtils.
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
                                // The superclass handler runs first, then a network-error toast is
                                // posted to the main thread.
                                super.onError(call, response, e);
                                ThreadUtils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                                    }
                                });
                            }
                        });
            } else if (datatype == 1) {

                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("uid", uId);
                map.put("id", mCommentId);

                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", content);
                // The id is sent twice: appended to the COMMENT_READ path and as "id" in the JSON.
                // For mCommentId 42 the URL ends in "42".
                OkHttpUtils.get(HttpUrls.COMMENT_READ + mCommentId)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {


                            @Override
                            public void onSuccess(final String jsonData, Call call, Response response) {
                                LogUtils.e("通知已读", jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        final String msg = jsonObject.getString("msg");
                                        // A successful mark-read is silent, and only a non-success
                                        // code shows the server's msg.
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
            // Catches exceptions thrown while preparing either request, such as a Jackson
            // serialization error, and only prints them.
            e.printStackTrace();
        }

    }

    /**
     * The view binder wires this to header_left through a debouncing listener, and it closes the
     * screen.
     */
    @OnClick(R.id.header_left)
    public void onClick() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the four bound view fields after the superclass has handled destruction.
        ButterKnife.unbind(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // mCommentId has to be set before requestData, because the mark-read branch reads the field
        // rather than a parameter. Navigation below does not wait for that request.
        mCommentId = showItems.get(position).getId();
        requestData(HttpUrls.NoDialogBox, 1);

        Intent intent = new Intent(this, MyUserInfoShowActivity.class);
        // contentId carries the notification's zoneId, and type carries its source turned into a
        // String by concatenation with "", so 3 becomes "3".
        intent.putExtra("contentId", showItems.get(position).getZoneId());
        intent.putExtra("type", "" + showItems.get(position).getSource());
        startActivity(intent);
    }
}
