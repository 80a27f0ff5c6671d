package com.dorratra.zcjh.chatUI.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.ui.Jobmet.ContactsScreens;
import com.dorratra.zcjh.ui.Jobmet.MessageCommentActivity;
import com.hyphenate.chat.ChatServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;

import java.util.Arrays;

/** F1: my conversations on the contacts page, with their last message and unread count. */
public class ConversationListFragmentTest extends ContactsScreens {

    @Test
    public void conversationsShowTheLastMessageAndUnreadCountAndOpenTheChat() {
        // The peer's uid is passed first to createGroup and mine goes in the member list, so the
        // group text reaches me as well as the direct ones.
        User me = newUser("会话主人");
        User peer = newUser("会话对方");
        String group = ChatServer.getInstance().createGroup(String.valueOf(peer.uid), "会话圈", "",
                Arrays.asList(String.valueOf(me.uid)));
        // Everything is sent while logged in as the peer, so it is unread for me. The group text
        // needs ChatType.GroupChat set, because createTxtSendMessage builds a single-chat message.
        loginAs(peer);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("第一句", String.valueOf(me.uid)));
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("第二句", String.valueOf(me.uid)));
        EMMessage inGroup = EMMessage.createTxtSendMessage("圈里好", group);
        inGroup.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(inGroup);

        loginAs(me);
        ListView list = conversationList();
        // Two fixed entry rows, plus the group conversation and the direct one.
        assertEquals(2 + 2, list.getAdapter().getCount());
        // Names are filled in after the list appears, so the test waits on row 3 before it reads
        // whole columns.
        waitFor("the peer's name", () -> "会话对方".equals(text(row(list, 3), R.id.name)));
        assertEquals(Arrays.asList("会话圈", "会话对方"), column(list, 2, R.id.name));
        assertEquals(Arrays.asList("圈里好", "第二句"), column(list, 2, R.id.message));
        // The unread counts match what was sent: one group text and two direct ones.
        assertEquals(Arrays.asList("1", "2"), column(list, 2, R.id.unread_msg_number));

        // The started intent is read from main, the activity that hosts the list.
        list.performItemClick(row(list, 3), 3, 3);
        Intent chat = nextStarted(main);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(peer.uid), chat.getStringExtra("userId"));
        assertEquals("会话对方", chat.getStringExtra("dinglingname"));
        // The chat is opened, then the tabs are switched away and back so the list redraws with
        // the direct conversation now read.
        launch(ChatActivity.class, chat);
        click(main.findViewById(R.id.tab_friend));
        click(main.findViewById(R.id.tab_message));
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.unread_msg_number).getVisibility());

        // A group row passes the group id as userId. Because getIntExtra defaults to 0, a missing
        // chatType extra fails the check.
        list.performItemClick(row(list, 2), 2, 2);
        Intent groupChat = nextStarted(main);
        assertEquals(group, groupChat.getStringExtra("userId"));
        assertEquals(ChatActivity.CHATTYPE_GROUP, groupChat.getIntExtra("chatType", 0));

        // Rows 0 and 1 are not conversations; each opens its own screen.
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(MessageCommentActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals(NewFriendsMsgActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
