/*
 * Shows a list of people with name, first certificate, company and job, avatar and an add-friend
 * button, and sends friend invitations. A tap runs the SDK invitation on a worker thread, marks
 * the uid in requested and rebinds the rows, then calls requestData to report status 2 to the
 * server. The same tap sets a contact listener that reports 1 or 0 when that person agrees or
 * refuses. requestData sends the shared status field, so each report carries whatever value was
 * last written before the call. Rows are recycled through ViewHolder, so every part of a row is
 * set again on each bind.
 */
package com.dorratra.zcjh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendAdapter extends BaseAdapter {
    /**
     * Friend status sent by requestData. It is written as 2 after an invitation goes out and as 1
     * or 0 by the contact listener, then read when the request map is built; one field serves all
     * rows.
     */
    private int status=0;
    private Context mContext;
    /**
     * The caller's list is kept by reference, not copied, and getView reads it per position.
     */
    private List<MyBeIntrestPersonBean.DataBean> list = null;
    private ObjectMapper objectMapper;
    /** The uids invited from this list; their rows show "requested" whenever they are bound. */
    private final Set<Integer> requested = new HashSet<Integer>();

    public AddFriendAdapter(Context mContext, List<MyBeIntrestPersonBean.DataBean> list) {
        this.mContext = mContext;
        this.list = list;
    }


    @Override
    public int getCount() {
        // A null list gives an empty view instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view; otherwise the holder stored
        // in the view's tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.addfriend_listview_item, null);

            viewHolder.mTouxiang = (CircleTextImageView) convertView.findViewById(R.id.touxiang);
            viewHolder.mDakaName = (TextView) convertView.findViewById(R.id.daka_name);
            viewHolder.mBq1 = (TextView) convertView.findViewById(R.id.bq1);
            viewHolder.mDkCompany = (TextView) convertView.findViewById(R.id.dk_company);
            viewHolder.tv_addfriend = (TextView) convertView.findViewById(R.id.tv_addfriend);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.mDakaName.setText(list.get(position).getName());
        List<MyBeIntrestPersonBean.DataBean.CertificatesBean> certificates = list.get(position).getCertificates();
        // Only the first certificate's name is shown. INVISIBLE rather than GONE keeps the label's
        // space in the layout when there is none.
        if (certificates != null && certificates.size() > 0) {
            viewHolder.mBq1.setVisibility(View.VISIBLE);
            viewHolder.mBq1.setText(certificates.get(0).getName());
        } else {
            viewHolder.mBq1.setVisibility(View.INVISIBLE);
        }
        // Company and job are joined from whichever are present: company "Acme" with job "CTO"
        // gives "Acme CTO", company only gives "Acme  " with two trailing spaces, job only gives
        // the job after five leading spaces, and neither gives an empty text.
        if (TextUtils.isEmpty(list.get(position).getCompany()) && !TextUtils.isEmpty(list.get(position).getJob())) {
            viewHolder.mDkCompany.setText("     " + list.get(position).getJob());
        } else if (!TextUtils.isEmpty(list.get(position).getCompany()) && TextUtils.isEmpty(list.get(position).getJob())) {
            viewHolder.mDkCompany.setText(list.get(position).getCompany() + "  ");
        } else if (TextUtils.isEmpty(list.get(position).getCompany()) && TextUtils.isEmpty(list.get(position).getJob())) {
            viewHolder.mDkCompany.setText("");
        } else {
            viewHolder.mDkCompany.setText(list.get(position).getCompany() +" "+list.get(position).getJob() );
        }

        final int uid = list.get(position).getUid();
        // A uid in requested shows as status 2 even if the bean still holds an older value, so the
        // button stays right after rows are rebound or recycled.
        final int friend_status = requested.contains(uid) ? 2 : list.get(position).getFriend_status();
        // Status 2 disables the button and gives it the gray requested look; status 0 enables it
        // with the yellow add look.
        if (friend_status == 2) {
            viewHolder.tv_addfriend.setEnabled(false);
            viewHolder.tv_addfriend.setBackgroundResource(R.drawable.btn_ring_click);
            viewHolder.tv_addfriend.setText("已请求");
            viewHolder.tv_addfriend.setTextColor(ZChatApplication.applicationContext.getResources().getColor(R.color.text_gray));
        } else if (friend_status == 0) {
            viewHolder.tv_addfriend.setEnabled(true);
            viewHolder.tv_addfriend.setBackgroundResource(R.drawable.btn_addfriend_selector);
            viewHolder.tv_addfriend.setText("加好友");
            viewHolder.tv_addfriend.setTextColor(ZChatApplication.applicationContext.getResources().getColor(R.color.main_color_yellow));
        }

        // The avatar view is wrapped for ImageLoader, which loads the face URL with the shared
        // display options from ImageLoaderCfg.
        ImageAware imageAware = new ImageViewAware(viewHolder.mTouxiang, false);
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(list.get(position).getFaceUrl(), imageAware, ImageLoaderCfg.options);

        // A final copy is needed so the anonymous classes below can reach this row's views.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.tv_addfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加好友网络请求
                new Thread(new Runnable() {
                    public void run() {
                        // addContact blocks until the SDK answers and throws on failure, so it
                        // runs off the main thread. The catch covers it and everything after it,
                        // and shows the failure text followed by the exception message.
                        try {
                            String s = ZChatApplication.applicationContext.getResources().getString(R.string.Add_a_friend);
                            // The invitation goes to the uid written as a decimal string, with the
                            // localized Add_a_friend text as the reason.
                            EMClient.getInstance().contactManager().addContact(String.valueOf(uid), s);
                            // The button is switched to "requested" directly on the view, and the
                            // uid is kept as requested and the rows bound again, so that a row now
                            // showing another person shows that person's state.
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    String s1 = ZChatApplication.applicationContext.getResources().getString(R.string.send_successful);
                                    ToastUtils.show(ZChatApplication.applicationContext, s1);
                                    finalViewHolder.tv_addfriend.setEnabled(false);
                                    finalViewHolder.tv_addfriend.setBackgroundResource(R.drawable.btn_ring_click);
                                    finalViewHolder.tv_addfriend.setText("已请求");
                                    finalViewHolder.tv_addfriend.setTextColor(ZChatApplication.applicationContext.getResources().getColor(R.color.text_gray));
                                    requested.add(uid);
                                    notifyDataSetChanged();
                                }
                            });
                            // Reached only when addContact returned without throwing. The field is
                            // written before requestData reads it, so the server is told 2.
                            status=2;
                            requestData(HttpUrls.NoDialogBox,0,uid);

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


                // A listener is set on every tap. When the invited user of the tapped row agrees
                // or refuses, the status 1 or 0 is reported for that uid.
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
                        // SDK usernames are compared with the uid as a decimal string, the same
                        // form used in addContact, so events for other users are ignored.
                        if (!username.equals(String.valueOf(uid))) {
                            return;
                        }
                        // Status 1 is written just before requestData so that this report carries
                        // the agreement.
                        status=1;
                        requestData(HttpUrls.NoDialogBox,0,uid);
                    }

                    @Override
                    public void onContactRefused(String username) {
                        // Events for other usernames are dropped before status is touched.
                        if (!username.equals(String.valueOf(uid))) {
                            return;
                        }
                        status=0;
                        requestData(HttpUrls.NoDialogBox,0,uid);
                    }


                });
            }
        });


        return convertView;
    }


    /**
     * Views of one inflated row, looked up once and kept in the row's tag so later binds skip
     * findViewById.
     */
    static final class ViewHolder {
        CircleTextImageView mTouxiang;
        TextView mDakaName;
        TextView mBq1;
        TextView mDkCompany;
        TextView tv_addfriend;
    }

    /**
     * Reports this user's relation to friendId to the server with a GET to ADD_FRIEND. Token and
     * uid come from SPUtils, with "" when absent. The state argument only goes to
     * StringDialogCallback, and callers here pass NoDialogBox. The status sent is read from the
     * field, not passed in. Only datatype 0 sends anything; any other value returns without a
     * request.
     */
    public void requestData(final int state, final int datatype,  final int friendId) {
        SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
        switch (datatype) {
            case 0:
                try {
                    // Example: friendId 42 after a sent invitation gives a JSON object with token,
                    // uid, friendId 42 and status 2. The HashMap fixes no key order.
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("token", token);
                    map.put("uid", uId);
                    map.put("friendId", friendId);
                    map.put("status", status);
                    objectMapper = new ObjectMapper();
                    String content = objectMapper.writeValueAsString(map);

                    // The request is tagged with this adapter and runs asynchronously, with the
                    // whole JSON text in a single "json" parameter.
                    OkHttpUtils.get(HttpUrls.ADD_FRIEND).tag(this).params("json", content).execute(new StringDialogCallback(ZChatApplication.applicationContext, state) {
                        @Override
                        public void onSuccess(String jsonData, Call call, Response response) {
                            LogUtils.e("添加好友的数据", jsonData);
                            if (jsonData != null) {
                                try {
                                    // A response whose code equals SUCCESS does nothing, and any
                                    // other code shows the server's msg. A missing or non-integer
                                    // code or a missing msg throws JSONException, which is only
                                    // logged.
                                    JSONObject jsonObject = new JSONObject(jsonData);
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
                            // Any transport or HTTP failure shows a network-error toast after the
                            // base callback's own handling.
                            super.onError(call, response, e);
                            ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                        }

                    });


                } catch (Exception e) {
                    // Serialization errors end here and are only printed, with no toast.
                    e.printStackTrace();

                }

        }

    }

}
