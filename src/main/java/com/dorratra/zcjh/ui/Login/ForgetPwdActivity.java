/*
 * Runs the forgot-password flow for a phone number. The user types an 11-character number, taps to
 * request an SMS code, types the code and taps next; the server checks the code, and on success
 * the reset screen opens with the number and the code. A text watcher manages the clear icon and
 * turns on the request button. onClick sends each tap to its handler. requestData sends the two
 * JSON requests, and their callbacks show or hide the request button, the code field and a
 * 60-second countdown; when the countdown ends, the request button comes back.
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
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.delete)
    ImageView delete;
    @Bind(R.id.click_show)
    TextView clickShow;
    @Bind(R.id.yzm)
    EditText yzm;
    @Bind(R.id.yzm_time)
    TextView yzmTime;
    @Bind(R.id.next)
    TextView next;

    /**
     * Started only after the server accepts a code request; until it finishes, the request button
     * stays hidden.
     */
    private TimeCount time;
    private CharSequence temp;
    /**
     * phoneStr is captured when a code is requested and both requests send it, so the check uses
     * that number even if the field was edited afterwards.
     */
    private String phoneInput, phoneStr;
    private String code_num;

    private ObjectMapper objectMapper;

    //监听输入框信息变化
    private TextWatcher watcher1 = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            phoneInput = s.toString().trim();
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            temp = s;
        }

        public void afterTextChanged(Editable s) {

            // Lengths 1 to 10 show a gray icon that clears the field on tap. Exactly 11 shows the
            // ok icon, makes it non-clickable and only then attaches the code-request listener. A
            // length of 0 or over 11 hides the icon. Setting a click listener makes a view
            // clickable again, so going back to 10 characters turns clearing back on.
            if (temp.length() < 11 && temp.length() > 0) {
                delete.setVisibility(View.VISIBLE);
                delete.setImageResource(R.mipmap.write_gray);
                delete.setOnClickListener(ForgetPwdActivity.this);
            } else if (temp.length() == 11) {
                delete.setVisibility(View.VISIBLE);
                delete.setImageResource(R.mipmap.delete_ok);
                delete.setClickable(false);
                clickShow.setOnClickListener(ForgetPwdActivity.this);
            } else {
                delete.setVisibility(View.GONE);
            }
        }
    };


    @Override
    public void initView() {
        setContentView(R.layout.activity_pwd_forget);
        // Binding must follow setContentView, because the views are looked up in the layout set
        // here.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Uses the views bound in initView, so that method must have run first.
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        // A total of 60000 ms with a tick every 1000 ms gives a 60-second countdown.
        time = new TimeCount(60000, 1000);//定时器
        next.setOnClickListener(this);
        phone.addTextChangedListener(watcher1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // Clearing the text also fires the watcher with length 0, which hides the icon as
                // well.
                phone.setText("");
                delete.setVisibility(View.GONE);
                break;

            // phoneStr is set only in the click_show branch, so before any code request the mobile
            // value is serialized as null.
            case R.id.next:
                //判断输入的验证码是否正确
                requestData(HttpUrls.NoDialogBox, 1);
                break;

            case R.id.click_show:
                //获取输入的电话号，发送验证码
                phoneStr = phone.getText().toString().trim();
                // A length of 11 already rules out the empty string. The code field and timer
                // appear before the response arrives, and the callbacks hide them again on
                // failure.
                if (!"".equals(phoneStr) && phoneStr.length() == 11) {
                    clickShow.setVisibility(View.GONE);
                    yzm.setVisibility(View.VISIBLE);
                    yzmTime.setVisibility(View.VISIBLE);
                    requestData(HttpUrls.NoDialogBox, 0);
                }else{
                    ToastUtils.showShort(this, "请输入正确的手机号！");
                }


                break;

            case R.id.btn_back:
                this.finish();
                break;
        }
    }

    @Override
    public void requestData(int state, int datatype) {
        final SPUtils sp = SPUtils.getInstance(getApplicationContext());
        sp.getString("serialId", "");


        try {

            // A datatype of 0 requests a code and 1 checks one; any other value sends nothing.
            if (datatype == 0) {

                //发送验证码
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("mobile", phoneStr);
                map.put("type", "findPass");

                objectMapper = new ObjectMapper();
                // The map becomes one JSON string, with key order following the HashMap, and is
                // sent as the single parameter named json.
                String content = objectMapper.writeValueAsString(map);

                LogUtils.e("请求参数：", content);

                GetRequest request = OkHttpUtils.get(HttpUrls.SEND_YZM).tag(this)
                        .params("json", content);

                request.execute(new StringDialogCallback(this, state) {
                    @Override
                    public void onSuccess(String jsonData, Call call, Response response) {
                        LogUtils.e("获取验证码的数据", jsonData);

                        // A null body changes nothing, so the fields shown by the tap stay visible
                        // with no countdown running.
                        if (jsonData != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                int result_code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");

                                // Only a success code starts the countdown; any other code shows
                                // the server's msg and puts the request button back.
                                if (result_code == HttpUrls.SUCCESS) {
                                    //成功获取验证码
                                    yzm.setVisibility(View.VISIBLE);
                                    yzmTime.setVisibility(View.VISIBLE);
                                    time.start();
                                    clickShow.setVisibility(View.GONE);
                                } else {
                                    ToastUtils.showShort(getApplicationContext(), msg);
                                    clickShow.setVisibility(View.VISIBLE);
                                    yzmTime.setVisibility(View.GONE);
                                    yzm.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON, or that lacks code or msg, ends up here
                                // and reverts the screen as a failure does.
                                LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                clickShow.setVisibility(View.VISIBLE);
                                yzmTime.setVisibility(View.GONE);
                                yzm.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The parent's error handling runs first, then the screen reverts so the
                        // user can request again.
                        super.onError(call, response, e);
                        ToastUtils.showShort(getApplicationContext(), "请求失败，请检查网络！");
                        clickShow.setVisibility(View.VISIBLE);

                        yzmTime.setVisibility(View.GONE);
                        yzm.setVisibility(View.GONE);
                    }


                });
            } else if (datatype == 1) {
                //判断验证码是否正确
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("mobile", phoneStr);
                map.put("type", "findPass");
                // The trimmed code is kept in code_num so the reset screen receives exactly the
                // code that was checked.
                code_num = yzm.getText().toString().trim();
                map.put("smsCode", code_num);

                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);

                LogUtils.e("请求参数：", content);

                PostRequest request = OkHttpUtils.post(HttpUrls.CHECK_YZM).tag(this)
                        .params("json", content);

                request.execute(new StringDialogCallback(this, state) {
                    @Override
                    public void onSuccess(String jsonData, Call call, Response response) {
                        LogUtils.e("核对验证码", jsonData);

                        if (jsonData != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                int result_code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");

                                if (result_code == HttpUrls.SUCCESS) {
                                    //成功
                                    Intent intent = new Intent(ForgetPwdActivity.this, ChongzhiPwdActivity.class);
                                    intent.putExtra("type", "forgetPwd");
                                    intent.putExtra("phone", phoneStr);
                                    intent.putExtra("yzm", code_num);
                                    startActivity(intent);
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
                        ToastUtils.showShort(getApplicationContext(), "请求失败，请检查网络！");

                    }


                });
            }

        } catch (Exception e) {
            // Catches serialization failures from writeValueAsString and anything thrown while
            // building or sending a request, and only prints the stack trace.
            e.printStackTrace();
        }
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕
            clickShow.setVisibility(View.VISIBLE);
            // Makes the request button clickable again and hides the code field and timer, so the
            // user has to request a new code.
            clickShow.setClickable(true);

            yzm.setVisibility(View.GONE);
            yzmTime.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division drops the fraction: with 42750 ms left, the text shows 42s.
            yzmTime.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
