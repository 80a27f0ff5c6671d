/*
 * Lets the user add, edit or delete one work-experience entry (company, job, description, start
 * and end date) and keeps it in sync with the server. initView reads token and uuid from SPUtils,
 * and id and type from the intent. Any type other than "add" shows the delete button and calls
 * requestData(…, 0), which fills the form. Save validates the form in onClick, builds the entry
 * map and calls requestData(…, 2). Delete calls requestData(…, 1), and both close the screen when
 * the server reports success. The two date fields are filled from separate, lazily created
 * wheel-picker popups that refuse dates after the current day.
 */
package com.dorratra.zcjh.ui.Mine;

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
import com.dorratra.zcjh.Views.wheel.AbWheelUtil;
import com.dorratra.zcjh.Views.wheel.AbWheelView;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.StringUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：添加工作经历
 */

public class MyAddproActivity extends BaseActivity implements View.OnClickListener {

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
    /**
     * An empty or trimmed "必填" value counts as missing when saving. The same rule applies to
     * zhiwei.
     */
    @Bind(R.id.qiye)
    EditText qiye;
    @Bind(R.id.zhiwei)
    EditText zhiwei;
    /**
     * ruzhi and lizhi show either their placeholder or a yyyy-MM-dd date written by a picker or by
     * the load request. Save passes that text to java.sql.Date.valueOf, which only accepts this
     * dash-separated form.
     */
    @Bind(R.id.ruzhi)
    TextView ruzhi;
    @Bind(R.id.lizhi)
    TextView lizhi;
    @Bind(R.id.miaoshu)
    EditText miaoshu;
    @Bind(R.id.delete)
    TextView delete;
    /**
     * uuid and token are read once in initView, with "" when absent. Every request sends them as
     * "uid" and "token".
     */
    private String uuid;
    private String token;
    /**
     * Each picker has its own inflater and popup pair: the "2" pair is for lizhi and the "1" pair
     * for ruzhi. The popups stay null until their picker is first opened.
     */
    private LayoutInflater inflaterTime2;
    private PopupWindow popupWindowTime2;
    /**
     * Replaced with a new instance at the start of every requestData call.
     */
    private ObjectMapper objectMapper;
    /**
     * Set only in the save branch of onClick, so it is null until the user first passes
     * validation.
     */
    private HashMap<String, Object> entry;
    /**
     * Id of the entry being edited, taken from the intent. It is 0 when the extra is absent.
     */
    int id;
    private LayoutInflater inflaterTime1;
    private PopupWindow popupWindowTime1;

    /**
     * The order matters. Views must be bound before delete is touched, and token, uuid and id must
     * be set before requestData(…, 0) reads them.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_my_add_pro);
        ButterKnife.bind(this);
        token = SPUtils.getInstance(this).getString("token", "");
        uuid = SPUtils.getInstance(this).getString("uuid", "");
        id = getIntent().getIntExtra("id", 0);
        // A missing type extra gives null, and "add".equals(null) is false. So only an explicit
        // "add" opens the empty form; anything else loads the entry.
        if (("add").equals(getIntent().getStringExtra("type"))) {
            delete.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(this);
            requestData(HttpUrls.NoDialogBox, 0);
        }

    }

    /**
     * The delete listener is not registered here, only in initView's edit branch. In add mode the
     * delete view is therefore both hidden and unwired.
     */
    @Override
    public void initData() {
        leftImg.setVisibility(View.VISIBLE);
        rightTitle.setText(R.string.save);
        contentTitle.setText(R.string.add_jobs_experience);
        rightTitle.setVisibility(View.VISIBLE);
        headerLeft.setOnClickListener(this);
        headerRight.setOnClickListener(this);
        ruzhi.setOnClickListener(this);
        lizhi.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. Only views that were given this listener in initView or initData can
     * reach a case.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                requestData(HttpUrls.NoDialogBox, 1);
                break;
            case R.id.ruzhi:
                //选择入职时间
                selectStartTime(view);
                break;
            case R.id.lizhi:
                //选择离职时间
                selectEndTime(view);
                break;
            case R.id.header_left:
                this.finish();
                break;
            case R.id.header_right:
                // Company is checked before job, so when both are missing only the company toast
                // appears. Each toast branch breaks out of the switch without saving.
                if (!StringUtils.isEmpty(qiye.getText().toString().trim()) && !("必填").equals(qiye.getText().toString().trim())) {
                    if (!StringUtils.isEmpty(zhiwei.getText().toString().trim()) && !("必填").equals(zhiwei.getText().toString().trim())) {
                        // "入职" and "离职" are the placeholder texts for unset dates. Order is
                        // checked only when both dates are set. If either is still a placeholder,
                        // the check is skipped and that date is saved empty.
                        if (!("入职").equals(ruzhi.getText().toString()) && !("离职").equals(lizhi.getText().toString())) {
                            // Both texts are known not to be placeholders here. For example, a
                            // start later than the end makes d1.after(d2) true, which shows the
                            // toast and skips the save. Equal dates pass, because after is strict.
                            Date d1 = Date.valueOf(ruzhi.getText().toString());
                            Date d2 = Date.valueOf(lizhi.getText().toString());
                            if (d1.after(d2)) {
                                ToastUtils.showLong(this, "开始时间必须在结束时间之前哦！");
                                // Leaves the switch, so entry is not rebuilt and no request is
                                // sent.
                                break;
                            }
                        }
                        // entry must be filled before requestData(…, 2), which reads this field to
                        // build the request. id is the edited entry's id, or 0 in add mode.
                        entry = new HashMap<String, Object>();
                        entry.put("company", qiye.getText().toString().trim());
                        entry.put("desc", miaoshu.getText().toString().trim());
                        // Placeholder dates go out as empty strings. The load request maps empty
                        // start_time and end_time back to these placeholders, so a save followed
                        // by a load round-trips.
                        entry.put("endTime", ("离职").equals(lizhi.getText().toString()) ? "" : lizhi.getText().toString().trim());
                        entry.put("id", id);
                        entry.put("job", zhiwei.getText().toString());
                        entry.put("startTime", ("入职").equals(ruzhi.getText().toString()) ? "" : ruzhi.getText().toString());
                        // Uses the dialog-showing state, unlike the load and delete calls.
                        requestData(HttpUrls.DialogBox, 2);
                    } else {
                        ToastUtils.showLong(this, "职业不能为空哦！");
                        break;
                    }
                } else {
                    ToastUtils.showLong(this, "企业不能为空哦！");
                    break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * datatype picks the call: 0 loads the entry by id, 1 deletes it, 2 saves entry. state goes
     * straight to StringDialogCallback. Load and delete pass HttpUrls.NoDialogBox, and save passes
     * HttpUrls.DialogBox. Every request is a GET with one "json" parameter holding the serialized
     * map. Serialization errors reach the outer catch and are only printed.
     */
    @Override
    public void requestData(final int state, final int datatype) {
        try {
            // Each datatype branch serializes with this fresh mapper. A datatype other than 0, 1
            // or 2 builds nothing and sends no request.
            objectMapper = new ObjectMapper();
            if (datatype == 0) {
                // Load and delete send the same map: token, uid and the entry id.
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("uid", uuid);
                map.put("id", id);
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", "id=" + id);
                OkHttpUtils.get(HttpUrls.GET_PRO_EXP)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {

                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("获取某个职业经验", jsonData);
                                // A null body is ignored with no toast, so the form keeps whatever
                                // it already showed.
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        // The response is expected to carry code, msg and data. If
                                        // code or msg is missing, getInt or getString throws
                                        // JSONException, which the catch only logs, and the form
                                        // is left unchanged.
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // Android's org.json getString coerces a nested object
                                            // to its JSON text. Re-parsing therefore works whether
                                            // the server sends data as an object or as a JSON
                                            // string.
                                            JSONObject jsdata = new JSONObject(jsonObject.getString("data"));
                                            qiye.setText(jsdata.getString("company"));
                                            // The server's job_name feeds zhiwei, while save sends
                                            // the same value under the key "job".
                                            zhiwei.setText(jsdata.getString("job_name"));
                                            // An empty desc leaves miaoshu as it was. Empty dates
                                            // instead reset the fields to their placeholders, so
                                            // save sends "" for them again.
                                            if (!("").equals(jsdata.getString("desc"))) {
                                                miaoshu.setText(jsdata.getString("desc"));
                                            }
                                            if (!("").equals(jsdata.getString("start_time"))) {
                                                ruzhi.setText(jsdata.getString("start_time"));
                                            } else {
                                                ruzhi.setText("入职");
                                            }
                                            if (!("").equals(jsdata.getString("end_time"))) {
                                                lizhi.setText(jsdata.getString("end_time"));
                                            } else {
                                                lizhi.setText("离职");
                                            }
                                        } else {
                                            // On a non-success code the server's msg is shown and
                                            // the form stays editable.
                                            ToastUtils.showShort(MyAddproActivity.this, msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // The base callback handles the error first, and only then is the
                                // network toast shown.
                                super.onError(call, response, e);
                                ToastUtils.showShort(MyAddproActivity.this, "请求失败，请检查网络！");
                            }
                        });
            } else if (datatype == 1) {
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("uid", uuid);
                map.put("id", id);
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", "id=" + id);
                OkHttpUtils.get(HttpUrls.DELETE_PRO_EXP)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {

                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("删除个人经验", jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        // Success shows the server's message and closes the
                                        // screen. Any other code shows the message and keeps the
                                        // screen open, so the user can retry.
                                        if (result_code == HttpUrls.SUCCESS) {
                                            ToastUtils.showShort(MyAddproActivity.this, msg);
                                            MyAddproActivity.this.finish();
                                        } else {
                                            ToastUtils.showShort(MyAddproActivity.this, msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(MyAddproActivity.this, "请求失败，请检查网络！");
                            }
                        });
            } else if (datatype == 2) {
                // Unlike load and delete, the top-level map carries no id. The id travels inside
                // entry, where 0 marks an added entry.
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("uid", uuid);
                // entry is serialized first and stored as a string under "data", so the request is
                // JSON inside a JSON string: {"token":…,"uid":…,"data":"{\"company\":…}"}.
                map.put("data", objectMapper.writeValueAsString(entry));
                String content = objectMapper.writeValueAsString(map);
                // Only the entry part is logged, not the token and uid.
                LogUtils.e("请求参数：", objectMapper.writeValueAsString(entry));
                OkHttpUtils.get(HttpUrls.USER_PRO_EXP)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {

                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("编辑或修改个人经验", jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        // Same outcome handling as delete: close on success,
                                        // otherwise show msg and stay.
                                        if (result_code == HttpUrls.SUCCESS) {
                                            ToastUtils.showShort(MyAddproActivity.this, msg);
                                            MyAddproActivity.this.finish();
                                        } else {
                                            ToastUtils.showShort(MyAddproActivity.this, msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(MyAddproActivity.this, "请求失败，请检查网络！");
                            }
                        });
            }

        } catch (Exception e) {
            // A serialization failure lands here before any request is sent, so the user sees no
            // toast and the screen does not change.
            e.printStackTrace();
        }
    }

    /**
     * Picker for the leaving date (lizhi). The popup and its callback are built only once and then
     * reused. So currentDate stays the day of the first opening, even when the picker is
     * reopened on a later day.
     */
    private void selectEndTime(View view) {
        //时间选择弹窗
        inflaterTime2 = LayoutInflater.from(this);
        // The popup, wheels and callback are set up only on the first call. Later calls skip this
        // block and only reapply the window settings below and show the popup again.
        if (popupWindowTime2 == null) {
            View popupView = inflaterTime2.inflate(R.layout.pop_date_time, null);
            // Fills the whole window and is focusable, so it takes input while open.
            popupWindowTime2 = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);//创建一个PopuWidow对象
            Calendar calendar = Calendar.getInstance();
            final int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so adding 1 gives 1–12; for example, March yields 2
            // + 1 = 3. year, month and day are captured once and passed to the picker setup.
            final int month = calendar.get(Calendar.MONTH) + 1;
            final int day = calendar.get(Calendar.DAY_OF_MONTH);
            // The three wheels, for year, month and day, together with the OK and cancel buttons,
            // come from the pop_date_time layout. AbWheelUtil wires them to the callback below.
            AbWheelView mWheelViewY = (AbWheelView) popupView.findViewById(R.id.wheelView1);
            AbWheelView mWheelViewM = (AbWheelView) popupView.findViewById(R.id.wheelView2);
            AbWheelView mWheelViewD = (AbWheelView) popupView.findViewById(R.id.wheelView3);
            final TextView okBtn = (TextView) popupView.findViewById(R.id.okBtn);
            TextView cancelBtn = (TextView) popupView.findViewById(R.id.cancelBtn);
            mWheelViewY.setCenterSelectDrawable(this.getResources().getDrawable(
                    R.drawable.wheel_select));
            mWheelViewM.setCenterSelectDrawable(this.getResources().getDrawable(
                    R.drawable.wheel_select));
            mWheelViewD.setCenterSelectDrawable(this.getResources().getDrawable(
                    R.drawable.wheel_select));
            final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(System.currentTimeMillis());
            // Today is formatted and parsed back, so nowCalendar becomes today at midnight and a
            // pick of today compares equal to it.
            final String currentDate = formatter.format(curDate);
            final Calendar nowCalendar = Calendar.getInstance();
            AbWheelUtil.initWheelDateTimePicker1(this, new AbWheelUtil.DateCallBack() {
                        @Override
                        public void returnResult(String date) {
                            Calendar selectedCalendar = Calendar.getInstance();
                            try {
                                // nowCalendar is reset from currentDate on every callback. The
                                // parse cannot fail, because currentDate was produced by the same
                                // formatter.
                                nowCalendar.setTime(formatter.parse(currentDate));
                                selectedCalendar.setTime(formatter.parse(date));
                            } catch (ParseException e) {
                                e.printStackTrace();
                                System.err.println("格式不正确");
                            }
                            // A date after today (result < 0) is refused with a toast, and today
                            // or earlier is written to lizhi. An empty date fails to parse and
                            // leaves selectedCalendar at the current instant, after nowCalendar's
                            // midnight. Without the empty check, that would give result -1 and a
                            // toast. The popup is dismissed in every case, including a refusal.
                            int result = nowCalendar.compareTo(selectedCalendar);
                            if (!("").equals(date)) {
                                if (result < 0) {
                                    ToastUtils.show(MyAddproActivity.this, "您选择的时间不对,请重新选择！");
                                } else {
                                    lizhi.setText(date);
                                }
                            }
                            popupWindowTime2.dismiss();
                        }
                    }, mWheelViewY, mWheelViewM, mWheelViewD, okBtn, cancelBtn, year, month, day, year, 120,
                    false);
        }
        //设置PopupWindow的动画
        popupWindowTime2.setAnimationStyle(android.R.style.Animation_InputMethod);
        //设置available，获取键盘焦点
        popupWindowTime2.setFocusable(true);
        // Together with the background drawable set below, this lets a tap outside or the back key
        // dismiss the popup without choosing a date.
        popupWindowTime2.setOutsideTouchable(true);
        //设置背景图片，设置后就可以使back键和触屏生效
        ColorDrawable dw = new ColorDrawable(100);
        popupWindowTime2.setBackgroundDrawable(dw);
        //更新状态
        popupWindowTime2.update();
        //软键盘弹出时调整窗口大小
        popupWindowTime2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置从底部弹出
        popupWindowTime2.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same as selectEndTime, but for the entry date (ruzhi) with its own popup. The entry date is
     * also refused if it is after today. Neither picker checks against the other date; start
     * before end is checked only on save.
     */
    private void selectStartTime(View view) {
        //时间选择弹窗
        inflaterTime1 = LayoutInflater.from(this);
        // Same lazy, one-time setup as in selectEndTime, but stored in popupWindowTime1 so the two
        // pickers never share a popup or a callback.
        if (popupWindowTime1 == null) {
            View popupView = inflaterTime1.inflate(R.layout.pop_date_time, null);
            popupWindowTime1 = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);//创建一个PopuWidow对象
            Calendar calendar = Calendar.getInstance();
            final int year = calendar.get(Calendar.YEAR);
            // Zero-based Calendar.MONTH plus 1, exactly as in selectEndTime.
            final int month = calendar.get(Calendar.MONTH) + 1;
            final int day = calendar.get(Calendar.DAY_OF_MONTH);
            AbWheelView mWheelViewY = (AbWheelView) popupView.findViewById(R.id.wheelView1);
            AbWheelView mWheelViewM = (AbWheelView) popupView.findViewById(R.id.wheelView2);
            AbWheelView mWheelViewD = (AbWheelView) popupView.findViewById(R.id.wheelView3);
            final TextView okBtn = (TextView) popupView.findViewById(R.id.okBtn);
            TextView cancelBtn = (TextView) popupView.findViewById(R.id.cancelBtn);
            mWheelViewY.setCenterSelectDrawable(this.getResources().getDrawable(
                    R.drawable.wheel_select));
            mWheelViewM.setCenterSelectDrawable(this.getResources().getDrawable(
                    R.drawable.wheel_select));
            mWheelViewD.setCenterSelectDrawable(this.getResources().getDrawable(
                    R.drawable.wheel_select));
            final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(System.currentTimeMillis());
            // Fixed when the popup is first built, so the upper limit for the start date is the
            // day of the first opening.
            final String currentDate = formatter.format(curDate);
            final Calendar nowCalendar = Calendar.getInstance();
            AbWheelUtil.initWheelDateTimePicker1(this, new AbWheelUtil.DateCallBack() {
                        @Override
                        public void returnResult(String date) {
                            Calendar selectedCalendar = Calendar.getInstance();
                            try {
                                nowCalendar.setTime(formatter.parse(currentDate));
                                // The wheel is expected to return yyyy-MM-dd. An empty or
                                // malformed date lands in the catch and leaves selectedCalendar at
                                // the current instant.
                                selectedCalendar.setTime(formatter.parse(date));
                            } catch (ParseException e) {
                                e.printStackTrace();
                                System.err.println("格式不正确");
                            }
                            // compareTo gives 0 for a pick of today, since both calendars sit at
                            // midnight, and that pick is accepted. Picking tomorrow puts
                            // selectedCalendar later, which gives a negative result and the
                            // refusal toast.
                            int result = nowCalendar.compareTo(selectedCalendar);
                            if (!("").equals(date)) {
                                if (result < 0) {
                                    ToastUtils.show(MyAddproActivity.this, "您选择的时间不对,请重新选择！");
                                } else {
                                    // Only ruzhi changes here. Whether the start falls before
                                    // lizhi is first checked when saving.
                                    ruzhi.setText(date);
                                }
                            }
                            // Dismissed whatever the outcome, so after a refusal the user must tap
                            // ruzhi again to pick another date.
                            popupWindowTime1.dismiss();
                        }
                    }, mWheelViewY, mWheelViewM, mWheelViewD, okBtn, cancelBtn, year, month, day, year, 120,
                    false);
        }
        //设置PopupWindow的动画
        popupWindowTime1.setAnimationStyle(android.R.style.Animation_InputMethod);
        //设置available，获取键盘焦点
        popupWindowTime1.setFocusable(true);
        // Outside touches close this popup too, leaving ruzhi unchanged.
        popupWindowTime1.setOutsideTouchable(true);
        //设置背景图片，设置后就可以使back键和触屏生效
        ColorDrawable dw = new ColorDrawable(100);
        // Reapplied on every opening along with the other settings, although the popup itself is
        // built only once.
        popupWindowTime1.setBackgroundDrawable(dw);
        //更新状态
        popupWindowTime1.update();
        //软键盘弹出时调整窗口大小
        popupWindowTime1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置从底部弹出
        popupWindowTime1.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);
    }
}
