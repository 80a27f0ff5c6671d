/*
 * A fragment form of the paged group list: it inflates the same morequanzi_activity layout,
 * fetches pages from HttpUrls.JOBC_LIST and opens ZhiquanDetailActivity for a tapped row.
 * onCreateView binds the views to the root view, and onDestroyView unbinds them. initData sets the
 * title, reads token and uuid from SPUtils, sets up the pull-to-refresh list and sends the first
 * request. page and mRecommendquanziList are shared by the refresh listener and the response
 * callback, which advance the page, append rows and roll the page back on failure.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.dorratra.zcjh.base.BaseFragment;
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

public class MoreQuanZiFragment extends BaseFragment {
    @Bind(R.id.search)
    LinearLayout mSearch;
    @Bind(R.id.head_search)
    RelativeLayout mHeadSearch;
    @Bind(R.id.recommendquanzi_listview)
    PullToRefreshListView mRecommendquanziListview;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.morequanzi_empty)
    RelativeLayout morequanzi_empty;
    /**
     * The adapter reads this list directly, and each new page is appended to it.
     */
    private List<JobCListBean.DataBean> mRecommendquanziList = new ArrayList<>();
    private ObjectMapper objectMapper;
    /**
     * One-based number of the page to request next. The refresh listener moves it forward, and
     * requestData's failure paths move it back.
     */
    private int page=1;
    private String token;
    private String uid;
    private RecommendquanziAdapter mRecommendquanziAdapter;

    @Override
    protected View mCreateView(LayoutInflater mInflater) {
        // The layout is inflated with no parent, so the root view gets no layout params from a
        // container.
        return mInflater.inflate(R.layout.morequanzi_activity, null);
    }

    @Override
    public void initData() {
        // The view fields used here are set only by the bind in onCreateView.
        mContentTitle.setText(R.string.zhiquan);
        // Both values default to an empty string when nothing is stored, and they are read once
        // for the detail URLs.
        token = SPUtils.getInstance(getContext()).getString("token", "");
        uid= SPUtils.getInstance(getContext()).getString("uuid", "");

        ListView refreshableView = mRecommendquanziListview.getRefreshableView();
        // Pulling at the list's bottom edge calls onPullUpToRefresh, which loads the next page.
        mRecommendquanziListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mRecommendquanziListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets to the first page and empties the list, so the reply starts the list
                // afresh.
                page = 1;

                mRecommendquanziList.clear();
                requestData(HttpUrls.NoDialogBox, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, page 3 becomes 4 before requestData runs, and a failed reply steps
                // it back to 3.
                page++;
                requestData(HttpUrls.NoDialogBox, 0);
            }
        });
        mRecommendquanziListview.setEmptyView(morequanzi_empty);//给listview设置空布局
        requestData(HttpUrls.NoDialogBox,0);

        // The adapter wraps the same list the callback appends to, so notifyDataSetChanged is all
        // a reply needs to show its new rows.
        mRecommendquanziAdapter = new RecommendquanziAdapter(mRecommendquanziList);
        refreshableView.setAdapter(mRecommendquanziAdapter);
        refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent it = new Intent(getContext(), ZhiquanDetailActivity.class);
                it.putExtra("title", "家园详情");
                // position runs one ahead of the list index, so position 1 reads
                // mRecommendquanziList.get(0). For uid u1, token t1 and group g7, the url is
                // PUBLISH_JIAYUAN_DETAILS followed by u1&token=t1&groupid=g7.
                it.putExtra("url",HttpUrls.PUBLISH_JIAYUAN_DETAILS + uid+"&token="+token+"&groupid=" +mRecommendquanziList.get(position-1).getGroupid());
                it.putExtra("groupId", mRecommendquanziList.get(position-1).getGroupid());
                it.putExtra("faceUrl", mRecommendquanziList.get(position-1).getGroupPic());
                // Besides the extras the activity passes, the fragment also passes the group's
                // name as dinglingname.
                it.putExtra("dinglingname", mRecommendquanziList.get(position-1).getGroupName());
                startActivity(it);
            }
        });
    }


    //更多圈子
    @Override
    public void requestData(int state, int datatype) {
        // Only datatype 0 sends a request; any other value returns without one.
        if (datatype == 0) {

            try {
                Map<String, Object> map = new HashMap<>();
                // Jackson writes this map as the single json query parameter. For page 1 that is
                // an object with limit 300, type 1, page 1 and pageSize 10, with the key order
                // following the HashMap.
                map.put("limit", 300);
                map.put("type", 1);
                map.put("page", page);
                map.put("pageSize", 10);
                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", content);
                OkHttpUtils.get(HttpUrls.JOBC_LIST)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(getContext(), state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("职圈列表", jsonData);

                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        // A missing "code" or "msg" key throws JSONException,
                                        // which is logged and ends the pull as a failure.
                                        int result_code = jsonObject.getInt("code");
                                        final String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            JobCListBean jobCListBean = GsonUtil.parseJsonToBean(jsonData, JobCListBean.class);
                                            List<JobCListBean.DataBean> jobCListBeanData = jobCListBean.getData();
                                            // Rows are appended rather than replaced, so
                                            // successive pull-ups build up the list page by page.
                                            mRecommendquanziList.addAll(jobCListBeanData);
                                            mRecommendquanziAdapter.notifyDataSetChanged();
                                        } else {
                                            // A non-success code shows the server's msg as a
                                            // toast, posted to the main thread.
                                            ThreadUtils.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                                }
                                            });

                                        }

                                            // Ends the refresh indicator for any reply that
                                            // parsed, whether it succeeded or not.
                                            mRecommendquanziListview.onRefreshComplete();

                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", e.toString());
                                        // A reply without code or msg is taken as a failure.
                                        if (page > 1) {
                                            // page stops at 1, so a failed first page is requested
                                            // again as page 1.
                                            page--;
                                        }
                                        mRecommendquanziListview.onRefreshComplete();
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // The base callback's error handling runs first.
                                super.onError(call, response, e);
                                // A failed pull-up gives its page back, so the next pull asks for
                                // it again; the loading row ends as on an answer.
                                if (page > 1) {
                                    page--;
                                }
                                mRecommendquanziListview.onRefreshComplete();
                                ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                            }

                        });
            } catch (Exception e) {
                // Failures while the request is built, such as Jackson failing to write the map,
                // are printed to the error stream.
                e.printStackTrace();
            }
        }
    }
    /**
     * Only the search bar is wired here, and a click on it opens FindQuanZiActivity.
     */
    @OnClick(R.id.search)
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.search:
                startActivity(new Intent(getContext(), FindQuanZiActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to this fragment's root view; they stay null until this runs.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here clears the five fields, and the next onCreateView binds them again to its
        // new root view.
        ButterKnife.unbind(this);
    }

}
