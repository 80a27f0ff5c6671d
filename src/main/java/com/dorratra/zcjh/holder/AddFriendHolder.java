/*
 * Shows one suggested person in a list row and lets the user send them a contact request.
 * createItemView inflates the row. bindView fills the name, the company and job line and the
 * avatar, then wires the add button. A tap calls addContact on a new background thread, posts a
 * toast and the button disable back to the main thread, and reports the request to the server
 * through requestData with status 0. The same tap registers a contact listener; when the invited
 * uid agrees, status is set to 1 and requestData reports again.
 */
package com.dorratra.zcjh.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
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
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendHolder extends BaseHolder<MyBeIntrestPersonBean.DataBean> {

    @Bind(R.id.touxiang)
    CircleTextImageView mTouxiang;
    @Bind(R.id.daka_name)
    TextView mDakaName;
    @Bind(R.id.bq1)
    TextView mBq1;
    @Bind(R.id.bq2)
    TextView mBq2;
    @Bind(R.id.dk_company)
    TextView mDkCompany;
    /**
     * Overwritten on every bindView. Click callbacks compare it with their own captured uid to
     * tell whether this row has since been rebound to someone else.
     */
    private int mUid;//好友的id
    @Bind(R.id.tv_addfriend)
    TextView tv_addfriend;
    /**
     * One value shared by the background thread, the contact listener and requestData. It is not
     * passed as a parameter, so requestData sends whatever it holds when the map is built.
     */
    private int status = 0;//0代表没有等到对等应答，1代表对等应答

    @Override
    protected View createItemView() {
        // Inflated with the application context and no parent view.
        return View.inflate(ZChatApplication.applicationContext, R.layout.addfriend_listview_item, null);
    }

    @Override
    public void bindView(MyBeIntrestPersonBean.DataBean data) {
        mDakaName.setText(data.getName());
        // TextUtils.isEmpty also treats null as empty. For example, company "" and job "X" give "
        // X"; company "A" and job "" give "A  "; both set give "A X"; both empty give "".
        if (TextUtils.isEmpty(data.getCompany()) && !TextUtils.isEmpty(data.getJob())) {
            mDkCompany.setText("     " + data.getJob());
        } else if (!TextUtils.isEmpty(data.getCompany()) && TextUtils.isEmpty(data.getJob())) {
            mDkCompany.setText(data.getCompany() + "  ");
        } else if (TextUtils.isEmpty(data.getCompany()) && TextUtils.isEmpty(data.getJob())) {
            mDkCompany.setText("");
        } else {
            mDkCompany.setText(data.getCompany() + " " + data.getJob());
        }


        // mUid is the person shown now. The click handler below sends and reports for uid, the one
        // of this bind, so a request and its answer stay with the person tapped when the holder is
        // bound to another; the button is enabled again for each person bound.
        mUid = data.getUid();
        final int uid = mUid;
        tv_addfriend.setEnabled(true);

        ImageAware imageAware = new ImageViewAware(mTouxiang, false);
        // 加载图片
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The avatar is loaded with the shared ImageLoaderCfg.options.
        imageLoader.displayImage(data.getFaceUrl(), imageAware, ImageLoaderCfg.options);

        tv_addfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加好友逻辑
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            //添加好友时附加的文字内容
                            String s = ZChatApplication.applicationContext.getResources().getString(R.string.Add_a_friend);
                            // If addContact throws, the catch below shows the failure toast, and
                            // neither the status reset nor the server report runs.
                            EMClient.getInstance().contactManager().addContact(String.valueOf(uid), s);//需异步处理
                            // The success toast appears even after the row is rebound, but the
                            // button is disabled only while the row still shows uid.
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    String s1 = ZChatApplication.applicationContext.getResources().getString(R.string.send_successful);
                                    ToastUtils.show(ZChatApplication.applicationContext, s1);
                                    if (mUid != uid) {
                                        return;
                                    }
                                    tv_addfriend.setEnabled(false);
                                }
                            });
                            // Set before requestData reads it, so this first report carries 0 even
                            // if an earlier agreement left status at 1.
                            status = 0;
                            //发送添加好友数据
                            requestData(HttpUrls.NoDialogBox, 0, uid);
                        } catch (final Exception e) {
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    String s2 = ZChatApplication.applicationContext.getResources().getString(R.string.Request_add_buddy_failure);
                                    // If e.getMessage() is null, string concatenation makes the
                                    // toast show the failure text followed by "null".
                                    ToastUtils.show(ZChatApplication.applicationContext, s2 + e.getMessage());
                                }
                            });
                        }
                    }
                }).start();
                //监听对方对好友请求的回应
                EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
                    //接收到好友邀请并自动同意时回调
                    @Override
                    public void onContactAdded(String username) {
                    }

                    //好友请求被同意
                    @Override
                    public void onContactAgreed(String username) {
                        // The username is compared with the uid as a string; for example, uid 42
                        // matches only "42". Agreements from anyone else return here.
                        if (!username.equals(String.valueOf(uid))) {
                            return;
                        }
                        // An agreement from this row's user sends a second report for the same
                        // friendId, now with status 1.
                        status = 1;
                        //发送添加好友数据,服务器更改数据库
                        requestData(HttpUrls.NoDialogBox, 0, uid);
                    }

                    //好友邀请被拒绝，
                    @Override
                    public void onContactRefused(String username) {
                        // Unlike agreement, this runs for any username and sends no report.
                        status = 0;
                    }

                    //收到好友邀请
                    @Override
                    public void onContactInvited(String username, String reason) {
                    }

                    //好友被删除时回调这个方法
                    @Override
                    public void onContactDeleted(String username) {

                    }
                });
            }
        });
    }

    /**
     * Replaced with a new instance on every requestData call.
     */
    private ObjectMapper objectMapper;


    /**
     * Reads token, serialId and uuid from SPUtils, each defaulting to "" when absent. Only
     * datatype 0 builds a request; any other datatype returns without doing anything.
     */
    public void requestData(int state, int datatype, int friendId) {
        String serialId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        String uuid = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
        if (datatype == 0) {
            try {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("token", token);
                // The "uid" key is filled from the stored "uuid" value, not from friendId.
                map.put("uid", uuid);
                map.put("friendId", friendId);
                map.put("status", status);// 0代表没有等到对等应答，1代表对等应答

                objectMapper = new ObjectMapper();
                // Produces JSON such as {"token":"…","uid":"…","friendId":42,"status":0}. HashMap
                // does not fix the key order.
                String params = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", params);
                // The whole map goes out as the single GET parameter "json". tag(this) groups the
                // request under this holder.
                OkHttpUtils.get(HttpUrls.ADD_FRIEND)
                        .tag(this)
                        .params("json", params)
                        .execute(new StringDialogCallback(ZChatApplication.applicationContext, state) {
                            @Override
                            public void onSuccess(String bean, Call call, Response response) {
                                LogUtils.e("添加好友的数据", bean);
                                // A success code stays silent, and any other code toasts the
                                // server's msg. A missing "code" or "msg" key throws
                                // JSONException, which is only logged.
                                if (bean != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(bean);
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
                                // The callback's own error handling runs first, then the network
                                // toast.
                                super.onError(call, response, e);
                                ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                            }
                        });
            } catch (Exception e) {
                // Failures while building or serialising the parameters are printed and dropped,
                // and no request is sent.
                e.printStackTrace();
            }
        }
    }
}
