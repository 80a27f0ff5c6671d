/*
 * Lets a signed-in user set a new password. initView binds the views and reads the old password
 * from the launching intent, plus the token and uuid from SPUtils; initData wires the header and
 * the finish button. The finish handler trims and checks both inputs, then calls requestData with
 * datatype 0, which posts a JSON body carrying the MD5 of the new password to HttpUrls.UPLOAD_PWD.
 * On a success code the reply's token and the hashed password are stored and the screen closes;
 * any other code only shows the server message.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.MD5Utils;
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

public class SetNewPwdActivity extends BaseActivity {
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.header_right)
    RelativeLayout headerRight;
    @Bind(R.id.pwd1)
    EditText pwd1;
    @Bind(R.id.pwd2)
    EditText pwd2;
    @Bind(R.id.finish)
    TextView finish;
    /**
     * Old password passed in under the intent extra "old" and sent unchanged as pwd.
     */
    private String old;
    //公共参数
    private String token;
    private String uuid;
    private ObjectMapper objectMapper;
    /**
     * Trimmed inputs captured on each finish tap; requestData and its success callback read
     * pwd1Str later, so these must be set before the request is made.
     */
    private String pwd1Str;
    private String pwd2Str;

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_new_pwd);
        ButterKnife.bind(this);
        // Read here so they are ready before any request; a missing token or uuid falls back to an
        // empty string.
        old = getIntent().getStringExtra("old");
        token = SPUtils.getInstance(this).getString("token","");
        uuid = SPUtils.getInstance(this).getString("uuid","");
    }

    @Override
    public void initData() {
        leftImg.setVisibility(View.VISIBLE);
        headerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetNewPwdActivity.this.finish();
            }
        });
        contentTitle.setText("重置密码");
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwd1Str = pwd1.getText().toString().trim();
                pwd2Str = pwd2.getText().toString().trim();
                // Only the both-empty case gets this message; if just one field is empty the
                // strings differ and the mismatch branch below handles it.
                if ("".equals(pwd1Str) && "".equals(pwd2Str)) {
                    ToastUtils.showShort(SetNewPwdActivity.this,"新密码不能为空哦");
                } else if (pwd1Str.equals(pwd2Str)) {
                    // Accepts lengths 6 to 20 after trimming: "abc123" (6) passes, while "abcde"
                    // (5) and any 21-character entry are rejected.
                    if(pwd1Str.length()>5 && pwd1Str.length()<21){
                        requestData(HttpUrls.DialogBox,0);
                    }else{
                        ToastUtils.showShort(SetNewPwdActivity.this,"请填写6-20个字符的密码哦");
                    }
                }else{
                    ToastUtils.showShort(SetNewPwdActivity.this, "两次密码不一样哦");
                }
            }
        });
    }

    @Override
    public void requestData(int state, int datatype) {
        // Only datatype 0 is handled and any other value does nothing; state is passed on to
        // StringDialogCallback.
        if(datatype == 0){
            try {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("token",token);
                map.put("uid",uuid);
                map.put("pwd", old);
                // The new password is sent as its MD5 digest, while pwd is sent exactly as
                // received from the intent.
                map.put("newPass", MD5Utils.toMd5(pwd1Str));
                objectMapper = new ObjectMapper();
                // Jackson serializes the whole map into one string, which is sent as the single
                // json form parameter.
                String content = objectMapper.writeValueAsString(map);
                OkHttpUtils.post(HttpUrls.UPLOAD_PWD)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(SetNewPwdActivity.this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // data arrives as a nested JSON string, so it is
                                            // parsed again to read the refreshed token, which is
                                            // stored under "token" for later requests.
                                            JSONObject jsdata = new JSONObject(jsonObject.getString("data"));
                                            SPUtils.getInstance(SetNewPwdActivity.this).put("token",jsdata.getString("token"));
                                            SPUtils.getInstance(SetNewPwdActivity.this).setString("accountPwd", MD5Utils.toMd5(pwd1Str));
                                            ToastUtils.showShort(SetNewPwdActivity.this,msg);
                                            SetNewPwdActivity.this.finish();
                                        }else{
                                            ToastUtils.showShort(SetNewPwdActivity.this,msg);}
                                    } catch (JSONException e) {
                                        // A malformed reply is only logged; the user sees no
                                        // message and the screen stays open.
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }
                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(SetNewPwdActivity.this,"请求失败，请检查网络");
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
