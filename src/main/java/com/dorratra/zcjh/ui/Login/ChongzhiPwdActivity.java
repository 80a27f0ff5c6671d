/*
 * Screen where the user types a new password twice and submits it, either to finish registration
 * or to reset a forgotten password, as chosen by the "type" intent extra. Two text watchers copy
 * the trimmed text of each field into pwdText1 and pwdText2 and toggle each field's clear icon by
 * length. onClick checks those copies and calls requestData with mode 1 for a reset or 0 for
 * registration, which posts the MD5 of the password with the phone and SMS code as JSON. A
 * successful registration saves the returned account and logs in to the chat client before opening
 * the main screen, and a successful reset returns to the login screen.
 */
package com.dorratra.zcjh.ui.Login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.chatUI.DemoHelper;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.MD5Utils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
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

public class ChongzhiPwdActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.delete1)
    ImageView delete1;
    @Bind(R.id.pwd1)
    EditText pwd1;
    @Bind(R.id.pwd2)
    EditText pwd2;
    @Bind(R.id.delete2)
    ImageView delete2;
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.xieyi)
    TextView xieyi;

    /**
     * Trimmed copies of the two fields, rewritten by watcher1 and watcher2 on every edit and read
     * by onClick and requestData. Both stay null until the first edit.
     */
    private String pwdText1;
    private String pwdText2;
    private ObjectMapper objectMapper;
    /**
     * Text captured in beforeTextChanged, whose length afterTextChanged uses to pick the clear
     * icon.
     */
    private CharSequence temp;
    private CharSequence temp2;

    /**
     * Values from the starting intent: the mode, the SMS code and the phone number, all sent with
     * the request.
     */
    private String typeStr;
    private String yzmStr;
    private String phoneStr;

    @Override
    public void initView() {
        setContentView(R.layout.activity_pwd_chongzhi);
        // Binding has to happen before initData touches any bound field, since until then the
        // fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        pwd1.addTextChangedListener(watcher1);
        pwd2.addTextChangedListener(watcher2);
        next.setOnClickListener(this);

        // Any type other than "forgetPwd", including a missing extra, takes the registration
        // branch below.
        typeStr = getIntent().getStringExtra("type");
        yzmStr = getIntent().getStringExtra("yzm");
        phoneStr = getIntent().getStringExtra("phone");

        //判断是注册还是找回密码，做界面UI的相应处理
        if ("forgetPwd".equals(typeStr)) {
            // Reset mode hides the agreement link and labels the button as the next step, while
            // registration shows the link and labels it as completing registration.
            xieyi.setVisibility(View.GONE);
            xieyi.setClickable(false);
            next.setText(R.string.next_step);

        } else {
            xieyi.setVisibility(View.VISIBLE);
            xieyi.setOnClickListener(this);
            next.setText(R.string.register_complete);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xieyi:     //用户协议
                ToastUtils.showShort(ChongzhiPwdActivity.this, "你点击了用户协议");
                break;
            // The clear icons get this click listener only from the watchers, when a field holds 1
            // to 15 characters.
            case R.id.delete1:   //删除第1的输入框
                pwd1.setText("");
                delete1.setVisibility(View.GONE);
                break;
            case R.id.delete2:   //删除第2的输入框
                pwd2.setText("");
                delete2.setVisibility(View.GONE);
                break;
            case R.id.next:      //下一步按钮
                // Rejects only when both copies are empty. With one empty, for example "abc" and
                // "", the equality check below fails and the mismatch toast shows instead.
                if (TextUtils.isEmpty(pwdText1) && TextUtils.isEmpty(pwdText2)) {
                    ToastUtils.showShort(ChongzhiPwdActivity.this,
                            "密码不能为空，请重新输入");
                } else {
                    if (TextUtils.equals(pwdText1, pwdText2)) {
                        if ("forgetPwd".equals(typeStr)) {   //忘记密码/找回密码
                            // HttpUrls.DialogBox is passed through unchanged as the state of the
                            // request callback. The second argument selects the request: 1 for
                            // reset, 0 for registration.
                            requestData(HttpUrls.DialogBox, 1);
                        } else {                               //注册
                            requestData(HttpUrls.DialogBox, 0);
                        }
                    } else {
                        ToastUtils.showShort(ChongzhiPwdActivity.this,
                                "两次密码不一样，请重新输入");
                    }
                }
                break;
            case R.id.btn_back:
                // Back closes the screen without sending anything.
                finish();
                break;
        }
    }

    /**
     * @des 上传密码
     */
    @Override
    public void requestData(int state, final int datatype) {
        // serialId falls back to an empty string when none is stored, and only the registration
        // body carries it.
        final String serialId = SPUtils.getInstance(ChongzhiPwdActivity.this.getApplicationContext()).getString("serialId", "");
        final String tokenString = SPUtils.getInstance(ChongzhiPwdActivity.this.getApplicationContext()).getString("token", "");
        try {
            if (datatype == 0) { //注册
                Map<String, Object> map = new HashMap<>();
                map.put("serialId", serialId);
                map.put("mobile", phoneStr);
                // The password goes out as its MD5, and the same hash is saved as accountPwd after
                // a successful registration.
                map.put("password", MD5Utils.toMd5(pwdText1));
                map.put("smsCode", yzmStr);

                objectMapper = new ObjectMapper();
                // The map becomes one JSON string sent as the single form parameter "json". A
                // serialization error drops to the outer catch, which only prints it.
                String content = objectMapper.writeValueAsString(map);

                OkHttpUtils.post(HttpUrls.REGISTER).tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(ChongzhiPwdActivity.this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                // A null body is ignored without any message to the user.
                                if (jsonData != null) {//返回注册的数据
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");

                                        // Any code other than HttpUrls.SUCCESS shows the server's
                                        // msg text instead.
                                        if (result_code == HttpUrls.SUCCESS) {//成功
                                            ToastUtils.showLong(ChongzhiPwdActivity.this, "注册成功");
                                            // The data field is itself a JSON string that is
                                            // parsed again. A missing key throws JSONException,
                                            // which skips the remaining saves and the chat login
                                            // and is only logged.
                                            JSONObject jsdata = new JSONObject(jsonObject.getString("data"));
                                            SPUtils.getInstance(ChongzhiPwdActivity.this).setString("accountPwd", MD5Utils.toMd5(pwdText1));
                                            SPUtils.getInstance(ChongzhiPwdActivity.this).setString("account", jsdata.getString("account"));
                                            SPUtils.getInstance(ChongzhiPwdActivity.this).setString("face", jsdata.getString("face"));
                                            SPUtils.getInstance(ChongzhiPwdActivity.this).setString("nick", jsdata.getString("nick"));
                                            SPUtils.getInstance(ChongzhiPwdActivity.this).setString("token", jsdata.getString("token"));
                                            SPUtils.getInstance(ChongzhiPwdActivity.this).setString("type", jsdata.getString("type"));
                                            SPUtils.getInstance(ChongzhiPwdActivity.this).setString("uuid", jsdata.getString("uid"));

                                            //保存环信的账户和密码，并登录环信
                                            JSONObject huanxindata = new JSONObject(jsdata.getString("huanxin"));
                                            // The nested huanxin object supplies the chat id and
                                            // password. They are saved before the login attempt,
                                            // so they stay stored even if login fails.
                                            String easeUserId = huanxindata.getString("id");
                                            String easePwd = huanxindata.getString("pwd");
                                            SPUtils.getInstance(ChongzhiPwdActivity.this).setString("easeUserId", easeUserId);
                                            SPUtils.getInstance(ChongzhiPwdActivity.this).setString("easePwd", easePwd);

                                            // The screen is not closed here; only the success
                                            // callback of loginToChat leaves it.
                                            loginToChat(easeUserId, easePwd);

                                        } else {//失败
                                            ToastUtils.showShort(ChongzhiPwdActivity.this.getApplicationContext(), msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                // The base callback runs first, then a generic network toast is
                                // shown.
                                ToastUtils.showShort(ChongzhiPwdActivity.this.getApplicationContext(), "请求失败，请检查网络");
                            }
                        });
            } else if (datatype == 1) {//找回密码
                // The reset body carries the new password under newPwd and has no serialId.
                Map<String, Object> map = new HashMap<>();
                map.put("mobile", phoneStr);
                map.put("newPwd", MD5Utils.toMd5(pwdText1));
                map.put("smsCode", yzmStr);

                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                OkHttpUtils.post(HttpUrls.FIND_PWD).tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(ChongzhiPwdActivity.this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("找回密码", jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");

                                        if (result_code == HttpUrls.SUCCESS) {//成功
                                            ToastUtils.showShort(ChongzhiPwdActivity.this, "密码重置成功");
                                            // On success the user returns to the login screen to
                                            // sign in with the new password, and this screen
                                            // closes.
                                            startActivity(new Intent(ChongzhiPwdActivity.this, LoginActivity.class));
                                            finish();
                                        } else {//失败
                                            ToastUtils.showShort(ChongzhiPwdActivity.this.getApplicationContext(), msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(ChongzhiPwdActivity.this.getApplicationContext(), "请求失败，请检查网络");
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps pwdText1 in step with the first field and shows or hides its clear icon by length.
     */
    private TextWatcher watcher1 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            pwdText1 = s.toString().trim();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: 5 characters shows the gray icon and makes it clear the field, 16 shows the
            // ok icon and turns clicks off, and 0 or more than 16 hides it.
            if (temp.length() < 16 && temp.length() > 0) {
                delete1.setVisibility(View.VISIBLE);
                delete1.setImageResource(R.mipmap.write_gray);
                delete1.setOnClickListener(ChongzhiPwdActivity.this);
            } else if (temp.length() == 16) {
                delete1.setVisibility(View.VISIBLE);
                delete1.setImageResource(R.mipmap.delete_ok);
                delete1.setClickable(false);
            } else {
                delete1.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Works like watcher1 for the second field, writing pwdText2 and driving delete2.
     */
    private TextWatcher watcher2 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            pwdText2 = s.toString().trim();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp2 = s;
        }

        @Override
        public void afterTextChanged(final Editable s) {
            if (temp2.length() < 16 && temp2.length() > 0) {
                delete2.setVisibility(View.VISIBLE);
                delete2.setImageResource(R.mipmap.write_gray);
                delete2.setOnClickListener(ChongzhiPwdActivity.this);
            } else if (temp2.length() == 16) {
                delete2.setVisibility(View.VISIBLE);
                delete2.setImageResource(R.mipmap.delete_ok);
                delete2.setClickable(false);
            } else {
                delete2.setVisibility(View.GONE);
            }
        }
    };

    /**
     * @des 登录环信，并进入主界面
     */
    private void loginToChat(String username, String password) {
        // Logs in to the chat client with the id and password returned by registration. Groups,
        // conversations and the user profile are loaded only after that login succeeds.
        EMClient.getInstance().login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                System.out.println("登录成功,请重新登录");
                //登陆成功之后
                EMClient.getInstance().groupManager().loadAllGroups();//加载所有的群组信息
                EMClient.getInstance().chatManager().loadAllConversations();//加载所有的会话
                //获取当前用户的用户信息
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                //登陆成功进入主界面
                startActivity(new Intent(ChongzhiPwdActivity.this, NewMainActivity.class));
                // Opening the main screen and then finishing means back does not return to this
                // password screen.
                finish();

            }

            @Override
            public void onProgress(int progress, String status) {
                LogUtils.d("login", "onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                LogUtils.d("login", "onProgress");
                // The toast runs on the UI thread and appends the client's error message to the
                // Login_failed text.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(ChongzhiPwdActivity.this, getString(R.string.Login_failed) + message);
                    }
                });
            }
        });
    }
}
