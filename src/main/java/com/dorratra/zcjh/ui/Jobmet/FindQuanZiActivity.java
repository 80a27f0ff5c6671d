/*
 * Search screen for homes that reuses the contact-search layout. Pressing Enter in the search
 * field clears mShowItems, stores the trimmed name and calls requestData, which sends groupName
 * and type as JSON to the list endpoint. On a success code the parsed entries are appended to
 * mShowItems and shown through the adapter built over that list. Tapping a row opens the detail
 * screen with a URL, group id and picture. token and uid are read once in initView and reused by
 * the row click handler.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.adapter.RecommendquanziAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.JobCListBean;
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
 * 功能  发现家园
 */
public class FindQuanZiActivity extends BaseActivity {
    @Bind(R.id.tv_cancle)
    TextView mTvCancle;
    @Bind(R.id.et_search_contact)
    EditText mEtSearchContact;
    @Bind(R.id.lv_contacts)
    ListView mLvContacts;
    private ObjectMapper objectMapper;

    private String mContact;
    private List<JobCListBean.DataBean> mShowItems = new ArrayList<>(); //数据源
    private RecommendquanziAdapter mRecommendquanziAdapter;
    private String token;
    private String uid;

    @Override
    public void initView() {
        setContentView(R.layout.findperson_search_activity);
        ButterKnife.bind(this);
        // The layout is shared with the contact search, so only the hint text changes here.
        mEtSearchContact.setHint("家园名称");
        // Read once when the view is set up; the row click handler reuses these copies.
        token = SPUtils.getInstance(this).getString("token", "");
        uid = SPUtils.getInstance(this).getString("uuid", "");
    }

    @Override
    public void initData() {
        mEtSearchContact.setOnKeyListener(onKeyListener);
        mLvContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(FindQuanZiActivity.this, ZhiquanDetailActivity.class);
                it.putExtra("title", "家园详情");
                // With uid "u1", token "t1" and groupid "g1", the URL is PUBLISH_JIAYUAN_DETAILS
                // followed by "u1&token=t1&groupid=g1".
                it.putExtra("url", HttpUrls.PUBLISH_JIAYUAN_DETAILS+uid+"&token="+token+"&groupid="+mShowItems.get(position).getGroupid());
                it.putExtra("groupId", mShowItems.get(position).getGroupid());
                it.putExtra("faceUrl", mShowItems.get(position).getGroupPic());
                startActivity(it);
            }
        });
    }

    @Override
    public void requestData(int state, final int datatype) {
        // Only datatype 0 sends a request.
        if (datatype == 0) {
            try {

                /**
                 * json参数
                 */
                Map<String, Object> map = new HashMap<>();
                map.put("groupName", mContact);
                // With the name "abc" the JSON is {"groupName":"abc","type":1}, key order aside,
                // sent as the single query parameter json.
                map.put("type", 1);
                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", content);
                // 请求网络
                OkHttpUtils.get(HttpUrls.JOBC_LIST)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtils.e("职圈列表",s);
                                if (s != null) {
                                    try {

                                        JSONObject jsonObject = new JSONObject(s);
                                        int result_code = jsonObject.getInt("code");
                                        final String msg = jsonObject.getString("msg");

                                        // The body is read as a JSONObject for code and msg, and
                                        // is parsed into JobCListBean with Gson only when the code
                                        // matches SUCCESS.
                                        if (result_code == HttpUrls.SUCCESS) {
                                            JobCListBean jobCListBean = GsonUtil.parseJsonToBean(
                                                    s, JobCListBean.class);
                                            List<JobCListBean.DataBean> jobCListBeanData = jobCListBean.getData();

                                            // Appends; the key listener empties the list before
                                            // each request, so a search shows only its own
                                            // results.
                                            mShowItems.addAll(jobCListBeanData);
                                            mRecommendquanziAdapter.notifyDataSetChanged();
                                        } else {

                                            // A non-success code shows the server's msg as a short
                                            // toast.
                                            ToastUtils.showShort(ZChatApplication.applicationContext, msg);

                                        }

                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", e.toString());
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);

                                ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");

                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Only the cancel id is bound here; it closes the screen.
     */
    @OnClick(R.id.tv_cancle)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    /**
     * 键盘监听
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Handles only Enter's key-down and consumes it; all other keys return false and reach
            // the EditText.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                mShowItems.clear();

                mContact = mEtSearchContact.getText().toString().trim();

                requestData(HttpUrls.DialogBox, 0);
                // A new adapter over mShowItems is set on each search; the callback notifies
                // whatever adapter this field holds when the response arrives.
                mRecommendquanziAdapter = new RecommendquanziAdapter(mShowItems);
                mLvContacts.setAdapter(mRecommendquanziAdapter);
                return true;
            }
            return false;
        }


    };

}
