/*
 * Lists the user's items from HttpUrls.USER_ZCHAT under a header whose left button closes the
 * screen and whose right button opens PublishDTActivity. initData wires the header, starts the
 * request and puts a MyTrendsAdapter over showItems. The response handler refills that same list
 * and notifies the adapter, or swaps the list for the kong layout when the data array is empty.
 * onRestart repeats the request, so coming back from another screen reloads the list. Tapping a
 * row opens MyUserInfoShowActivity or shows a toast, depending on the item's type.
 */
package com.dorratra.zcjh.ui.Mine;

import android.content.Intent;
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
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.adapter.MyTrendsAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.MyDongTaiBean;
import com.dorratra.zcjh.ui.PublishDTActivity;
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
 * Acts as its own click listener for both header buttons.
 */
public class MyDongTaiActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.header_right)
    RelativeLayout headerRight;
    @Bind(R.id.ll_all_mytrends)
    LinearLayout ll_all_mytrends;
    @Bind(R.id.lv_list_mytrends)
    ListView lv_list_mytrends;
    @Bind(R.id.kong)
    LinearLayout kong;

    /**
     * Replaced with a new instance on each request.
     */
    private ObjectMapper objectMapper;
    private MyTrendsAdapter mMyTrendsAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_zchat);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        contentTitle.setText(R.string.my_dongtai);
        leftImg.setVisibility(View.VISIBLE);
        // The right header shows an edit icon; its click opens PublishDTActivity.
        rightImg.setImageResource(R.mipmap.editor);
        rightImg.setVisibility(View.VISIBLE);
        headerLeft.setOnClickListener(this);
        headerRight.setOnClickListener(this);

        // HttpUrls.DialogBox is passed through as the state of the dialog callback.
        requestData(HttpUrls.DialogBox, 0);

        // Built over showItems, the list the response handler refills before notifying this
        // adapter.
        mMyTrendsAdapter = new MyTrendsAdapter(showItems, this, ll_all_mytrends);
        lv_list_mytrends.setAdapter(mMyTrendsAdapter);

        lv_list_mytrends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (showItems.get(i).getType() == 0) {
                    Intent intent = new Intent(MyDongTaiActivity.this, MyUserInfoShowActivity.class);
                    intent.putExtra("type", "0");
                    intent.putExtra("contentId", showItems.get(i).getId());
                    intent.putExtra("name", showItems.get(i).getName());
                    intent.putExtra("picture", showItems.get(i).getFaceUrl());
                    startActivity(intent);
                } else if (showItems.get(i).getType() == 2) {

                    ToastUtils.show(MyDongTaiActivity.this,"名片来了");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right:
                startActivity(new Intent(this, PublishDTActivity.class));
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        requestData(HttpUrls.DialogBox, 0);
        lv_list_mytrends.setAdapter(mMyTrendsAdapter);
    }

    /**
     * Initialized where it is declared, so it already exists when initData hands it to the
     * adapter.
     */
    private List<MyDongTaiBean.DataBean> showItems = new ArrayList<>();
    @Override
    public void requestData(final int state, final int datatype) {
        if (datatype == 0) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.putAll(StringUtils.getParams(this));
                map.put("type", -1);
                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", content);
                OkHttpUtils.get(HttpUrls.USER_ZCHAT)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this,state) {
                            @Override
                            public void onSuccess(String jsonData, okhttp3.Call call, Response response) {
                                LogUtils.e("我的动态",jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        // getInt and getString throw JSONException when a key is
                                        // missing; the catch below only logs, leaving the list and
                                        // empty view as they were.
                                        int result_code= jsonObject.getInt("code");
                                        String msg= jsonObject.getString("msg");
                                        if (result_code==HttpUrls.SUCCESS){
                                            // An empty data array shows kong and hides the list.
                                            // getJSONArray throws when data is missing or is not
                                            // an array, which ends in the catch.
                                            if (jsonObject.getJSONArray("data").length()==0 || jsonObject.getJSONArray("data")==null){
                                                kong.setVisibility(View.VISIBLE);
                                                lv_list_mytrends.setVisibility(View.GONE);
                                            }else {
                                                // Cleared before addAll, so a reload replaces the
                                                // rows instead of appending a second copy.
                                                showItems.clear();
                                                MyDongTaiBean myDongTaiBean = GsonUtil.parseJsonToBean(jsonData, MyDongTaiBean.class);
                                                List<MyDongTaiBean.DataBean> trendsListBeanData = myDongTaiBean.getData();
                                                showItems.addAll(trendsListBeanData);
                                                mMyTrendsAdapter.notifyDataSetChanged();
                                                kong.setVisibility(View.GONE);
                                                lv_list_mytrends.setVisibility(View.VISIBLE);
                                            }
                                        }else {
                                            // Shows the server's msg through the application
                                            // context rather than this activity.
                                            ToastUtils.showShort(ZChatApplication.applicationContext,msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(okhttp3.Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(ZChatApplication.applicationContext, "请求失败，请检查网络！");
                            }
                        });

            } catch (Exception e) {
                // Exceptions thrown while building or starting the request are only logged;
                // response failures go to onError.
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
