/*
 * Shows a list of suggested people in a RecyclerView, one card per person, and lets the user
 * dismiss a card, open a profile or send a friend request. A request goes first to the chat SDK's
 * contact manager on a background thread, then to the app server through requestData. The shared
 * status field carries the value sent to the server, and the requested set keeps already-asked
 * uids showing as requested across rebinds. When the list becomes empty after a dismissal, an
 * event is posted so another screen can react.
 */
package com.dorratra.zcjh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.event.SecondEvent;
import com.dorratra.zcjh.mode.MyBeIntrestPersonBean;
import com.dorratra.zcjh.ui.Mine.MyUserInfoShowActivity;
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
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IntrestPAdapter extends RecyclerView.Adapter<IntrestPAdapter.IntrestPHolder>
{

    private Context mContext = null;
    /**
     * The adapter reads and removes entries in this list directly, so the caller's list shrinks
     * when cards are dismissed.
     */
    private List<MyBeIntrestPersonBean.DataBean> people;

    private LayoutInflater mInflater;

    public IntrestPAdapter(Context context, List<MyBeIntrestPersonBean.DataBean> list)
    {
        mContext = context;
        people = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(final IntrestPHolder holder, final int position)
    {
        // The job line depends on which of company and job are present. Job only, e.g. job
        // "Engineer", gives five leading spaces then "Engineer". Company only gives the company
        // plus two trailing spaces. Neither gives an empty string, and both give company, one
        // space, job.
        final MyBeIntrestPersonBean.DataBean dataBean = people.get(position);
        holder.mTvName.setText(dataBean.getName());
        if (TextUtils.isEmpty(dataBean.getCompany()) && !TextUtils.isEmpty(dataBean.getJob()))
        {
            holder.mTvDesc.setText("     " + dataBean.getJob());
        } else if (!TextUtils.isEmpty(dataBean.getCompany()) && TextUtils.isEmpty(dataBean.getJob()))
        {
            holder.mTvDesc.setText(dataBean.getCompany()+"  ");
        } else if (TextUtils.isEmpty(dataBean.getCompany()) && TextUtils.isEmpty(dataBean.getJob()))
        {
            holder.mTvDesc.setText("");
        } else
        {
            holder.mTvDesc.setText(dataBean.getCompany()+" "+dataBean.getJob());
        }
        final int uid = dataBean.getUid();
        // Wraps the photo view for Universal Image Loader; the false flag stops it measuring the
        // view's real size, and ImageLoaderCfg.options supplies the display settings.
        ImageAware imageAware = new ImageViewAware(holder.mIvPhoto, false);
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(dataBean.getFaceUrl(),imageAware,ImageLoaderCfg.options);

        holder.mIvCloseIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Removes the entry at the position captured when this row was bound, then redraws
                // the whole list rather than animating a single removal.
                people.remove(position);
                notifyDataSetChanged();
                //刷新可能感兴趣的人信息
                if (people.size()==0){
                    EventBus.getDefault().post(new SecondEvent("刷新界面"));
                }
            }
        });

        // A uid requested from this adapter counts as status 2 even if the server data still says
        // otherwise. Status 2 shows a disabled grey "requested" button, and status 0 shows an
        // enabled yellow "add friend" button.
        int friend_status = requested.contains(uid) ? 2 : dataBean.getFriend_status();
        if (friend_status == 2)
        {
            holder.mRlAddfriend.setEnabled(false);
            holder.mRlAddfriend.setBackgroundResource(R.drawable.btn_ring_click);
            holder.tv_addfriend.setText("已请求");
            holder.tv_addfriend.setTextColor(ZChatApplication.applicationContext.getResources().getColor(R.color.text_gray));
            holder.tv_addfriend.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_pressed, 0, 0, 0);
        } else if (friend_status == 0)
        {
            holder.mRlAddfriend.setEnabled(true);
            holder.mRlAddfriend.setBackgroundResource(R.drawable.btn_addfriend_selector);
            holder.tv_addfriend.setText("加好友");
            holder.tv_addfriend.setTextColor(ZChatApplication.applicationContext.getResources().getColor(R.color.main_color_yellow));
            holder.tv_addfriend.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.inviteicon, 0, 0, 0);
        }
        holder.mRlAddfriend.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Disables the button and shows the in-progress label straight away, so a second
                // tap cannot start another request while the SDK call runs.
                holder.mRlAddfriend.setEnabled(false);
                holder.tv_addfriend.setText("申请中");
                holder.mRlAddfriend.setBackgroundResource(R.drawable.btn_ring_click);
                // addContact runs on a new thread and any exception it throws lands in the catch
                // below. In that case the success UI is not applied and the server is not told.
                new Thread(new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            String s = ZChatApplication.applicationContext.getResources().getString(R.string.Add_a_friend);

                            EMClient.getInstance().contactManager().addContact(String.valueOf(dataBean.getUid()), s);
                            // View changes must happen on the main thread, so the success toast
                            // and the requested styling are posted there. Meanwhile this worker
                            // thread goes on to report status 2 to the server.
                            ThreadUtils.runOnMainThread(new Runnable()
                            {
                                public void run()
                                {
                                    String s1 = ZChatApplication.applicationContext.getResources().getString(R.string.send_successful);
                                    ToastUtils.show(ZChatApplication.applicationContext,s1);
                                    holder.mRlAddfriend.setEnabled(false);
                                    holder.mRlAddfriend.setBackgroundResource(R.drawable.btn_ring_click);
                                    holder.tv_addfriend.setText("已请求");
                                    holder.tv_addfriend.setTextColor(ZChatApplication.applicationContext.getResources().getColor(R.color.text_gray));
                                    holder.tv_addfriend.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_pressed, 0, 0, 0);
                                    // Kept as requested and bound again, so a rebind shows the request
                                    // and a holder now showing another person shows that one's state.
                                    requested.add(uid);
                                    notifyDataSetChanged();
                                }
                            });
                            // requestData reads this field when it builds its request, so it must
                            // be set before the call; 2 is the value reported once a request has
                            // been sent.
                            status = 2;
                            requestData(HttpUrls.NoDialogBox, 0, uid);

                        } catch (final Exception e)
                        {
                            // The failure toast joins the resource message with the exception's
                            // own message.
                            ThreadUtils.runOnMainThread(new Runnable()
                            {
                                public void run()
                                {
                                    String s2 = ZChatApplication.applicationContext.getResources().getString(R.string.Request_add_buddy_failure);
                                    ToastUtils.show(ZChatApplication.applicationContext,s2 + e.getMessage());
                                }
                            });
                        }
                    }
                }).start();

                //环信的方法添加好友状态监听
                EMClient.getInstance().contactManager().setContactListener(new EMContactListener()
                {
                    @Override
                    public void onContactAdded(String username)
                    {
                    }

                    @Override
                    public void onContactDeleted(String username)
                    {
                    }

                    @Override
                    public void onContactInvited(String username, String reason)
                    {

                    }

                    @Override
                    public void onContactAgreed(String username)
                    {
                        // Usernames in the SDK are uids in string form, as in addContact above.
                        // Events for any other user are ignored, so one person's answer does not
                        // report another person's status.
                        if (!username.equals(String.valueOf(uid))) {
                            return;
                        }
                        // Agreement is reported to the server as status 1 through the same
                        // requestData path used after sending.
                        status = 1;
                        requestData(HttpUrls.NoDialogBox, 0, uid);
                    }

                    @Override
                    public void onContactRefused(String username)
                    {
                        if (!username.equals(String.valueOf(uid))) {
                            return;
                        }
                        // Refusal is reported as status 0.
                        status = 0;
                        requestData(HttpUrls.NoDialogBox, 0, uid);
                    }
                });
            }
        });

        holder.mIvPhoto.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent infoIntent = new Intent(mContext, MyUserInfoShowActivity.class);//进入我的信息页面
                // A new-task flag lets startActivity work when mContext is not an Activity. The
                // profile screen receives the uid as a string extra named "uid".
                infoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                infoIntent.putExtra("uid", uid + "");
                mContext.startActivity(infoIntent);

            }
        });
    }

    @Override
    public IntrestPHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against the
        // RecyclerView.
        return new IntrestPHolder(mInflater.inflate(R.layout.onetrendscrollview, null, false));
    }

    @Override
    public int getItemCount()
    {
        return people.size();
    }

    class IntrestPHolder extends RecyclerView.ViewHolder
    {

        @Bind(R.id.iv_close_icon)
        ImageView mIvCloseIcon;
        @Bind(R.id.tv_name)
        TextView  mTvName;
        @Bind(R.id.tv_desc)
        TextView  mTvDesc;
        @Bind(R.id.bq1)
        TextView  mBq1;
        @Bind(R.id.tv_addfriend)
        TextView  tv_addfriend;
        @Bind(R.id.rl_addfriend)
        RelativeLayout  mRlAddfriend;
        @Bind(R.id.iv_photo)
        CircleTextImageView mIvPhoto;


        public IntrestPHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }
    }

    /**
     * The status value sent to the server on the next requestData call: 2 after a request is sent,
     * 1 on agreement and 0 on refusal. Both the worker thread and the contact listener write it.
     */
    private int status = 0;
    private ObjectMapper objectMapper;
    /** The uids asked from this row; their cards show "requested" whenever they are bound. */
    private final Set<Integer> requested = new HashSet<>();

    /**
     * Only datatype 0 does anything: it reports the status field for friendId to the server. state
     * is passed to StringDialogCallback and comes from HttpUrls.NoDialogBox at every call in this
     * class. The login token and the user's own id are read from shared preferences, and an empty
     * string is used when they are missing.
     */
    public void requestData(int state, final int datatype, final int friendId)
    {
        SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        final String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        final String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");

        if (datatype == 0)
        {
            try
            {
                //向服务器发送加好友
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("uid", uId);
                map.put("friendId", friendId);//对方ID
                map.put("status", status);//同意是1 拒绝是0
                objectMapper = new ObjectMapper();
                // The map is serialized to one JSON string with Jackson and sent as the single
                // "json" query parameter of a GET request. Tagging the request with this adapter
                // groups it under that tag in OkHttpUtils.
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：",content);
                OkHttpUtils.get(HttpUrls.ADD_FRIEND)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(ZChatApplication.applicationContext, state)
                        {

                            @Override
                            public void onSuccess(String jsonData, Call call, Response response)
                            {
                                LogUtils.e("添加好友", jsonData);
                                if (jsonData != null)
                                {
                                    JSONObject jsonObject = null;
                                    try
                                    {
                                        jsonObject = new JSONObject(jsonData);
                                        // The server reply must carry an integer "code" and a
                                        // string "msg". When code differs from HttpUrls.SUCCESS,
                                        // msg is shown to the user. A reply missing either key
                                        // throws JSONException and is only logged.
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        if (result_code != HttpUrls.SUCCESS)
                                        {
                                            ToastUtils.showShort(ZChatApplication.applicationContext,msg);
                                        }

                                    } catch (JSONException e)
                                    {
                                        LogUtils.e("JSONObject解析出错", e.toString());
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e)
                            {
                                // Keeps the base callback's error handling, then tells the user to
                                // check the network.
                                super.onError(call, response, e);
                                ToastUtils.showShort(ZChatApplication.applicationContext,"获取失败，请检查网络！");

                            }
                        });
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }


}
