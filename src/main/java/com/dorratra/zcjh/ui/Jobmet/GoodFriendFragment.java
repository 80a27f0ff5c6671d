/*
 * Shows the user's friends as a sorted list that can be searched, under a header row that opens
 * AddFriendActivity. mCreateView inflates the layout and finds the views; initData uses those
 * views to add the header, attach the adapter, send the friend request and wire the listeners. The
 * request callback rebuilds showItems from the response, adding pinyin section letters, and sorts
 * it; filterData narrows that list as the search text changes. The list's item-click handler
 * reacts only to the header row, and a tap on the empty view opens the same screen.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.ClearEditText;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.adapter.GoodFriendAdapter;
import com.dorratra.zcjh.base.BaseFragment;
import com.dorratra.zcjh.mode.GoodFriendBean;
import com.dorratra.zcjh.mode.PinyinComparator;
import com.dorratra.zcjh.utils.CharacterParser;
import com.dorratra.zcjh.utils.GsonUtil;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ThreadUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodFriendFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * 好友列表
     */
    private ListView mListView;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * Holds the full sorted friend list. requestData swaps in a new list object, and filterData
     * reads it as the source to filter.
     */
    private List<GoodFriendBean.DataBean> showItems = new ArrayList<>();

    private PinyinComparator pinyinComparator;

    private ClearEditText mClearEditText;

    /**
     * Created on showItems and later given new lists through updateListView.
     */
    private GoodFriendAdapter mGoodFriendAdapter;
    private DisplayMetrics mDm;
    private LinearLayout mLinearLayout;
    private RelativeLayout morequanzi_empty;

    private ObjectMapper objectMapper;
    private String mSortString;

    @Override
    protected View mCreateView(LayoutInflater mInflater) {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        View view = mInflater.inflate(R.layout.goodfriend_fragment, null);
        mLinearLayout = ((LinearLayout) view.findViewById(R.id.search_middle));
        mListView = ((ListView) view.findViewById(R.id.pull_refresh_list_friend));
        mClearEditText = ((ClearEditText) view.findViewById(R.id.filter_edit));
        morequanzi_empty = ((RelativeLayout) view.findViewById(R.id.morequanzi_empty));
        mDm = new DisplayMetrics();
        // Needs the fragment to be attached to an activity in order to read the screen size; only
        // widthPixels is used.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDm);
        return view;
    }

    @Override
    public void initData() {
        showItems.clear();
        // The request is sent before the adapter exists; the callback later replaces showItems and
        // hands it to the adapter.
        requestData(HttpUrls.NoDialogBox, 0);
        // Added before setAdapter, which older Android versions require. The header takes position
        // 0, so friend rows start at 1.
        mListView.addHeaderView(LayoutInflater.from(ZChatApplication.applicationContext).inflate(R.layout.friend_head, null));
        mGoodFriendAdapter = new GoodFriendAdapter(getContext(), showItems, mDm.widthPixels);
        mListView.setAdapter(mGoodFriendAdapter);
        mListView.setEmptyView(morequanzi_empty);
        // With no friends the list, header row included, gives way to this view, which holds the same row.
        morequanzi_empty.setOnClickListener(this);
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters again on each edit; clearing the text brings back the full list.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Item clicks, and clicks on search_middle and on the empty view, are all handled by this
        // fragment.
        mListView.setOnItemClickListener(this);
        mLinearLayout.setOnClickListener(this);
    }

    @Override
    public void requestData(int state, final int datatype) {
        final String serialId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        final String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        // Token and uid come from shared preferences, with empty strings when they are absent.
        final String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
        // Only datatype 0 sends a request; any other value does nothing.
        if (datatype == 0) {
            try {

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("token", token);
                map.put("uid", uId);

                objectMapper = new ObjectMapper();
                // The token and uid JSON goes out as the json parameter of a GET to USER_FRIEND.
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", "uid=" + uId);
                OkHttpUtils.get(HttpUrls.USER_FRIEND)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(ZChatApplication.applicationContext, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {

                                LogUtils.e("我的好友", jsonData);

                                if (jsonData != null) {
                                    JSONObject jsonObject;
                                    try {
                                        // JSONObject checks code and msg first; only on success is
                                        // the body mapped again, onto GoodFriendBean.
                                        jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        final String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            GoodFriendBean goodFriendBean = GsonUtil.parseJsonToBean(jsonData, GoodFriendBean.class);
                                            List<GoodFriendBean.DataBean> goodFriendBeanData = goodFriendBean.getData();
                                            // A response whose data is null yields an empty list
                                            // here, so the empty view replaces the list.
                                            showItems = filledData(goodFriendBeanData);
                                            Collections.sort(showItems, pinyinComparator);
                                            mGoodFriendAdapter.updateListView(showItems);

                                        } else {
                                            // A code other than SUCCESS keeps the current list and
                                            // toasts the server's msg on the main thread.
                                            ThreadUtils.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                                }
                                            });
                                        }

                                    } catch (JSONException e1) {
                                        // Bodies that are not JSON, or that lack code or msg, are
                                        // only logged.
                                        LogUtils.e("JSONObject解析出错", e1.toString());
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                // After the base error handling, a network-failure toast is posted
                                // to the main thread.
                                ThreadUtils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络");
                                    }
                                });
                            }
                        });
            } catch (Exception e) {
                // Errors from building or serialising the request are printed and otherwise
                // ignored.
                e.printStackTrace();
            }
        }
    }

    /*** 可点击列表项*/
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the header row added in initData; friend rows start at 1 and get no action
        // from this handler.
        if (i == 0) {
            startActivity(new Intent(getContext(), AddFriendActivity.class));
        }
    }

    /*** 为ListView填充数据*/
    private List<GoodFriendBean.DataBean> filledData(List<GoodFriendBean.DataBean> dataList) {
        List<GoodFriendBean.DataBean> mSortList = new ArrayList<>();
        // A null list from the response gives an empty result instead of a failure.
        if (dataList == null) {
            return mSortList;
        }

        // Only name, uid, face URL and the section letter are copied; company and job stay unset
        // on the new beans.
        for (int i = 0; i < dataList.size(); i++) {
            GoodFriendBean.DataBean sortModel = new GoodFriendBean.DataBean();
            sortModel.setName(dataList.get(i).getName());
            // First letters outside A–Z, and empty names, are filed under "#".
            mSortString = characterParser.getSelling(dataList.get(i).getName());
            mSortString = mSortString.isEmpty() ? "#" : mSortString.substring(0, 1).toUpperCase();
            if (mSortString.matches("[A-Z]")) {
                sortModel.setSortLetters(mSortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            String faceUrl = dataList.get(i).getFaceUrl();
            int uid = dataList.get(i).getUid();
            sortModel.setUid(uid);
            sortModel.setFaceUrl(faceUrl);
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /*** 根据输入框中的值来过滤数据并更新ListView*/
    private void filterData(String filterStr) {
        List<GoodFriendBean.DataBean> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // With empty text, the sort below reorders showItems itself in place, since both names
            // point to the same list.
            filterDateList = showItems;
        } else {
            filterDateList.clear();
            for (GoodFriendBean.DataBean sortModel : showItems) {
                String name = sortModel.getName();
                // Case-sensitive: a row is kept if its name contains the typed text, or if
                // getSelling's spelling of the name starts with it.
                if (name.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter now shows the filtered rows; showItems keeps the full list for the next
        // filter.
        mGoodFriendAdapter.updateListView(filterDateList);
    }

    @Override
    public void onClick(View v) {
        // The empty view shares this listener with search_middle, so it is checked first and opens
        // AddFriendActivity just as the header row does.
        if (v == morequanzi_empty) {
            startActivity(new Intent(getContext(), AddFriendActivity.class));
            return;
        }
        // Hides search_middle while keeping its space in the layout.
        mLinearLayout.setVisibility(View.INVISIBLE);
    }
}
