/*
 * Lists nearby users page by page in a pull-to-refresh list and opens a user's profile on tap.
 * initData wires pull-down to reload page 1 and pull-up to fetch the next page, then loads page 1.
 * requestData sends token, uid, coordinates and page as one JSON query parameter; the callback
 * replaces or extends showItems and refreshes the adapter. The page counter is shared by both
 * gestures and the callback, which steps it back when a request fails.
 */
package com.dorratra.zcjh.ui.Discovery;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshBase;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.adapter.PersonAdapter;
import com.dorratra.zcjh.base.BaseFragment;
import com.dorratra.zcjh.mode.NearByPersonBean;
import com.dorratra.zcjh.ui.Login.SplashActivity;
import com.dorratra.zcjh.ui.Mine.MyUserInfoShowActivity;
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

/**
 * 附近的人
 */

public class NearByPersonFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private PersonAdapter mPersonAdapter;
    /**
     * The adapter's backing list; it is changed in place rather than replaced, so the adapter
     * keeps seeing it.
     */
    private List<NearByPersonBean.DataBean> showItems = new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1; pull-down resets it to 1 and pull-up
     * advances it before requesting.
     */
    private int page = 1;
    private ObjectMapper objectMapper;


    @Override
    protected View mCreateView(LayoutInflater mInflater) {

        View view = mInflater.inflate(R.layout.nearby_person_fragment, null);
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list_nearbyperson);
        // A recreated view starts paging from the first page again.
        page = 1;
        return view;
    }

    @Override
    public void initData() {

        // Emptied so a repeated initData does not show rows from an earlier load.
        showItems.clear();

        mListView = mPullToRefreshListView.getRefreshableView();
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                // Pull-down and the first load pass HttpUrls.DialogBox as state, pull-up passes
                // HttpUrls.NoDialogBox; requestData hands that value to StringDialogCallback.
                requestData(HttpUrls.DialogBox, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = page + 1;
                requestData(HttpUrls.NoDialogBox, 0);
            }
        });
        requestData(HttpUrls.DialogBox, 0);
        // The adapter wraps showItems itself, so the callback's clear and addAll appear after
        // notifyDataSetChanged.
        mPersonAdapter = new PersonAdapter(showItems);
        mListView.setAdapter(mPersonAdapter);
        mListView.setOnItemClickListener(this);

    }

    @Override
    public void requestData(final int state, int datatype) {

        String token = SPUtils.getInstance(getContext()).getString("token", "");
        String uid = SPUtils.getInstance(getContext()).getString("uuid", "");
        // Only datatype 0 sends a request; any other value returns without doing anything.
        if (datatype == 0) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("uid", uid);
                // The coordinates are read from static fields of SplashActivity at the moment of
                // the request.
                map.put("latitude", SplashActivity.latitude);
                map.put("longitude", SplashActivity.longitude);
                map.put("page", page);
                map.put("pageSize", 10);
                objectMapper = new ObjectMapper();
                // Jackson turns the six map entries into one JSON object string, which is sent as
                // the json parameter of a GET tagged with this fragment.
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("附近的人请求参数：", content);
                OkHttpUtils.get(HttpUrls.DISC_NEARUSER).tag(this).params("json", content).execute(new StringDialogCallback(getContext(), state) {
                    @Override
                    public void onSuccess(String jsonData, Call call, Response response) {
                        LogUtils.e("附近的人", jsonData);
                        if (jsonData != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                // getInt and getString throw JSONException when code or msg is
                                // missing, which lands in the catch below, where only a log line
                                // is written.
                                final int result_code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (result_code == HttpUrls.SUCCESS) {
                                    // When the list's current mode is PULL_FROM_START the old rows
                                    // are dropped first; in any other mode this page is appended,
                                    // so pulled-up pages add up.
                                    if (mPullToRefreshListView.getCurrentMode().equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
                                        showItems.clear();
                                    }
                                    NearByPersonBean nearByPersonBean = GsonUtil.
                                            parseJsonToBean(jsonData, NearByPersonBean.class);
                                    List<NearByPersonBean.DataBean> nearByPersonBeanData = nearByPersonBean.getData();
                                    showItems.addAll(nearByPersonBeanData);
                                    mPersonAdapter.notifyDataSetChanged();
                                } else {
                                    // A non-success code shows the server's msg and leaves
                                    // showItems unchanged.
                                    ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                }
                                // Stops the refresh indicator after both a successful and a
                                // server-rejected answer.
                                mPullToRefreshListView.onRefreshComplete();
                            } catch (JSONException e) {
                                LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed pull-up gives its page back, so the next pull asks for it
                        // again; the refresh indicator stops as on an answer.
                        if (page > 1) {
                            page = page - 1;
                        }
                        mPullToRefreshListView.onRefreshComplete();
                        ToastUtils.showShort(ZChatApplication.applicationContext, "请求失败，请检查网络！" + e.toString());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getActivity(), MyUserInfoShowActivity.class);
        // The list position is shifted by one before indexing showItems, so position 1 opens the
        // first person; the uid is turned into a String for the extra.
        intent.putExtra("uid", "" + showItems.get(i - 1).getUid());
        startActivity(intent);
    }
}
