/*
 * Builds the messages tab from the chat SDK's local conversations plus two fixed header rows.
 * refresh is the single reload path, run from initData, onResume and whenever the fragment is
 * shown again. It rebuilds the conversations list that the inner adapter reads directly, requests
 * profiles for unknown one-to-one peers, and updates the empty hint and the invitation badge. A
 * tap on a header row opens that row's screen; any other tap maps the list position back into
 * conversations and opens ChatActivity with the extras it reads.
 */
package com.dorratra.zcjh.chatUI.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseFragment;
import com.dorratra.zcjh.chatUI.DemoHelper;
import com.dorratra.zcjh.chatUI.db.InviteMessgeDao;
import com.dorratra.zcjh.ui.Jobmet.MessageCommentActivity;
import com.dorratra.zcjh.utils.DateUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The messages page: a row to the notifications about my posts, a row to the friend invitations
 * (with their unread count), then my conversations, the latest first, each with its last message
 * and unread count; a conversation opens its chat. A peer the chat does not know yet is shown once
 * its profile has been fetched.
 */
public class ConversationListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    private TextView noConversation;
    private TextView unreadInvites;
    private View notifyRow;
    private View inviteRow;
    /**
     * Filled by refresh, drawn by the adapter and indexed by onItemClick; it never holds the
     * header rows.
     */
    private final List<EMConversation> conversations = new ArrayList<>();
    private ConversationAdapter adapter;
    /** Peers whose profile was asked for, so each is asked for once. */
    private final Set<String> fetched = new HashSet<>();

    @Override
    protected View mCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_conversation_list, null);
        listView = (ListView) view.findViewById(R.id.list);
        noConversation = (TextView) view.findViewById(R.id.tv_no_conversation);
        // Inflated against listView without being attached, so the rows get the list's layout
        // params; initData adds them as headers.
        notifyRow = inflater.inflate(R.layout.trends_notify_item, listView, false);
        inviteRow = inflater.inflate(R.layout.invite_message_item, listView, false);
        unreadInvites = (TextView) inviteRow.findViewById(R.id.unread_invite_number);
        return view;
    }

    @Override
    public void initData() {
        // Headers are added before setAdapter, which Android versions before 4.4 require.
        listView.addHeaderView(notifyRow);
        listView.addHeaderView(inviteRow);
        adapter = new ConversationAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        refresh();
    }

    /**
     * Left empty because this fragment loads its data from the chat SDK in refresh.
     */
    @Override
    public void requestData(int what, int arg) {
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /** Reloads the conversations of the account logged in now and the unread invitations. */
    public void refresh() {
        // No reload happens until initData has created the adapter, or while the fragment has no
        // activity, which the invite DAO below needs.
        if (adapter == null || getActivity() == null) {
            return;
        }
        conversations.clear();
        // Without a session no conversations are read, so after logout the list shows empty and
        // the badge is hidden.
        if (EMClient.getInstance().isLoggedInBefore()) {
            conversations.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
            // Reversed in place, so the map's last values come first; the starting order is
            // whatever the SDK's map returns.
            Collections.reverse(conversations);
        }
        adapter.notifyDataSetChanged();
        for (EMConversation conversation : conversations) {
            String id = conversation.conversationId();
            // Groups are skipped because only one-to-one peers have a user profile. fetched.add
            // runs last, so an id is recorded only when it is really requested, and it is never
            // cleared.
            if (!conversation.isGroup() && !DemoHelper.getInstance().getContactList().containsKey(id) && fetched.add(id)) {
                DemoHelper.getInstance().fetchUserInfo(id, new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
        noConversation.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        // The invite DAO is opened only with a session; otherwise the count is 0 and the badge is
        // hidden.
        int invites = EMClient.getInstance().isLoggedInBefore()
                ? new InviteMessgeDao(getActivity()).getUnreadMessagesCount() : 0;
        unreadInvites.setVisibility(invites > 0 ? View.VISIBLE : View.GONE);
        unreadInvites.setText(String.valueOf(invites));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are matched by their view, because their positions come before the
        // adapter's.
        if (view == notifyRow) {
            startActivity(new Intent(getActivity(), MessageCommentActivity.class));
            return;
        }
        if (view == inviteRow) {
            startActivity(new Intent(getActivity(), NewFriendsMsgActivity.class));
            return;
        }
        // Positions include the two headers, so position 2 maps to conversations.get(0).
        EMConversation conversation = conversations.get(position - listView.getHeaderViewsCount());
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("userId", conversation.conversationId());
        intent.putExtra("dinglingname", nameOf(conversation));
        if (conversation.isGroup()) {
            // One-to-one chats omit chatType, and ChatActivity then falls back to a single chat.
            intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
        }
        startActivity(intent);
    }

    /** The friend's nick, or the circle's name. */
    private String nameOf(EMConversation conversation) {
        if (conversation.isGroup()) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(conversation.conversationId());
            return group != null ? group.getGroupName() : conversation.conversationId();
        }
        EaseUser user = EaseUI.getInstance().getUserProfileProvider().getUser(conversation.conversationId());
        return user.getNick();
    }

    /**
     * Voice messages show a fixed label; every other message is read as a text body.
     */
    private static String textOf(EMMessage message) {
        if (message.getType() == EMMessage.Type.VOICE) {
            return "[语音]";
        }
        return ((EMTextMessageBody) message.getBody()).getMessage();
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps old contents, so every field below is set on each bind,
            // including the empty cases.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getActivity()).inflate(R.layout.ease_row_chat_history, parent, false);
            EMConversation conversation = getItem(position);
            ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView message = (TextView) view.findViewById(R.id.message);
            TextView time = (TextView) view.findViewById(R.id.time);
            TextView unread = (TextView) view.findViewById(R.id.unread_msg_number);

            name.setText(nameOf(conversation));
            // Circle pictures come from the key ChatActivity stored. A circle never opened with a
            // picture gets "", and the default head icon is both the placeholder and the error
            // image.
            String picture = conversation.isGroup()
                    ? SPUtils.getInstance(getActivity()).getString(ChatActivity.GROUP_IMG + conversation.conversationId(), "")
                    : EaseUI.getInstance().getUserProfileProvider().getUser(conversation.conversationId()).getAvatar();
            Glide.with(getActivity()).load(picture).placeholder(R.drawable.icon_head).error(R.drawable.icon_head).into(avatar);
            EMMessage last = conversation.getLastMessage();
            message.setText(last == null ? "" : textOf(last));
            time.setText(last == null ? "" : DateUtils.getMDay(last.getMsgTime()));
            int count = conversation.getUnreadMsgCount();
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            // The badge is capped: 150 shows "99+", while 7 shows "7".
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            return view;
        }
    }
}
