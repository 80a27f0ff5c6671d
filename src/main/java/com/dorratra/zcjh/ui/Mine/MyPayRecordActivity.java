/*
 * Shows the user's transaction records in a pull-to-refresh list that the server fills eight at a
 * time. initView sets the layout and binds the views, and initData needs those views: it sets the
 * header, attaches the pull listener and the adapter, and fires the first request. requestData
 * sends the stored token and uuid with the current page as one JSON query parameter. Each
 * successful response appends its details to mShowItems, which backs the adapter. A pull-down
 * resets to page 1 and empties the list, and a pull-up moves to the next page.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshBase;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.adapter.MyPacketAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.MyPayRecordBean;
import com.dorratra.zcjh.utils.GsonUtil;
import com.dorratra.zcjh.utils.LogUtils;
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

public class MyPayRecordActivity extends BaseActivity {

    @Bind(R.id.left_img)
    ImageView mLeftImg;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.right_img)
    ImageView mRightImg;
    @Bind(R.id.pull_lv_my_pay_record)
    PullToRefreshListView mLvMyPayRecord;
    @Bind(R.id.empty)
    RelativeLayout empty;
    private ListView mListView;
    /**
     * Rows shown by mMyPacketAdapter; responses append to this list and a pull-down empties it
     * before asking for page 1 again.
     */
    private ArrayList<MyPayRecordBean.DataBean.DetailsBean> mShowItems = new ArrayList<>();
    private MyPacketAdapter mMyPacketAdapter;
    /**
     * One-based page sent to the server: pull-down sets it to 1, pull-up adds one, and a failed
     * request above page 1 takes one back.
     */
    private int page = 1;
    private ObjectMapper objectMapper;
    /**
     * Set to "1" by a pull-up and not cleared anywhere in this class; while it holds "1", a
     * response with no details shows the no-more toast.
     */
    private String tag;

    @Override
    public void initView() {
        // The layout has to be in place before bind, because the binder looks every view up in
        // this activity's content.
        setContentView(R.layout.activity_my_pay_record);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        mLeftImg.setVisibility(View.VISIBLE);
        mContentTitle.setText("交易记录");
        mListView = mLvMyPayRecord.getRefreshableView();
        // Sets the list to refresh by pulling from its end, the pull-up that loads the next page.
        mLvMyPayRecord.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //监听事件
        mLvMyPayRecord.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page and list are reset before the request, so the response fills an empty list
                // instead of adding to the old rows.
                page = 1;
                mShowItems.clear();
                requestData(HttpUrls.NoDialogBox, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                {
                    // The page moves up before the request so the map carries the new number; for
                    // example, after page 1 a pull-up asks for page 2.
                    page++;
                    requestData(HttpUrls.NoDialogBox, 0);
                    //标记为上拉加载更多
                    tag="1";
                }

            }
        });

        //获取我的交易记录
        requestData(HttpUrls.NoDialogBox, 0);
        //交易记录适配器
        mMyPacketAdapter = new MyPacketAdapter(mShowItems);
        // The adapter reads mShowItems, so rows that later responses append appear once
        // notifyDataSetChanged runs.
        mLvMyPayRecord.setAdapter(mMyPacketAdapter);
        mLvMyPayRecord.setEmptyView(empty);//服务器没有我的交易记录  显示无数据视图
    }

    /**
     * Only datatype 0 builds and sends a request; any other value does nothing. state goes
     * straight to StringDialogCallback.
     */
    @Override
    public void requestData(int state, int datatype) {
        String token = SPUtils.getInstance(this).getString("token", "");
        String uid = SPUtils.getInstance(this).getString("uuid", "");
        if (datatype == 0) {
            try {

                Map<String, Object> map = new HashMap<>();
                map.put("page", page);
                // Each request asks for eight records of the current page, with state and
                // detailType always sent as 0.
                map.put("pageSize", 8);
                map.put("uid", uid);
                map.put("token", token);
                map.put("state", 0);
                map.put("detailType", 0);
                objectMapper = new ObjectMapper();
                // Jackson turns the whole map, token included, into the JSON string sent as the
                // json parameter.
                String content = objectMapper.writeValueAsString(map);
                // 日志中不输出 token
                Map<String, Object> logMap = new HashMap<>(map);
                logMap.remove("token");
                LogUtils.e("请求参数：", objectMapper.writeValueAsString(logMap));
                // The request goes to HttpUrls.MY_PACKET as a GET, tagged with this activity.
                OkHttpUtils.get(HttpUrls.MY_PACKET)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {


                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("我的交易记录", jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            MyPayRecordBean myPayRecordBean = GsonUtil.parseJsonToBean(jsonData, MyPayRecordBean.class);
                                            MyPayRecordBean.DataBean dataBean = myPayRecordBean.getData();
                                            List<MyPayRecordBean.DataBean.DetailsBean> detailsBeanList = dataBean.getDetails();

                                            // An empty page after a pull-up only shows the toast;
                                            // the list stays as it was and page keeps its raised
                                            // value.
                                            if (detailsBeanList.size()==0&&"1".equals(tag)){
                                                ToastUtils.showShort(MyPayRecordActivity.this,"没有更多");
                                            }
                                            // Rows are appended, not replaced, which is why a
                                            // pull-down clears the list before it asks for page 1.
                                            mShowItems.addAll(detailsBeanList);
                                            mMyPacketAdapter.notifyDataSetChanged();

                                        } else {
                                            // Any code other than success shows the server's msg
                                            // and leaves the list untouched.
                                            ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                        }
                                        // Ends the pull indicator on both the success and the
                                        // error-code paths.
                                        mLvMyPayRecord.onRefreshComplete();
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(ZChatApplication.applicationContext, "请求失败，请检查网络！");
                                // The pull ends, and a failed pull-up asks for the same page again.
                                mLvMyPayRecord.onRefreshComplete();
                                // The guard keeps page at 1 or more: a failed first load leaves it
                                // at 1, while a failed pull-up from 2 to 3 takes it back to 2.
                                if (page > 1) {
                                    page--;
                                }
                            }
                        });
            } catch (Exception e) {
                // A failure while building or serialising the parameters is only printed, and no
                // request is sent.
                e.printStackTrace();
            }
        }

    }

    /**
     * Back closes the screen; the right header area is bound but does nothing.
     */
    @OnClick({R.id.header_left, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right:
                break;

        }
    }
}
