/*
 * Shows the user's own circles in a list and lets the user open, leave or dissolve them. initData
 * reads token and uid, starts a GET to HttpUrls.MY_JOBC through requestData with datatype 0, and
 * attaches a QuanZiAdapter over showItems; onSuccess appends the returned data items to that
 * shared list. A tap opens ZhiquanDetailActivity with a detail URL built from uid, token and the
 * row's groupid, and the header row opens MoreQuanZiActivity. A long press records the row in
 * mIndex and mGroupid, asks for confirmation, then destroys or leaves the group through the
 * EMClient group manager on a worker thread. On success that row is removed on the main thread.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.adapter.QuanZiAdapter;
import com.dorratra.zcjh.base.BaseFragment;
import com.dorratra.zcjh.mode.MyJobCBean;
import com.dorratra.zcjh.utils.GsonUtil;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ThreadUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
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

/**
 * 我的圈子
 */
public class QuanziFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Backing list of the adapter; any change to it must be followed by notifyDataSetChanged on
     * the main thread, and its positions are the ones the ListView reports.
     */
    private List<MyJobCBean.DataBean> showItems = new ArrayList();
    private QuanZiAdapter mQuanZiAdapter;
    private ObjectMapper objectMapper;
    private TextView content_title;
    private ListView mListView;
    private String token;
    private String uid;
    private RelativeLayout mRelativeLayout;
    /**
     * mIndex and mGroupid hold the row chosen by the most recent long press; exitGroup and
     * deleteGroup read them when their threads run, not when the dialog was opened.
     */
    private int mIndex;
    private String mGroupid;
    RelativeLayout morequanzi_empty;

    @Override
    protected View mCreateView(LayoutInflater mInflater) {
        View view = mInflater.inflate(R.layout.quanzi_fragment, null);
        mRelativeLayout = (RelativeLayout) view.findViewById(R.id.find_more_relation);
        content_title = (TextView) view.findViewById(R.id.content_title);
        mListView = (ListView) view.findViewById(R.id.pull_refresh_list_quanzi);
        morequanzi_empty = (RelativeLayout) view.findViewById(R.id.morequanzi_empty);
        content_title.setText(R.string.zhiquan);
        return view;
    }

    @Override
    public void initData() {
        // Cleared first because onSuccess appends rather than replaces, so calling initData again
        // reloads instead of duplicating rows.
        showItems.clear();
        // These fields are only read by onItemClick to build the detail URL; requestData reads its
        // own copies.
        token = SPUtils.getInstance(getContext()).getString("token", "");
        uid = SPUtils.getInstance(getContext()).getString("uuid", "");
        requestData(HttpUrls.NoDialogBox, 0);
        mQuanZiAdapter = new QuanZiAdapter(showItems);
        mListView.setAdapter(mQuanZiAdapter);
        mListView.setOnItemClickListener(this);
        mRelativeLayout.setOnClickListener(this);
        //长按响应事件
        mListView.setOnItemLongClickListener(this);
        //列表为空时显示空视图
        mListView.setEmptyView(morequanzi_empty);

    }

    @Override
    public void requestData(int state, final int datatype) {
        // Reads the credentials afresh through the application context into locals that shadow the
        // token field; the fields are not updated here.
        String serialId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
        // Only datatype 0 does anything; any other value returns without a request.
        if (datatype == 0) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("uid", uId);
                map.put("type", 1);
                // Jackson turns the map into one JSON object string, e.g.
                // {"token":"t","uid":"42","type":1} in HashMap order, sent as the single query
                // parameter json.
                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", content);
                // Tagged with this fragment so OkHttpUtils can cancel it by tag.
                OkHttpUtils.get(HttpUrls.MY_JOBC)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(getContext(), state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("我的职圈", jsonData);
                                if (jsonData != null) {
                                    try {
                                        // The body is read twice: org.json checks code and msg,
                                        // and only when code equals HttpUrls.SUCCESS is it parsed
                                        // whole with Gson; a missing code or msg throws
                                        // JSONException, caught below, and the list stays as it
                                        // was.
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            MyJobCBean myJobC = GsonUtil.parseJsonToBean(jsonData, MyJobCBean.class);
                                            List<MyJobCBean.DataBean> myJobCData = myJobC.getData();
                                            showItems.addAll(myJobCData);
                                            mQuanZiAdapter.notifyDataSetChanged();
                                        } else {
                                            // A non-success code shows the server's msg as a toast
                                            // and leaves the list untouched.
                                            ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", e.toString());
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // Keeps StringDialogCallback's own error handling, then adds a
                                // fixed network-failure toast.
                                super.onError(call, response, e);
                                ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 条目的点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(getContext(), ZhiquanDetailActivity.class);
        intent.putExtra("title", "家园详情");
        // uid is appended straight after the constant, so the constant supplies whatever precedes
        // it; uid "42", token "t" and groupid "g7" give PUBLISH_JIAYUAN_DETAILS +
        // "42&token=t&groupid=g7".
        intent.putExtra("url", HttpUrls.PUBLISH_JIAYUAN_DETAILS + uid + "&token=" + token + "&groupid=" + showItems.get(position).getGroupid());
        // ZhiquanDetailActivity reads groupId for opening the group chat and faceUrl as the share
        // image.
        intent.putExtra("groupId", showItems.get(position).getGroupid());
        intent.putExtra("faceUrl", showItems.get(position).getGroupPic());
        startActivity(intent);
    }

    /**
     * 转到更多职圈的点击事件
     */
    @Override
    public void onClick(View view) {
        // Only mRelativeLayout is registered with this listener, so the clicked view is not
        // checked.
        startActivity(new Intent(getActivity(), MoreQuanZiActivity.class));
    }

    /**
     * 长按条目的点击事件
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        mIndex = position;
        mGroupid = showItems.get(position).getGroupid();
        // show is captured as final so the dialog acts on the value at press time: 1 leads to
        // deleteGroup, any other value to exitGroup.
        final int show = showItems.get(position).getShow();
        String message;
        if (1 == show) {
            message = "确定解散该家园吗?";
        } else {
            message = "确定退出该家园吗？";
        }
        new AlertDialog.Builder(getContext()).setTitle("确认").
                setMessage(message).setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (1 == show) {
                    deleteGroup();
                } else {
                    exitGroup();
                }

            }
        }).setNegativeButton("否", null).show();
        // Returning true consumes the long press so onItemClick does not also fire for it.
        return true;
    }

    /**
     * 退群方法
     */
    private void exitGroup() {
        // The failure text is resolved on the main thread before the worker starts, so the worker
        // never calls getResources.
        final String exitFailed = getResources().getString(R.string.Exit_the_group_chat_failure);
        new Thread(new Runnable() {
            public void run() {
                try {
                    // leaveGroup blocks until the SDK answers, which is why it runs on its own
                    // thread; any exception skips the removal and shows the failure text with the
                    // exception message.
                    EMClient.getInstance().groupManager().leaveGroup(mGroupid);

                    ThreadUtils.runOnMainThread(new Runnable() {
                        public void run() {
                            // Removal happens on the main thread because the adapter reads
                            // showItems there; it removes by index, not by group id.
                            showItems.remove(mIndex);
                            mQuanZiAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (final Exception e) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getContext(), exitFailed + " " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    /***
     * 删除群组
     */
    private void deleteGroup() {
        final String dissolveFailed = getResources().getString(R.string.Dissolve_group_chat_tofail);
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Same pattern as exitGroup but dissolves the group; on failure the message is
                    // appended to the text without a space.
                    EMClient.getInstance().groupManager().destroyGroup(mGroupid);
                    ThreadUtils.runOnMainThread(new Runnable() {
                        public void run() {
                            showItems.remove(mIndex);
                            mQuanZiAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (final Exception e) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getContext(), dissolveFailed + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }

            }
        }).start();
    }
}
