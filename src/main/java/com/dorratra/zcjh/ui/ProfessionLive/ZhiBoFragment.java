/*
 * Shows a paged, pull-to-refresh list of live sessions under two tabs, and opens a detail screen
 * for a tapped row. The first load, both tabs and both pull gestures all go through requestData,
 * which sends page, pageSize and status to the list endpoint. The shared list backs the adapter,
 * and the page field decides whether a response replaces it (page 1) or is appended to it.
 */
package com.dorratra.zcjh.ui.ProfessionLive;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshBase;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;
import com.dorratra.zcjh.adapter.LiveAdapter;
import com.dorratra.zcjh.base.BaseFragment;
import com.dorratra.zcjh.mode.LiveList;
import com.dorratra.zcjh.utils.Constants;
import com.dorratra.zcjh.utils.DateUtils;
import com.dorratra.zcjh.utils.GsonUtil;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.StringUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhiBoFragment extends BaseFragment implements View.OnClickListener{

    @Bind(R.id.live_start)
    TextView live_start;
    @Bind(R.id.live_back)
    TextView live_back;
    @Bind(R.id.live_release)
    ImageView live_release;
    @Bind(R.id.empty)
    RelativeLayout empty;
    @Bind(R.id.zhibo_lv)
    PullToRefreshListView zhibo_lv;

    /**
     * Page number to request. It starts at 1 and is only stepped back while above 1, so it never
     * drops below 1.
     */
    private int page;
    private int pageSize;
    private int type;
    /**
     * Backing list handed to LiveAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<LiveList.DataBean> list = new ArrayList<>();
    private LiveAdapter liveAdapter;


    /**
     * Status filter for the current tab: 10 for live_start and 4 for live_back. It is set in
     * initData and onClick and sent with every request.
     */
    private int status;
    @Override
    protected View mCreateView(LayoutInflater mInflater) {
        // The view is inflated without a parent, and ButterKnife then fills the @Bind fields that
        // initData reads.
        View view = mInflater.inflate(R.layout.fragment_zhibo, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        live_start.setOnClickListener(this);
        live_back.setOnClickListener(this);
        live_release.setOnClickListener(this);

        zhibo_lv.setMode(PullToRefreshBase.Mode.BOTH);
        // 为PullToRefreshListView设置下拉和滑动监听
        zhibo_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting page to 1 makes the success handler clear the list, so a refresh
                // replaces the rows rather than appending to them.
                page = 1;
                requestData(HttpUrls.NoDialogBox, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request is sent, and the handler appends because
                // page is no longer 1. A failed request steps it back.
                page = page + 1;
                requestData(HttpUrls.NoDialogBox, 0);
            }
        });
        liveAdapter = new LiveAdapter(mContext, list);
        zhibo_lv.setAdapter(liveAdapter);
        zhibo_lv.setEmptyView(empty);

        zhibo_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(mContext,LiveDetailActivity.class);
                // Rows are read at position-1, so tap position 1 maps to list index 0.
                it.putExtra("id",list.get(position-1).getLiveId());
                it.putExtra("title",list.get(position-1).getSubject());
                it.putExtra("image",list.get(position-1).getImage());
                it.putExtra("name",list.get(position-1).getLecturer().getName());
                long time = list.get(position-1).getStartTime();
                String time_str = DateUtils.getMDay(time);
                it.putExtra("startTime",time_str);
                // The start time goes out twice: formatted by DateUtils as startTime, and as the
                // raw long as startTime1.
                it.putExtra("startTime1",list.get(position-1).getStartTime());
                it.putExtra("status1",list.get(position-1).getStatus());
                // status1 is the tapped item's own status, while status is the tab filter that was
                // in use when it was tapped.
                it.putExtra("status",status);
                startActivity(it);
            }
        });

        // Defaults before the first load are page 1, 20 rows per page and the status-10 tab. This
        // request passes DialogBox, whereas the pull gestures pass NoDialogBox.
        page = 1;
        pageSize = 20;
        type = 2;
        status = 10;
        requestData(HttpUrls.DialogBox, 0);
    }

    @Override
    public void requestData(final int state, int datatype) {
        // Only datatype 0 is handled; any other value sends nothing.
        if (datatype == 0) {
            try {
                // The common parameters from StringUtils.getParams go in first, so page, pageSize
                // and status, put after them, win if keys overlap.
                Map<String, Object> map = new HashMap<>();
                map.putAll(StringUtils.getParams(getActivity()));
                map.put("page", page);
                map.put("pageSize", pageSize);
                map.put("status", status);

                ObjectMapper objectMapper = new ObjectMapper();
                // The map is serialized to one JSON string with Jackson and sent as the single
                // query parameter json on a GET request.
                String content = objectMapper.writeValueAsString(map);
                Log.e("yyl", "列表参数>" + content);
                OkHttpUtils
                        .get(HttpUrls.LIVE_LIST)
                        .tag(getActivity())
                        .params("json", content)
                        .execute(new StringDialogCallback(getActivity(), state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                Log.e("yyl", "列表返回参数>" + jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.optInt("code");
                                        String msg = jsonObject.optString("msg");
                                        // Only a code equal to HttpUrls.SUCCESS fills the list;
                                        // any other code is shown to the user as msg.
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // Clearing only on page 1 is what makes page 2 add its
                                            // rows after the 20 from page 1.
                                            if (page == 1) {
                                                list.clear();
                                            }
                                            LiveList liveList = GsonUtil.parseJsonWithGson(jsonData, LiveList.class);
                                            // A null data array leaves the list as it was, but the
                                            // adapter is still notified.
                                            if (liveList.getData()!= null){
                                                list.addAll(liveList.getData());
                                            }
                                            Log.e("yyl","" + list.size());
                                            liveAdapter.notifyDataSetChanged();

                                        } else {
                                            // Stepping back lets the next pull-up retry the same
                                            // page; for example, a failed page 3 leaves page at 2.
                                            if (page > 1) {
                                                page = page - 1;
                                            }
                                            ToastUtils.showShort(getActivity(), msg);
                                            LogUtils.e("result_code", "" + msg);
                                        }
                                        zhibo_lv.onRefreshComplete();
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                // Same rollback as for a server error code, guarded so page stays
                                // at least 1.
                                if (page > 1) {
                                    page = page - 1;
                                }
                                ToastUtils.showShort(mContext,"请检查网络！");
                                zhibo_lv.onRefreshComplete();
                            }
                        });
            } catch (Exception e) {
                // Catches exceptions thrown while building the parameters, serializing them or
                // starting the request.
                ToastUtils.showShort(mContext, "服务器异常！");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onClick(View v) {
        // The two tabs mirror each other. The chosen tab gets yellow text and the live_list_bg
        // bottom drawable, the other is reset to gray with no drawable, and the list reloads from
        // page 1 with the chosen tab's status.
        switch (v.getId()){
            case R.id.live_start:
                live_back.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                live_back.setTextColor(getResources().getColor(R.color.text_gray));
                live_start.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.mipmap.live_list_bg);
                live_start.setTextColor(getResources().getColor(R.color.main_color_yellow));
                page = 1;
                status = 10;
                requestData(HttpUrls.DialogBox, 0);
                break;
            case R.id.live_back:
                live_start.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                live_start.setTextColor(getResources().getColor(R.color.text_gray));
                live_back.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.mipmap.live_list_bg);
                live_back.setTextColor(getResources().getColor(R.color.main_color_yellow));
                page = 1;
                status = 4;
                requestData(HttpUrls.DialogBox, 0);
                break;
            case R.id.live_release:
                Intent it = new Intent(mContext,LiveApplyActivity.class);
                startActivity(it);
                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page analytics are recorded only while Constants.open is true.
        if (Constants.open) {
            MobclickAgent.onPageStart("职播页面");
            MobclickAgent.onResume(mContext);
        }
    }
}
