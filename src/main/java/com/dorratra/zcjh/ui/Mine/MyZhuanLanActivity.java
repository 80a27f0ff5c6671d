/*
 * Shows the user's column entries in a plain ListView, with a placeholder when there are none.
 * initView inflates and binds the layout, starts the first load and attaches an adapter over
 * mShowItems; initData sets up the header and click handling. onRestart clears the items, reloads
 * them and attaches a fresh adapter. requestData fetches the entries with type 1 and, on success,
 * appends them to mShowItems, so every reload depends on the list being cleared first. Back exits,
 * the right header icon opens PublishZLActivity, and tapping a row opens MyUserInfoShowActivity.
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
import com.dorratra.zcjh.adapter.MyZhuanLanAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.MyZhuanLanBean;
import com.dorratra.zcjh.ui.PublishZLActivity;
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
 * 我的专栏
 */
public class MyZhuanLanActivity extends BaseActivity {
    /**
     * Rebuilt in onRestart; the success callback reads this field when it runs, so it notifies
     * whichever adapter is current.
     */
    private MyZhuanLanAdapter mMyZhuanLanAdapter;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    @Bind(R.id.header_right)
    RelativeLayout headerRight;
    @Bind(R.id.ll_all_zhuanlan)
    LinearLayout ll_all_zhuanlan;
    @Bind(R.id.lv_list_myzhuanlan)
    ListView lv_list_myzhuanlan;
    @Bind(R.id.kong)
    LinearLayout kong;

    /**
     * The rows shown by the adapter. The success handler only appends to this list, so callers
     * clear it before each reload.
     */
    private List<MyZhuanLanBean.DataBean> mShowItems = new ArrayList<MyZhuanLanBean.DataBean>();
    /**
     * A new mapper is assigned on every request.
     */
    private ObjectMapper objectMapper;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_zhuanlan);
        ButterKnife.bind(this);
        requestData(HttpUrls.DialogBox, 0);
        // The adapter is built over the same mShowItems that the success callback fills, and that
        // callback calls notifyDataSetChanged on it.
        mMyZhuanLanAdapter = new MyZhuanLanAdapter(mShowItems, MyZhuanLanActivity.this, ll_all_zhuanlan);
        lv_list_myzhuanlan.setAdapter(mMyZhuanLanAdapter);

    }

    @Override
    public void initData() {
        mShowItems.clear();
        leftImg.setVisibility(View.VISIBLE);
        contentTitle.setText(R.string.my_zhuanlan);
        rightImg.setVisibility(View.VISIBLE);
        // The right header slot shows the editor icon, and tapping headerRight opens
        // PublishZLActivity.
        rightImg.setImageResource(R.mipmap.editor);
        headerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        headerRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyZhuanLanActivity.this, PublishZLActivity.class));
            }
        });
        lv_list_myzhuanlan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes mShowItems directly, with no offset. type is passed as the
                // string "1".
                Intent intent = new Intent(MyZhuanLanActivity.this, MyUserInfoShowActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("disc", mShowItems.get(position).getDescription());
                intent.putExtra("picture", mShowItems.get(position).getPicture());
                intent.putExtra("contentId", mShowItems.get(position).getId());
                startActivity(intent);

            }
        });
    }


    /**
     * Runs when the activity comes back after being stopped, for example on return from
     * PublishZLActivity. Clearing first stops the appended response from duplicating rows already
     * shown, and a new adapter is attached over the emptied list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mShowItems.clear();
        requestData(HttpUrls.DialogBox, 0);
        mMyZhuanLanAdapter = new MyZhuanLanAdapter(mShowItems, MyZhuanLanActivity.this, ll_all_zhuanlan);
        lv_list_myzhuanlan.setAdapter(mMyZhuanLanAdapter);
    }

    /**
     * Only datatype 0 sends a request. The common parameters from StringUtils.getParams, plus type
     * 1, are serialised by Jackson into one JSON string and sent as the json query parameter of a
     * GET to USER_ZCHAT. state picks the callback's dialog mode.
     */
    @Override
    public void requestData(int state, int datatype) {
        if (datatype == 0) {

            try {
                Map<String, Object> map = new HashMap<>();
                map.putAll(StringUtils.getParams(this));
                map.put("type", 1);

                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", content);
                OkHttpUtils.get(HttpUrls.USER_ZCHAT)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("我的专栏", jsonData);
                                if (jsonData != null) {

                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        // getInt and getString throw JSONException when code or
                                        // msg is absent, which jumps straight to the catch that
                                        // logs the error.
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // getJSONArray throws when data is missing or is not
                                            // an array, which ends in the catch. An empty array
                                            // hides the list and shows the kong placeholder; rows
                                            // bring the list back.
                                            if (jsonObject.getJSONArray("data").length() != 0 && jsonObject.getJSONArray("data") != null) {
                                                MyZhuanLanBean myZhuanLanBean = GsonUtil.parseJsonToBean(jsonData, MyZhuanLanBean.class);
                                                List<MyZhuanLanBean.DataBean> myZhuanLanBeanData = myZhuanLanBean.getData();
                                                // Rows are appended and never replace what is
                                                // already there. The list is then made visible and
                                                // kong is hidden.
                                                mShowItems.addAll(myZhuanLanBeanData);
                                                mMyZhuanLanAdapter.notifyDataSetChanged();
                                                kong.setVisibility(View.GONE);
                                                lv_list_myzhuanlan.setVisibility(View.VISIBLE);
                                            } else {
                                                kong.setVisibility(View.VISIBLE);
                                                lv_list_myzhuanlan.setVisibility(View.GONE);
                                            }

                                        } else {
                                            // A non-success code only shows msg; the list and the
                                            // placeholder keep their current visibility.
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
                                // A failed request only shows a toast; mShowItems and the views
                                // stay as they were.
                                ToastUtils.showShort(ZChatApplication.applicationContext, "请求失败，请检查网络！");
                            }

                        });

            } catch (Exception e) {
                // Catches failures that happen before the callback, such as Jackson serialisation;
                // nothing is shown to the user.
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Unbinding after super.onDestroy sets every bound view field to null.
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
