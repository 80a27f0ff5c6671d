/*
 * Fills a list row for one nearby person: name, distance, a company and job line, an avatar, and
 * an add-friend button whose state follows the person's friend status. A tap sends a contact
 * invite through the EMClient contact manager on a new thread, shows a toast on the main thread,
 * and reports a status to the ADD_FRIEND endpoint through requestData. The status field is shared
 * by the click path and the contact listener, and requestData reads it when it builds the request,
 * so it must be set before each call. mUid holds the uid of the last bound person, so a late
 * result from an earlier tap changes the button only while the row still shows that person.
 */
package com.dorratra.zcjh.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.mode.NearByPersonBean;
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

public class PersonHolder extends BaseHolder<NearByPersonBean.DataBean> {
    @Bind(R.id.touxiang)
    CircleTextImageView mTouxiang;
    @Bind(R.id.tv_distance)
    TextView mTvDistance;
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
     * A new ObjectMapper is stored here on each requestData call with datatype 0.
     */
    private ObjectMapper objectMapper;

    @Override
    protected View createItemView() {
        // Inflated with the application context and no parent view; the @Bind ids must exist
        // inside person_item.
        return View.inflate(ZChatApplication.applicationContext, R.layout.person_item, null);
    }

    //填充竹筒的数据
    @Override
    public void bindView(final NearByPersonBean.DataBean dataBean) {

        // Each bind sets every view, including the empty cases, so a reused row shows nothing from
        // the previous person.
        mDakaName.setText(dataBean.getName());
        mTvDistance.setText(dataBean.getDistance());

        // TextUtils.isEmpty treats null and "" alike. For example, company empty and job "B" gives
        // five spaces then "B"; company "A" and job empty gives "A" plus two spaces; both empty
        // gives ""; both set gives "A B".
        if (TextUtils.isEmpty(dataBean.getCompany()) && !TextUtils.isEmpty(dataBean.getJob())) {
            mDkCompany.setText("     " + dataBean.getJob());
        } else if (!TextUtils.isEmpty(dataBean.getCompany()) && TextUtils.isEmpty(dataBean.getJob())) {
            mDkCompany.setText(dataBean.getCompany() + "  ");
        } else if (TextUtils.isEmpty(dataBean.getCompany()) && TextUtils.isEmpty(dataBean.getJob())) {
            mDkCompany.setText("");
        } else {
            mDkCompany.setText(dataBean.getCompany() + " " + dataBean.getJob());
        }

        // Only status 0 enables the button. Status 1 and any other value disable it and show the
        // pressed drawable.
        int friend_status = dataBean.getFriend_status();
        if (friend_status == 1) {
            mTvAddfriend.setEnabled(false);
            mTvAddfriend.setBackgroundResource(R.drawable.btn_addfriend_shape_pressed);
        } else if (friend_status == 0) {
            mTvAddfriend.setEnabled(true);
            mTvAddfriend.setBackgroundResource(R.drawable.btn_addfriend_shape_normal);
        } else {
            mTvAddfriend.setEnabled(false);
            mTvAddfriend.setBackgroundResource(R.drawable.btn_addfriend_shape_pressed);
        }
        // The avatar is loaded asynchronously from the face URL with the shared ImageLoaderCfg
        // options.
        ImageAware imageAware = new ImageViewAware(mTouxiang, false);
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(dataBean.getFaceUrl(), imageAware, ImageLoaderCfg.options);

        // mUid is the person shown now. The click handler below sends and reports for this bind's
        // dataBean, so a request and its answer stay with the person tapped when the holder is
        // bound to another.
        mUid = dataBean.getUid();
        // setOnClickListener replaces the listener from an earlier bind, so a tap always acts on
        // the dataBean captured by the most recent bind.
        mTvAddfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addContact is called on a worker thread, and each tap starts a new thread and
                // sends a new invite.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            // The invite reason is the Add_a_friend string, and the person's uid
                            // becomes the username through String.valueOf.
                            String s = ZChatApplication.applicationContext.getResources().getString(R.string.Add_a_friend);
                            //参数为要添加的好友的username和添加理由
                            EMClient.getInstance().contactManager().addContact(String.valueOf(dataBean.getUid()), s);
                            // The success toast shows for every completed send, even if the row
                            // has since been rebound.
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    String s1 = ZChatApplication.applicationContext.getResources().getString(R.string.send_successful);
                                    ToastUtils.show(ZChatApplication.applicationContext, s1);
                                    // The button changes only if the row still shows the tapped
                                    // uid. If the row was rebound, bindView has already set the
                                    // button from the new person's status.
                                    if (mUid != dataBean.getUid()) {
                                        return;
                                    }
                                    mTvAddfriend.setEnabled(false);
                                    mTvAddfriend.setBackgroundResource(R.drawable.btn_addfriend_shape_pressed);
                                }
                            });
                            // Once the invite is sent, status 2 (requested) is reported to the
                            // server. Datatype 0 is the only branch requestData acts on.
                            status = 2;

                            // requestData runs on this worker thread and reads the status just
                            // set. NoDialogBox is passed on as the callback's state.
                            requestData(HttpUrls.NoDialogBox, 0, dataBean.getUid());

                        } catch (Exception e) {
                            // If addContact throws, status is not set and nothing is reported. The
                            // toast appends e.getMessage(), which prints as "null" when there is
                            // no message.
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

                // This listener is set on each click. An accepted invite from the tapped person
                // reports status 1 to the server. A refused one only sets status back to 0 locally.
                EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
                    // Added, deleted and invited events are ignored here.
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
                        // The username is compared with the uid as a string, so an acceptance from
                        // anyone else changes nothing and sends nothing.
                        if (!username.equals(String.valueOf(dataBean.getUid()))) {
                            return;
                        }
                        status = 1;

                        // status is set to 1 first because requestData reads the field at call
                        // time.
                        requestData(HttpUrls.NoDialogBox, 0, dataBean.getUid());

                    }

                    @Override
                    public void onContactRefused(String username) {
                        // Any refusal resets status, whatever the username, and sends no request.
                        status = 0;
                    }
                });
            }
        });

    }

    /**
     * This is the value sent as "status" in the add-friend request: 2 after the invite is sent, 1
     * after it is accepted.
     */
    private int status = 0;

    /**
     * mUid is set in bindView and stays 0 until the first bind. The main-thread callback compares
     * it with the tapped dataBean's uid.
     */
    private int mUid;

    /**
     * Only datatype 0 sends a request. state is passed through to StringDialogCallback.
     * Credentials are read from SPUtils, and a missing key becomes "".
     */
    public void requestData(int state, int datatype, int friendId) {
        //判断数据请求的类别
        String serialId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");

        if (datatype == 0) {

            try {
                // Example: friendId 42 with status 2 gives a JSON object with string token and uid
                // and numeric friendId 42 and status 2. HashMap gives no key order.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("token", token);
                map.put("uid", uId);
                map.put("friendId", friendId);
                map.put("status", status);
                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);

                LogUtils.e("请求参数：", content);

                // The JSON goes as the single query parameter "json" on a GET, and tag(this)
                // labels the request with this holder.
                OkHttpUtils.get(HttpUrls.ADD_FRIEND)//
                        .tag(this)//
                        .params("json", content)//
                        .execute(new StringDialogCallback(ZChatApplication.applicationContext, state) {

                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {

                                LogUtils.e("添加好友的数据", jsonData);

                                // Only a non-null body is parsed. A code equal to HttpUrls.SUCCESS
                                // shows nothing, and any other code shows msg. A missing code or
                                // msg throws JSONException, which is only logged.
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
                                // StringDialogCallback's own onError runs first, then a network
                                // failure toast is shown.
                                super.onError(call, response, e);
                                ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                            }
                        });
            } catch (Exception e) {
                // Failures while building the JSON or the request are printed and swallowed, so
                // callers get no signal.
                e.printStackTrace();
            }
        }

    }
}
