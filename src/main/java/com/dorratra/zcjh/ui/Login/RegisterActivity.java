/*
 * Runs the phone-verification step of registration: the user types an 11-digit phone number,
 * requests an SMS code, enters it, and has it checked before moving on to the password screen. The
 * text watcher switches the clear icon and attaches the get-code click listener once the number
 * reaches 11 characters. onClick sends each control to requestData with a datatype of 0 (send
 * code) or 1 (check code). Both requests send a map as a JSON string in one "json" parameter and
 * read "code" and "msg" from the reply, while TimeCount shows the wait after a code is sent.
 */
package com.dorratra.zcjh.ui.Login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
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

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_delete)
    RelativeLayout btnDelete;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.delete)
    ImageView delete;
    @Bind(R.id.yzm)
    EditText yzm;
    @Bind(R.id.yzm_time)
    TextView yzmTime;
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.click_show)
    TextView clickShow;

    /**
     * Created in initData with 60 s total and 1 s ticks; started only when the send-code request
     * succeeds.
     */
    private TimeCount timeCount;
    private ObjectMapper objectMapper;

    /**
     * Set only by the get-code branch of onClick after validation, then reused by the check
     * request and passed on to the next screen.
     */
    private String phoneStr;//手机号
    /**
     * Read from the code field just before the check request, then forwarded as the yzm extra.
     */
    private String code_num;//短信验证码
    private CharSequence currentText;
    private String phoneText;

    /**
     * Must run before initData, whose listener setup uses the fields bound here.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        btnDelete.setVisibility(View.VISIBLE);
        btnDelete.setOnClickListener(this);
        next.setOnClickListener(this);
        login.setOnClickListener(this);
        //实现文本监听
        phone.addTextChangedListener(phoneWatcher);
        // 60000 ms split into 1000 ms steps gives a countdown of about sixty one-second updates.
        timeCount = new TimeCount(60000, 1000);

    }


    /**
     * Drives the clear icon and the get-code control from the length of the phone field.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //s就是未改变之前的文本
            currentText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //文本改变
            phoneText = s.toString().trim();
        }

        @Override
        public void afterTextChanged(Editable s) {
            //文本改变结束
            if (currentText.length() < 11 && currentText.length() > 0) {
                delete.setVisibility(View.VISIBLE);
                delete.setImageResource(R.mipmap.write_gray);
                delete.setOnClickListener(RegisterActivity.this);
            } else if (currentText.length() == 11) {
                delete.setVisibility(View.VISIBLE);
                delete.setImageResource(R.mipmap.delete_ok);
                delete.setClickable(false);
                clickShow.setOnClickListener(RegisterActivity.this);
            } else {
                delete.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //登录
            case R.id.login:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            //清空
            case R.id.delete:
                // Clearing the text also fires phoneWatcher; the icon is hidden here explicitly as
                // well.
                phone.setText("");
                delete.setVisibility(View.GONE);
                break;
            //提交验证码
            case R.id.next:
                // phoneStr is not re-read here, so the check sends the number validated when the
                // code was requested, even if the field was edited since; before any code request
                // it is still null.
                requestData(HttpUrls.NoDialogBox, 1);
                break;
            //点击获取验证码
            case R.id.click_show:
                phoneStr = phone.getText().toString().trim();
                // Rejects anything that is not exactly 11 characters after trimming, e.g.
                // "1380013" (7 characters) shows a toast and sends nothing.
                if ("".equals(phoneStr) || phoneStr.length() != 11) {
                    ToastUtils.showShort(RegisterActivity.this, "请输入正确的手机号！");
                    return;
                }
                requestData(HttpUrls.NoDialogBox, 0);
                break;
            case R.id.btn_delete:
                finish();
                break;
            default:
                break;
        }
    }

    //state 加载框显示方式
    //datatype 0 获取验证码 1 核对验证码
    @Override
    public void requestData(int state, final int datatype) {

        SPUtils.getInstance(getApplicationContext()).getString("serialId", "");
        // Both branches share this try: a serialization failure from writeValueAsString lands in
        // the outer catch and only prints the stack trace, so no request is sent. A datatype other
        // than 0 or 1 does nothing.
        try {
            //请求短信验证码
            if (datatype == 0) {
                // The send-code payload has only mobile and type "reg", which Jackson turns into a
                // JSON object string with those two keys.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("mobile", phoneStr);
                map.put("type", "reg");
                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", content);
                // Sent as a GET with the JSON in the single "json" parameter; tag(this) marks the
                // request with this activity, and state is passed to the callback for its loading
                // display.
                OkHttpUtils.get(HttpUrls.SEND_YZM)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(RegisterActivity.this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("获取验证码的数据", jsonData);
                                // A null body is ignored, leaving the controls as they were.
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        // Only a code equal to HttpUrls.SUCCESS switches to code
                                        // entry: the code field and timer appear, the countdown
                                        // starts, and the get-code control hides until
                                        // TimeCount.onFinish brings it back.
                                        if (result_code == HttpUrls.SUCCESS) {
                                            yzm.setVisibility(View.VISIBLE);
                                            yzmTime.setVisibility(View.VISIBLE);
                                            timeCount.start();
                                            clickShow.setVisibility(View.GONE);
                                        } else {
                                            // Any other code shows the server's msg and restores
                                            // the get-code state.
                                            ToastUtils.showShort(getApplicationContext(), msg);
                                            clickShow.setVisibility(View.VISIBLE);
                                            yzmTime.setVisibility(View.GONE);
                                            yzm.setVisibility(View.GONE);
                                        }

                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                        // A reply that is not JSON or lacks code or msg restores
                                        // the get-code state without a toast.
                                        clickShow.setVisibility(View.VISIBLE);
                                        yzmTime.setVisibility(View.GONE);
                                        yzm.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // On a network or HTTP failure the base class handling runs first,
                                // followed by the same restore of the get-code state.
                                super.onError(call, response, e);
                                ToastUtils.showShort(getApplicationContext(), "请求失败，请检查网络！");
                                clickShow.setVisibility(View.VISIBLE);
                                yzmTime.setVisibility(View.GONE);
                                yzm.setVisibility(View.GONE);
                            }
                        });
            } else if (datatype == 1) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("mobile", phoneStr);
                map.put("type", "reg");
                // The entered code is read at send time and kept in code_num, so the success
                // handler forwards the value that was checked.
                code_num = yzm.getText().toString().trim();
                map.put("smsCode", code_num);
                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", content);
                // Checked with a POST to CHECK_YZM carrying mobile, type and smsCode.
                OkHttpUtils.post(HttpUrls.CHECK_YZM)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("核对验证码", jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // On success the number and code go to
                                            // ChongzhiPwdActivity, marked as a register flow; this
                                            // screen is not finished, so pressing back returns
                                            // here.
                                            Intent intent = new Intent(RegisterActivity.this, ChongzhiPwdActivity.class);
                                            intent.putExtra("type", "register");
                                            intent.putExtra("phone", phoneStr);
                                            intent.putExtra("yzm", code_num);
                                            startActivity(intent);
                                        } else {
                                            // A failure code keeps the user here with the server's
                                            // msg, while a parse error below only logs.
                                            ToastUtils.showShort(getApplicationContext(), msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(getApplicationContext(), "请求失败，请检查网络！");
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the remaining wait in yzmTime and, when it runs out, swaps the code entry back to the
     * get-code control.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            clickShow.setVisibility(View.VISIBLE);
            // Makes clickShow clickable again; it keeps the listener attached when the number
            // first reached 11 characters.
            clickShow.setClickable(true);
            yzm.setVisibility(View.GONE);
            yzmTime.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45300 ms left shows "45s".
            yzmTime.setText((millisUntilFinished / 1000) + "s");
        }
    }
}
