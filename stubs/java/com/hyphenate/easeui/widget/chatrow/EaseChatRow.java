/*
 * Stand-in for the EaseUI chat kit's message row (see domain/EaseUser): one message of a chat list,
 * inflated by the subclass for its direction. The base sets the parts every row layout may have:
 * the time (view "timestamp", shown when the message is more than five minutes after the one
 * before), the sender's avatar ("iv_userhead") and, in group chats, nick ("tv_userid") from the
 * EaseUI user profile provider, the bubble ("bubble") that reacts to a tap, and the sending
 * spinner ("progress_bar") and failure mark ("msg_status"). The in-memory chat service delivers a
 * message as it is sent, so a sent message is never pending.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class EaseChatRow extends LinearLayout {
    protected static final String TAG = EaseChatRow.class.getSimpleName();
    /** Messages closer together than this share one time label. */
    private static final long TIME_GAP = 5 * 60 * 1000;

    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected Activity activity;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected View bubbleLayout;
    protected TextView usernickView;
    protected ProgressBar progressBar;
    protected ImageView statusView;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(context);
        onInflateView();
        timeStampView = (TextView) findViewById(R.id.timestamp);
        userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
        bubbleLayout = findViewById(R.id.bubble);
        usernickView = (TextView) findViewById(R.id.tv_userid);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        statusView = (ImageView) findViewById(R.id.msg_status);
        onFindViewById();
    }

    /** Shows message, the position-th of the list, in this row. */
    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        setUpBaseView();
        onSetUpView();
    }

    private void setUpBaseView() {
        if (timeStampView != null) {
            Object previous = position > 0 ? adapter.getItem(position - 1) : null;
            if (previous instanceof EMMessage
                    && message.getMsgTime() - ((EMMessage) previous).getMsgTime() < TIME_GAP) {
                timeStampView.setVisibility(View.GONE);
            } else {
                timeStampView.setVisibility(View.VISIBLE);
                timeStampView.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(message.getMsgTime())));
            }
        }
        EaseUser user = EaseUI.getInstance().getUserProfileProvider().getUser(message.getFrom());
        if (userAvatarView != null) {
            Glide.with(context).load(user == null ? null : user.getAvatar())
                    .placeholder(R.drawable.icon_head).error(R.drawable.icon_head).into(userAvatarView);
        }
        if (usernickView != null) {
            if (message.getChatType() == EMMessage.ChatType.GroupChat && message.direct() == EMMessage.Direct.RECEIVE) {
                usernickView.setVisibility(View.VISIBLE);
                usernickView.setText(user == null ? message.getFrom() : user.getNick());
            } else {
                usernickView.setVisibility(View.GONE);
            }
        }
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBubbleClick();
                }
            });
        }
    }

    /** A sent message is already delivered: no spinner, no failure mark. */
    protected void handleSendMessage() {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    /** A received message's files are already there, so there is nothing to wait for. */
    protected void setMessageReceiveCallback() {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /** Redraws the row after its message changed. */
    protected void updateView() {
        onUpdateView();
    }

    /** Inflates the row's layout into this view. */
    protected abstract void onInflateView();

    /** Finds the row's own views. */
    protected abstract void onFindViewById();

    /** Redraws after a change of the message's state. */
    protected abstract void onUpdateView();

    /** Shows the message in the row's own views. */
    protected abstract void onSetUpView();

    /** Reacts to a tap on the bubble. */
    protected abstract void onBubbleClick();
}
