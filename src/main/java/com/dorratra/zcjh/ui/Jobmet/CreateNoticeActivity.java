/*
 * Lets the user write a group notice and submit it. initView binds the views and reads the target
 * groupId from the launching intent. A tap on tv_save trims the text, rejects empty input, and
 * sends groupid, notice, token and uid as one JSON parameter. When the server replies with the
 * success code, the activity returns the notice under "notice" with RESULT_OK and finishes.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateNoticeActivity extends BaseActivity {

    @Bind(R.id.tv_save)
    TextView mTvSave;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.left_img)
    ImageView mLeftImg;
    /**
     * Holds the trimmed text from the last save tap. requestData sends it, and the success
     * callback returns it to the caller.
     */
    private String mNotice;
    private String groupId;
    private ObjectMapper objectMapper;

    public void initView() {
        setContentView(R.layout.create_notice_activity);
        ButterKnife.bind(this);
        mLeftImg.setVisibility(View.VISIBLE);
        mContentTitle.setText("写公告");
        // If the launching intent has no "groupId" extra, this is null and the request JSON
        // carries "groupid":null.
        this.groupId = getIntent().getStringExtra("groupId");

    }

    /**
     * Left empty; nothing is loaded before the user submits.
     */
    public void initData() {

    }

    public void requestData(int state, int datatype) {
        SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        // The token and uid are read again on every submit and fall back to empty strings when
        // nothing is stored.
        String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");

//        提交群公告
        if (datatype == 0) {
            // Only datatype 0 sends a request; any other value does nothing.
            try {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("groupid", groupId);
                map.put("notice", mNotice);
                map.put("token", token);
                map.put("uid", uId);
                // If serialising the map throws, the outer catch only prints the stack trace and
                // no request is sent.
                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", content);
                OkHttpUtils.get(HttpUrls.UPDATE_NOTICE)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(CreateNoticeActivity.this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                Log.e("notice",jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        // Success is decided only by code matching
                                        // HttpUrls.SUCCESS. Any other code shows the server's msg
                                        // and keeps the screen open so the user can edit and
                                        // retry.
                                        if (result_code == HttpUrls.SUCCESS) {
                                            ToastUtils.showShort(CreateNoticeActivity.this, "设置公告成功");
                                            //将公告内容返回给上一页面
                                            Intent it = new Intent();
                                            it.putExtra("notice", mNotice);
                                            Log.e("notice","mNotice>"+mNotice);
                                            // The result must be set before finish so that the
                                            // caller's onActivityResult receives RESULT_OK with
                                            // the notice extra.
                                            setResult(Activity.RESULT_OK, it);
                                            finish();

                                        } else {
                                            ToastUtils.showShort(CreateNoticeActivity.this, msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", e.toString());
                                    }
                                }

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                // Calling super first keeps the callback's own error handling
                                // before the network-failure toast.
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

    @OnClick({R.id.header_left, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:

                // Trimming comes before the empty check, so input of only spaces is rejected,
                // while "  Hi  " is sent as "Hi".
                mNotice = mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(mNotice)) {
                    ToastUtils.showShort(this, "公告内容不能为空!");
                    return;
                }
                // Passes HttpUrls.DialogBox as the state, which goes unchanged to
                // StringDialogCallback.
                requestData(HttpUrls.DialogBox, 0);


                break;
            case R.id.header_left:
                finish();
                break;
        }
    }
}
