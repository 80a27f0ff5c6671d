/*
 * Shows each stored friend invitation or answer as a row and lets the user act on open
 * invitations. getView looks up the sender's profile in the list it was given, picks the name and
 * avatar, then sets the text and buttons from the message status. Accept and refuse call the chat
 * SDK on a worker thread, then return to the main thread. There saveStatus changes the message in
 * memory and in the database and redraws the list. Accept also reports the friendship to the
 * server through requestData.
 */
package com.dorratra.zcjh.chatUI.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorratra.zcjh.R;
import com.dorratra.zcjh.chatUI.db.InviteMessgeDao;
import com.dorratra.zcjh.chatUI.domain.InviteMessage;
import com.dorratra.zcjh.mode.UserInfo;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ThreadUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The friend invitations and answers, with the sender's name and avatar from the profiles fetched
 * for them. An open invitation can be accepted (the chat contact is made and the friendship
 * reported to the server with ADD_FRIEND status 1) or refused.
 */
public class NewFriendsMsgAdapter extends ArrayAdapter<InviteMessage> {
    private final Context context;
    /**
     * One DAO for the adapter's life. It reopens the current account's database on each call, so
     * it follows logins.
     */
    private final InviteMessgeDao messgeDao;
    /** Profiles of the senders, in no particular order. */
    private final List<UserInfo> infos;

    /**
     * The invitations are handed to ArrayAdapter, and infos is kept as the caller's list, searched
     * on each bind.
     */
    public NewFriendsMsgAdapter(Context context, int textViewResourceId, List<InviteMessage> objects, List<UserInfo> infos) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.infos = infos;
        messgeDao = new InviteMessgeDao(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row finds its views once and keeps them in the tag, and a recycled row reuses
        // them.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.em_row_invite_msg, null);
            holder = new ViewHolder();
            holder.avator = (ImageView) convertView.findViewById(R.id.avatar);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.reason = (TextView) convertView.findViewById(R.id.message);
            holder.agree = (Button) convertView.findViewById(R.id.agree);
            holder.refuse = (Button) convertView.findViewById(R.id.refuse);
            holder.status = (TextView) convertView.findViewById(R.id.user_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final InviteMessage msg = getItem(position);
        // May be null when no profile was fetched for this sender, and the lines below fall back
        // in that case.
        UserInfo info = infoOf(msg.getFrom());
        // Falls back to the chat username when there is no profile or its name is null or empty.
        holder.name.setText(info != null && info.name != null && !info.name.isEmpty() ? info.name : msg.getFrom());
        // A null URL (no profile) or a failed load both show the default head icon.
        Glide.with(context).load(info == null ? null : info.img)
                .placeholder(R.drawable.icon_head).error(R.drawable.icon_head).into(holder.avator);
        // Buttons and the status label are reset on every bind, because a recycled row may still
        // show the state of an earlier message. Each case below then turns on only what it needs.
        holder.agree.setVisibility(View.GONE);
        holder.refuse.setVisibility(View.GONE);
        holder.status.setVisibility(View.VISIBLE);
        switch (msg.getStatus()) {
            case BEINVITEED:
                // An invitation sent without a reason shows a fixed request text.
                holder.reason.setText(msg.getReason() == null || msg.getReason().isEmpty() ? "请求加你为好友" : msg.getReason());
                holder.status.setVisibility(View.GONE);
                holder.agree.setVisibility(View.VISIBLE);
                holder.refuse.setVisibility(View.VISIBLE);
                // Listeners are set again on every bind, so they act on this row's message and not
                // on one captured by an earlier bind of a recycled view.
                holder.agree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        acceptInvitation(msg);
                    }
                });
                holder.refuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refuseInvitation(msg);
                    }
                });
                break;
            // AGREED and REFUSED are set here by saveStatus after the user answers. They keep the
            // original reason and show a fixed status word.
            case AGREED:
                holder.reason.setText(msg.getReason());
                holder.status.setText("已同意");
                break;
            case REFUSED:
                holder.reason.setText(msg.getReason());
                holder.status.setText("已拒绝");
                break;
            // BEAGREED and BEREFUSED come from the other side's answer, so the row shows fixed
            // text and an empty status.
            case BEAGREED:
                holder.reason.setText("同意了你的好友请求");
                holder.status.setText("");
                break;
            case BEREFUSED:
                holder.reason.setText("拒绝了你的好友请求");
                holder.status.setText("");
                break;
        }
        return convertView;
    }

    /**
     * Linear scan that returns the first profile whose id equals the sender, or null if none does.
     * Profiles with a null id are skipped.
     */
    private UserInfo infoOf(String id) {
        for (UserInfo info : infos) {
            if (info.id != null && info.id.equals(id)) {
                return info;
            }
        }
        return null;
    }

    /** Makes the chat contact, reports the friendship to the server and marks the row agreed. */
    private void acceptInvitation(final InviteMessage msg) {
        // The SDK call runs off the main thread. Everything that touches the adapter or shows a
        // toast is posted back to the main thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().contactManager().acceptInvitation(msg.getFrom());
                    // The status is saved and the server told only after the chat contact was
                    // made. If the SDK throws, the message stays open and its buttons remain.
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            saveStatus(msg, InviteMessage.InviteMesageStatus.AGREED);
                            // Status 1 tells the server the friendship now holds for this sender.
                            requestData(msg.getFrom(), 1);
                        }
                    });
                } catch (final Exception e) {
                    // The SDK's exception message is shown in the failure toast.
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(context, "同意失败：" + e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    private void refuseInvitation(final InviteMessage msg) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // A refusal only updates the chat SDK and the local status. Nothing is sent to
                    // the server.
                    EMClient.getInstance().contactManager().declineInvitation(msg.getFrom());
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            saveStatus(msg, InviteMessage.InviteMesageStatus.REFUSED);
                        }
                    });
                } catch (final Exception e) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(context, "拒绝失败：" + e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Changes the shared message object first so the redraw shows the new status at once. The
     * database keeps the enum ordinal, which InviteMessgeDao turns back into the status by
     * position, so the enum's order must not change.
     */
    private void saveStatus(InviteMessage msg, InviteMessage.InviteMesageStatus status) {
        msg.setStatus(status);
        ContentValues values = new ContentValues();
        values.put(InviteMessgeDao.COLUMN_NAME_STATUS, status.ordinal());
        messgeDao.updateMessage(msg.getId(), values);
        notifyDataSetChanged();
    }

    /** ADD_FRIEND: my friendship state towards friendId. */
    private void requestData(String friendId, int status) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("token", SPUtils.getInstance(context).getString("token", ""));
            map.put("uid", SPUtils.getInstance(context).getString("uuid", ""));
            map.put("friendId", friendId);
            map.put("status", status);
            String content = new ObjectMapper().writeValueAsString(map);
            LogUtils.e("请求参数：", content);
            OkHttpUtils.get(HttpUrls.ADD_FRIEND)
                    .tag(this)
                    .params("json", content)
                    .execute(new StringDialogCallback(context, HttpUrls.NoDialogBox) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtils.e("添加好友的数据", s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getInt("code") != HttpUrls.SUCCESS) {
                                    ToastUtils.showShort(context, jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                LogUtils.e("JSONObject解析出错", e.toString());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ToastUtils.showShort(context, "请求失败，请检查网络！");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Views of one row, found once per inflated layout.
     */
    private static class ViewHolder {
        ImageView avator;
        TextView name;
        TextView reason;
        Button agree;
        Button refuse;
        TextView status;
    }
}
