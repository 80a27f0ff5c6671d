/*
 * Screen for adding or editing one education record: school, major, degree, start date and end
 * date. initView reads the session token, the uid and the record id, and outside add mode it loads
 * that record through requestData with type 0. initData wires the header, date and degree controls
 * to onClick. onClick routes to a degree popup, two date-picker popups, delete (type 1), or a
 * checked save that builds the entry map and sends it with type 2. The degree is held as a number
 * in degreeId beside its label, an unset date is the text 请选择 in its TextView, and a successful
 * delete or save closes the screen.
 */
package com.dorratra.zcjh.ui.Mine;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.wheel.AbWheelUtil;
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
 * 添加或编辑教育经验
 */
public class MyAddEduActivity extends BaseActivity implements OnClickListener {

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
    @Bind(R.id.school)
    EditText school;
    @Bind(R.id.zhuanye)
    EditText zhuanye;
    /**
     * Not editable. It opens the degree popup, and its text is only a label; the value sent to the
     * server is degreeId.
     */
    @Bind(R.id.xueli)
    TextView xueli;
    @Bind(R.id.time_start)
    TextView timeStart;
    @Bind(R.id.time_end)
    TextView timeEnd;
    @Bind(R.id.delete)
    TextView delete;
    private PopupWindow popupWindow;//选择学历的popupwindow
    private LayoutInflater inflater;
    /**
     * The start-date popup and, below, the end-date popup are each built on first use and then
     * reused. So each keeps the today it captured when it was first opened.
     */
    private PopupWindow popupWindowTime1;
    private LayoutInflater inflaterTime1;
    private PopupWindow popupWindowTime2;
    private LayoutInflater inflaterTime2;
    /**
     * Numeric degree sent on save: 7 博士后, 6 博士, 5 硕士, 4 本科, 3 大专及大专以下. It stays 0 until a popup
     * choice or a loaded record sets it.
     */
    private int degreeId;
    /**
     * token and uuid are read once in initView, with empty defaults, and are sent as token and uid
     * in every request.
     */
    private String token;
    private String uuid;
    /**
     * Rebuilt on each save that passes the checks and serialized into the data field of the type 2
     * request. It is null before the first such save.
     */
    private HashMap<String, Object> entry;//母参数
    /**
     * Created anew on every requestData call.
     */
    private ObjectMapper objectMapper;
    /**
     * Record id from the intent extra id, 0 when the extra is absent. It is sent as id when
     * loading and deleting, and inside entry on save.
     */
    int id;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_add_edu);
        // Binding must come before any use of the view fields below, including delete.
        ButterKnife.bind(this);
        token = SPUtils.getInstance(this).getString("token", "");
        uuid = SPUtils.getInstance(this).getString("uuid", "");
        id = getIntent().getIntExtra("id", 0);
        // Only the exact type value add hides delete and skips loading. Any other value, including
        // a missing extra, is treated as edit: delete is wired up and the record is fetched by id.
        if ("add".equals(getIntent().getStringExtra("type"))) {
            delete.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(this);
            requestData(HttpUrls.NoDialogBox, 0);// 获取某条教育经验详细信息
        }
    }

    @Override
    public void initData() {
        //显示左边返回键
        leftImg.setVisibility(View.VISIBLE);
        // The header title and save text are set here for both modes. Edit mode still shows the
        // add title.
        rightTitle.setText(R.string.save);
        contentTitle.setText(R.string.add_jiaoyu_experience);
        rightTitle.setVisibility(View.VISIBLE);
        headerLeft.setOnClickListener(this);
        headerRight.setOnClickListener(this);
        timeStart.setOnClickListener(this);
        timeEnd.setOnClickListener(this);
        xueli.setOnClickListener(this);
    }

    /**
     * Sends one GET request whose json query parameter is a JSON string built from a map. Type 0
     * loads the record into the form, type 1 deletes it, type 2 saves entry, and any other type
     * sends nothing. dialogBox is passed through to StringDialogCallback. Serialization failures
     * land in the outer catch and are only printed.
     */
    @Override
    public void requestData(int dialogBox, int dataType) {
        try {
            String content;
            /** 创建映射器 */
            objectMapper = new ObjectMapper();
            if (dataType == 0) {
                //获取某条教育经验详细信息，请求方式：get
                //请求参数
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("uid", uuid);
                map.put("id", id);
                // Example: token t, uid u and id 12 serialize to one JSON object with those three
                // keys, sent as the json parameter.
                content = objectMapper.writeValueAsString(map);
                /** 请求数据 */
                OkHttpUtils.get(HttpUrls.GET_EDU_EXP).tag(this).params("json", content)
                        .execute(new StringDialogCallback(MyAddEduActivity.this, dialogBox) {
                            @Override
                            public void onSuccess(String result, Call call, Response response) {
                                LogUtils.e("获取某个教育经验", result);
                                // A null body is ignored. A body that is not JSON, or lacks code,
                                // msg or data, throws JSONException and is only logged, so the
                                // form keeps its current text.
                                if (result != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // data comes back as a string and is parsed a second
                                            // time into its own object before its fields are read.
                                            JSONObject jsdata = new JSONObject(jsonObject.getString("data"));
                                            school.setText(jsdata.getString("school"));
                                            zhuanye.setText(jsdata.getString("major"));
                                            // Turns the degree code string back into its label and
                                            // degreeId, the reverse of the degree popup. Any other
                                            // code, such as 2 or an empty string, leaves both the
                                            // label and degreeId as they were.
                                            if ("7".equals(jsdata.getString("degree"))) {
                                                xueli.setText("博士后");
                                                degreeId = 7;
                                            } else {
                                                if ("6".equals(jsdata.getString("degree"))) {
                                                    xueli.setText("博士");
                                                    degreeId = 6;
                                                } else {
                                                    if ("5".equals(jsdata.getString("degree"))) {
                                                        xueli.setText("硕士");
                                                        degreeId = 5;
                                                    } else {
                                                        if ("4".equals(jsdata.getString("degree"))) {
                                                            xueli.setText("本科");
                                                            degreeId = 4;
                                                        } else {
                                                            if ("3".equals(jsdata.getString("degree"))) {
                                                                xueli.setText("大专及大专以下");
                                                                degreeId = 3;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // An empty date from the server is shown as 请选择, the
                                            // same marker that the pickers and the save checks
                                            // treat as no date chosen.
                                            if (!"".equals(jsdata.getString("start_time"))) {
                                                timeStart.setText(jsdata.getString("start_time"));
                                            } else {
                                                timeStart.setText("请选择");
                                            }
                                            if (!"".equals(jsdata.getString("end_time"))) {
                                                timeEnd.setText(jsdata.getString("end_time"));
                                            } else {
                                                timeEnd.setText("请选择");
                                            }
                                        } else {
                                            ToastUtils.showShort(MyAddEduActivity.this, msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            // Network or HTTP failures only show a toast after the callback's own
                            // handling. The form keeps whatever it held.
                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(MyAddEduActivity.this, "请求失败，请检查网络！");
                            }
                        });
            } else if (dataType == 1) {
                // 删除个人教育经验，请求方式：get
                //请求参数
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("uid", uuid);
                map.put("id", id);
                content = objectMapper.writeValueAsString(map);
                /** 请求数据 */
                OkHttpUtils.get(HttpUrls.DELETE_EDU_EXP).tag(this).params("json", content)
                        .execute(new StringDialogCallback(MyAddEduActivity.this, dialogBox) {
                            @Override
                            public void onSuccess(String result, Call call, Response response) {
                                LogUtils.e("删除个人教育经验", result);
                                if (result != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        // On success the server's msg is shown and the screen
                                        // closes. Otherwise only the msg is shown and the user
                                        // stays on the screen.
                                        if (result_code == HttpUrls.SUCCESS) {
                                            ToastUtils.showShort(MyAddEduActivity.this, msg);
                                            finish();
                                        } else {
                                            ToastUtils.showShort(MyAddEduActivity.this, msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(MyAddEduActivity.this, "请求失败，请检查网络！");
                            }
                        });
            } else if (dataType == 2) {
                // 编辑或修改教育经验，请求方式：get
                //请求参数
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("uid", uuid);
                // entry is serialized on its own first, so data travels as a quoted JSON string
                // nested inside the outer JSON object. entry must have been built by onClick
                // before this branch runs.
                map.put("data", objectMapper.writeValueAsString(entry));
                content = objectMapper.writeValueAsString(map);
                /** 请求数据 */
                OkHttpUtils.get(HttpUrls.USER_EDU_EXP).tag(this).params("json", content)
                        .execute(new StringDialogCallback(MyAddEduActivity.this, dialogBox) {
                            @Override
                            public void onSuccess(String result, Call call, Response response) {
                                LogUtils.e("编辑或修改教育经验", result);
                                if (result != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        // As with delete, success shows msg and closes the screen;
                                        // a failure code leaves the form open for another try.
                                        if (result_code == HttpUrls.SUCCESS) {
                                            ToastUtils.showShort(MyAddEduActivity.this, msg);
                                            finish();
                                        } else {
                                            ToastUtils.showShort(MyAddEduActivity.this, msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(MyAddEduActivity.this, "请求失败，请检查网络！");
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches clicks from the header, degree, date and delete views. delete is only registered
     * in edit mode, so its case is reached only there.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xueli:
                initPopWindow(v);
                break;
            case R.id.time_start:
                //选择开始时间，回写
                selectStartTime(v);
                break;
            case R.id.time_end:
                //选择结束时间，回写
                selectEndTime(v);
                break;
            case R.id.delete:
                // 删除个人教育经验
                requestData(HttpUrls.NoDialogBox, 1);
                break;
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right:
                //获取学校
                if (StringUtils.isEmpty(school.getText().toString().trim()) || "必填".equals(school.getText().toString().trim())) {
                    ToastUtils.showLong(this, "学校不能为空哦！");
                } else {
                    //获取专业
                    if (StringUtils.isEmpty(zhuanye.getText().toString().trim()) || "必填".equals(zhuanye.getText().toString().trim())) {
                        ToastUtils.showLong(this, "专业不能为空哦！");
                    } else {
                        //获取学历
                        if (StringUtils.isEmpty(xueli.getText().toString().trim()) || "必填".equals(xueli.getText().toString().trim())) {
                            ToastUtils.showLong(this, "学历不能为空哦！");
                        } else {
                            //时间逻辑判断
                            if (!("请选择".equals(timeStart.getText().toString())) && !("请选择".equals(timeEnd.getText().toString())) && Date.valueOf(timeStart.getText().toString()).after(Date.valueOf(timeEnd.getText().toString()))) {
                                ToastUtils.showLong(this, "开始时间必须在结束时间之前哦！");
                            } else {
                                // A fresh entry is built for each save. Unset dates are sent as
                                // empty strings, and degree is the numeric degreeId rather than
                                // the label.
                                entry = new HashMap<>();
                                entry.put("school", school.getText().toString().trim());
                                entry.put("major", zhuanye.getText().toString().trim());
                                entry.put("degree", degreeId);
                                entry.put("id", id);
                                entry.put("endTime", "请选择".equals(timeEnd.getText().toString()) ? "" : timeEnd.getText().toString());
                                entry.put("startTime", "请选择".equals(timeStart.getText().toString()) ? "" : timeStart.getText().toString());
                                // Save uses DialogBox, while load and delete use NoDialogBox.
                                requestData(HttpUrls.DialogBox, 2);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 选择结束时间
     */
    private void selectEndTime(View view) {
        inflaterTime2 = LayoutInflater.from(this);
        if (popupWindowTime2 == null) {
            View popupView = inflaterTime2.inflate(R.layout.pop_date_time, null);
            popupWindowTime2 = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            /** 设置默认选择的日期,默认日期为当前日期 */
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so March gives 2 + 1 = 3 for the wheels.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            final com.dorratra.zcjh.Views.wheel.AbWheelView mWheelViewY = (com.dorratra.zcjh.Views.wheel.AbWheelView) popupView.findViewById(R.id.wheelView1);//年
            final com.dorratra.zcjh.Views.wheel.AbWheelView mWheelViewM = (com.dorratra.zcjh.Views.wheel.AbWheelView) popupView.findViewById(R.id.wheelView2);//月
            final com.dorratra.zcjh.Views.wheel.AbWheelView mWheelViewD = (com.dorratra.zcjh.Views.wheel.AbWheelView) popupView.findViewById(R.id.wheelView3);//日
            TextView okBtn = (TextView) popupView.findViewById(R.id.okBtn);
            TextView cancelBtn = (TextView) popupView.findViewById(R.id.cancelBtn);
            mWheelViewY.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
            mWheelViewM.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
            mWheelViewD.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // Today is captured once here as yyyy-MM-dd text. Because the popup is reused, every
            // later opening compares against this same day.
            final Date  curDate      =   new Date(System.currentTimeMillis());//获取当前时间
            final String currentDate = formatter.format(curDate);
            final Calendar nowCalendar = Calendar.getInstance();
            AbWheelUtil.initWheelDateTimePicker1(this, new AbWheelUtil.DateCallBack() {
                @Override
                public void returnResult(String result) {
                    final Calendar selectedCalendar = Calendar.getInstance();
                    try {
                        // Parsing currentDate back sets nowCalendar to midnight, so the two
                        // calendars compare by date alone. A result one day after today gives a
                        // comparison below 0 and is refused.
                        nowCalendar.setTime(formatter.parse(currentDate));
                        selectedCalendar.setTime(formatter.parse(result));
                    }catch (ParseException e)
                    {
                        e.printStackTrace();
                        System.err.println("格式不正确");
                    }
                    // An empty result cannot be parsed, so selectedCalendar stays at the current
                    // instant. The empty check below then skips writing anything.
                    int comparison = nowCalendar.compareTo(selectedCalendar);
                    if (!"".equals(result)) {
                        if (comparison < 0){
                            ToastUtils.show(MyAddEduActivity.this,"您选择的时间不对,请重新选择！");
                        }else {
                            timeEnd.setText(result);
                        }
                    }
                    // The popup closes even after a refused date, so the user has to reopen it to
                    // choose again.
                    popupWindowTime2.dismiss();
                }

            }, mWheelViewY, mWheelViewM, mWheelViewD, okBtn, cancelBtn, year, month, day, year, 120, false);
        }
        // These settings run on every opening, not only the first. Focusable and
        // outside-touchable, together with a background drawable, let a tap outside close the
        // window.
        popupWindowTime2.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindowTime2.setFocusable(true);
        popupWindowTime2.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(100);
        popupWindowTime2.setBackgroundDrawable(dw);
        popupWindowTime2.update();
        popupWindowTime2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindowTime2.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the degree popup once, with a cancel row and five rows. Each row closes the popup and
     * sets the xueli label and the matching degreeId, 7 down to 3. The popup is then shown
     * centered on every call, with the same window settings as the date pickers. The inflater
     * comes from the application context, while the date pickers use the activity.
     */
    private void initPopWindow(View v) {
        inflater = LayoutInflater.from(getApplicationContext());
        if (popupWindow == null) {
            View view = inflater.inflate(R.layout.popup_xueli, null);
            popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            LinearLayout cancel = (LinearLayout) view.findViewById(R.id.cancel);
            LinearLayout one = (LinearLayout) view.findViewById(R.id.one);
            LinearLayout two = (LinearLayout) view.findViewById(R.id.two);
            LinearLayout three = (LinearLayout) view.findViewById(R.id.three);
            LinearLayout four = (LinearLayout) view.findViewById(R.id.four);
            LinearLayout five = (LinearLayout) view.findViewById(R.id.five);
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel leaves both the label and degreeId unchanged.
                    popupWindow.dismiss();
                }
            });
            one.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    xueli.setText("博士后");
                    degreeId = 7;
                }
            });

            two.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    xueli.setText("博士");
                    degreeId = 6;
                }
            });
            three.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    xueli.setText("硕士");
                    degreeId = 5;
                }
            });
            four.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    xueli.setText("本科");
                    degreeId = 4;
                }
            });
            five.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    xueli.setText("大专及大专以下");
                    degreeId = 3;
                }
            });
        }
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(100);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.update();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * 选择开始时间
     */
    private void selectStartTime(View view) {
        // Start date picker. It follows the same rules as selectEndTime, including refusing dates
        // after the captured "today", but writes to timeStart.
        inflaterTime1 = LayoutInflater.from(this);
        // Kept apart from the end-date popup, so each picker keeps its own wheels and its own
        // captured today.
        if (popupWindowTime1 == null) {
            View popupView = inflaterTime1.inflate(R.layout.pop_date_time, null);
            popupWindowTime1 = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            /** 设置默认选择的日期,默认日期为当前日期 */
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            final com.dorratra.zcjh.Views.wheel.AbWheelView mWheelViewY = (com.dorratra.zcjh.Views.wheel.AbWheelView) popupView.findViewById(R.id.wheelView1);//年
            final com.dorratra.zcjh.Views.wheel.AbWheelView mWheelViewM = (com.dorratra.zcjh.Views.wheel.AbWheelView) popupView.findViewById(R.id.wheelView2);//月
            final com.dorratra.zcjh.Views.wheel.AbWheelView mWheelViewD = (com.dorratra.zcjh.Views.wheel.AbWheelView) popupView.findViewById(R.id.wheelView3);//日
            TextView okBtn = (TextView) popupView.findViewById(R.id.okBtn);
            TextView cancelBtn = (TextView) popupView.findViewById(R.id.cancelBtn);
            mWheelViewY.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
            mWheelViewM.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
            mWheelViewD.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            final Date  curDate      =   new Date(System.currentTimeMillis());//获取当前时间
            final String currentDate = formatter.format(curDate);
            final Calendar nowCalendar = Calendar.getInstance();
            AbWheelUtil.initWheelDateTimePicker1(this, new AbWheelUtil.DateCallBack() {
                @Override
                public void returnResult(String result) {
                    final Calendar selectedCalendar = Calendar.getInstance();
                    try {
                        nowCalendar.setTime(formatter.parse(currentDate));
                        selectedCalendar.setTime(formatter.parse(result));
                    }catch (ParseException e)
                    {
                        e.printStackTrace();
                        System.err.println("格式不正确");
                    }
                    int comparison = nowCalendar.compareTo(selectedCalendar);
                    if (!"".equals(result)) {
                        if (comparison < 0){
                            ToastUtils.show(MyAddEduActivity.this,"您选择的时间不对,请重新选择！");
                        }else {
                            // Only the start date is written here. Its order against timeEnd is
                            // checked on save, not when the date is picked.
                            timeStart.setText(result);
                        }
                    }
                    // Closes on every callback, including after the refusal toast and an empty
                    // result.
                    popupWindowTime1.dismiss();
                }

            }, mWheelViewY, mWheelViewM, mWheelViewD, okBtn, cancelBtn, year, month, day, year, 120, false);
        }
        // Like the end-date picker, it is shown at the bottom of the window that holds the clicked
        // view.
        popupWindowTime1.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindowTime1.setFocusable(true);
        popupWindowTime1.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(100);
        popupWindowTime1.setBackgroundDrawable(dw);
        popupWindowTime1.update();
        popupWindowTime1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindowTime1.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

}
