package com.dorratra.zcjh.chatUI.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.chatUI.db.InviteMessgeDao;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.ui.Jobmet.ContactsScreens;
import com.dorratra.zcjh.ui.Jobmet.FindFriendsActivity;
import com.dorratra.zcjh.ui.Mine.MyUserInfoShowActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;

import java.time.Duration;

/** D7 new-friend invitations, and the whole path from a request to a card opened. */
public class NewFriendsMsgActivityTest extends ContactsScreens {

    /** The invitations screen once its rows are shown, with the sender's name in the first row. */
    private NewFriendsMsgActivity invitations(Intent intent, String firstSender) {
        NewFriendsMsgActivity screen = launch(NewFriendsMsgActivity.class, intent);
        ListView list = (ListView) screen.findViewById(R.id.list);
        waitFor("the invitations", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (list.getAdapter() == null) {
                return false;
            }
            list.invalidateViews();
            return firstSender.equals(text(row(list, 0), R.id.name));
        });
        return screen;
    }

    private ListView friendsShowing(String expected) {
        ListView list = friendList();
        waitFor("the friends", () -> column(list, 1, R.id.tv_username).contains(expected));
        return list;
    }

    @Test
    public void aRequestAcceptedMakesFriendsWhoExchangeATextAndACard() throws Exception {
        User a = newUser("请求方甲");
        a.company = "甲方公司";
        User b = newUser("接受方乙");

        // A finds B and asks to be friends.
        loginAs(a);
        FindFriendsActivity search = launch(FindFriendsActivity.class);
        search(search, "接受方乙");
        ListView found = (ListView) search.findViewById(R.id.lv_contacts);
        waitFor("B in the results", () -> found.getAdapter().getCount() == 1);
        click(row(found, 0).findViewById(R.id.tv_addfriend));
        waitFor("the request on the server", () -> server.store().friendStatus(a.uid, b.uid) == 2);

        // B logs in, sees the invitation on the messages page and accepts it.
        loginAs(b);
        ListView conversations = conversationList();
        assertEquals("1", text(row(conversations, 1), R.id.unread_invite_number));
        conversations.performItemClick(row(conversations, 1), 1, 1);
        NewFriendsMsgActivity invites = invitations(nextStarted(main), "请求方甲");
        ListView rows = (ListView) invites.findViewById(R.id.list);
        assertEquals(0, new InviteMessgeDao(ZChatApplication.applicationContext).getUnreadMessagesCount());
        click(row(rows, 0).findViewById(R.id.agree));
        waitFor("the accepted mark", () -> "已同意".equals(text(row(rows, 0), R.id.user_state)));
        waitFor("the friendship on the server", () -> server.store().friendStatus(b.uid, a.uid) == 1);
        assertTrue(EMClient.getInstance().contactManager().getAllContactsFromServer().contains(String.valueOf(a.uid)));
        friendsShowing("请求方甲");

        // A sees B among the friends, opens the chat from there, sends a text and the card.
        loginAs(a);
        ListView aFriends = friendsShowing("接受方乙");
        click(row(aFriends, 1 + column(aFriends, 1, R.id.tv_username).indexOf("接受方乙")).findViewById(R.id.linear_friend));
        ChatActivity chat = launch(ChatActivity.class, nextStarted(main));
        send(chat, "你好，乙");
        pickCard(chat, R.id.menu_my_card, CardActivity.class, card -> {
            waitFor("my card", () -> "请求方甲".equals(text(card.getWindow().getDecorView(), R.id.editor_name)));
            click(card.findViewById(R.id.header_right));
        });

        // B sees the conversation with two unread messages and opens A's page from the card.
        loginAs(b);
        ListView bConversations = conversationList();
        waitFor("A's name", () -> "请求方甲".equals(text(row(bConversations, 2), R.id.name)));
        View conversation = row(bConversations, 2);
        assertEquals("2", text(conversation, R.id.unread_msg_number));
        bConversations.performItemClick(conversation, 2, 2);
        ChatActivity bChat = launch(ChatActivity.class, nextStarted(main));
        assertEquals("你好，乙", text(messageRow(bChat, 0), R.id.tv_chatcontent));
        View cardRow = messageRow(bChat, 1);
        assertEquals("甲方公司", text(cardRow, R.id.card_company));
        click(cardRow.findViewById(R.id.bubble));
        Intent page = nextStarted(bChat);
        assertEquals(MyUserInfoShowActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(String.valueOf(a.uid), page.getStringExtra("uid"));
    }

    @Test
    public void aRefusedRequestMakesNoFriendsAndTellsTheAsker() throws Exception {
        User a = newUser("被拒者");
        User b = newUser("拒绝者");
        loginAs(a);
        EMClient.getInstance().contactManager().addContact(String.valueOf(b.uid), "想加你");
        server.store().setFriendStatus(a.uid, b.uid, 2);

        loginAs(b);
        Intent intent = new Intent(ZChatApplication.applicationContext, NewFriendsMsgActivity.class);
        NewFriendsMsgActivity invites = invitations(intent, "被拒者");
        ListView rows = (ListView) invites.findViewById(R.id.list);
        assertEquals("想加你", text(row(rows, 0), R.id.message));
        click(row(rows, 0).findViewById(R.id.refuse));
        waitFor("the refused mark", () -> "已拒绝".equals(text(row(rows, 0), R.id.user_state)));
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.agree).getVisibility());
        assertFalse(EMClient.getInstance().contactManager().getAllContactsFromServer().contains(String.valueOf(a.uid)));
        assertEquals(0, server.store().friendStatus(b.uid, a.uid));

        loginAs(a);
        NewFriendsMsgActivity answers = invitations(intent, "拒绝者");
        assertEquals("拒绝了你的好友请求", text(row((ListView) answers.findViewById(R.id.list), 0), R.id.message));
    }
}
