/*
 * Runs a two-step password reset by phone: the user requests an SMS code, then submits that code
 * with a new password. initView inflates and binds the views, initData creates the 60-second
 * countdown and attaches the text watchers, and clicks drive requestData. In requestData, datatype
 * 0 requests the code and datatype 1 submits the reset. The number is captured into phoneStr only
 * when a code is requested, and the reset call reuses it. A successful reset opens
 * NewRegisterLoginActivity and closes this screen.
 */
package com.dorratra.zcjh.ui.Login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.MD5Utils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class NewForgetPwdActivity extends BaseActivity {


    /**
     * Rebuilt on each request; it serializes the parameter map into the JSON string sent as the
     * single "json" parameter.
     */
    private ObjectMapper objectMapper;
    /**
     * Set from the trimmed phone field only when the code button passes validation. The reset
     * sends this value rather than the field's current text, so editing the number after
     * requesting a code does not change the reset target.
     */
    private String phoneStr;

    @Override
    public void initView() {
        setContentView(R.layout.new_forget_pwd_activity);
        // Must follow setContentView, because the binder looks up every view in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // 60,000 ms in total with a tick every 1,000 ms, so the code button counts down about
        // sixty seconds before it is enabled again.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
        mPhone.addTextChangedListener(watcher1);
        mYzm.addTextChangedListener(watcher2);
        mScrect.addTextChangedListener(watcher3);
    }

    @Override
    public void requestData(int state, int datatype) {
        SPUtils.getInstance(getApplicationContext()).getString("serialId", "");
        try {
            // datatype selects the call: 0 sends a GET for an SMS code and 1 POSTs the reset; any
            // other value sends nothing. state is only passed on to StringDialogCallback.
            if (datatype == 0) {
                Map<String, Object> map = new HashMap<>();
                map.put("mobile", phoneStr);
                map.put("type", "findPass");
                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", content);
                OkHttpUtils.get(HttpUrls.SEND_YZM)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("获取验证码的数据", jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        // On success the code button is disabled and the countdown
                                        // starts, which blocks a second request until
                                        // TimeCount.onFinish re-enables it. On any other code the
                                        // server's msg is shown and the button stays usable.
                                        if (result_code == HttpUrls.SUCCESS) {
                                            mYzmTime.setVisibility(View.VISIBLE);
                                            time.start();
                                            mYzmTime.setEnabled(false);
                                        } else {
                                            ToastUtils.showShort(getApplicationContext(), msg);
                                            mYzmTime.setVisibility(View.VISIBLE);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                        mYzmTime.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(getApplicationContext(), "请求失败，请检查网络！");
                                mYzmTime.setVisibility(View.VISIBLE);
                            }
                        });
            } else if (datatype == 1) {
                Map<String, Object> map = new HashMap<>();
                map.put("mobile", phoneStr);
                // The trimmed password goes through MD5Utils.toMd5 before it is sent; the SMS code
                // is sent trimmed, as typed.
                map.put("newPwd", MD5Utils.toMd5(mScrect.getText().toString().trim()));
                map.put("smsCode", mYzm.getText().toString().trim());
                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("找回密码：", phoneStr);
                OkHttpUtils.post(HttpUrls.FIND_PWD)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("找回密码", jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        // Only a success code leaves this screen; finish removes
                                        // it so Back does not return to it.
                                        if (result_code == HttpUrls.SUCCESS) {
                                            ToastUtils.showShort(NewForgetPwdActivity.this, "密码重置成功");
                                            startActivity(new Intent(NewForgetPwdActivity.this, NewRegisterLoginActivity.class));
                                            finish();
                                        } else {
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
                                ToastUtils.showShort(getApplicationContext(), "请求失败，请检查网络");
                            }
                        });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every bound field through the binder's unbind; anything that runs later must
        // null-check the views before using them.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_closed, R.id.delete, R.id.yzm_time, R.id.look_screct, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_closed:
                finish();
                break;
            case R.id.delete:
                mPhone.setText("");
                mDelete.setVisibility(View.GONE);
                break;
            case R.id.yzm_time:
                phoneStr = mPhone.getText().toString().trim();
                // The trimmed number must be exactly 11 characters; for example, a 10-character
                // entry shows a toast and sends no request. The characters themselves are not
                // checked to be digits.
                if ("".equals(phoneStr)||phoneStr.length()!=11){
                    ToastUtils.showShort(this,"请输入正确的手机号！");
                }else {
                    requestData(HttpUrls.NoDialogBox, 0);
                }
                break;
            case R.id.look_screct:
                // When show is true, a tap reveals the password with
                // HideReturnsTransformationMethod and the look icon; otherwise it masks the
                // password again. The flag flips after each tap.
                if (show) {
                    mScrect.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mLookScrect.setImageResource(R.mipmap.look);
                } else {
                    mScrect.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mLookScrect.setImageResource(R.mipmap.no_look);
                }
                show = show ? false : true;
                break;
            case R.id.next:
                // Counts the raw, untrimmed length within an inclusive range: 7 characters are
                // rejected, while 8 and 16 are accepted. The phone and code fields are not checked
                // here.
                if (mScrect.length()<8||mScrect.length()>16){
                    ToastUtils.showShort(this, "请填写8-16个字符的密码哦");
                }else {
                    requestData(HttpUrls.NoDialogBox, 1);
                }
                break;
        }
    }




    /**
     * Updates the code button's label each second while a code is pending and restores it at the
     * end; it touches only mYzmTime.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // mYzmTime is null after unbind, so a timer still running after onDestroy skips the
            // update.
            if (mYzmTime != null) {
                mYzmTime.setText("获取验证码");
                mYzmTime.setEnabled(true);
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (mYzmTime != null) {
                // Integer division truncates, so 45,800 ms left shows "45s".
                mYzmTime.setText(millisUntilFinished / 1000 + "s");
            }

        }
    }


    private TimeCount time;
    /**
     * Holds the password toggle state; true means the next tap on the eye icon reveals the text.
     */
    private boolean show = true;
    @Bind(R.id.iv_closed)
    ImageView mIvClosed;
    @Bind(R.id.phone)
    EditText mPhone;
    @Bind(R.id.delete)
    ImageView mDelete;
    @Bind(R.id.yzm)
    EditText mYzm;
    @Bind(R.id.yzm_time)
    TextView mYzmTime;
    @Bind(R.id.screct)
    EditText mScrect;
    @Bind(R.id.look_screct)
    ImageView mLookScrect;
    @Bind(R.id.next)
    TextView mNext;
    @Bind(R.id.ll_register)
    LinearLayout mLlRegister;

    /**
     * Next gets the active background only when the phone, code and password fields are all
     * non-blank after trimming; otherwise it gets the register background. This changes only its
     * look: Next stays clickable, and its click checks only the password length.
     */
    private TextWatcher watcher1 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(mPhone.getText().toString().trim())
                    && !TextUtils.isEmpty(mYzm.getText().toString().trim())
                    && !TextUtils.isEmpty(mScrect.getText().toString().trim())) {
                mNext.setBackgroundResource(R.drawable.btn_selector_main);
            } else {
                mNext.setBackgroundResource(R.mipmap.register_bg);
            }
        }
    };
    /**
     * Runs the same readiness check as watcher1, attached to the code field.
     */
    private TextWatcher watcher2 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(mPhone.getText().toString().trim())
                    && !TextUtils.isEmpty(mYzm.getText().toString().trim())
                    && !TextUtils.isEmpty(mScrect.getText().toString().trim())) {
                mNext.setBackgroundResource(R.drawable.btn_selector_main);
            } else {
                mNext.setBackgroundResource(R.mipmap.register_bg);
            }
        }
    };
    /**
     * Runs the same check on the password field, so typing in any of the three fields refreshes
     * Next's look.
     */
    private TextWatcher watcher3 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(mPhone.getText().toString().trim())
                    && !TextUtils.isEmpty(mYzm.getText().toString().trim())
                    && !TextUtils.isEmpty(mScrect.getText().toString().trim())) {
                mNext.setBackgroundResource(R.drawable.btn_selector_main);
            } else {
                mNext.setBackgroundResource(R.mipmap.register_bg);
            }
        }
    };
}
