/*
 * Robolectric tests of the chat screen, driven as a user would drive it. Each test creates users
 * on the server replacement, logs in, opens a ChatActivity through helpers inherited from
 * ContactsScreens, and reads rows from the message list. A message sent by one user is checked
 * from the other side by logging in as the receiver, which relies on ChatServer keeping messages
 * between logins. The tests cover text with smileys, circle chats, sending and opening cards, and
 * recording and playing voice messages.
 */
package com.dorratra.zcjh.chatUI.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.chatUI.adapter.ChatMessageAdapter;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.ui.Jobmet.ContactsScreens;
import com.dorratra.zcjh.ui.Jobmet.GoodFriendActivity;
import com.dorratra.zcjh.ui.Mine.SetQuanZiActivity;
import com.hyphenate.chat.ChatServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoicePlayClickListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** F2-F7: chat with a friend and in a circle, cards sent and opened, voice messages played. */
public class ChatActivityTest extends ContactsScreens {

    /**
     * Counts the adapter's items rather than the visible rows, so messages scrolled off screen
     * still count.
     */
    private int count(Activity chat) {
        return ((ListView) chat.findViewById(R.id.list)).getAdapter().getCount();
    }

    @Test
    public void textIsSentAndShownWithSmileysButAnEmptyMessageIsNot() {
        User me = newUser("聊天甲");
        User friend = newUser("聊天乙");
        loginAs(me);
        ChatActivity chat = openChat(String.valueOf(friend.uid), friend.name, ChatActivity.CHATTYPE_SINGLE);
        assertEquals("聊天乙", text(chat.getWindow().getDecorView(), R.id.content_title));

        // The smiley code in brackets is sent as plain text, and the input field is cleared after
        // the send.
        send(chat, "你好[微笑]");
        assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());
        // A message of only spaces is not sent, so the count stays at one.
        send(chat, "   ");
        assertEquals(1, count(chat));
        CharSequence shown = ((TextView) messageRow(chat, 0).findViewById(R.id.tv_chatcontent)).getText();
        assertEquals("你好[微笑]", shown.toString());
        // The row keeps the code as text but carries exactly one ImageSpan, the smiley drawn in
        // its place.
        assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), ImageSpan.class).length);

        // Logging in as the friend reads the same message from the other end, in a conversation
        // keyed by the sender's uid, and it arrives unread.
        loginAs(friend);
        List<EMMessage> received = EMClient.getInstance().chatManager().getConversation(String.valueOf(me.uid)).getAllMessages();
        assertEquals(1, received.size());
        assertEquals("你好[微笑]", ((EMTextMessageBody) received.get(0).getBody()).getMessage());
        assertTrue(received.get(0).isUnread());
    }

    @Test
    public void aCircleChatReachesEveryMemberNamesTheSenderAndOpensTheSettings() {
        User owner = newUser("圈主");
        User member = newUser("圈员");
        // The group is made directly on the chat server with the owner plus one member.
        String group = ChatServer.getInstance().createGroup(String.valueOf(owner.uid), "读书圈", "",
                Arrays.asList(String.valueOf(member.uid)));
        loginAs(owner);
        send(openChat(group, "读书圈", ChatActivity.CHATTYPE_GROUP), "欢迎");

        loginAs(member);
        // The member passes a null title, yet the title shown is the group's name.
        ChatActivity chat = openChat(group, null, ChatActivity.CHATTYPE_GROUP);
        assertEquals("读书圈", text(chat.getWindow().getDecorView(), R.id.content_title));
        assertEquals(1, count(chat));
        // The sender's name appears only later, hence waitFor rather than a direct assert.
        waitFor("the sender's name", () -> "圈主".equals(text(messageRow(chat, 0), R.id.tv_userid)));
        assertEquals("欢迎", text(messageRow(chat, 0), R.id.tv_chatcontent));

        click(chat.findViewById(R.id.header_right));
        // The settings screen is started for a result, carrying the group id.
        Intent settings = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(SetQuanZiActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(group, settings.getStringExtra("groupId"));
        // A cancelled result leaves the chat open. RESULT_OK with an intent finishes it.
        shadowOf(chat).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertFalse(chat.isFinishing());
        shadowOf(chat).receiveResult(settings, Activity.RESULT_OK, new Intent());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void myCardIsSentAsACardThatOpensMyPage() {
        User me = newUser("名片甲");
        me.company = "甲公司";
        User friend = newUser("名片乙");
        loginAs(me);
        ChatActivity chat = openChat(String.valueOf(friend.uid), friend.name, ChatActivity.CHATTYPE_SINGLE);
        // The lambda runs on the card screen. It waits for my own name to load, then presses the
        // header's right button to send the card.
        pickCard(chat, R.id.menu_my_card, CardActivity.class, screen -> {
            waitFor("my card", () -> "名片甲".equals(text(screen.getWindow().getDecorView(), R.id.editor_name)));
            click(screen.findViewById(R.id.header_right));
        });

        View card = messageRow(chat, 0);
        assertEquals("名片甲", text(card, R.id.card_name));
        assertEquals("甲公司", text(card, R.id.card_company));
        click(card.findViewById(R.id.bubble));
        // Tapping the card's bubble starts a screen whose uid extra belongs to the card's owner.
        assertEquals(String.valueOf(me.uid), nextStarted(chat).getStringExtra("uid"));
    }

    @Test
    public void aFriendsCardArrivesAsACardThatOpensTheFriendsPage() {
        User me = newUser("转发者");
        User friend = newUser("收件人");
        User shared = newUser("被推荐");
        shared.company = "丙公司";
        // Setting the status straight on the store gives me exactly one friend, the entry the
        // picker waits for and taps.
        server.store().setFriendStatus(me.uid, shared.uid, 1);
        loginAs(me);
        ChatActivity chat = openChat(String.valueOf(friend.uid), friend.name, ChatActivity.CHATTYPE_SINGLE);
        pickCard(chat, R.id.menu_friend_card, GoodFriendActivity.class, screen -> {
            ListView friends = (ListView) screen.findViewById(R.id.pull_refresh_list_friend);
            waitFor("my friends", () -> friends.getAdapter().getCount() == 1);
            click(row(friends, 0).findViewById(R.id.linear_friend));
        });

        // The card is checked on the receiver's side. It carries the shared user's name, company
        // and uid, not the sender's.
        loginAs(friend);
        ChatActivity theirs = openChat(String.valueOf(me.uid), me.name, ChatActivity.CHATTYPE_SINGLE);
        View card = messageRow(theirs, 0);
        assertEquals("被推荐", text(card, R.id.card_name));
        assertEquals("丙公司", text(card, R.id.card_company));
        click(card.findViewById(R.id.bubble));
        assertEquals(String.valueOf(shared.uid), nextStarted(theirs).getStringExtra("uid"));
    }

    /** Holds the voice button for the given time, as a finger does. */
    private static void hold(View button, long millis) {
        // Both events share down time t, and UP happens at t + millis. The main looper is advanced
        // by the same amount in between, so timers measuring the hold see its full length.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The button's text switches to its recording prompt as soon as it is pressed.
        assertEquals("松开发送", ((TextView) button).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    @Test
    public void recordedVoiceMessagesShowTheirLengthsAndPlayWithProgressAndCountdown() {
        User me = newUser("听者");
        User sender = newUser("说者");
        loginAs(sender);
        // Granted before the chat opens, so the voice button can record.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity mine = openChat(String.valueOf(me.uid), me.name, ChatActivity.CHATTYPE_SINGLE);
        TextView speak = (TextView) mine.findViewById(R.id.btn_press_to_speak);
        // The 2300 ms and 1000 ms holds each send a message. The 400 ms hold between them is
        // rejected with a toast, leaving two messages.
        hold(speak, 2300);
        hold(speak, 400);
        assertEquals("录音时间太短", lastToast());
        hold(speak, 1000);
        assertEquals("按住说话", speak.getText().toString());
        assertEquals(2, count(mine));

        loginAs(me);
        ChatActivity chat = openChat(String.valueOf(sender.uid), sender.name, ChatActivity.CHATTYPE_SINGLE);
        // Lengths show in whole seconds: the 1000 ms hold shows 1" in row 1, and the 2300 ms hold
        // shows 2" in row 0.
        assertEquals("1\"", text(messageRow(chat, 1), R.id.tv_length));
        View voice = messageRow(chat, 0);
        ProgressBar progress = (ProgressBar) voice.findViewById(R.id.voice_progressbar);
        assertEquals("2\"", text(voice, R.id.tv_length));
        // voice_time starts at the full length as an mm:ss countdown, and the unread dot stays
        // visible until the message is played.
        assertEquals("00:02", text(voice, R.id.voice_time));
        assertEquals(View.VISIBLE, voice.findViewById(R.id.iv_unread_voice).getVisibility());
        for (int i = 0; i < 2; i++) {
            EMVoiceMessageBody body = (EMVoiceMessageBody) ((ChatMessageAdapter) ((ListView) chat.findViewById(R.id.list))
                    .getAdapter()).getItem(i).getBody();
            // Each received file lies in the cache directory. It is registered with
            // ShadowMediaPlayer at its length in milliseconds (2 s gives 2000 ms), so playback has
            // a known duration.
            assertTrue(body.getLocalUrl().startsWith(mine.getCacheDir().getPath()));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(body.getLocalUrl()),
                    new ShadowMediaPlayer.MediaInfo(body.getLength() * 1000, 0));
        }

        click(voice.findViewById(R.id.voice_img));
        // the bar moves on once a second while it plays, and the screen answers meanwhile
        assertEquals(0, progress.getProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second into a two-second clip gives 50, so the bar counts in percent of the length
        // (1000 / 2000).
        assertEquals(50, progress.getProgress());
        // playing the other voice, then this one again, restarts its countdown
        click(messageRow(chat, 1).findViewById(R.id.voice_img));
        click(voice.findViewById(R.id.voice_img));
        // The countdown reaches 00:00, and playing the message hides its unread dot.
        waitFor("the countdown to end", () -> "00:00".equals(text(voice, R.id.voice_time)));
        assertEquals(View.INVISIBLE, voice.findViewById(R.id.iv_unread_voice).getVisibility());

        click(voice.findViewById(R.id.voice_img));
        assertEquals(0, progress.getProgress());
        // isPlaying is read as a static field of the click listener, shared by every voice row.
        assertFalse(EaseChatRowVoicePlayClickListener.isPlaying);
    }
}
