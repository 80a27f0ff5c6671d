/*
 * Lists a chat's messages and picks a row class for each one. Each message gets one of three kinds
 * (voice, card or text) and a direction. Together these give one of six view types, so the list
 * only hands a recycled row back to a message of the same kind and direction. getView builds a row
 * only when there is none to reuse, then always rebinds it through setUpView.
 */
package com.dorratra.zcjh.chatUI.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.CardConstant;
import com.hyphenate.easeui.widget.chatrow.ChatRowCard;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoice1;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a chat, oldest first: a card message (CardConstant.myExtType = cardMessage) as a
 * ChatRowCard, a voice message as an EaseChatRowVoice1, any other as text.
 */
public class ChatMessageAdapter extends BaseAdapter {
    /**
     * The kinds are numbered 0 to 2 so that kind times two plus direction fills exactly the six
     * types that getViewTypeCount declares.
     */
    private static final int TEXT = 0;
    private static final int CARD = 1;
    private static final int VOICE = 2;

    private final Context context;
    private List<EMMessage> messages = new ArrayList<>();

    public ChatMessageAdapter(Context context) {
        this.context = context;
    }

    public void setMessages(List<EMMessage> messages) {
        // The caller's list is kept as given, not copied, and every position lookup reads it
        // directly.
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static int kind(EMMessage message) {
        // Voice is tested first, so a voice message that also carries the card attribute still
        // shows as voice.
        if (message.getType() == EMMessage.Type.VOICE) {
            return VOICE;
        }
        if (CardConstant.cardMessage.equals(message.getStringAttribute(CardConstant.myExtType, ""))) {
            return CARD;
        }
        return TEXT;
    }

    /** One type per kind and direction, since a row inflates the layout of its direction. */
    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        // Received is 0 and sent is 1. A received card gives 1*2+0 = 2, and a sent voice message
        // gives 2*2+1 = 5.
        return kind(message) * 2 + (message.direct() == EMMessage.Direct.RECEIVE ? 0 : 1);
    }

    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        // The cast holds because a recycled view always comes from a message of the same view
        // type, and every branch below builds an EaseChatRow.
        EaseChatRow row = (EaseChatRow) convertView;
        if (row == null) {
            switch (kind(message)) {
                case CARD:
                    row = new ChatRowCard(context, message, position, this);
                    break;
                case VOICE:
                    row = new EaseChatRowVoice1(context, message, position, this);
                    break;
                default:
                    row = new EaseChatRowText(context, message, position, this);
                    break;
            }
        }
        // Runs for new and recycled rows alike, so a reused row shows this message and position,
        // not the ones it was built for.
        row.setUpView(message, position);
        return row;
    }
}
