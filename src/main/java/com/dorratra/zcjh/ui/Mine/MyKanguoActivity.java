/*
 * Shows the paged list of users who viewed the current user, loaded from HttpUrls.SEE_ME ten at a
 * time. initView binds the views and resets page. initData sets up pull-to-refresh in both
 * directions, sends the first request and attaches MyKanguoAdapter over showItems. requestData
 * serializes the page request with Jackson and sends it as one "json" parameter. The callback
 * replaces showItems for page 1, appends for later pages and refreshes the adapter. Tapping a row
 * opens MyUserInfoShowActivity for that user's uid.
 */
package com.dorratra.zcjh.ui.Mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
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
import com.dorratra.zcjh.adapter.MyKanguoAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.MyKanguoBean;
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

/**
 * 类描述：看过我的人（访客列表）
 *
 * 类名称：MyKanguoActivity
 */

public class MyKanguoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.left_img)
    ImageView mLeftImg;
    @Bind(R.id.header_left)
    RelativeLayout mHeaderLeft;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.morequanzi_empty)
    RelativeLayout morequanzi_empty;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    /**
     * The list given to MyKanguoAdapter; responses clear and extend this same list, then notify
     * the adapter.
     */
    private List<MyKanguoBean.DataBean> showItems = new ArrayList<>();
    /**
     * One-based page number sent with each request: pull-down sets it to 1, pull-up raises it
     * before asking, and a failed request lowers it again.
     */
    private int page=1;
    private ObjectMapper objectMapper;
    private MyKanguoAdapter mMyKanguoAdapter;

    @Override
    public void initView() {
        page=1;
        setContentView(R.layout.activity_my_kanguo);
        ButterKnife.bind(this);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list_whoseeme);
        mLeftImg.setVisibility(View.VISIBLE);
        mContentTitle.setText("TA来看过我");
    }

    @Override
    public void initData() {
        mListView = mPullToRefreshListView.getRefreshableView();
        // BOTH enables pulling down to reload and pulling up to load the next page.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is reset first; the reloaded first page then replaces the rows instead
                // of being appended to them.
                page = 1;
                requestData(HttpUrls.DialogBox, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                requestData(HttpUrls.NoDialogBox, 0);
            }
        });
        mPullToRefreshListView.setEmptyView(morequanzi_empty);
        requestData(HttpUrls.DialogBox, 0);
        mMyKanguoAdapter = new MyKanguoAdapter(showItems);
        mListView.setAdapter(mMyKanguoAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void requestData(int state, int datatype) {
        // Only datatype 0 is handled; any other value sends nothing.
        if(datatype==0){
            try {
                Map<String, Object> map = new HashMap<>();
                map.putAll(StringUtils.getParams(this));

                // These are put after the common parameters from StringUtils.getParams, so they
                // win over any key of the same name. Example: two pull-ups from the start send
                // page 3 with pageSize 10.
                map.put("page", page);
                map.put("pageSize", 10);

                objectMapper = new ObjectMapper();
                // The whole map becomes one JSON string, sent below as the single "json" query
                // parameter of a GET.
                String content = objectMapper.writeValueAsString(map);

                LogUtils.e("请求参数：", content);
                OkHttpUtils.get(HttpUrls.SEE_ME).tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(MyKanguoActivity.this,state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("访客列表", jsonData);

                                // With a null body nothing below runs, so the pull is not ended
                                // here.
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        // A missing code or msg throws JSONException, which is
                                        // caught below and only logged.
                                        final int result_code = jsonObject.getInt("code");
                                        final String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            MyKanguoBean myKanguoBean = GsonUtil.parseJsonToBean(jsonData, MyKanguoBean.class);
                                            List<MyKanguoBean.DataBean> dataBeanList = myKanguoBean.getData();
                                            // New rows are appended; the first page replaces them.
                                            // A null data list leaves the rows unchanged.
                                            if (dataBeanList != null) {
                                                if (page == 1) {
                                                    showItems.clear();
                                                }
                                                showItems.addAll(dataBeanList);
                                                mMyKanguoAdapter.notifyDataSetChanged();
                                            }

                                        } else {
                                            // A non-success code shows the server's msg as a toast
                                            // on the UI thread and leaves the rows as they were.
                                            MyKanguoActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                                }
                                            });

                                        }
                                        // Reached for both success and non-success codes, ending
                                        // the pull either way.
                                        mPullToRefreshListView.onRefreshComplete();

                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错","JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(ZChatApplication.applicationContext, "请求失败，请检查网络！");
                                // The pull ends, and a failed pull-up asks for the same page again.
                                mPullToRefreshListView.onRefreshComplete();
                                // Example: a pull-up from page 2 to 3 that fails sets page back to
                                // 2; page 1 is never lowered.
                                if (page > 1) {
                                    page--;
                                }
                            }
                        });
            } catch (Exception e) {
                // A failure while building or serializing the parameters lands here, and no
                // request is sent.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields as the activity is destroyed.
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.header_left)
    public void onClick() {
        finish();
    }

    /**
     * position is one ahead of showItems, so position 1 opens showItems[0]; the uid is turned into
     * a string for the "uid" extra.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(MyKanguoActivity.this, MyUserInfoShowActivity.class);
        intent.putExtra("uid",""+showItems.get(position-1).getUid());
        startActivity(intent);
    }
}
