/*
 * Holder for one person row in a find list. bindView shows the name, company and job, the first
 * certificate and the photo, and sets the add-friend button's look from friend_status. A tap sends
 * a chat-server contact request on a new thread, changes the button to requested on the main
 * thread, and reports status 2 to the app server through requestData. The tap also registers a
 * contact listener that reports status 1 or 0 when that uid agrees or refuses. The status field is
 * shared by the tap, the listener and requestData, which reads it when it builds the request.
 */
package com.dorratra.zcjh.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.mode.FindZhiquanBean;
import com.dorratra.zcjh.mode.MyBeIntrestPersonBean;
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

public class FindZhiquanHolder extends BaseHolder<FindZhiquanBean.DataBean> {
    /**
     * The uid of the person in this row. bindView sets it, and a tap on the add-friend button
     * takes it for the request and the server reports.
     */
    private int mUid;
    @Bind(R.id.touxiang)
    CircleTextImageView mTouxiang;
    @Bind(R.id.touxiang_ignore)
    LinearLayout mTouxiangIgnore;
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

    @Override
    protected View createItemView() {
        return View.inflate(ZChatApplication.applicationContext, R.layout.addfriend_listview_item, null);
    }

    @Override
    public void bindView(FindZhiquanBean.DataBean data) {
        mDakaName.setText(data.getName());
        // Four cases of company and job: with both set, A and B give "A B"; only a job gives five
        // spaces then the job; only a company gives the company and two spaces; neither gives
        // empty text.
        if (TextUtils.isEmpty(data.getCompany()) && !TextUtils.isEmpty(data.getJob())) {
            mDkCompany.setText("     " + data.getJob());
        } else if (!TextUtils.isEmpty(data.getCompany()) && TextUtils.isEmpty(data.getJob())) {
            mDkCompany.setText(data.getCompany() + "  ");
        } else if (TextUtils.isEmpty(data.getCompany()) && TextUtils.isEmpty(data.getJob())) {
            mDkCompany.setText("");
        } else {
            mDkCompany.setText(data.getCompany() + " " + data.getJob());
        }
        List<MyBeIntrestPersonBean.DataBean.CertificatesBean> certificates = data.getCertificates();
        // Only the first certificate is shown; with none, mBq1 is hidden but keeps its space.
        if (certificates != null && certificates.size() > 0) {
            mBq1.setVisibility(View.VISIBLE);
            mBq1.setText(certificates.get(0).getName());
        } else {
            mBq1.setVisibility(View.INVISIBLE);
        }
        mUid = data.getUid();
        // 2 gives a disabled requested button, 1 a disabled added one and 0 an enabled add button;
        // any other value leaves the button as the last bind set it, which on a reused row is
        // another person's state.
        int friend_status = data.getFriend_status();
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
        //加载头像
        ImageAware imageAware = new ImageViewAware(mTouxiang, false);
        ImageLoader instance = ImageLoader.getInstance();
        instance.displayImage(data.getFaceUrl(), imageAware, ImageLoaderCfg.options);
    }

    @OnClick(R.id.tv_addfriend)
    public void onClick() {
        // addContact runs off the main thread. Button and toast updates are posted back through
        // ThreadUtils. The tapped row's uid is kept, as the row may be bound to another person
        // before the request or its answer is done.
        final int uid = mUid;
        // Each tap starts its own thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    //demo写死了个reason，实际应该让用户手动填入
                    String s = ZChatApplication.applicationContext.getResources().getString(R.string.Add_a_friend);
                    // The chat username is the uid as a string.
                    EMClient.getInstance().contactManager().addContact(String.valueOf(uid), s);
                    // Posted only after addContact returns without throwing.
                    ThreadUtils.runOnMainThread(new Runnable() {
                        public void run() {
                            String s1 = ZChatApplication.applicationContext.getResources().getString(R.string.send_successful);
                            ToastUtils.show(ZChatApplication.applicationContext, s1);
                            // The success toast is shown even when the row now shows someone else;
                            // only the button change is skipped then.
                            if (mUid != uid) {
                                return;
                            }
                            mTvAddfriend.setEnabled(false);
                            mTvAddfriend.setBackgroundResource(R.drawable.btn_ring_click);
                            mTvAddfriend.setText("已请求");
                            mTvAddfriend.setTextColor(ZChatApplication.applicationContext.getResources().getColor(R.color.text_gray));
                        }
                    });
                    // Written on this worker thread just before requestData reads it into the map;
                    // if the listener writes status before the map is built, that later value is
                    // the one sent.
                    status = 2;
                    requestData(HttpUrls.NoDialogBox, 0, uid);
                } catch (final Exception e) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        public void run() {
                            String s2 = ZChatApplication.applicationContext.getResources().getString(R.string.Request_add_buddy_failure);
                            ToastUtils.show(ZChatApplication.applicationContext, s2 + e.getMessage());
                        }
                    });
                }
            }
        }).start();
        // Agreement sends status 1 and refusal sends status 0, when uid is the one answering.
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
                // Usernames are compared with the uid's decimal string, so uid 42 matches only
                // "42".
                if (!username.equals(String.valueOf(uid))) {
                    return;
                }
                //好友请求被同意
                status = 1;
                requestData(HttpUrls.NoDialogBox, 0, uid);
            }

            @Override
            public void onContactRefused(String username) {
                if (!username.equals(String.valueOf(uid))) {
                    return;
                }
                //好友请求被拒绝
                status = 0;
                requestData(HttpUrls.NoDialogBox, 0, uid);
            }
        });
    }

    /**
     * Replaced by a new mapper on each request.
     */
    private ObjectMapper objectMapper;
    /**
     * Starts at 0 and keeps the last value written by any tap or listener on this holder.
     */
    private int status = 0;

    /**
     * state only sets the callback's dialog mode. The status field is what gets sent for
     * friendId, and any datatype other than 0 sends nothing.
     */
    public void requestData(int state, final int datatype, final int friendId) {
        String serialId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        // The user's own id from preferences, empty if it was never stored; token is read the same
        // way.
        String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
        // Every call in this class passes 0.
        if (datatype == 0) {
            try {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("token", token);
                map.put("uid", uId);
                // For friendId 42 after a tap, the json parameter holds token, the own uid string,
                // friendId as the number 42 and status 2.
                map.put("friendId", friendId);
                map.put("status", status);
                objectMapper = new ObjectMapper();
                String params = objectMapper.writeValueAsString(map);
                OkHttpUtils.get(HttpUrls.ADD_FRIEND)
                        .tag(this)
                        .params("json", params)
                        .execute(new StringDialogCallback(ZChatApplication.applicationContext, state) {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtils.e("添加好友的数据", s);
                                if (s != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        // A success code needs no action; any other code shows the
                                        // server's msg.
                                        if (result_code == HttpUrls.SUCCESS) {
                                        } else {
                                            ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                        }
                                    } catch (JSONException e) {
                                        // A body without code or msg ends up here and is only
                                        // logged.
                                        LogUtils.e("JSONObject解析出错", e.toString());
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                // Network errors show a fixed toast after the base callback's own
                                // handling.
                                ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
