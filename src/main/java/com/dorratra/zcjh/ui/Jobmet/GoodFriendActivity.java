/*
 * Shows the signed-in user's friends in a list that a text box filters, and hands the picked
 * friend back as an activity result. initData uses the views that initView finds and binds, so it
 * must run after initView; it then sends the friend request and wires the adapter and the
 * listeners. The request callback replaces showItems with rebuilt rows sorted by pinyin, and
 * filterData narrows that list as the user types. The adapter may show a filtered subset, so both
 * click handlers map the tapped row back into showItems before reading it. A pick sets RESULT_OK
 * with name, job, company, image and uid extras, then finishes.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.ClearEditText;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.adapter.GoodFriendAdapter1;
import com.dorratra.zcjh.base.BaseActivity;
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

public class GoodFriendActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * 好友列表
     */
    private ListView mListView;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * Holds the full friend list in sorted order. requestData assigns a new list object here
     * instead of filling this one, so the adapter sees the new rows only through updateListView.
     */
    private List<GoodFriendBean.DataBean> showItems = new ArrayList<>();

    private PinyinComparator pinyinComparator;

    private ClearEditText mClearEditText;

    private GoodFriendAdapter1 mGoodFriendAdapter;
    /**
     * Filled in initView with the default display's size; only widthPixels is used, when it is
     * passed to the adapter.
     */
    private DisplayMetrics mDm;
    private LinearLayout mLinearLayout;
    private RelativeLayout morequanzi_empty;

    private ObjectMapper objectMapper;
    /**
     * Scratch value for filledData: the uppercased first letter of the current name's pinyin, or
     * "#".
     */
    private String mSortString;
    @Bind(R.id.header_left)
    RelativeLayout mHeaderLeft;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.left_img)
    ImageView mLeftImg;

    @Override
    public void initView() {
        // Created before anything else because filledData and filterData both use the parser and
        // the comparator.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        setContentView(R.layout.goodfriend_activity);
        // Must follow setContentView: the @Bind fields stay null until bind has found them in the
        // inflated layout.
        ButterKnife.bind(this);
        mContentTitle.setText("选择联系人");
        mLeftImg.setVisibility(View.VISIBLE);
        mHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLinearLayout = ((LinearLayout) findViewById(R.id.search_middle));
        mListView = ((ListView) findViewById(R.id.pull_refresh_list_friend));
        mClearEditText = ((ClearEditText) findViewById(R.id.filter_edit));
        morequanzi_empty = ((RelativeLayout) findViewById(R.id.morequanzi_empty));
        mDm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDm);

    }

    @Override
    public void initData() {
        // The adapter is built on this emptied list after the request is sent; the response
        // callback later swaps in the loaded rows.
        showItems.clear();
        requestData(HttpUrls.NoDialogBox, 0);
        mGoodFriendAdapter = new GoodFriendAdapter1(GoodFriendActivity.this, showItems, mDm.widthPixels);
        mListView.setAdapter(mGoodFriendAdapter);
        // While the adapter has no rows, morequanzi_empty is shown in place of the list.
        mListView.setEmptyView(morequanzi_empty);
        mGoodFriendAdapter.setClickListener(new GoodFriendAdapter1.ClickListener() {
            @Override
            public void onClick(int i) {
                // i is a row of the shown (maybe filtered) list.
                i = showItems.indexOf(mGoodFriendAdapter.getItem(i));
                Intent it = new Intent();
                it.putExtra("username", showItems.get(i).getName());
                it.putExtra("position", showItems.get(i).getJob());
                it.putExtra("company", showItems.get(i).getCompany());
                // An empty face URL is put as an empty string. A null URL fails the equals test
                // and is put as null.
                if (!"".equals(showItems.get(i).getFaceUrl())) {
                    it.putExtra("img", showItems.get(i).getFaceUrl());
                } else {
                    it.putExtra("img", "");
                }
                // uid is an int; appending "" puts it as a String extra in this handler.
                it.putExtra("userid", showItems.get(i).getUid() + "");
                setResult(RESULT_OK, it);
                finish();
            }
        });
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including deleting back to empty, which restores the full
                // list.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The activity handles both row taps and taps on search_middle through its own onItemClick
        // and onClick.
        mListView.setOnItemClickListener(this);
        mLinearLayout.setOnClickListener(this);
    }

    @Override
    public void requestData(int state, final int datatype) {
        final String serialId = SPUtils.getInstance(GoodFriendActivity.this).getString("serialId", "");
        // Token and uid are read from shared preferences, with empty strings when they are absent.
        final String token = SPUtils.getInstance(GoodFriendActivity.this).getString("token", "");
        final String uId = SPUtils.getInstance(GoodFriendActivity.this).getString("uuid", "");
        // Only datatype 0 sends a request; any other value does nothing.
        if (datatype == 0) {
            try {

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("token", token);
                map.put("uid", uId);

                objectMapper = new ObjectMapper();
                // Jackson turns the map into a JSON object with token and uid, which is sent as
                // the single json parameter of a GET to USER_FRIEND.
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
                                        // The body is parsed twice: JSONObject reads code and msg,
                                        // then GsonUtil maps the whole body onto GoodFriendBean.
                                        jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        final String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            GoodFriendBean goodFriendBean = GsonUtil.parseJsonToBean(jsonData, GoodFriendBean.class);
                                            List<GoodFriendBean.DataBean> goodFriendBeanData = goodFriendBean.getData();
                                            // Example: a response holding friends B and A becomes
                                            // two new beans, which the sort below orders A, B;
                                            // showItems then refers to this new list.
                                            showItems = filledData(goodFriendBeanData);
                                            Collections.sort(showItems, pinyinComparator);
                                            mGoodFriendAdapter.updateListView(showItems);

                                        } else {
                                            // Any code other than HttpUrls.SUCCESS leaves the list
                                            // as it is and toasts the server's msg on the main
                                            // thread.
                                            ThreadUtils.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                                }
                                            });
                                        }

                                    } catch (JSONException e1) {
                                        // Bodies that are not JSON, or that lack code or msg, are
                                        // only logged; the shown list does not change.
                                        LogUtils.e("JSONObject解析出错", e1.toString());
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // super.onError runs first; then a toast asking the user to check
                                // the network is posted to the main thread.
                                super.onError(call, response, e);
                                ThreadUtils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                                    }
                                });
                            }
                        });
            } catch (Exception e) {
                // Errors from building or serialising the request are printed and nothing else
                // happens.
                e.printStackTrace();
            }
        }
    }

    /*** 可点击列表项*/
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The list has no header view; a row of the shown (maybe filtered) list is found in showItems.
        Log.e("yyl", "yyl");
        // Relies on the filtered list holding the same bean objects as showItems, which filterData
        // keeps by adding beans rather than copies.
        i = showItems.indexOf(mGoodFriendAdapter.getItem(i));
        Intent it = new Intent();
        it.putExtra("username", showItems.get(i).getName());
        it.putExtra("position", showItems.get(i).getJob());
        it.putExtra("company", showItems.get(i).getCompany());
        if (!"".equals(showItems.get(i).getFaceUrl())) {
            it.putExtra("img", showItems.get(i).getFaceUrl());
        } else {
            it.putExtra("img", "");
        }
        // In this handler uid is put as an int extra.
        it.putExtra("userid", showItems.get(i).getUid());
        setResult(RESULT_OK, it);
        finish();
    }

    /*** 为ListView填充数据*/
    private List<GoodFriendBean.DataBean> filledData(List<GoodFriendBean.DataBean> dataList) {
        // Builds new beans that carry only name, company, job, uid, face URL and a section letter;
        // no other field of the input beans is copied.
        List<GoodFriendBean.DataBean> mSortList = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            GoodFriendBean.DataBean sortModel = new GoodFriendBean.DataBean();
            sortModel.setName(dataList.get(i).getName());
            sortModel.setCompany(dataList.get(i).getCompany());
            sortModel.setJob(dataList.get(i).getJob());
            // Example: a name whose pinyin starts with "w" is filed under "W", while one starting
            // with a digit or symbol, or an empty name, goes under "#".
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
        // With empty text, filterDateList becomes showItems itself, so the sort below reorders
        // showItems in place. Otherwise it is a new list of the same bean objects.
        List<GoodFriendBean.DataBean> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = showItems;
        } else {
            filterDateList.clear();
            for (GoodFriendBean.DataBean sortModel : showItems) {
                String name = sortModel.getName();
                // Matching is case-sensitive: a row is kept if its name contains the typed text,
                // or if getSelling's spelling of the name starts with it.
                if (name.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter now shows this list, and the click handlers map its rows back into
        // showItems.
        mGoodFriendAdapter.updateListView(filterDateList);
    }

    @Override
    public void onClick(View v) {
        // Any click on search_middle hides it while keeping its space; nothing in this class shows
        // it again.
        mLinearLayout.setVisibility(View.INVISIBLE);
    }
}
