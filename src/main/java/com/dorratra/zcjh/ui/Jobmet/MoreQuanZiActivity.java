/*
 * Shows a paged list of groups fetched from HttpUrls.JOBC_LIST and loads more rows each time the
 * user pulls at the bottom of the list. initView sets the layout, binds the views and reads token
 * and uuid from SPUtils. initData sets up the pull-to-refresh list, sends the first request and
 * opens ZhiquanDetailActivity for a tapped row. The page counter and mRecommendquanziList are
 * shared by the refresh listener and the response callback: a pull-up advances page before calling
 * requestData, a success appends that page's rows, and a failure steps page back.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorratra.zcjh.adapter.RecommendquanziAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.JobCListBean;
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

public class MoreQuanZiActivity extends BaseActivity {
    @Bind(R.id.left_img)
    ImageView mLeftImg;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.search)
    LinearLayout mSearch;
    @Bind(R.id.head_search)
    RelativeLayout mHeadSearch;
    @Bind(R.id.recommendquanzi_listview)
    PullToRefreshListView mRecommendquanziListview;
    @Bind(R.id.morequanzi_empty)
    RelativeLayout morequanzi_empty;
    /**
     * The adapter reads this list directly, so new pages are appended here and then shown through
     * notifyDataSetChanged.
     */
    private List<JobCListBean.DataBean> mRecommendquanziList = new ArrayList<>();
    private ObjectMapper objectMapper;
    /**
     * One-based number of the page to request next. It starts at 1, and only the refresh listener
     * and requestData's failure paths change it.
     */
    private int page=1;
    private String token;
    private String uid;
    private RecommendquanziAdapter mRecommendquanziAdapter;
    private ListView mRefreshableView;

    @Override
    public void initData() {
        mRefreshableView = mRecommendquanziListview.getRefreshableView();
        // PULL_FROM_END makes the list pull from its bottom edge, which triggers onPullUpToRefresh
        // and so loads the next page.
        mRecommendquanziListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mRecommendquanziListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarts paging at page 1 with an emptied list, so the reply fills the list from
                // scratch instead of appending to the old rows.
                page = 1;

                mRecommendquanziList.clear();
                requestData(HttpUrls.NoDialogBox, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, page 2 becomes 3 before the request goes out; if the reply fails,
                // requestData steps it back to 2.
                page++;
                requestData(HttpUrls.NoDialogBox, 0);
            }
        });
        mRecommendquanziListview.setEmptyView(morequanzi_empty);//给listview设置空布局
        // The first page is requested here, while page is still 1.
        requestData(HttpUrls.NoDialogBox,0);

        mRecommendquanziAdapter = new RecommendquanziAdapter(mRecommendquanziList);
        mRefreshableView.setAdapter(mRecommendquanziAdapter);
        mRefreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent it = new Intent(MoreQuanZiActivity.this, ZhiquanDetailActivity.class);
                it.putExtra("title", "家园详情");
                // position runs one ahead of the list index, so position 1 reads
                // mRecommendquanziList.get(0). With uid u1, token t1 and group id g7, the url is
                // PUBLISH_JIAYUAN_DETAILS followed by u1&token=t1&groupid=g7.
                it.putExtra("url",HttpUrls.PUBLISH_JIAYUAN_DETAILS + uid+"&token="+token+"&groupid=" +mRecommendquanziList.get(position-1).getGroupid());
                it.putExtra("groupId", mRecommendquanziList.get(position-1).getGroupid());
                it.putExtra("faceUrl", mRecommendquanziList.get(position-1).getGroupPic());
                startActivity(it);
            }
        });
    }



    @Override
    public void initView() {
        // Every @Bind field stays null until ButterKnife.bind runs, and the fields initData uses
        // are set only by this call.
        setContentView(R.layout.morequanzi_activity);
        ButterKnife.bind(this);
        mLeftImg.setVisibility(View.VISIBLE);
        mContentTitle.setText(R.string.findzhiquan);
        // Both values default to an empty string when nothing is stored, and they are read once
        // here for the detail URLs built on row taps.
        token = SPUtils.getInstance(this).getString("token", "");
        uid= SPUtils.getInstance(this).getString("uuid", "");

    }


    //更多圈子
    @Override
    public void requestData(int state, int datatype) {
        // Only datatype 0 is handled; any other value sends no request.
        if (datatype == 0) {

            try {
                Map<String, Object> map = new HashMap<>();
                // Jackson turns this map into the single json query parameter. For page 2 that is
                // an object with limit 300, type 1, page 2 and pageSize 10, with the key order
                // following the HashMap.
                map.put("limit", 300);
                map.put("type", 1);
                map.put("page", page);
                map.put("pageSize", 10);
                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", content);
                // tag(this) labels the request with this activity, and state is passed to
                // StringDialogCallback unchanged.
                OkHttpUtils.get(HttpUrls.JOBC_LIST)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("职圈列表", jsonData);

                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        // A missing "code" or "msg" key throws JSONException,
                                        // which is logged below and ends the pull as a failure.
                                        int result_code = jsonObject.getInt("code");
                                        final String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            JobCListBean jobCListBean = GsonUtil.parseJsonToBean(jsonData, JobCListBean.class);
                                            List<JobCListBean.DataBean> jobCListBeanData = jobCListBean.getData();
                                            // Rows are appended rather than replaced; a pull-down
                                            // empties the list first, so only pull-ups build it up
                                            // page by page.
                                            mRecommendquanziList.addAll(jobCListBeanData);
                                            mRecommendquanziAdapter.notifyDataSetChanged();
                                        } else {
                                            // The toast for a non-success code shows the server's
                                            // msg and is posted to the main thread.
                                            ThreadUtils.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                                }
                                            });

                                        }

                                        // unbind in onDestroy nulls this field, so a reply that
                                        // arrives after the activity is destroyed skips
                                        // onRefreshComplete instead of throwing.
                                        if (mRecommendquanziListview != null) {
                                            mRecommendquanziListview.onRefreshComplete();
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", e.toString());
                                        // A reply without code or msg is taken as a failure.
                                        if (page > 1) {
                                            // page never drops below 1, so a failed first load
                                            // asks for page 1 again.
                                            page--;
                                        }
                                        if (mRecommendquanziListview != null) {
                                            mRecommendquanziListview.onRefreshComplete();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // The base callback's own error handling runs first.
                                super.onError(call, response, e);
                                // A failed pull-up gives its page back, so the next pull asks for
                                // it again; the loading row ends as on an answer.
                                if (page > 1) {
                                    page--;
                                }
                                if (mRecommendquanziListview != null) {
                                    mRecommendquanziListview.onRefreshComplete();
                                }
                                ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                            }

                        });
            } catch (Exception e) {
                // Catches failures while the request is built, such as Jackson failing to write
                // the map; they are printed to the error stream.
                e.printStackTrace();
            }
        }
    }
    /**
     * Clicks arrive here through the listeners set in the view binder: header_left closes the
     * activity and search opens FindQuanZiActivity.
     */
    @OnClick({R.id.search, R.id.header_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                this.finish();
                break;
            case R.id.search:
               startActivity(new Intent(this, FindQuanZiActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // ButterKnife.unbind clears the six bound view fields, and the null checks in
        // requestData's callback depend on that.
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
