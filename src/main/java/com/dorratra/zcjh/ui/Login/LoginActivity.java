/*
 * Runs a phone-and-password login screen that signs in to the app server and then to the EMClient
 * chat service. initView inflates and binds the views, initData wires the click listeners and a
 * watcher on the phone field, and a login tap validates input before requestData posts the
 * credentials while a progress dialog is shown. On a success code the response's account and chat
 * credentials are stored through SPUtils, and loginToChat uses them to sign in to chat, load
 * groups and conversations, set the profile and open NewMainActivity. The dialog, the progressShow
 * flag and the watcher's captured phone text are shared across these callbacks.
 */
package com.dorratra.zcjh.ui.Login;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.lzy.okhttputils.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private String phoneStr;
    private ProgressDialog progressDialog;
    /**
     * Kept as a field because the success callback hashes it again to store the account password.
     */
    private String pwdString;
    /**
     * Set true when the dialog opens and false when the user cancels it; the chat error path only
     * dismisses the dialog while it is true.
     */
    private boolean progressShow;
    @Bind(R.id.btn_delete)
    RelativeLayout btnDelete;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.delete)
    ImageView delete;
    @Bind(R.id.pwd)
    EditText pwd;
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.login_wChat)
    ImageView loginWChat;
    @Bind(R.id.forget_pwd)
    TextView forgetPwd;
    @Bind(R.id.add_right_now)
    TextView addRightNow;
    /**
     * Text captured before each edit, read by afterTextChanged to pick the clear icon state.
     */
    private CharSequence temp;// 监听前的文本
    private ObjectMapper objectMapper;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the current content.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        btnDelete.setVisibility(View.VISIBLE);
        btnDelete.setOnClickListener(this);
        login.setOnClickListener(this);
        loginWChat.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        addRightNow.setOnClickListener(this);
        // The watcher both updates the clear icon and records the phone text that requestData
        // sends.
        phone.addTextChangedListener(watcher1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 登录
            case R.id.login:
                // trim removes only leading and trailing spaces, so "138 0000 1111" stays 13
                // characters and fails the length check below.
                phoneStr = phone.getText().toString().trim();
                pwdString = pwd.getText().toString().trim();
                // Exactly 11 characters are required; a 7-character entry such as "1380000" gets
                // the toast and no request is sent.
                if ("".equals(phoneStr) || phoneStr.length() != 11) {
                    ToastUtils.showShort(this, "请输入正确的手机号");
                    return;
                }
                if ("".equals(pwdString)) {
                    ToastUtils.showShort(this, "密码不能为空");
                    return;
                }
                // Datatype 0 is the only value requestData acts on.
                requestData(HttpUrls.DialogBox, 0);
                break;
            // Only reachable once the watcher has attached this listener to the clear icon, which
            // it does while the phone text is 1 to 10 characters long.
            case R.id.delete:
                phone.setText("");
                delete.setVisibility(View.GONE);
                break;
            // 忘记密码
            case R.id.forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            // 立即注册
            case R.id.add_right_now:
                startActivity(new Intent(this, RegisterActivity.class));

                break;
            case R.id.btn_delete:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void requestData(int state, int datatype) {
        // serialId falls back to an empty string when nothing has been stored under that key.
        SPUtils spo = SPUtils.getInstance(getApplicationContext());
        String serialId = spo.getString("serialId", "");
        // Any other datatype returns without doing anything.
        if (datatype == 0) {
            try {
                progressShow = true;
                progressDialog = new ProgressDialog(this);
                // Stops taps outside the dialog from closing it; back-press cancel still works and
                // clears progressShow.
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        progressShow = false;
                    }
                });
                progressDialog.setMessage(getString(R.string.Is_landing));
                progressDialog.show();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("serialId",serialId);
                // mobile is the trimmed text last recorded by the watcher's onTextChanged, not
                // phoneStr.
                map.put("mobile", mobile);
                // Only the MD5 hash of the password goes into the request, and the same hash is
                // stored after a successful login.
                map.put("password", MD5Utils.toMd5(pwdString));
                objectMapper = new ObjectMapper();
                // A failure while serializing or building the request lands in the outer catch,
                // which only prints the stack trace.
                String content = objectMapper.writeValueAsString(map);//对象转json
                PostRequest request = OkHttpUtils.post(HttpUrls.LOGIN)
                        .tag(this)
                        .params("json", content);
                request.execute(new StringDialogCallback(this, state) {
                    @Override
                    public void onSuccess(String jsonData, Call call, Response response) {
                        // A null body skips all handling, including any dialog dismissal.
                        if (jsonData != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                // A missing "code" or "msg" key throws JSONException, which the
                                // catch below handles by dismissing the dialog and logging.
                                int result_code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                // 登录成功后登录环信
                                if (result_code == HttpUrls.SUCCESS) {
                                    // 获取服务端返回的信息
                                    JSONObject jsdata = new JSONObject(jsonObject.getString("data"));
                                    // Every saved value comes from the "data" object; any missing
                                    // key aborts the remaining writes through the JSONException
                                    // catch.
                                    SPUtils.getInstance(LoginActivity.this).setString("accountPwd", MD5Utils.toMd5(pwdString));
                                    SPUtils.getInstance(LoginActivity.this).setString("account", jsdata.getString("account"));
                                    SPUtils.getInstance(LoginActivity.this).setString("face", jsdata.getString("face"));//头像
                                    SPUtils.getInstance(LoginActivity.this).setString("nick", jsdata.getString("name"));//昵称
                                    SPUtils.getInstance(LoginActivity.this).setString("token", jsdata.getString("token"));
                                    SPUtils.getInstance(LoginActivity.this).setString("type",jsdata.getString("type"));
                                    SPUtils.getInstance(LoginActivity.this).setString("uuid", jsdata.getString("uid"));//用户id
                                    // "huanxin" is read as text and parsed again, giving a nested
                                    // object with the chat id and password.
                                    JSONObject huanxindata = new JSONObject(jsdata.getString("huanxin"));
                                    String easeUserId = huanxindata.getString("id");
                                    String easePwd = huanxindata.getString("pwd");
                                    SPUtils.getInstance(LoginActivity.this).setString("easeUserId", easeUserId);
                                    SPUtils.getInstance(LoginActivity.this).setString("easePwd",easePwd);
                                    //调用环信
                                    loginToChat(easeUserId, easePwd);
                                }
                                else {
                                    // On a non-success code the dialog closes and the server's own
                                    // message is shown; on success it stays open until the chat
                                    // sign-in finishes.
                                    progressDialog.dismiss();
                                    ToastUtils.showShort(getApplicationContext(), msg);
                                }
                            } catch (JSONException e1) {
                                progressDialog.dismiss();
                                LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                            }

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network or HTTP failures close the dialog and show a fixed message
                        // asking the user to check the network.
                        progressDialog.dismiss();
                        ToastUtils.showShort(getApplicationContext(), "登录失败，请检查网络！");
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String mobile;
    private TextWatcher watcher1 = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            // One to ten characters show the gray icon and make it clear the field on tap; exactly
            // 11 shows the confirm icon and disables clicks; zero or more than 11 hides it.
            if (temp.length() < 11 && temp.length() > 0) {
                delete.setImageResource(R.mipmap.write_gray);
                delete.setVisibility(View.VISIBLE);
                delete.setOnClickListener(LoginActivity.this);
            } else if (temp.length() == 11) {
                delete.setVisibility(View.VISIBLE);
                delete.setImageResource(R.mipmap.delete_ok);
                delete.setClickable(false);
            } else {
                delete.setVisibility(View.GONE);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Records the trimmed phone text on every change for the login request.
            mobile = s.toString().trim();
        }
    };

    /**
     * 登录环信
     */
    private void loginToChat(String username, String password) {
        EMClient.getInstance().login(username, password, new EMCallBack() {

            @Override
            public void onSuccess() {
                // Reads back the face, uuid and nick values that requestData saved after the
                // server login.
                SPUtils spo = SPUtils.getInstance(getApplicationContext());
                String face = spo.getString("face", "");
                String uuid = spo.getString("uuid", "");
                String nick = spo.getString("nick", "");
                Log.e("devlog", "face>" + face + "nick>" + nick);
                // 加载所有群组信息
                EMClient.getInstance().groupManager().loadAllGroups();
                // 加载所有会话到内存
                EMClient.getInstance().chatManager().loadAllConversations();
                // 获取当前用户的头像和昵称等信息
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(nick);
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(face);
                DemoHelper.getInstance().setCurrentUserName(uuid);
                // The dialog is dismissed only while the activity is alive and the dialog is still
                // visible.
                if (!LoginActivity.this.isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Intent intent = new Intent(LoginActivity.this, NewMainActivity.class);
                startActivity(intent);
                // Finishing removes the login screen so back navigation from the main screen does
                // not return to it.
                LoginActivity.this.finish();
            }

            // 登录进度回调
            public void onProgress(int progress, String status) {
                LogUtils.d("login", "onProgress");
            }

            // 如果有错，就会回调这个方法
            @Override
            public void onError(final int code, final String message) {
                // The failure toast is always shown; when the dialog was not cancelled, a second
                // toast with the same text follows along with the dismissal.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
                    }
                });
                if (progressShow) {
                    final String msg = getString(R.string.Login_failed) + message;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }


}
