/*
 * Search screen for contacts. Pressing Enter in the search field hides the keyboard, empties the
 * result list, stores the trimmed keyword and calls requestData. requestData sends token, uid and
 * keyword as a JSON string to the user-search endpoint. A successful response is parsed and
 * appended to mShowItems, the list the adapter reads, and tapping a row opens the profile screen
 * for that row's uid. initData relies on the views bound in initView.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.dorratra.zcjh.adapter.FindZhiquanAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.FindZhiquanBean;
import com.dorratra.zcjh.ui.Mine.MyUserInfoShowActivity;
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

/**
 * 功能  搜索
 */
public class FindFriendsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.tv_cancle)
    TextView mTvCancle;
    @Bind(R.id.et_search_contact)
    EditText mEtSearchContact;
    @Bind(R.id.lv_contacts)
    ListView mLvContacts;

    private ObjectMapper objectMapper;
    /**
     * The search callback appends into this list and row clicks index into it, so a clicked
     * position matches the adapter row built over the same list.
     */
    private List<FindZhiquanBean.DataBean> mShowItems = new ArrayList<>(); //数据源
    private FindZhiquanAdapter mFindZhiquanAdapter;//适配器
    /**
     * Trimmed keyword of the latest search, read by requestData when it builds the request.
     */
    private String mContact;

    @Override
    public void initView() {
        setContentView(R.layout.findperson_search_activity);
        // Fills the @Bind fields above; initData and both listeners use them, so this must follow
        // setContentView.
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        // Shows a search action on the soft keyboard; the search itself runs from the key listener
        // when Enter arrives.
        mEtSearchContact.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtSearchContact.setOnKeyListener(onKeyListener);
        mLvContacts.setOnItemClickListener(this);
    }

    @Override
    public void requestData(int state, final int datatype) {
        SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");


        // Only datatype 0 is handled; any other value sends nothing.
        if (datatype == 0) {
            try {

                /**
                 * json参数
                 */
                Map<String, Object> map = new HashMap<>();
                // With the keyword "java" the map serializes to JSON such as
                // {"token":...,"uid":...,"keyword":"java"}, sent as the single query parameter
                // json.
                map.put("token", token);
                map.put("uid", uId);
                map.put("keyword", mContact);
                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", content);
                // 请求网络
                OkHttpUtils.get(HttpUrls.SEARCH_USER)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtils.e("搜索联系人",s);
                                // A null body is ignored without any message.
                                if (s != null) {
                                    try {

                                        JSONObject jsonObject = new JSONObject(s);
                                        int result_code = jsonObject.getInt("code");
                                        final String msg = jsonObject.getString("msg");

                                        // The body is parsed twice: once as a JSONObject to read
                                        // code and msg, then with Gson into FindZhiquanBean only
                                        // when the code matches SUCCESS.
                                        if (result_code == HttpUrls.SUCCESS) {
                                            FindZhiquanBean findZhiquanBean = GsonUtil.parseJsonToBean(
                                                    s, FindZhiquanBean.class);
                                            List<FindZhiquanBean.DataBean> findZhiquanBeanData = findZhiquanBean.getData();

                                            // Appends rather than replaces; the key listener
                                            // clears the list before each search, so each search
                                            // starts from an empty list.
                                            mShowItems.addAll(findZhiquanBeanData);
                                            mFindZhiquanAdapter.notifyDataSetChanged();
                                        } else {

                                            // A non-success code shows the server's msg as a short
                                            // toast, posted to the main thread.
                                            ThreadUtils.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShort(ZChatApplication.applicationContext,msg);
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
                                // Network or HTTP failures end here; after the parent's handling,
                                // a fixed network-error toast is posted to the main thread.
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
                e.printStackTrace();
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the binder's unbind once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * The cancel id closes the screen with finish().
     */
    @OnClick({R.id.tv_cancle, R.id.search})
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
            // Acts only on Enter's key-down; returning true consumes it, while false lets every
            // other key, and Enter's key-up, reach the EditText normally.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard using the window token of the view that received the key.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // Cleared before the request so that new results replace the old ones instead of
                // being added to them.
                mShowItems.clear();

                mContact = mEtSearchContact.getText().toString().trim();

                // HttpUrls.DialogBox is passed on as the state for StringDialogCallback, and 0
                // selects the only datatype requestData handles.
                requestData(HttpUrls.DialogBox, 0);
                // A fresh adapter over the same list is installed on every search; the success
                // callback notifies whatever adapter this field holds when the response arrives.
                mFindZhiquanAdapter = new FindZhiquanAdapter(mShowItems);
                mLvContacts.setAdapter(mFindZhiquanAdapter);
                return true;
            }
            return false;
        }


    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent infoIntent = new Intent(FindFriendsActivity.this, MyUserInfoShowActivity.class);
        // Prepending "" turns the uid into a String extra, for example 42 becomes "42".
        infoIntent.putExtra("uid", ""+mShowItems.get(position).getUid());
        startActivity(infoIntent);
    }
}
