/*
 * Drives the circle settings screen against the test server. Each test creates users and a circle
 * through the inherited helpers, logs in as one of them, opens SetQuanZiActivity and waits for the
 * rows that load from the server before asserting. Screens the activity starts are never run on
 * their own. The test reads the started intent with nextStarted, launches the target itself and
 * hands its outcome back through Robolectric's receiveResult. The confirm helper runs this flow
 * for the quit and dissolve dialogs. Results are checked in the UI and also straight on ChatServer
 * and the members helper.
 */
package com.dorratra.zcjh.ui.Mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.chatUI.ui.ChatActivity;
import com.dorratra.zcjh.chatUI.ui.ExitGroupDialog;
import com.dorratra.zcjh.chatUI.ui.GroupPickContactsActivity;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.ui.Jobmet.CircleScreens;
import com.dorratra.zcjh.ui.Jobmet.CreateNoticeActivity;
import com.dorratra.zcjh.ui.Discovery.Zones;
import com.hyphenate.chat.ChatServer;
import com.hyphenate.easeui.http.HttpUrls;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** E6, E9, E10: a circle's settings opened from its group chat; adding members; leaving and dissolving. */
public class SetQuanZiTest extends CircleScreens {

    @Test
    public void settingsShowMembersAndNoticeAndOnlyTheOwnerMayEdit() throws Exception {
        User owner = newUser("Owner6");
        User member = newUser("Member6");
        String name = unique("Settings");
        // The circle starts with the owner plus one member, which is why the count awaited below
        // is two members.
        String id = createCircle(owner, name, member);
        // Which rows are shown depends on who is logged in, so the login must come before the
        // screen is opened.
        loginAs(member);
        SetQuanZiActivity settings = openSettings(id);
        // Count and quit row arrive asynchronously; awaiting both in one condition keeps the
        // following asserts from racing the load.
        waitFor("members and details", () -> "2名成员".equals(text(settings, R.id.quanzi_nums))
                && settings.findViewById(R.id.quanzi_quit).getVisibility() == View.VISIBLE);
        assertEquals("家园设置", text(settings, R.id.content_title));
        assertEquals(name, text(settings, R.id.message_dynamic));
        // The add slot is visible even to a plain member, which the invite test relies on.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.quanzi_img3).getVisibility()); // the add slot
        assertEquals(View.GONE, settings.findViewById(R.id.quanzi_delete).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.message_notice_img).getVisibility());
        click(settings.findViewById(R.id.message_topic));
        // Null here means the notice row started nothing for a non-owner.
        assertNull(nextStarted(settings));

        // The owner of a circle with members may write the notice but neither leave nor dissolve.
        loginAs(owner);
        // A new instance is opened after switching login, since the first one was built for the
        // member.
        SetQuanZiActivity mine = openSettings(id);
        waitFor("the owner's rows", () -> mine.findViewById(R.id.message_notice_img).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.quanzi_quit).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.quanzi_delete).getVisibility());
        click(mine.findViewById(R.id.message_topic));
        Intent write = nextStarted(mine);
        assertEquals(CreateNoticeActivity.class.getName(), write.getComponent().getClassName());
        // The notice editor gets the circle id under "groupId".
        assertEquals(id, write.getStringExtra("groupId"));
    }

    @Test
    public void ownerAddsPickedFriends() throws Exception {
        User owner = newUser("Owner9");
        User member = newUser("Member9");
        User friend = newUser("Friend9");
        // Both users are friends of the owner, so the picker lists exactly two rows, as awaited
        // below.
        befriend(owner, member);
        befriend(owner, friend);
        String id = createCircle(owner, unique("Add"), member);
        loginAs(owner);
        SetQuanZiActivity settings = openSettings(id);
        waitFor("the members", () -> "2名成员".equals(text(settings, R.id.quanzi_nums)));
        click(settings.findViewById(R.id.quanzi_img3));
        // The request intent is kept because receiveResult must be matched to the intent that
        // started the picker.
        Intent pickIntent = nextStarted(settings);
        GroupPickContactsActivity pick = launch(GroupPickContactsActivity.class, pickIntent);
        ListView list = (ListView) pick.findViewById(R.id.list);
        waitFor("my friends", () -> list.getAdapter() != null && list.getCount() == 2);
        // Confirming with nothing picked only toasts and leaves the picker open.
        click(pick.findViewById(R.id.header_right));
        assertEquals("请选择要添加的好友", lastToast());
        assertFalse(pick.isFinishing());

        // Friend9 sorts before Member9; a member is shown picked and cannot be picked again.
        assertTrue(shownTexts(row(list, 1)).contains("Member9"));
        // Clicking the existing member changes nothing: the result below holds the friend alone.
        list.performItemClick(row(list, 1), 1, 0);
        list.performItemClick(row(list, 0), 0, 0);
        click(pick.findViewById(R.id.header_right));
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Intent picked = shadowOf(pick).getResultIntent();
        // Only new uids are returned, as a string array under "newmembers".
        assertArrayEquals(new String[]{String.valueOf(friend.uid)}, picked.getStringArrayExtra("newmembers"));

        // Hands the picker's result to the settings screen, which then adds the picked uids to the
        // group.
        shadowOf(settings).receiveResult(pickIntent, Activity.RESULT_OK, picked);
        waitFor("the friend in the group",
                () -> ChatServer.getInstance().groupMembers(id).contains(String.valueOf(friend.uid)));
        // The members helper joins uids with commas; the new friend comes after owner and member.
        assertEquals(owner.uid + "," + member.uid + "," + friend.uid, members(owner, id));
    }

    @Test
    public void aMemberInvitesAFriendInsteadOfAdding() throws Exception {
        User owner = newUser("Owner9b");
        User member = newUser("Member9b");
        User friend = newUser("Friend9b");
        // Only the member knows the friend; the owner is not befriended with anyone.
        befriend(member, friend);
        String id = createCircle(owner, unique("Invite"), member);
        loginAs(member);
        SetQuanZiActivity settings = openSettings(id);
        waitFor("the members", () -> "2名成员".equals(text(settings, R.id.quanzi_nums)));
        // The picker's result is built by hand here instead of running GroupPickContactsActivity.
        Intent picked = new Intent().putExtra("newmembers", new String[]{String.valueOf(friend.uid)});
        click(settings.findViewById(R.id.quanzi_img3));
        // The same result from a plain member still ends with the friend in the chat group and in
        // the member list.
        shadowOf(settings).receiveResult(nextStarted(settings), Activity.RESULT_OK, picked);
        waitFor("the friend in the group",
                () -> ChatServer.getInstance().groupMembers(id).contains(String.valueOf(friend.uid)));
        assertEquals(owner.uid + "," + member.uid + "," + friend.uid, members(member, id));
    }

    @Test
    public void aMemberLeavesThenTheOwnerDissolves() throws Exception {
        User owner = newUser("Owner10");
        User member = newUser("Member10");
        String name = unique("Leave");
        String id = createCircle(owner, name, member);
        loginAs(member);
        // chatType 2 with the circle id as "userId" opens the group chat; settings is reached from
        // its header button.
        ChatActivity chat = launch(ChatActivity.class, new Intent(ZChatApplication.applicationContext, ChatActivity.class)
                .putExtra("chatType", 2).putExtra("userId", id));
        click(chat.findViewById(R.id.header_right));
        // Kept so the settings result can later be handed back to the chat.
        Intent settingsIntent = nextStarted(chat);
        SetQuanZiActivity settings = launch(SetQuanZiActivity.class, settingsIntent);
        waitFor("the quit row", () -> settings.findViewById(R.id.quanzi_quit).getVisibility() == View.VISIBLE);

        // Cancelling the confirmation returns nothing.
        ExitGroupDialog cancelled = confirm(settings, R.id.quanzi_quit, R.id.btn_cancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());

        ExitGroupDialog confirmed = confirm(settings, R.id.quanzi_quit, R.id.btn_exit);
        assertEquals(Activity.RESULT_OK, shadowOf(confirmed).getResultCode());
        // The dialog's OK is delivered to settings, which only then performs the quit.
        shadowOf(settings).receiveResult(confirmed.getIntent(), Activity.RESULT_OK, null);
        waitFor("the settings to close", settings::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // Forwarding the settings OK to the chat makes the chat close as well.
        shadowOf(chat).receiveResult(settingsIntent, Activity.RESULT_OK, null);
        assertTrue(chat.isFinishing());
        // After the quit only the owner's uid is left.
        assertEquals(String.valueOf(owner.uid), members(owner, id));
        assertFalse(ChatServer.getInstance().groupMembers(id).contains(String.valueOf(member.uid)));

        loginAs(owner);
        SetQuanZiActivity mine = openSettings(id);
        waitFor("the dissolve row", () -> mine.findViewById(R.id.quanzi_delete).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.quanzi_quit).getVisibility());
        // Button 0 opens the dialog without answering it, so its dissolve texts can be checked
        // first.
        ExitGroupDialog dissolve = confirm(mine, R.id.quanzi_delete, 0);
        assertEquals(dissolve.getString(R.string.dissolution_group_hint), text(dissolve, R.id.tv_text));
        assertEquals("解散家园", text(dissolve, R.id.btn_exit));
        click(dissolve.findViewById(R.id.btn_exit));
        // Delivering the OK makes the settings screen dissolve the circle and close.
        shadowOf(mine).receiveResult(dissolve.getIntent(), Activity.RESULT_OK, null);
        waitFor("the settings to close", mine::isFinishing);
        // Once dissolved, ChatServer knows no member list for the id at all.
        assertNull(ChatServer.getInstance().groupMembers(id));
        assertFalse(myCircles(owner).contains(name));
    }

    @Test
    public void aFailedQuitOrDissolveTakesItsProgressAway() throws Exception {
        User owner = newUser("Owner65");
        User member = newUser("Member65");
        String id = createCircle(owner, unique("Fail"), member);
        loginAs(member);
        SetQuanZiActivity settings = openSettings(id);
        waitFor("the quit row", () -> settings.findViewById(R.id.quanzi_quit).getVisibility() == View.VISIBLE);
        // The member has meanwhile left on another phone, so the server refuses.
        get(HttpUrls.DELETE_MEMBER, member, new JSONObject().put("groupid", id));
        ExitGroupDialog quit = confirm(settings, R.id.quanzi_quit, R.id.btn_exit);
        shadowOf(settings).receiveResult(quit.getIntent(), Activity.RESULT_OK, null);
        // The server's refusal message is shown as a toast.
        waitFor("the refusal", () -> "你不是该家园的成员".equals(lastToast()));
        // On failure the progress dialog is dismissed rather than left spinning.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        loginAs(owner);
        SetQuanZiActivity mine = openSettings(id);
        waitFor("the dissolve row", () -> mine.findViewById(R.id.quanzi_delete).getVisibility() == View.VISIBLE);
        // The dissolve runs inside Zones.whileFailing for DELETE_GROUP; the test expects the
        // network error toast from it.
        Zones.whileFailing("DELETE_GROUP", () -> {
            ExitGroupDialog dissolve = confirm(mine, R.id.quanzi_delete, R.id.btn_exit);
            shadowOf(mine).receiveResult(dissolve.getIntent(), Activity.RESULT_OK, null);
            waitFor("the failure", () -> "请检查网络！".equals(lastToast()));
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A failed dissolve leaves the settings screen open.
        assertFalse(mine.isFinishing());
    }

    /** Opens the confirmation from a settings row and clicks one of its buttons (0: none). */
    private ExitGroupDialog confirm(SetQuanZiActivity settings, int row, int button) {
        click(settings.findViewById(row));
        // The confirmation is an activity: the row starts it and the helper launches it from that
        // intent.
        ExitGroupDialog dialog = launch(ExitGroupDialog.class, nextStarted(settings));
        if (button != 0) {
            click(dialog.findViewById(button));
            // Either button finishes the dialog, which is what sets the result code the callers
            // assert.
            assertTrue(dialog.isFinishing());
        }
        return dialog;
    }
}
