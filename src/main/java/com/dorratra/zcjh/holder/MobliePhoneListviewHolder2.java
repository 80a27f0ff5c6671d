/*
 * Renders one phone contact as a list row whose button invites that number. bindView writes the
 * name and keeps the number in mMobile, resetting the button only when the number changes. onClick
 * greys out and disables the button, then requestData sends the saved token and user id with
 * mMobile as JSON to the invite endpoint. On failure it toasts the server's message or a network
 * error.
 */
package com.dorratra.zcjh.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.mode.MobilePhoneContactsBean;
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

public class MobliePhoneListviewHolder2 extends BaseHolder<MobilePhoneContactsBean.DataBean.MobileBean> {
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_invitefriend)
    TextView tv_invitefriend;
    private int mUid;
    /**
     * Number last passed to bindView; it decides whether the button is reset and is the number
     * that requestData sends.
     */
    private String mMobile;
    private ObjectMapper objectMapper;

    @Override
    protected View createItemView() {
        return View.inflate(ZChatApplication.applicationContext,R.layout.mobliephone_list_item2,null);
    }

    @Override
    public void bindView(MobilePhoneContactsBean.DataBean.MobileBean mobileBean) {
        mTvName.setText(mobileBean.getName());
        // A holder reused for another number shows the invite button again.
        if (!TextUtils.equals(mMobile, mobileBean.getMobile())) {
            tv_invitefriend.setEnabled(true);
            tv_invitefriend.setBackgroundResource(R.drawable.btn_addfriend_selector);
            tv_invitefriend.setText("邀请");
            tv_invitefriend.setTextColor(ZChatApplication.applicationContext.getResources().getColor(R.color.main_color_yellow));
        }
        // Stored after the check. Bound to A, tapped, then bound to A again keeps the invited
        // look, while binding to B resets it. The first bind compares with null, so it resets
        // unless the bean's number is also null.
        mMobile = mobileBean.getMobile();
    }

    @OnClick(R.id.tv_invitefriend)
    public void onClick() {
        // Disabling first stops further taps from sending the request again while the row shows
        // the invited state.
        tv_invitefriend.setEnabled(false);
        tv_invitefriend.setBackgroundResource(R.drawable.btn_ring_click);
        tv_invitefriend.setText("已邀请");
        tv_invitefriend.setTextColor(ZChatApplication.applicationContext.getResources().getColor(R.color.text_gray));
        // Failures only toast, so the button stays in its invited state until bindView sees a
        // different number.
        requestData(HttpUrls.NoDialogBox,0);
    }

    public void requestData(final int state, int datatype) {
        String serialId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        String mToken = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        // Both values fall back to an empty string when nothing is saved, and they are sent as
        // they are.
        String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
        if (datatype == 0) {
            try {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("token", mToken);
                map.put("uid", uId);
                map.put("type", 1);
                map.put("mobile",mMobile);
                objectMapper = new ObjectMapper();
                // A Jackson serialization failure drops to the outer catch and is only printed, so
                // no request is sent.
                String content = objectMapper.writeValueAsString(map);
                // Sends a GET with the whole payload in one json parameter, and the request is
                // tagged with this holder.
                OkHttpUtils.get(HttpUrls.INVITE_FRIENDS).tag(this).params("json", content).execute(new StringDialogCallback(ZChatApplication.applicationContext, state) {
                    @Override
                    public void onSuccess(String jsonData, Call call, Response response) {
                        LogUtils.e("短信邀请好友", jsonData);
                        if (jsonData != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                // getInt and getString throw JSONException when code or msg is
                                // missing, which skips the toast and only logs.
                                int result_code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (result_code == HttpUrls.SUCCESS) {

                                } else {
                                    ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                }
                            } catch (JSONException e) {
                                LogUtils.e("JSONObject解析出错", e.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
