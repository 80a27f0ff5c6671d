/*
 * Shows a group's members as a list sorted by the pinyin initial of each name, with a search box
 * that narrows the list as the user types. initView sets up the header and looks up the views and
 * screen metrics. initData relies on those, so it must run afterwards; it creates the adapter over
 * an empty list and sends the member request. The response is copied into display beans with a
 * sort letter, sorted and pushed to the adapter. showItems then holds that full sorted list, and
 * filterData reads it on every keystroke to build the filtered list.
 */
package com.dorratra.zcjh.ui.Jobmet;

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
import com.dorratra.zcjh.adapter.ZhiquanAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.PinyinComparator1;
import com.dorratra.zcjh.mode.ZhiquanMembers;
import com.dorratra.zcjh.utils.CharacterParser;
import com.dorratra.zcjh.utils.GsonUtil;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ThreadUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;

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

/**
 * 直圈成员列表界面
 */

public class ZhiquanMembersActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Search box; each text change runs filterData.
     */
    private ClearEditText mClearEditText;
    /**
     * The search_middle layout, which hides itself when clicked.
     */
    private LinearLayout mLinearLayout;
    private ZhiquanAdapter mMembersAdapter;
    private ListView mListView;
    /**
     * Metrics of the default display, read once in initView; widthPixels is passed to the adapter.
     */
    private DisplayMetrics mDm;


    // 汉字转换成拼音的类
    private CharacterParser characterParser;
    // 根据拼音来排列ListView里面的数据类
    private PinyinComparator1 pinyinComparator;
    /**
     * Full sorted member list. Filtering always starts from it and never removes entries from it.
     */
    private List<ZhiquanMembers.DataBean> showItems = new ArrayList<>();

    private ObjectMapper objectMapper;

    /**
     * Scratch value holding the sort letter of the member being processed in filledData.
     */
    private String mSortString;
    /**
     * Taken from the launching intent's "groupId" extra and sent as "groupid" in the member
     * request.
     */
    private String groupId;

    /**
     * Filled by ButterKnife.bind in initView through the generated binder.
     */
    @Bind(R.id.left_img)
    ImageView mLeftImg;
    @Bind(R.id.header_left)
    RelativeLayout mHeaderLeft;
    @Bind(R.id.content_title)
    TextView mContentTitle;

    @Override
    public void initView() {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator1();
        setContentView(R.layout.goodfriend_activity);
        // Must follow setContentView, because the binder looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        groupId=getIntent().getStringExtra("groupId");
        mContentTitle.setText("家园成员");
        mLeftImg.setVisibility(View.VISIBLE);
        // Tapping the header's left area closes the screen.
        mHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLinearLayout = (LinearLayout) findViewById(R.id.search_middle);
        mListView = (ListView) findViewById(R.id.pull_refresh_list_friend);

        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

        mDm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDm);

    }

    @Override
    public void initData() {
        // The adapter starts empty. The request is asynchronous, so the adapter created below
        // already exists when onSuccess calls updateListView.
        showItems.clear();
        requestData(HttpUrls.DialogBox, 0);
        mMembersAdapter = new ZhiquanAdapter(this, showItems, mDm.widthPixels);
        mListView.setAdapter(mMembersAdapter);

        // 根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on every edit. Clearing the box passes an empty string, which restores
                // the full list.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mListView.setOnItemClickListener(this);
        mLinearLayout.setOnClickListener(this);

    }

    @Override
    public void requestData(int state, final int datatype) {
        // Session token and user id from shared preferences; each is an empty string if not
        // stored.
        final String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        final String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");

        // Only datatype 0 sends anything; other values do nothing.
        if (datatype == 0) {
            try {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("token", token);
                map.put("uid", uId);
                map.put("groupid", groupId);
                // Asks for page 1 with 100 entries, and no further page is requested.
                map.put("page", 1);
                map.put("pageSize", 100);
                objectMapper = new ObjectMapper();
                // Jackson turns the map into one JSON string, which is sent as the single "json"
                // query parameter.
                String content = objectMapper.writeValueAsString(map);
                // Tagged with this activity so its requests can be matched by tag.
                GetRequest request = OkHttpUtils.get(HttpUrls.GROUP_MEMBER)//
                        .tag(this)//
                        .params("json", content);

                request.execute(new StringDialogCallback(this, state) {
                    @Override
                    public void onSuccess(String jsonData, Call call, Response response) {
                        Log.e("dev",jsonData);
                        if (jsonData != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                // getInt and getString throw JSONException if "code" or "msg" is
                                // missing, and the catch below only logs it.
                                int result_code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (result_code == HttpUrls.SUCCESS) {

                                    ZhiquanMembers zhiquanMembers = GsonUtil.parseJsonToBean(jsonData, ZhiquanMembers.class);
                                    // Replaces showItems with the rebuilt, sorted list, so later
                                    // filtering works on the server data.
                                    showItems = filledData(zhiquanMembers.getData());
                                    Collections.sort(showItems, pinyinComparator);
                                    mMembersAdapter.updateListView(showItems);
                                } else {
                                    // Shows the server's message as a toast on the main thread.
                                    ThreadUtils.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                LogUtils.e("JSONObject解析出错", e.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Runs the parent handler first, then shows a network-failure toast on the
                        // main thread.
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
                // Any failure while building or serializing the request is only printed.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {

        // The layout stays invisible afterwards, since nothing here shows it again.
        mLinearLayout.setVisibility(View.INVISIBLE);
    }


    /**
     * 为ListView填充数据
     */
    private List<ZhiquanMembers.DataBean> filledData(List<ZhiquanMembers.DataBean> dataList) {
        // Builds fresh beans instead of reusing the parsed ones, copying the name, company, job,
        // uid and face URL.
        List<ZhiquanMembers.DataBean> mSortList = new ArrayList<ZhiquanMembers.DataBean>();

        for (int i = 0; i < dataList.size(); i++) {
            ZhiquanMembers.DataBean dataBean = new ZhiquanMembers.DataBean();
            //姓名
            dataBean.setName(dataList.get(i).getName());
            //公司
            dataBean.setCompany(dataList.get(i).getCompany());
            dataBean.setJob(dataList.get(i).getJob());
            // 汉字转换成拼音
            mSortString = characterParser.getSelling(dataList.get(i).getName());
            mSortString = mSortString.isEmpty() ? "#" : mSortString.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (mSortString.matches("[A-Z]")) {
                dataBean.setSortLetters(mSortString.toUpperCase());
            } else {
                // Anything outside A-Z, such as digits, symbols or an empty name, is grouped under
                // "#".
                dataBean.setSortLetters("#");
            }
            String faceUrl = dataList.get(i).getFaceUrl();
            int uid = dataList.get(i).getUid();
            dataBean.setUid(uid);
            dataBean.setFaceUrl(faceUrl);
            mSortList.add(dataBean);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<ZhiquanMembers.DataBean> filterDateList = new ArrayList<ZhiquanMembers.DataBean>();

        // An empty query shows showItems itself, so the sort below reorders that list in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = showItems;
        } else {
            filterDateList.clear();
            for (ZhiquanMembers.DataBean sortModel : showItems) {
                String name = sortModel.getName();
                // A member matches if the query appears anywhere in the name or starts the name's
                // pinyin; both checks are case-sensitive. Example: the query "zh" keeps a member
                // whose pinyin is "zhangsan".
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter gets only the matches, while showItems keeps every member for the next
        // query.
        mMembersAdapter.updateListView(filterDateList);
    }

}
