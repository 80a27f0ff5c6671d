/*
 * Shows the user's live-broadcast list in a pull-to-refresh list, filtered by two independent
 * choices: type, picked from the title drop-down (6 or 3), and status, picked from two tabs (10 or
 * 4). initView inflates and binds the layout; initData then wires the listeners, attaches the
 * adapter and loads page 1 with a dialog. Every reload goes through requestData, which sends page,
 * pageSize, type and status. On success it replaces list when the page is 1, or appends to it on
 * later pages, and then notifies the adapter. Tapping a row opens LiveDetailActivity with that
 * row's fields.
 */
package com.dorratra.zcjh.ui.Mine;

import android.content.Intent;
import android.util.Log;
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
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.LiveList;
import com.dorratra.zcjh.ui.ProfessionLive.LiveApplyActivity;
import com.dorratra.zcjh.ui.ProfessionLive.LiveDetailActivity;
import com.dorratra.zcjh.utils.DateUtils;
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
 * 我的直播
 */
public class MyZhiboActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    @Bind(R.id.content_bg)
    TextView content_bg;
    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.header_title)
    RelativeLayout header_title;
    @Bind(R.id.header_rl)
    RelativeLayout header_rl;
    @Bind(R.id.title_my)
    TextView title_my;
    @Bind(R.id.title_release)
    TextView title_release;
    @Bind(R.id.zhibo_apply)
    TextView zhibo_apply;
    @Bind(R.id.live_start)
    TextView live_start;
    @Bind(R.id.live_back)
    TextView live_back;
    @Bind(R.id.zhibo_lv)
    PullToRefreshListView zhibo_lv;
    @Bind(R.id.empty)
    RelativeLayout empty;
    /**
     * True while the header_rl drop-down is hidden. header_title toggles it and each menu choice
     * closes it, so this flag and the view's visibility must always change together.
     */
    private boolean titleMenuHidden = true;
    private LiveAdapter liveAdapter;
    private List<LiveList.DataBean> list = new ArrayList<>();
    /**
     * 1-based page number sent with each request. Pull-down resets it to 1, pull-up advances it,
     * and a failed request made while page was above 1 steps it back.
     */
    private int page;
    private int pageSize;
    /**
     * Filter values sent as they are to the list endpoint: type is 6 for the default title and 3
     * for the other; status is 10 for the live_start tab and 4 for the live_back tab.
     */
    private int type;
    private int status;

    @Override
    public void initView() {
        // The content view has to be set before ButterKnife.bind, since binding looks up every
        // view inside it.
        setContentView(R.layout.activity_my_zhibo);
        ButterKnife.bind(this);
        leftImg.setVisibility(View.VISIBLE);
        content_bg.setVisibility(View.VISIBLE);
        contentTitle.setText("我的职播");
    }

    @Override
    public void initData() {
        // Relies on the views bound in initView. One onClick handles all seven clickable views,
        // telling them apart by id.
        live_start.setOnClickListener(this);
        live_back.setOnClickListener(this);
        headerLeft.setOnClickListener(this);
        header_title.setOnClickListener(this);
        title_my.setOnClickListener(this);
        title_release.setOnClickListener(this);
        zhibo_apply.setOnClickListener(this);
        // BOTH enables pull-down, which reloads from the top, and pull-up, which fetches the next
        // page; both requests run without a dialog.
        zhibo_lv.setMode(PullToRefreshBase.Mode.BOTH);
        zhibo_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                page = 1;
                requestData(HttpUrls.NoDialogBox, 0);

            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // For example, after page 2 has loaded, a pull-up asks for page 3, and the success
                // handler appends its rows.
                page = page + 1;
                requestData(HttpUrls.NoDialogBox, 0);

            }
        });
        // The adapter is given list itself; the callbacks only clear and add to this same object
        // before calling notifyDataSetChanged.
        liveAdapter = new LiveAdapter(this, list);
        zhibo_lv.setAdapter(liveAdapter);
        // The empty layout is shown in place of the list whenever the adapter has no rows.
        zhibo_lv.setEmptyView(empty);
        zhibo_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(MyZhiboActivity.this, LiveDetailActivity.class);
                // The list view's positions run one ahead of list indices, so a click at position
                // p reads list.get(p - 1).
                it.putExtra("id", list.get(position - 1).getLiveId());
                it.putExtra("title", list.get(position - 1).getSubject());
                it.putExtra("image", list.get(position - 1).getImage());
                it.putExtra("name", list.get(position - 1).getLecturer().getName());

                // startTime is sent twice: formatted by DateUtils.getMDay under startTime, and raw
                // under startTime1.
                long startTime = list.get(position - 1).getStartTime();
                String date = DateUtils.getMDay(startTime);
                it.putExtra("startTime", date);
                it.putExtra("startTime1", list.get(position - 1).getStartTime());
                // status carries the activity's current tab filter, while status1 carries the
                // clicked item's own status.
                it.putExtra("status", status);
                it.putExtra("status1", list.get(position - 1).getStatus());
                startActivity(it);

            }
        });
        // The defaults match the first title and tab: page 1, 20 rows per page, type 6 and status
        // 10. The first load shows a dialog.
        page = 1;
        pageSize = 20;
        type = 6;
        status = 10;
        requestData(HttpUrls.DialogBox, 0);
    }

    /**
     * Only datatype 0 sends a request; other values do nothing. The state argument sets the
     * callback's dialog mode.
     */
    @Override
    public void requestData(final int state, int datatype) {
        // The parameters go into one map on top of StringUtils.getParams, so page, pageSize, type
        // and status override any common key with the same name. Jackson then turns the map into a
        // single JSON string, which is sent as the json query parameter of a GET to LIVE_LIST.
        if (datatype == 0) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.putAll(StringUtils.getParams(this));
                map.put("page", page);
                map.put("pageSize", pageSize);
                map.put("type", type);
                map.put("status", status);
                ObjectMapper objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                Log.e("yyl", "列表参数>" + content);
                OkHttpUtils.get(HttpUrls.LIVE_LIST)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                Log.e("yyl", "列表返回参数>" + jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.optInt("code");
                                        String msg = jsonObject.optString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // Page 1 means a fresh load (the initial load, a
                                            // pull-down or a filter change), so the old rows are
                                            // dropped; any other page appends to what is already
                                            // shown.
                                            if (page == 1) {
                                                list.clear();
                                            }
                                            LiveList liveList = GsonUtil.parseJsonWithGson(jsonData, LiveList.class);
                                            // A missing data array leaves list as it is. On page 1
                                            // that means the list stays cleared and the empty view
                                            // appears.
                                            if (liveList.getData() != null) {
                                                list.addAll(liveList.getData());
                                            }

                                            Log.e("yyl", list.size() + "");
                                            liveAdapter.notifyDataSetChanged();
                                        } else {
                                            // On a non-success code, the server's msg is shown and
                                            // list is left unchanged.
                                            ToastUtils.showShort(MyZhiboActivity.this, msg);
                                            LogUtils.e("result_code", "" + msg);
                                        }

                                        // Ends the pull indicator after either branch.
                                        zhibo_lv.onRefreshComplete();
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }


                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(MyZhiboActivity.this, "请检查网络！");
                                // The pull ends, and a failed pull-up asks for the same page again.
                                zhibo_lv.onRefreshComplete();
                                // For example, a failed request for page 3 sets page back to 2;
                                // page 1 is never lowered.
                                if (page > 1) {
                                    page--;
                                }
                            }
                        });


            } catch (Exception e1) {
                // Reached when a step before the callback throws, such as serialising the
                // parameters.
                ToastUtils.showShort(this, "服务器异常！");
                e1.printStackTrace();
            }


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.header_title:
                // The flag, not the current visibility of header_rl, decides which way the
                // drop-down toggles.
                if (titleMenuHidden) {
                    header_rl.setVisibility(View.VISIBLE);
                    titleMenuHidden = false;
                } else {
                    header_rl.setVisibility(View.GONE);
                    titleMenuHidden = true;
                }
                break;
            case R.id.title_my:
                // 切换标题
                contentTitle.setText("我的职播");
                // Choosing a title closes the menu and reloads from page 1 with the new type,
                // keeping the current status. For example, choosing it after the live_back tab
                // sends type 6 with status 4.
                header_rl.setVisibility(View.GONE);
                titleMenuHidden = true;
                page = 1;
                type = 6;
                requestData(HttpUrls.DialogBox, 0);
                break;
            case R.id.title_release:
                // 切换标题
                contentTitle.setText("我发起的职播");
                header_rl.setVisibility(View.GONE);
                titleMenuHidden = true;
                page = 1;
                // Type 3 is sent together with whatever status the tabs last set.
                type = 3;
                requestData(HttpUrls.DialogBox, 0);
                break;
            case R.id.zhibo_apply:
                // 跳到申请职播
                Intent it = new Intent(this, LiveApplyActivity.class);
                startActivity(it);
                break;
            case R.id.live_start:
                // 列表切换
                live_back.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // The selected tab gets the underline drawable below its text and the highlight
                // colour, and the other tab loses both. A tab change keeps the current type and
                // reloads page 1 with the tab's status.
                live_back.setTextColor(getResources().getColor(R.color.text_gray));
                live_start.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.live_list_bg);
                live_start.setTextColor(getResources().getColor(R.color.main_color_yellow));
                page = 1;
                status = 10;
                requestData(HttpUrls.DialogBox, 0);
                break;
            case R.id.live_back:
                // 列表切换
                live_start.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                live_start.setTextColor(getResources().getColor(R.color.text_gray));
                live_back.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.live_list_bg);
                live_back.setTextColor(getResources().getColor(R.color.main_color_yellow));
                page = 1;
                status = 4;
                requestData(HttpUrls.DialogBox, 0);
                break;
            default:
                break;
        }
    }
}
