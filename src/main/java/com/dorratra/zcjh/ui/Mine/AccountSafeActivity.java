/*
 * Account-security screen that shows the stored phone number and offers two popups: one sets the
 * zchat number, the other checks the old password. initView must run before initData, because it
 * binds the view fields and loads token and uuid, which requestData later sends. The zchat-number
 * popup validates its input into zc_account and calls requestData with datatype 0, whose success
 * callback closes the popup, saves the value under "zl_number" and shows it. The password popup
 * compares an MD5 hash of the input with the stored "accountPwd" and, on a match, opens
 * SetNewPwdActivity with that hash.
 */
package com.dorratra.zcjh.ui.Mine;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.lzy.okhttputils.request.GetRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户安全
 */
public class AccountSafeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    @Bind(R.id.left_img)
    ImageView leftImg;

    @Bind(R.id.phone)
    TextView phone;            //手机号
    @Bind(R.id.zchat_number)
    TextView zchat_number;    //职聊验证号
    @Bind(R.id.text_pwd)
    TextView pwd;           //密码


    /**
     * Each popup is built on its first show and kept, so its view and click listeners are created
     * only once per activity.
     */
    private PopupWindow popupWindow1, popupWindow2;
    private LayoutInflater inflater1, inflater2;
    private ObjectMapper objectMapper;
    /**
     * Loaded once in initView and sent as "token" and "uid" in requestData.
     */
    private String token, uuid;
    /**
     * Set from the trimmed popup input just before requestData runs, and read again in the success
     * callback to save and display the accepted value.
     */
    private String zc_account;//职聊账户

    /**
     * setContentView must come before ButterKnife.bind so the bound ids exist in the inflated
     * layout.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_account_safe);
        ButterKnife.bind(this);
        token = SPUtils.getInstance(this).getString("token", "");
        uuid = SPUtils.getInstance(this).getString("uuid", "");
    }


    @Override
    public void initData() {
        leftImg.setVisibility(View.VISIBLE);
        headerLeft.setOnClickListener(this);
        contentTitle.setText(R.string.setting_zhanghu);
        String account = SPUtils.getInstance(this).getString("account", "");
        phone.setText(account);
        phone.setOnClickListener(this);
        zchat_number.setOnClickListener(this);
        pwd.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id: phone only shows a toast, the other two rows open their popup,
        // and header_left closes the screen.
        switch (view.getId()) {
            case R.id.phone:
                ToastUtils.showLong(AccountSafeActivity.this, "手机号暂无法修改");
                break;
            case R.id.zchat_number:
                initPopWindow1(view);
                break;
            case R.id.text_pwd:
                initPopWindow2(view);
                break;
            case R.id.header_left:
                finish();
                break;
        }
    }

    /**
     * 修改密码弹框
     */
    private void initPopWindow2(View parent) {
        // The inflater is fetched on each call but used only while popupWindow2 is still null.
        inflater2 = LayoutInflater.from(getApplicationContext());
        if (popupWindow2 == null) {
            final View view = inflater2.inflate(R.layout.popup, null);
            // MATCH_PARENT on both axes makes the popup cover the whole screen, and the last
            // argument makes it focusable so the EditText can take keyboard input.
            popupWindow2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            final EditText pwdPop = (EditText) view.findViewById(R.id.pwd_pop);
            TextView yesPop = (TextView) view.findViewById(R.id.yes_pop);
            TextView noPop = (TextView) view.findViewById(R.id.no_pop);
            yesPop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Input made only of spaces counts as empty after trim.
                    if (!"".equals(pwdPop.getText().toString().trim())) {
                        // The MD5 of the entered text is compared with the hash stored under
                        // "accountPwd"; a mismatch keeps the popup open and shows a toast.
                        if (MD5Utils.toMd5(pwdPop.getText().toString()).equals(SPUtils.getInstance(AccountSafeActivity.this).getString("accountPwd", ""))) {
                            Intent intent = new Intent(AccountSafeActivity.this, SetNewPwdActivity.class);
                            // The new screen receives the old password already hashed, under the
                            // key "old".
                            intent.putExtra("old", MD5Utils.toMd5(pwdPop.getText().toString().trim()));
                            startActivity(intent);
                            // The popup is dismissed only after a match, so it is gone when the
                            // user comes back from SetNewPwdActivity.
                            popupWindow2.dismiss();
                        } else {
                            ToastUtils.showShort(AccountSafeActivity.this, "原始密码不正确,请重新输入");
                        }
                    } else {
                        ToastUtils.showShort(AccountSafeActivity.this, "密码不能为空哦");
                    }
                }
            });
            noPop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only hides the popup; because the view is reused, its EditText keeps
                    // what was typed for the next show.
                    popupWindow2.dismiss();
                }
            });
        }
        //设置PopupWindow属性
        popupWindow2.setAnimationStyle(android.R.style.Animation_InputMethod);
        // 监听触摸特效
        popupWindow2.setFocusable(true);
        // 能触发OnKey、OnTouch事件
        popupWindow2.setOutsideTouchable(true);
        // 获取透明度
        ColorDrawable dw = new ColorDrawable(100);
        // 设置弹出窗体背景
        popupWindow2.setBackgroundDrawable(dw);
        // 刷新window
        popupWindow2.update();
        //设置弹出框上移
        popupWindow2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置在中间显示
        popupWindow2.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * 设置职聊账号弹框
     */
    private void initPopWindow1(View parent) {
        inflater1 = LayoutInflater.from(getApplicationContext());
        if (popupWindow1 == null) {
            final View view = inflater1.inflate(R.layout.popup1, null);
            popupWindow1 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            final EditText pwdPop = (EditText) view.findViewById(R.id.pwd_pop);
            TextView yesPop = (TextView) view.findViewById(R.id.yes_pop);
            TextView noPop = (TextView) view.findViewById(R.id.no_pop);

            yesPop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Trimming comes before the checks, so " abc123 " is accepted and sent as
                    // "abc123".
                    zc_account = pwdPop.getText().toString().trim();
                    // Accepted lengths are 6 to 20 characters inclusive: "abc12" (5) fails the > 5
                    // test, "abc123" (6) passes, and a 21-character input fails the < 21 test.
                    if (!"".equals(zc_account) && (zc_account.length() > 5) && (zc_account.length() < 21)) {
                        // HttpUrls.DialogBox is passed to StringDialogCallback as its state, and
                        // datatype 0 selects the zchat-number request.
                        requestData(HttpUrls.DialogBox, 0);
                    } else {
                        ToastUtils.showShort(AccountSafeActivity.this, "请输入正确的账户");
                    }
                }


            });

            noPop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow1.dismiss();
                }
            });
        }
        //设置PopupWindow属性
        popupWindow1.setAnimationStyle(android.R.style.Animation_InputMethod);
        // 监听触摸特效
        popupWindow1.setFocusable(true);
        // 能触发OnKey、OnTouch事件
        popupWindow1.setOutsideTouchable(true);
        // 获取透明度
        ColorDrawable dw = new ColorDrawable(100);
        // 设置弹出窗体背景
        popupWindow1.setBackgroundDrawable(dw);
        // 刷新window
        popupWindow1.update();
        //设置弹出框上移
        popupWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置在中间显示
        popupWindow1.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }


    /**
     * Only datatype 0 sends anything; any other value returns without a request. The parameters
     * are sent as one JSON text in the query parameter "json", which Jackson builds from a
     * HashMap, so the key order in that text is not fixed.
     */
    @Override
    public void requestData(int state, final int datatype) {


        if (datatype == 0) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("uid", uuid);
                map.put("zlNumber", zc_account);
                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);

                GetRequest getDatas = OkHttpUtils.get(HttpUrls.SET_ZHCAT_ACCOUNT)
                        .tag(this)
                        .params("json", content);
                getDatas.execute(new StringDialogCallback(this, state) {

                    @Override
                    public void onSuccess(String jsonData, Call call, Response response) {
                        LogUtils.e("设置职印号", jsonData);
                        int result_code;
                        String msg;
                        // A null body is ignored and the user gets no message.
                        if (jsonData != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                result_code = jsonObject.getInt("code");
                                msg = jsonObject.getString("msg");

                                // On success the popup closes, and the value is both saved under
                                // "zl_number" and shown in the row. For any other code only the
                                // server's msg is shown, and the popup stays open for a retry.
                                if (result_code == HttpUrls.SUCCESS) {
                                    popupWindow1.dismiss();
                                    //保存职聊账号到本地
                                    SPUtils.getInstance(AccountSafeActivity.this).setString("zl_number", zc_account);
                                    zchat_number.setText(zc_account);
                                    ToastUtils.showShort(AccountSafeActivity.this, msg);
                                } else {
                                    ToastUtils.showShort(AccountSafeActivity.this, msg);
                                }
                            } catch (JSONException ex) {
                                // A body that is not JSON, or that lacks "code" or "msg", is only
                                // logged; the user sees nothing.
                                LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // super.onError runs first so StringDialogCallback's own error handling
                        // happens before the toast.
                        super.onError(call, response, e);
                        ToastUtils.showShort(AccountSafeActivity.this, "请求失败，请检查网络！");
                    }
                });
            } catch (Exception e) {
                // Failures while serializing the map or starting the request are printed and
                // swallowed, so nothing is shown to the user.
                e.printStackTrace();
            }

        }

    }


}
