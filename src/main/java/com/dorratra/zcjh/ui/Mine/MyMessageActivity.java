/*
 * Shows and changes one server-side notification switch. initView sends a read request (datatype
 * 0) whose reply sets the label, masterEnabled and the message-notification setting held by the
 * DemoModel. Tapping the label opens a popup whose on and off rows set chosenEnabled, switch the
 * label at once and send a write request (datatype 1). A successful write copies chosenEnabled
 * into masterEnabled and the model, while a failed or rejected write puts the label back to
 * masterEnabled. Both requests go through requestData, and masterEnabled and chosenEnabled are the
 * state carried between the popup and the replies.
 */
package com.dorratra.zcjh.ui.Mine;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.chatUI.DemoHelper;
import com.dorratra.zcjh.chatUI.DemoModel;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.StringUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks: initData registers this activity as the listener for the back area and
 * the status label.
 */
public class MyMessageActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.message_dynamic)
    TextView message_dynamic;

    /**
     * Created on the first tap of the label and reused afterwards; its row listeners are attached
     * only when it is created.
     */
    private PopupWindow popupWindow;
    private LayoutInflater inflater;
    private DemoModel settingsModel;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        // The reply handler writes through settingsModel, which is assigned in initData, so it
        // relies on initData having run by the time the reply arrives.
        requestData(HttpUrls.NoDialogBox, 0);
    }

    @Override
    public void initData() {
        contentTitle.setText("消息通知");
        leftImg.setVisibility(View.VISIBLE);
        headerLeft.setOnClickListener(this);
        message_dynamic.setOnClickListener(this);
        // The local copy of the notification switch; both reply handlers keep it in step with the
        // server value.
        settingsModel = DemoHelper.getInstance().getModel();
    }

    @Override
    public void requestData(int state, int datatype) {
        try {
            // datatype 0 reads the setting and datatype 1 writes the value in chosenEnabled. Any
            // other value sends nothing.
            if (datatype == 0){
                Map<String, Object> map = new HashMap<String, Object>();
                // The read carries just the shared parameters from StringUtils.getParams, copied
                // into a fresh map with nothing added.
                Map<String, Object> params = StringUtils.getParams(this);
                map.putAll(params);
                ObjectMapper objectMapper = new ObjectMapper();
                // Jackson turns the map into one JSON string, sent as the single query parameter
                // json; a serialization failure goes to the outer catch and no request is sent.
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数获取", content);
                OkHttpUtils.get(HttpUrls.PUSH_MESSAGE)
                        .tag(this)
                        .params("json",content)
                        .execute(new StringDialogCallback(this,state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        // optInt gives 0 when code is missing or not numeric, so
                                        // such a reply takes the else branch unless
                                        // HttpUrls.SUCCESS equals 0.
                                        int result_code = jsonObject.optInt("code");
                                        String msg = jsonObject.optString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // data is read back as a string and parsed again;
                                            // getBoolean throws JSONException when masterEnabled
                                            // is missing or not boolean-like, which skips every
                                            // update below and only logs.
                                            JSONObject jsdata = new JSONObject(jsonObject.optString("data"));
                                            masterEnabled = jsdata.getBoolean("masterEnabled");
                                            // A successful read makes the label, masterEnabled and
                                            // the model agree with the server value.
                                            if (masterEnabled){
                                                message_dynamic.setText("已开启");
                                                settingsModel.setSettingMsgNotification(true);
                                            }else{
                                                message_dynamic.setText("已关闭");
                                                settingsModel.setSettingMsgNotification(false);
                                            }
                                        } else {
                                            ToastUtils.showShort(MyMessageActivity.this, msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed read shows a network toast and leaves the label, masterEnabled
                        // and the model as they were.
                        ToastUtils.showShort(MyMessageActivity.this, "请检查网络！");
                    }
                });
            }else if(datatype == 1){
                Map<String, Object> map = new HashMap<String, Object>();
                Map<String, Object> params = StringUtils.getParams(this);
                map.putAll(params);
                // The choice is nested under data, so the body is the shared parameters plus data:
                // {masterEnabled: true} when on was picked.
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("masterEnabled",chosenEnabled);
                map.put("data",data);
                ObjectMapper objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数更改：", content);
                // The write is sent as a GET with the JSON in the json parameter, the same way as
                // the read.
                OkHttpUtils.get(HttpUrls.REFRESH_MESSAGE)
                        .tag(this)
                        .params("json",content)
                        .execute(new StringDialogCallback(this,state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.optInt("code");
                                        String msg = jsonObject.optString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // chosenEnabled is read again when the reply arrives,
                                            // not when the request was built. The local setting
                                            // changes only on SUCCESS; any other code shows its
                                            // message, and the label goes back to the server value.
                                            masterEnabled = chosenEnabled;
                                            // Both branches pass the same value as chosenEnabled
                                            // to setSettingMsgNotification: false turns the
                                            // model's message notification off, true turns it on.
                                            if (chosenEnabled == false){
                                                settingsModel.setSettingMsgNotification(false);
                                            }else {
                                                settingsModel.setSettingMsgNotification(true);
                                            }
                                        } else {
                                            ToastUtils.showShort(MyMessageActivity.this, msg);
                                            // masterEnabled is not changed on this path, so after
                                            // a rejected write the model and masterEnabled both
                                            // keep the previous value.
                                            message_dynamic.setText(masterEnabled ? "已开启" : "已关闭");
                                        }
                                    } catch (JSONException e) {
                                        // An unparsable reply only logs; neither the label nor
                                        // masterEnabled is touched here.
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }
                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(MyMessageActivity.this, "请检查网络！");
                                // Example: masterEnabled is true, the user picks off, the label
                                // shows the disabled text, the request fails, and this line sets
                                // the enabled text back.
                                message_dynamic.setText(masterEnabled ? "已开启" : "已关闭");
                            }
                        });
            }
        } catch (Exception e) {
            // A serialization error from either branch ends here; nothing is sent and the screen
            // does not change.
            e.printStackTrace();
        }
    }

    /**
     * Last value the server reported or accepted.
     */
    private boolean masterEnabled;
    /**
     * The user's pick from the popup; the write request body and its success handler both read it.
     */
    private boolean chosenEnabled;
    @Override
    public void onClick(View v) {

        // Clicks on any other view fall through; only the label and the back area were registered
        // in initData.
        switch (v.getId()) {
            case R.id.message_dynamic:
                initPopWindow(message_dynamic);
                break;
            case R.id.header_left:
                finish();
                break;

        }
    }
    /**
     * 选择弹出框
     * @param parent
     */
    private void initPopWindow(View parent) {

        // The inflater is refreshed on every call but is used only when the popup is first built.
        inflater = LayoutInflater.from(getApplicationContext());
        // Building once keeps the listeners below from being attached twice; every later call only
        // reapplies the display settings and shows the same window.
        if (popupWindow == null) {
            //外部布局view
            View view = inflater.inflate(R.layout.popup_head_sex, null);

            // Full-screen in both dimensions and focusable, so the popup covers the screen and
            // takes input while it is shown.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            //父布局选择框
            LinearLayout choice = (LinearLayout) view.findViewById(R.id.tv_choice);

            TextView first = (TextView) view.findViewById(R.id.tv_photos_text);
            TextView second = (TextView) view.findViewById(R.id.tv_send);
            RelativeLayout cancel = (RelativeLayout) view.findViewById(R.id.tv_cancel);
            RelativeLayout photos = (RelativeLayout) view.findViewById(R.id.tv_photos);
            // The first row is relabelled as on and the second as off; the photos row carries the
            // on action and the choice container carries the off action.
            first.setText("开启");
            second.setText("关闭");
            // A tap inside the choice container that no child consumes selects off; photos and
            // cancel have their own listeners.
            choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    // The label changes before the server answers; the write's error and rejection
                    // paths restore it from masterEnabled.
                    message_dynamic.setText("已关闭");
                    chosenEnabled = false;
                    // chosenEnabled must be assigned before this call, because the request body
                    // reads it.
                    requestData(HttpUrls.NoDialogBox, 1);
                }
            });
            photos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    message_dynamic.setText("已开启");
                    // Same order as the off path: chosenEnabled is set before requestData so the
                    // body carries true.
                    chosenEnabled = true;
                    requestData(HttpUrls.NoDialogBox, 1);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel only closes the popup; the label, chosenEnabled and masterEnabled
                    // stay as they were.
                    popupWindow.dismiss();
                }
            });
        }
        //设置动画
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        // These settings are reapplied on each call, so a change made here also affects the reused
        // window.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(100);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.update();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Centered over the window that holds the label, with no offset.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
