/*
 * Row holder for a phone contact with an add-friend button. bindView fills in the name, company
 * and job, the first certificate and the avatar, sets the button from the contact's friend status
 * and records the contact's uid in mUid. A tap sends a friend request through the chat SDK on a
 * new thread, then reports status 2 to the server. A contact listener reports status 1 or 0 when
 * that contact agrees or refuses. The status field is shared, and each caller sets it just before
 * requestData copies it into the request.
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
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ThreadUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class MobliePhoneListviewHolder1 extends BaseHolder<MobilePhoneContactsBean.DataBean.DataInfoBean> {
    @Bind(R.id.touxiang)
    CircleTextImageView mTouxiang;
    @Bind(R.id.tv_addfriend)
    TextView mTvAddfriend;
    @Bind(R.id.daka_name)
    TextView mDakaName;
    @Bind(R.id.bq1)
    TextView mBq1;
    @Bind(R.id.bq2)
    TextView mBq2;
    @Bind(R.id.dk_company)
    TextView mDkCompany;
    /**
     * Friend status that requestData sends: 2 after a request is sent, 1 on agreement and 0 on
     * refusal.
     */
    private int status = 0;
    /**
     * uid of the contact currently bound. onClick's callbacks compare it with the tapped uid to
     * tell whether the row still shows that contact.
     */
    private int mUid;
    private ObjectMapper objectMapper;

    @Override
    protected View createItemView() {
        return View.inflate(ZChatApplication.applicationContext, R.layout.addfriend_listview_item, null);
    }

    @Override
    public void bindView(MobilePhoneContactsBean.DataBean.DataInfoBean dataInfoBean) {
        mUid = dataInfoBean.getUid();
        mDakaName.setText(dataInfoBean.getName());
        // Four cases. Job only is indented by five spaces, and company only gets two trailing
        // spaces. Neither gives an empty line, and both are joined by one space, so company A and
        // job B give "A B".
        if (TextUtils.isEmpty(dataInfoBean.getCompany()) && !TextUtils.isEmpty(dataInfoBean.getJob())) {
            mDkCompany.setText("     " + dataInfoBean.getJob());
        } else if (!TextUtils.isEmpty(dataInfoBean.getCompany()) && TextUtils.isEmpty(dataInfoBean.getJob())) {
            mDkCompany.setText(dataInfoBean.getCompany() + "  ");
        } else if (TextUtils.isEmpty(dataInfoBean.getCompany()) && TextUtils.isEmpty(dataInfoBean.getJob())) {
            mDkCompany.setText("");
        } else {
            mDkCompany.setText(dataInfoBean.getCompany() + " " + dataInfoBean.getJob());
        }
        List<MobilePhoneContactsBean.DataBean.DataInfoBean.CertificatesBean> certificates = dataInfoBean.getCertificates();
        // Only the first certificate's name is shown. INVISIBLE rather than GONE keeps the label's
        // space in the layout when there is no certificate.
        if (certificates != null && certificates.size() > 0) {
            mBq1.setVisibility(View.VISIBLE);
            mBq1.setText(certificates.get(0).getName());
        } else {
            mBq1.setVisibility(View.INVISIBLE);
        }

        int friend_status = dataInfoBean.getFriend_status();
        // Status 2 (requested) and 1 (added) both disable the button and show it gray with a ring
        // background. Status 0 enables it with the yellow add-friend style.
        if (friend_status == 2) {
            mTvAddfriend.setEnabled(false);
            mTvAddfriend.setBackgroundResource(R.drawable.btn_ring_click);
            mTvAddfriend.setText("已请求");
            mTvAddfriend.setTextColor(ZChatApplication.applicationContext.getResources().getColor(R.color.text_gray));
        } else if (friend_status == 0) {
            mTvAddfriend.setEnabled(true);
            mTvAddfriend.setBackgroundResource(R.drawable.btn_addfriend_selector);
            mTvAddfriend.setText("加好友");
            mTvAddfriend.setTextColor(ZChatApplication.applicationContext.getResources().getColor(R.color.main_color_yellow));
        } else if (friend_status == 1) {
            mTvAddfriend.setEnabled(false);
            mTvAddfriend.setBackgroundResource(R.drawable.btn_ring_click);
            mTvAddfriend.setText("已添加");
            mTvAddfriend.setTextColor(ZChatApplication.applicationContext.getResources().getColor(R.color.text_gray));
        }

        ImageAware imageAware = new ImageViewAware(mTouxiang, false);
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(dataInfoBean.getFaceUrl(), imageAware, ImageLoaderCfg.options);
    }

    @OnClick({R.id.tv_addfriend})
    public void onClick() {
        // addContact runs on a worker thread. Toasts and button changes are posted back with
        // ThreadUtils.runOnMainThread because views must be touched on the main thread. The tapped
        // contact's uid is kept, as the row may be bound to another contact before the request or
        // its answer is done.
        final int uid = mUid;
        new Thread(new Runnable() {
            public void run() {
                try {
                    String s = ZChatApplication.applicationContext.getResources().getString(R.string.Add_a_friend);
                    // If addContact throws, the success toast, the status change and the server
                    // report below are all skipped, and control goes to the catch, which shows the
                    // failure text with the exception message.
                    EMClient.getInstance().contactManager().addContact(String.valueOf(uid), s);
                    //环信
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            String s1 = ZChatApplication.applicationContext.getResources().getString(R.string.send_successful);
                            ToastUtils.show(ZChatApplication.applicationContext, s1);
                            // The toast is shown in every case, but the button is changed only if
                            // this row is still bound to the tapped contact.
                            if (mUid != uid) {
                                return;
                            }
                            mTvAddfriend.setEnabled(false);
                            // 申请成功的操作
                            mTvAddfriend.setBackgroundResource(R.drawable.btn_ring_click);
                            mTvAddfriend.setText("已请求");
                            mTvAddfriend.setTextColor(ZChatApplication.applicationContext.getResources().getColor(R.color.text_gray));
                        }
                    });
                    // Set just before requestData, which reads the status field into the request,
                    // so the server receives 2 (requested) for this contact.
                    status = 2;
                    requestData(HttpUrls.NoDialogBox, 0, uid);
                } catch (final Exception e) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            String s2 = ZChatApplication.applicationContext.getResources().getString(R.string.Request_add_buddy_failure);
                            ToastUtils.show(ZChatApplication.applicationContext, s2 + e.getMessage());
                        }
                    });
                }
            }
        }).start();

        // The tapped contact's answer arrives through this listener and is reported to the server
        // with status 1 when agreed or 0 when refused.
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactAdded(String username) {//增加了联系人时回调此方法

            }

            @Override
            public void onContactDeleted(String username) {//被删除时回调此方法

            }

            @Override
            public void onContactInvited(String username, String reason) {//收到好友邀请

            }


            @Override
            public void onContactAgreed(String username) {
                // Answers about other users are ignored, so only the tapped contact's agreement is
                // reported as status 1.
                if (!username.equals(String.valueOf(uid))) {
                    return;
                }
                status = 1;
                requestData(HttpUrls.NoDialogBox, 0, uid);
            }

            @Override
            public void onContactRefused(String username) {
                // Only the tapped contact's refusal is reported, with status 0.
                if (!username.equals(String.valueOf(uid))) {
                    return;
                }
                status = 0;
                requestData(HttpUrls.NoDialogBox, 0, uid);
            }
        });
    }

    /**
     * Reports a friend status to the server, and only datatype 0 sends anything. state is passed
     * on to the dialog callback. The token and uuid stored in preferences, friendId and the
     * current status field go into a map. Jackson turns that map into a JSON string, which is sent
     * as the json parameter of a GET to ADD_FRIEND.
     */
    public void requestData(int state, final int datatype, final int friendId) {
        SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        final String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        final String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
        if (datatype == 0) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("uid", uId);
                map.put("friendId", friendId);
                map.put("status", status);
                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);

                // The request is tagged with this holder, so it can be found by that tag.
                OkHttpUtils.get(HttpUrls.ADD_FRIEND)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(ZChatApplication.applicationContext, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("添加好友", jsonData);
                                // A reply whose code differs from SUCCESS shows the server's msg
                                // as a toast. A reply that cannot be parsed is only logged.
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        if (result_code != HttpUrls.SUCCESS) {
                                            ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", e.toString());
                                    }

                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // The callback's own error handling runs first, then a fixed toast
                                // asks the user to check the network.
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
