/*
 * Shows one visitor row: name, company and job, visit time, avatar, a shared-friend count, and an
 * add-friend button whose look follows the row's friend_status. Tapping the button sends a contact
 * request through EMClient on a background thread. It then reports status 2 to the server through
 * requestData. A contact listener reports 1 or 0 when that user agrees or refuses. The status
 * field carries the value to report: onClick's thread and the listener write it, and requestData
 * reads it when it builds the request body. bindView must run before onClick, because mUid comes
 * from it.
 */
package com.dorratra.zcjh.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.mode.MyKanguoBean;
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
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class MyKanguoHolder extends BaseHolder<MyKanguoBean.DataBean> {

    @Bind(R.id.touxiang)
    CircleTextImageView mTouxiang;
    @Bind(R.id.tv_visitetime)
    TextView tv_visitetime;
    @Bind(R.id.tv_addfriend)
    TextView mTvAddfriend;
    @Bind(R.id.daka_name)
    TextView mDakaName;
    @Bind(R.id.bq1)
    TextView mBq1;
    @Bind(R.id.dk_company)
    TextView mDkCompany;
    /**
     * Kept from the last bind; only bindView uses it, to choose the label text.
     */
    private int mSameFriendNum;
    /**
     * Written by bindView on every rebind; onClick and its main-thread callback compare against it
     * to tell whether the row still shows the tapped visitor.
     */
    private int mUid;
    /**
     * The status sent in the next requestData call. 2 after a sent request, 1 after an agreement,
     * 0 after a refusal.
     */
    private int status;
    /**
     * Replaced with a new ObjectMapper on each requestData call.
     */
    private ObjectMapper objectMapper;
    @Override
    protected View createItemView() {
        // Inflating with a null parent means the root's layout params from the XML are not applied
        // until the adapter attaches the row.
        return View.inflate(ZChatApplication.applicationContext, R.layout.whoseeme_item, null);
    }

    @Override
    public void bindView(MyKanguoBean.DataBean data) {
        mDakaName.setText(data.getName());
        // Four combinations give four formats. With company "A" and job "B": job only gives five
        // spaces then "B"; company only gives "A  "; both give "A B"; neither gives an empty
        // string.
        if (TextUtils.isEmpty(data.getCompany()) && !TextUtils.isEmpty(data.getJob())) {
            mDkCompany.setText("     " + data.getJob());
        } else if (!TextUtils.isEmpty(data.getCompany()) && TextUtils.isEmpty(data.getJob())) {
            mDkCompany.setText("" + data.getCompany() + "  ");
        } else if (TextUtils.isEmpty(data.getCompany()) && TextUtils.isEmpty(data.getJob())) {
            mDkCompany.setText("");
        } else {
            mDkCompany.setText(data.getCompany() + " " + data.getJob());
        }

        tv_visitetime.setText(data.getShowTime());
        ImageAware imageAware = new ImageViewAware(mTouxiang, false);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The avatar loads asynchronously into the view through the ImageAware wrapper, using the
        // shared options.
        imageLoader.displayImage(data.getFaceUrl(), imageAware, ImageLoaderCfg.options);

        mSameFriendNum = data.getSameFriendNum();
        // Zero picks the fixed first-meeting label. A count of 3 shows "3" followed by the
        // shared-friends text.
        if (mSameFriendNum!=0) {
            mBq1.setText(mSameFriendNum + "个共同好友");
        } else {
            mBq1.setText("初次相见");
        }
        mUid = data.getUid();
        // A status other than 0, 1 or 2 leaves the button as the previous bind set it, since no
        // branch runs.
        int friend_status = data.getFriend_status();
        if (friend_status == 2) {//已经请求了
            // Disabled so a visitor who already has a pending request cannot be sent another.
            mTvAddfriend.setEnabled(false);
            mTvAddfriend.setBackgroundResource(R.drawable.btn_ring_click);
            mTvAddfriend.setText("已请求");
            mTvAddfriend.setTextColor(ZChatApplication.applicationContext.getResources().getColor(R.color.text_gray));

        } else if (friend_status == 0) {//添加好友

            // Only this state enables the button, so onClick can only fire for visitors with
            // status 0.
            mTvAddfriend.setEnabled(true);
            mTvAddfriend.setBackgroundResource(R.drawable.btn_addfriend_selector);
            mTvAddfriend.setText("加好友");
            mTvAddfriend.setTextColor(ZChatApplication.applicationContext.getResources().getColor(R.color.main_color_yellow));

        } else if (friend_status == 1) {//已添加
            mTvAddfriend.setEnabled(false);
            mTvAddfriend.setBackgroundResource(R.drawable.btn_ring_click);
            mTvAddfriend.setText("已添加");
            mTvAddfriend.setTextColor(ZChatApplication.applicationContext.getResources().getColor(R.color.text_gray));

        }

    }


    /**
     * addContact runs on a new thread because it is a blocking network call that throws on
     * failure. All view and toast updates are posted back to the main thread. The tapped visitor's
     * uid is kept, as the row may be bound to another visitor before the request or its answer.
     */
    @OnClick(R.id.tv_addfriend)
    public void onClick() {
        final int uid = mUid;
        new Thread(new Runnable() {
            public void run() {
                try {
                    String addFriendMessage = ZChatApplication.applicationContext.getResources().getString(R.string.Add_a_friend);
                    // The contact username is the uid in decimal form, e.g. uid 42 becomes "42";
                    // the listener below matches on the same string.
                    EMClient.getInstance().contactManager().addContact(String.valueOf(uid), addFriendMessage);
                    ThreadUtils.runOnMainThread(new Runnable() {
                        public void run() {
                            String successMessage = ZChatApplication.applicationContext.getResources().getString(R.string.send_successful);
                            ToastUtils.show(ZChatApplication.applicationContext, successMessage);
                            // The success toast shows even after a rebind. Only the button change
                            // is skipped when the row now belongs to someone else.
                            if (mUid != uid) {
                                return;
                            }
                            mTvAddfriend.setEnabled(false);
                            mTvAddfriend.setBackgroundResource(R.drawable.btn_ring_click);
                            mTvAddfriend.setText("已请求");
                            mTvAddfriend.setTextColor(ZChatApplication.applicationContext.getResources().getColor(R.color.text_gray));
                        }
                    });
                    // This is reached only when addContact did not throw, so status 2 is reported
                    // only for a request that was actually sent.
                    status = 2;
                    requestData(HttpUrls.NoDialogBox,0, uid);
                } catch (final Exception e) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        public void run() {
                            String failureMessage = ZChatApplication.applicationContext.getResources().getString(R.string.Request_add_buddy_failure);
                            ToastUtils.show(ZChatApplication.applicationContext, failureMessage + e.getMessage());
                        }
                    });
                }
            }
        }).start();

        // The listener stays registered, so it answers only for uid: 1 when the request is
        // agreed, 0 when it is refused.
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {

            @Override
            public void onContactAdded(String username) {
            }

            @Override
            public void onContactDeleted(String username) {
            }

            @Override
            public void onContactInvited(String username, String reason) {
            }

            @Override
            public void onContactAgreed(String username) {
                // Events for any other user are ignored, so a reply to a different request does
                // not overwrite status here.
                if (!username.equals(String.valueOf(uid))) {
                    return;
                }
                status = 1;
                // Reports agreement with the same no-dialog state and datatype 0 as the
                // sent-request report.
                requestData(HttpUrls.NoDialogBox, 0, uid);
            }

            @Override
            public void onContactRefused(String username) {
                if (!username.equals(String.valueOf(uid))) {
                    return;
                }
                status = 0;
                requestData(HttpUrls.NoDialogBox, 0, uid);
            }
        });
    }

    /**
     * Only datatype 0 sends anything; other values return without a request. state is passed to
     * the callback, and status is read from the field at send time, not passed in.
     */
    public void requestData(int state,int datatype, final int friendId) {
        SPUtils sp = SPUtils.getInstance(ZChatApplication.applicationContext);
        sp.getString("serialId", "");
        String token = sp.getString("token", "");
        String uuid = sp.getString("uuid", "");
        if (datatype == 0) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                // The "uid" key carries the stored uuid of the signed-in user; the visitor's id
                // goes under "friendId".
                map.put("uid", uuid);
                map.put("friendId", friendId);
                map.put("status", status);

                objectMapper = new ObjectMapper();
                // The whole map is serialized to one JSON string and sent as the single "json"
                // query parameter of a GET.
                String json = objectMapper.writeValueAsString(map);
                // the request body carries the token, so only non-secret fields are logged
                LogUtils.e("请求参数：", "friendId=" + friendId + ", status=" + status);
                // The request is tagged with this holder, so it can be found by that tag later.
                OkHttpUtils.get(HttpUrls.ADD_FRIEND).tag(this).params("json", json).execute(new StringDialogCallback(ZChatApplication.applicationContext, state) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e("添加好友",s);
                        // The body's "code" is compared with HttpUrls.SUCCESS. Any other code
                        // shows the server's "msg", success shows nothing, and malformed JSON is
                        // only logged.
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int result_code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if(result_code != HttpUrls.SUCCESS){
                                    ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                }
                            } catch (JSONException e) {
                                LogUtils.e("JSONObject解析出错",e.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The parent callback's error handling runs first, then a generic
                        // network-failure toast.
                        super.onError(call, response, e);
                        ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                    }
                });
            } catch (Exception e) {
                // A serialization failure is only printed; no request is sent and no toast
                // appears.
                e.printStackTrace();
            }
        }
    }
}
