/*
 * Shows the current user's business card and hands the shown values back to the caller. initView
 * binds the views, reads serialId, token and uuid from SPUtils preferences, and wires the back and
 * save buttons. initData then calls requestData, which sends token and uid as a JSON query
 * parameter to the full user-info endpoint. On a success code, the response is parsed into
 * userInfo and loadData fills the name, avatar, company and industry views. Save returns whatever
 * those views currently show as result extras, so the request reads token and uuid only after
 * initView has set them.
 */
package com.dorratra.zcjh.chatUI.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorratra.zcjh.R;
import com.dorratra.zcjh.mode.UserAllInfo;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.google.gson.Gson;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的名片
 *
 */
public class CardActivity extends com.dorratra.zcjh.base.BaseActivity {
    /**
     * These views are filled by CardActivity$$ViewBinder when initView calls ButterKnife.bind.
     */
    @Bind(R.id.left_img)
    ImageView mLeftImg;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.header_left)
    RelativeLayout mHeaderLeft;
    /**
     * Read from preferences with "" as default. token and uuid go into the request, and uuid is
     * also returned as userid.
     */
    private String serialId;
    private String token;
    private String uuid;
    @Bind(R.id.header_right)
    RelativeLayout header_right;
    @Bind(R.id.right_title)
    TextView right_title;
    @Bind(R.id.user_head)
    CircleTextImageView user_head;
    @Bind(R.id.editor_name)
    TextView editor_name;
    @Bind(R.id.job_comp)
    TextView job_comp;
    @Bind(R.id.job_type)
    TextView job_type;
    /**
     * Null until a request returns the success code; the save handler checks it before reading the
     * avatar URL.
     */
    private UserAllInfo userInfo;

    @Override
    public void initView() {
        setContentView(R.layout.activity_card);
        // Binding must follow setContentView, or the required views cannot be found.
        ButterKnife.bind(this);
        mContentTitle.setText("我的名片");
        mLeftImg.setVisibility(View.VISIBLE);
        right_title.setText("保存");
        right_title.setVisibility(View.VISIBLE);
        mHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        serialId= SPUtils.getInstance(this).getString("serialId","");
        token= SPUtils.getInstance(this).getString("token","");
        uuid= SPUtils.getInstance(this).getString("uuid","");
        header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the text currently displayed, which is the layout's own text if loadData
                // never replaced it.
                Intent it=new Intent();
                it.putExtra("username",editor_name.getText().toString());
                it.putExtra("position",job_type.getText().toString());
                it.putExtra("company",job_comp.getText().toString());
                // With no successful response, or an empty faceUrl, the img extra falls back to
                // "".
                if(userInfo != null && userInfo.getData() != null && userInfo.getData().getData1() != null
                        && !"".equals(userInfo.getData().getData1().getFaceUrl())){
                    it.putExtra("img",userInfo.getData().getData1().getFaceUrl());
                }else{
                    it.putExtra("img","");
                }
                it.putExtra("userid",uuid);
                // The result is set before finish so the calling activity receives these extras.
                setResult(RESULT_OK,it);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // HttpUrls.DialogBox is passed as state to StringDialogCallback, and datatype 0 selects
        // the only branch requestData handles.
        requestData(HttpUrls.DialogBox,0);
    }

    /**
     * 发送网络请求
     */
    @Override
    public void requestData(final int state,int datatype) {
        // Serializing the map, e.g. {"token":"…","uid":"…"}, can throw, which the outer catch only
        // prints. Any datatype other than 0 sends nothing.
        try {
            ObjectMapper mapper = new ObjectMapper();
            if(datatype==0) {
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("uid", uuid);
                String content = mapper.writeValueAsString(map);
                LogUtils.e("请求参数：", content);
                // The request is tagged with this activity and carries the serialized map as the
                // json parameter.
                OkHttpUtils.get(HttpUrls.GET_USERINFO_ALL)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this,state) {

                            @Override
                            public void onSuccess(final String jsonData, Call call, Response response) {
                                LogUtils.e("获取个人资料", jsonData);
                                // A body without a readable code or msg raises JSONException,
                                // which is only logged, so the views keep their layout text.
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        Gson gson = new Gson();
                                        // Only HttpUrls.SUCCESS parses the full body with Gson and
                                        // fills the views. Every other code just shows the
                                        // server's msg as a toast.
                                        switch (result_code) {
                                            case HttpUrls.SUCCESS:
                                                userInfo = gson.fromJson(jsonData, UserAllInfo.class);
                                                loadData();
                                                break;
                                            default:
                                                ToastUtils.showShort(CardActivity.this, msg);
                                                break;
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // The parent callback's error handling runs first, then the
                                // network-failure toast is shown.
                                super.onError(call, response, e);
                                ToastUtils.showShort(CardActivity.this, "请求失败，请检查网络！");
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects getData().getData1() to be present. Each field replaces its view only when the value
     * is not "", so an empty name leaves the layout's default text in place.
     */
    private void loadData() {
        if(!"".equals(userInfo.getData().getData1().getName())){
            editor_name.setText(userInfo.getData().getData1().getName());
        }
        if(!"".equals(userInfo.getData().getData1().getFaceUrl())){
            // icon_head is shown while the avatar loads and also if loading fails.
            Glide.with(this).load(userInfo.getData().getData1().getFaceUrl()).placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head).into(user_head);
        }
        if(!"".equals(userInfo.getData().getData1().getCompany())){
            job_comp.setText(userInfo.getData().getData1().getCompany());
        }
        if(!"".equals(userInfo.getData().getData1().getIndustry())){
            job_type.setText(userInfo.getData().getData1().getIndustry());
        }
    }
}
