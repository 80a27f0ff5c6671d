/*
 * Shows the discovery feed: a pull-to-refresh list with two header rows, a single headline card
 * and a horizontal strip of suggested people, above a paged list of posts. requestData fills these
 * three parts with three requests, chosen by datatype 0, 1 and 2. initData and a pull-down fire
 * all three, while a pull-up fires only the feed request for the next page. Each response writes
 * into a list or fields shared with the adapters and click handlers, then sets its completion
 * flag, and the refresh indicator closes once all three flags are set. EventBus events arrive
 * between onViewCreated and onDestroyView and either reload the feed or swap the second header.
 */
package com.dorratra.zcjh.ui.Discovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshBase;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.adapter.IntrestPAdapter;
import com.dorratra.zcjh.adapter.TrendsAdapter;
import com.dorratra.zcjh.base.BaseFragment;
import com.dorratra.zcjh.event.FirstEvent;
import com.dorratra.zcjh.event.SecondEvent;
import com.dorratra.zcjh.mode.MyBeIntrestPersonBean;
import com.dorratra.zcjh.mode.TrendsListBean;
import com.dorratra.zcjh.mode.ZhiLiaoHeadBean;
import com.dorratra.zcjh.ui.Jobmet.AddFriendActivity;
import com.dorratra.zcjh.ui.Mine.MyUserInfoShowActivity;
import com.dorratra.zcjh.utils.GsonUtil;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.StringUtils;
import com.dorratra.zcjh.utils.ThreadUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the item-click listener of the inner ListView and as the click listener of the headline
 * layout, and passes itself to TrendsAdapter as well.
 */
public class TrendsFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Views of the headline header row, filled on the main thread by the datatype 0 response.
     */
    private ImageView mMIvZhiliaoheadPicture;
    private TextView mMTvZhiliaoheadTitle;
    private TextView mMTvZhiliaoheadContent;
    private TextView mMTvZhiliaoheadTime;
    /**
     * Recreated in each requestData branch and used only to serialize the parameter map into the
     * JSON string sent as the single "json" query parameter.
     */
    private ObjectMapper objectMapper;
    /**
     * Backing list handed to TrendsAdapter. It is cleared and extended in place, so the adapter
     * reflects changes only after notifyDataSetChanged.
     */
    private List<TrendsListBean.DataBean> showItems = new ArrayList<>();
    private PullToRefreshListView mPullToRefreshListView;
    private TrendsAdapter mTrendsAdapter;
    private LinearLayout mLl_headlayout;
    /**
     * Second list header holding the suggested-people strip, kept in a field so a SecondEvent can
     * remove it later.
     */
    private View mHeadview;
    private RecyclerView hl_trends;
    private RelativeLayout rl_intrestp;
    private RelativeLayout rl_zhiliao_head;
    private IntrestPAdapter mIntrestPAdapter;
    /**
     * Backing list for IntrestPAdapter, emptied and refilled on each successful datatype 1
     * response.
     */
    private List<MyBeIntrestPersonBean.DataBean> mIntrestedList = new ArrayList<>();
    private ListView mListView;
    /**
     * Completion flags for the headline (1), interest (2) and feed (3) requests. The refresh
     * indicator is closed only once all three are 1. A flag is set once a response parses,
     * whatever its code, or once the request fails.
     */
    private int status1 = 0;
    private int status2 = 0;
    private int status3 = 0;
    /**
     * Feed page used by the next datatype 2 request. View creation, pull-down and FirstEvent reset
     * it to 1, a pull-up raises it, and a failed feed request lowers it again.
     */
    private int page = 1;
    /**
     * Headline id, title and picture URL saved from the latest headline response so onClick can
     * pass them on. They are 0 and null until that response has been applied.
     */
    private int mId;
    private String mTitle;
    private String mPicture;

    @Override
    protected View mCreateView(LayoutInflater inflater) {
        // Inflated with no parent. The pull-to-refresh view is looked up here so initData can
        // configure it afterwards.
        View view = inflater.inflate(R.layout.trends_fragment, null);
        //获取刷新对象
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list_trends);
        // Resets the page so a recreated view starts the feed again from its first page.
        page = 1;
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView. EventBus throws if one subscriber registers
        // twice, so the two calls must stay balanced across view recreation.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // The inner ListView receives the headers, adapter and listeners, while the wrapper
        // handles only the pull gestures.
        mListView = mPullToRefreshListView.getRefreshableView();
        //设置拉动模式
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置监听器
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            //刷新数据的触发方法
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing all three flags makes onRefreshComplete wait for every request of this
                // refresh. A pull-up leaves status1 and status2 at 1, so only the feed response is
                // awaited. For example, after the first load all flags are 1; a pull-up sets page
                // to 2, its response sets status3 to 1 again, and the check passes at once.
                status1 = 0;
                status2 = 0;
                status3 = 0;
                page = 1;
                requestData(HttpUrls.NoDialogBox, 0);
                requestData(HttpUrls.NoDialogBox, 1);
                requestData(HttpUrls.NoDialogBox, 2);
            }

            //加载数据的触发方法
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request because the feed branch reads the field while
                // building its parameters.
                page = page + 1;
                requestData(HttpUrls.NoDialogBox, 2);
            }
        });
        // First header, the headline card. onItemClick relies on the order of the two
        // addHeaderView calls, treating position 1 as this card and position 2 as the people
        // strip.
        View headLayout = LayoutInflater.from(ZChatApplication.applicationContext).inflate(R.layout.zhiliao_headlayout, null);
        mMIvZhiliaoheadPicture = (ImageView) headLayout.findViewById(R.id.iv_zhiliaohead_picture);
        mMTvZhiliaoheadTitle = (TextView) headLayout.findViewById(R.id.tv_zhiliaohead_title);
        mMTvZhiliaoheadContent = (TextView) headLayout.findViewById(R.id.tv_zhiliaohead_content);
        mMTvZhiliaoheadTime = (TextView) headLayout.findViewById(R.id.tv_zhiliaohead_time);
        mLl_headlayout = (LinearLayout) headLayout.findViewById(R.id.ll_headlayout);
        rl_zhiliao_head = (RelativeLayout) headLayout.findViewById(R.id.rl_zhiliao_head);
        mListView.addHeaderView(headLayout);


        // Second header, the suggested-people strip, inflated from the activity rather than the
        // application context.
        mHeadview = LayoutInflater.from(getActivity()).inflate(R.layout.maybeintrestperson_layout, null);

        //横着布局
        hl_trends = (RecyclerView) mHeadview.findViewById(R.id.hl_trends);
        rl_intrestp = (RelativeLayout) mHeadview.findViewById(R.id.rl_intrestp);
        // Initial load of headline, suggested people and first feed page. Each callback sets its
        // own completion flag.
        requestData(HttpUrls.NoDialogBox, 0);
        requestData(HttpUrls.NoDialogBox, 1);
        requestData(HttpUrls.NoDialogBox, 2);
        // A horizontal layout lets the people strip scroll sideways inside the list header.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hl_trends.setLayoutManager(linearLayoutManager);
        mIntrestPAdapter = new IntrestPAdapter(getContext(), mIntrestedList);
        hl_trends.setAdapter(mIntrestPAdapter);

        // Headers are added before setAdapter, which older ListView releases require for header
        // views.
        mListView.addHeaderView(mHeadview);
        mTrendsAdapter = new TrendsAdapter(showItems, getActivity(), this);
        mListView.setAdapter(mTrendsAdapter);
        mListView.setOnItemClickListener(this);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Pauses Universal Image Loader while the user drags the list, but keeps loading during a
        // fling.
        mListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, false));

        // Tapping the headline's inner layout goes through onClick with the saved headline fields.
        // Tapping rl_zhiliao_head opens ZhiLiaoHeadActivity instead.
        mLl_headlayout.setOnClickListener(this);
        // The strip's header bar leads to AddFriendActivity.
        rl_intrestp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), AddFriendActivity.class));
            }
        });

        rl_zhiliao_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ZhiLiaoHeadActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends one GET request chosen by datatype: 0 for the headline, 1 for suggested people, 2 for
     * a feed page. Any other value sends nothing. state is passed unchanged to
     * StringDialogCallback. Each callback updates shared lists or views, sets its own completion
     * flag and closes the refresh indicator once status1, status2 and status3 are all 1.
     * Exceptions thrown while building a request are caught and printed, so no callback runs and
     * no flag changes.
     */
    @Override
    public void requestData(int state, int datatype) {
        SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        // uid and token from shared preferences go into the people and feed requests. An empty
        // string is sent when either is absent.
        String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
        final String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        try {
            if (datatype == 0) {
                Map<String, Object> map = new HashMap<>();
                // The headline request takes its base parameters from StringUtils.getParams
                // instead of uid and token, and asks for one item from page 1.
                map.putAll(StringUtils.getParams(getActivity()));
                map.put("page", 1);     //当前页码
                map.put("pageSize", 1); //每页显示数量
                objectMapper = new ObjectMapper();
                final String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", content);
                OkHttpUtils.get(HttpUrls.DISC_TOUTIAO).tag(this).params("json", content).execute(new StringDialogCallback(getActivity(), state) {
                    public void onSuccess(String jsonData, Call call, Response response) { // 请求成功
                        LogUtils.e("头条的数据", jsonData);
                        if (jsonData != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                // optInt yields 0 when "code" is missing. The other two branches
                                // use getInt, which throws into their catch instead.
                                final int result_code = jsonObject.optInt("code");//请求返回码
                                final String msg = jsonObject.getString("msg");
                                if (result_code == HttpUrls.SUCCESS) {//请求成功返回码，可根据其他返回码做其他逻辑
                                    ZhiLiaoHeadBean zhiLiaoHeadBean = GsonUtil.parseJsonToBean(jsonData, ZhiLiaoHeadBean.class);
                                    List<ZhiLiaoHeadBean.DataBean> dataBeanList = zhiLiaoHeadBean.getData();
                                    // Each item posts its own UI update. With pageSize 1 there is
                                    // normally one item; if more arrive, the last one posted wins,
                                    // because all of them write the same views and fields.
                                    for (final ZhiLiaoHeadBean.DataBean dataBean : dataBeanList) {
                                        ThreadUtils.runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mId = dataBean.getId();
                                                mTitle = dataBean.getTitle();
                                                mMTvZhiliaoheadTitle.setText(mTitle);
                                                mMTvZhiliaoheadContent.setText(dataBean.getRemark());
                                                mMTvZhiliaoheadTime.setText(dataBean.getRemainTime());
                                                mPicture = dataBean.getPicture();
                                                // Passing false tells Universal Image Loader not to
                                                // measure the view's actual size when choosing
                                                // target dimensions.
                                                ImageAware imageAware = new ImageViewAware(mMIvZhiliaoheadPicture, false);
                                                ImageLoader imageLoader = ImageLoader.getInstance();
                                                imageLoader.displayImage(mPicture, imageAware, ImageLoaderCfg.options);
                                            }
                                        });
                                    }

                                } else {
                                    // This branch posts its toast through the activity's UI
                                    // thread, while the other two branches show it straight from
                                    // the callback.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                        }
                                    });

                                }
                                // Set whatever the code is, so a server-side error still lets the
                                // refresh indicator close.
                                status1 = 1;
                                if (status1 == 1 && status2 == 1 && status3 == 1) {
                                    mPullToRefreshListView.onRefreshComplete();
                                }

                            } catch (JSONException e1) {
                                LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network or HTTP failure also counts as completion, so one failed
                        // request does not keep the indicator spinning.
                        super.onError(call, response, e);
                        status1 = 1;
                        if (status1 == 1 && status2 == 1 && status3 == 1) {
                            mPullToRefreshListView.onRefreshComplete();
                        }
                        ToastUtils.showShort(ZChatApplication.applicationContext, "请求失败，请检查网络！");
                    }
                });
            } else if (datatype == 1) {
                final Map<String, Object> map = new HashMap<>();
                map.put("uid", uId);
                map.put("token", token);
                map.put("page", 1);
                // Always page 1 with six people, so every refresh replaces the whole strip.
                map.put("pageSize", 6);
                objectMapper = new ObjectMapper();
                final String content = objectMapper.writeValueAsString(map);
                OkHttpUtils.get(HttpUrls.DISC_INSTERING).tag(this).params("json", content).execute(new StringDialogCallback(getActivity(), state) {
                    public void onSuccess(String jsonData, Call call, Response response) { // 请求成功
                        LogUtils.e("可能感兴趣的人", jsonData);
                        if (jsonData != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                final int result_code = jsonObject.getInt("code");//请求返回码
                                final String msg = jsonObject.getString("msg");
                                if (result_code == HttpUrls.SUCCESS) {//请求成功返回码，可根据其他返回码做其他逻辑
                                    // Cleared only after a successful code, so an error response
                                    // keeps the people already shown.
                                    mIntrestedList.clear();
                                    MyBeIntrestPersonBean myBeIntrestPersonBean = GsonUtil.parseJsonToBean(jsonData, MyBeIntrestPersonBean.class);
                                    List<MyBeIntrestPersonBean.DataBean> myBeIntrestPersonBeanData = myBeIntrestPersonBean.getData();
                                    mIntrestedList.addAll(myBeIntrestPersonBeanData);
                                    mIntrestPAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                    LogUtils.e("result_code", "" + msg);
                                }
                                status2 = 1;
                                if (status1 == 1 && status2 == 1 && status3 == 1) {
                                    mPullToRefreshListView.onRefreshComplete();
                                }

                            } catch (JSONException e) {
                                LogUtils.e("JSONObject解析出错", e.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Same completion rule as the headline branch: failure sets the flag and
                        // may close the indicator.
                        status2 = 1;
                        if (status1 == 1 && status2 == 1 && status3 == 1) {
                            mPullToRefreshListView.onRefreshComplete();
                        }
                        ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");

                    }
                });
            } else if (datatype == 2) {
                final Map<String, Object> map = new HashMap<>();
                // Reads the field when the request is built, so a pull-up must raise page before
                // calling requestData.
                map.put("page", page);     //当前页码
                map.put("pageSize", 20); //每页显示数量
                map.put("type", -1);
                map.put("uid", uId);
                map.put("token", token);
                objectMapper = new ObjectMapper();
                final String content = objectMapper.writeValueAsString(map);
                OkHttpUtils.get(HttpUrls.DISC_DONGTAI).tag(this).params("json", content).execute(new StringDialogCallback(getActivity(), state) {
                    public void onSuccess(final String jsonData, Call call, Response response) { // 请求成功
                        LogUtils.e("动态专栏列表", jsonData);
                        if (jsonData != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                final int result_code = jsonObject.getInt("code");//请求返回码
                                final String msg = jsonObject.getString("msg");
                                if (result_code == HttpUrls.SUCCESS) {//请求成功返回码，可根据其他返回码做其他逻辑

                                    // A pull-down replaces the list with the new page, and any
                                    // other mode, such as pull-up, appends to it. For example,
                                    // after page 1 of 20 items, a pull-up for page 2 returning 20
                                    // more leaves 40 items shown.
                                    if(mPullToRefreshListView.getCurrentMode()== PullToRefreshBase.Mode.PULL_FROM_START) {
                                        showItems.clear();
                                    }
                                    TrendsListBean trendsListBean = GsonUtil.parseJsonToBean(jsonData, TrendsListBean.class);
                                    List<TrendsListBean.DataBean> trendsListBeanData = trendsListBean.getData();
                                    showItems.addAll(trendsListBeanData);
                                    mTrendsAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                }
                                status3 = 1;
                                if (status1 == 1 && status2 == 1 && status3 == 1) {
                                    mPullToRefreshListView.onRefreshComplete();
                                }

                            } catch (JSONException e) {
                                LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                            }
                        }
                    }

                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed pull-up gives its page back, so the next pull asks for it
                        // again.
                        if (page > 1) {
                            page = page - 1;
                        }
                        // The flag is set after the page rollback, so a completed refresh never
                        // leaves page pointing past the last loaded page.
                        status3 = 1;
                        if (status1 == 1 && status2 == 1 && status3 == 1) {
                            mPullToRefreshListView.onRefreshComplete();
                        }
                        ToastUtils.showShort(ZChatApplication.applicationContext, "请求失败，请检查网络！");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread, which the adapter update inside needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FirstEvent event) {

        String msg = event.getMsg();
        // Only the message "yes" reloads the feed, from its first page.
        if ("yes".equals(msg)) {
            page = 1;
            // The list is emptied before the request, so the response appends page 1 to an empty
            // list whatever the current pull mode.
            showItems.clear();
            mTrendsAdapter.notifyDataSetChanged();
            requestData(HttpUrls.NoDialogBox, 2);
        }

    }

    /**
     * Replaces the suggested-people header with the zhanwei layout. The new view is appended after
     * the headline header, so the first time this runs the list still has two headers and the
     * position offsets in onItemClick still match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SecondEvent event) {
        mListView.removeHeaderView(mHeadview);

        View headLayout = LayoutInflater.from(ZChatApplication.applicationContext).inflate(R.layout.zhanwei, null);
        mListView.addHeaderView(headLayout);
    }

    /**
     * Maps list positions to targets. Position 1 opens ZhiLiaoHeadActivity, position 2 does
     * nothing, and feed items start at 3, so tapping position 5 reads showItems.get(2). Item type
     * 0 opens MyUserInfoShowActivity with type "0", name and face URL. Type 2 only shows a toast.
     * Any other type opens it with type "1", description and picture.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (position == 1) {
            Intent intent = new Intent(getContext(), ZhiLiaoHeadActivity.class);
            startActivity(intent);

        } else if (position != 2) {
            if (showItems.get(position - 3).getType() == 0) {
                Intent intent = new Intent(getContext(), MyUserInfoShowActivity.class);
                intent.putExtra("contentId", showItems.get(position - 3).getId());
                intent.putExtra("type", "0");
                intent.putExtra("mPraiseStatus", showItems.get(position - 3).getPraiseStatus());
                intent.putExtra("name", showItems.get(position - 3).getName());
                intent.putExtra("picture", showItems.get(position - 3).getFaceUrl());
                startActivity(intent);

            } else if (showItems.get(position - 3).getType() == 2) {
                ToastUtils.show(mContext, "名片暂未开通");
            } else {
                Intent intent = new Intent(getContext(), MyUserInfoShowActivity.class);
                intent.putExtra("contentId", showItems.get(position - 3).getId());
                intent.putExtra("type", "1");
                intent.putExtra("disc", showItems.get(position - 3).getDescription());
                intent.putExtra("picture", showItems.get(position - 3).getPicture());
                intent.putExtra("mPraiseStatus", showItems.get(position - 3).getPraiseStatus());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregisters along with the view, so events stop touching views that are gone.
        // onViewCreated registers again when a new view is made.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Ignores which view was tapped and always opens MyUserInfoShowActivity with type "tt" and the
     * headline id, picture and title saved by the last headline response. Before that response it
     * sends 0 and nulls.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), MyUserInfoShowActivity.class);
        intent.putExtra("type", "tt");
        intent.putExtra("contentId", mId);
        intent.putExtra("picture", mPicture);
        intent.putExtra("disc", mTitle);
        startActivity(intent);
    }
}
