/*
 * Shows the wallet balance and the three most recent transaction records. initData sends two
 * separate requests through requestData, datatype 0 for the first page of records and datatype 1
 * for the balance. It then attaches the adapter over mShowItems, with the empty layout as
 * fallback. The record reply refills mShowItems in place and notifies the adapter; the balance
 * reply writes the number into the money text on the UI thread. Both requests send the token and
 * uid stored in SPUtils.
 */
package com.dorratra.zcjh.ui.Mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.adapter.MyPacketAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.MyPayRecordBean;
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

public class MyPacketActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_my_money)
    TextView mTvMyMoney;
    @Bind(R.id.more_pay_record)
    TextView mMorePayRecord;
    @Bind(R.id.lv_my_pay_record)
    ListView mLvMyPayRecord;
    @Bind(R.id.empty)
    RelativeLayout empty;

    /**
     * 适配器
     */
    private MyPacketAdapter mMyPacketAdapter;
    /**
     * 显示项
     */
    private ArrayList mShowItems = new ArrayList();

    /**
     * Replaced by a new mapper on each request; each one only serializes that request's
     * parameters.
     */
    private ObjectMapper objectMapper;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_packet);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // The record reply calls notifyDataSetChanged on mMyPacketAdapter, so the adapter assigned
        // two lines below must exist by the time that reply is handled.
        requestData(HttpUrls.NoDialogBox, 0);
        requestData(HttpUrls.NoDialogBox, 1);
        mMyPacketAdapter = new MyPacketAdapter(mShowItems);
        mLvMyPayRecord.setAdapter(mMyPacketAdapter);
        // With no items the ListView shows the empty layout instead, which stays visible until the
        // record reply fills mShowItems.
        mLvMyPayRecord.setEmptyView(empty);
    }

    @Override
    public void requestData(int state, int datatype) {
        // Missing values default to the empty string and are sent as they are; both branches put
        // uid and token in the body.
        String token = SPUtils.getInstance(this).getString("token", "");
        String uid = SPUtils.getInstance(this).getString("uuid", "");
        try {
            if (datatype == 0){
                Map<String, Object> map = new HashMap<>();
                Map<String, Object> params = new HashMap<>();
                // Page 1 with pageSize 3 asks for the first three records; state and detailType
                // are both sent as 0.
                params.put("page", 1);
                params.put("pageSize", 3);
                params.put("uid", uid);
                params.put("token", token);
                params.put("state", 0);
                params.put("detailType", 0);
                map.putAll(params);
                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                // Sent as a GET whose one parameter, json, holds the serialized map of page,
                // pageSize, uid, token, state and detailType.
                OkHttpUtils.get(HttpUrls.MY_PACKET)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("我的交易记录", jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        // Unlike optInt, getInt and getString throw JSONException
                                        // when code or msg is missing, so such a reply only logs.
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // The list is cleared only after a success code, so a
                                            // rejected or unparsable reply keeps the records
                                            // already shown.
                                            mShowItems.clear();
                                            // Gson parses the whole reply again into
                                            // MyPayRecordBean; the JSONObject above supplies only
                                            // code and msg.
                                            MyPayRecordBean myPayRecordBean = GsonUtil.parseJsonToBean(jsonData, MyPayRecordBean.class);
                                            MyPayRecordBean.DataBean dataBean = myPayRecordBean.getData();
                                            List<MyPayRecordBean.DataBean.DetailsBean> detailsBeanList = dataBean.getDetails();
                                            // New records go into mShowItems, the list passed to
                                            // the adapter's constructor, and notifyDataSetChanged
                                            // makes the ListView redraw.
                                            mShowItems.addAll(detailsBeanList);
                                            mMyPacketAdapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(ZChatApplication.applicationContext, "请求失败，请检查网络！");
                            }
                        });
            }else if (datatype == 1){
                Map<String, Object> map = new HashMap<>();
                Map<String, Object> params = new HashMap<>();
                params.put("uid", uid);
                params.put("token", token);
                map.putAll(params);
                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                OkHttpUtils.get(HttpUrls.MY_PACKET_NUM)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("我的钱包余额", jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        final String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // getDouble throws JSONException when balance is
                                            // missing or not numeric, and getInt does the same for
                                            // uid; either case skips the text update and only
                                            // logs.
                                            JSONObject jsdata = new JSONObject(jsonObject.getString("data"));
                                            final double balance = jsdata.getDouble("balance");
                                            jsdata.getInt("uid");
                                            // The text update is posted to the UI thread; balance
                                            // is final so the Runnable can capture it.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Concatenation uses Double.toString, so 12.5 shows
                                                    // as 12.5 and a whole 10 shows as 10.0.
                                                    mTvMyMoney.setText(balance + "");
                                                }
                                            });


                                        } else {
                                            ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(ZChatApplication.applicationContext, "请求失败，请检查网络！");
                            }
                        });
            }
        } catch (Exception e){
            // A serialization failure ends here, and that request is not sent.
            e.printStackTrace();
        }
    }

    /**
     * MyPacketActivity$$ViewBinder attaches this method to both views through debouncing
     * listeners.
     */
    @OnClick({R.id.iv_back, R.id.more_pay_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.more_pay_record:
                // Opens the full record list; this screen stays underneath it on the back stack.
                startActivity(new Intent(this, MyPayRecordActivity.class));
                break;
        }
    }
}
