/*
 * Drives GroupPickContactsActivity1 as a logged-in owner. Friends load from the server into
 * R.id.list. Picking rows and pressing header_right then does one of two things. Without a groupId
 * extra it creates a circle, named from the groupName and desc extras when given, and finishes.
 * With a groupId extra it returns the picked uids as newmembers, and server membership stays as it
 * was. Results are checked through toasts, the main screen's circle list, members, myCircles and
 * the greeting message. Two more tests cover a save refused for a stale token and
 * GroupIntroActivity returning its edited text.
 */
package com.dorratra.zcjh.chatUI.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.mode.MyJobCBean;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.ui.Jobmet.CircleScreens;
import com.dorratra.zcjh.ui.Jobmet.QuanziFragment;
import com.dorratra.zcjh.ui.Login.NewMainActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** E11: creating a circle by picking friends (the older screen, which nothing opens); E13: the older group-intro editor. */
public class CreateCircleTest extends CircleScreens {

    @Test
    public void aCircleCreatedWithAFriendGreetsThemAndShowsInMyCircles() throws Exception {
        // befriend makes the owner's friend list hold exactly one row to pick.
        User owner = newUser("Owner11");
        User friend = newUser("Friend11");
        befriend(owner, friend);
        loginAs(owner);
        GroupPickContactsActivity1 pick = launch(GroupPickContactsActivity1.class,
                new Intent(ZChatApplication.applicationContext, GroupPickContactsActivity1.class));
        ListView list = (ListView) pick.findViewById(R.id.list);
        // The list loads asynchronously, so the adapter can still be null on the first rounds.
        waitFor("my friends", () -> list.getAdapter() != null && list.getCount() == 1);
        list.performItemClick(row(list, 0), 0, 0);
        click(pick.findViewById(R.id.header_right));
        // Creating the circle finishes the picker, so isFinishing shows the server's answer was
        // handled.
        waitFor("the circle created", pick::isFinishing);
        assertEquals("创建家园成功", lastToast());

        // A fresh main screen is switched to the my-circles tab, where the new circle must be the
        // only row.
        NewMainActivity main = launch(NewMainActivity.class);
        click(main.findViewById(R.id.tab_zhimai));
        click(main.findViewById(R.id.tab_my_quanzi));
        QuanziFragment mine = main.mZhiMaiFragment.mQuanziFragment;
        assertEquals(View.GONE, mine.getView().findViewById(R.id.right_title).getVisibility());
        ListView myList = (ListView) mine.getView().findViewById(R.id.pull_refresh_list_quanzi);
        waitFor("the new circle in my circles", () -> myList.getCount() == 1);
        // With no groupName extra, the circle gets a default name, which also shows up in the
        // friend's circles below.
        assertTrue(shownTexts(row(myList, 0)).contains("职印群组"));
        String id = ((MyJobCBean.DataBean) myList.getAdapter().getItem(0)).getGroupid();
        // members gives comma-joined uids with the owner first, which shows the picked friend was
        // added.
        assertEquals(owner.uid + "," + friend.uid, members(owner, id));
        assertEquals("[职印群组]", myCircles(friend));

        // As the friend, the group conversation's last message must be a group-chat text that
        // names the owner.
        loginAs(friend);
        EMMessage greeting = EMClient.getInstance().chatManager().getConversation(id).getLastMessage();
        assertEquals(EMMessage.ChatType.GroupChat, greeting.getChatType());
        assertEquals("大家好,我是 Owner11", ((EMTextMessageBody) greeting.getBody()).getMessage());
    }

    @Test
    public void aCircleTakesTheGivenNameAndAGivenCircleGetsThePickedFriendsBack() throws Exception {
        User owner = newUser("Namer11");
        User friend = newUser("Named11");
        befriend(owner, friend);
        loginAs(owner);
        // The name comes from unique so that myCircles can be compared to it exactly.
        String name = unique("读书会");
        GroupPickContactsActivity1 pick = launch(GroupPickContactsActivity1.class,
                new Intent(ZChatApplication.applicationContext, GroupPickContactsActivity1.class)
                        .putExtra("groupName", name).putExtra("desc", "一起读书"));
        ListView list = (ListView) pick.findViewById(R.id.list);
        waitFor("my friends", () -> list.getAdapter() != null && list.getCount() == 1);
        list.performItemClick(row(list, 0), 0, 0);
        click(pick.findViewById(R.id.header_right));
        waitFor("the circle created", pick::isFinishing);
        // The friend's only circle carries the given name, so the extra replaces the default.
        assertEquals("[" + name + "]", myCircles(friend));

        User other = newUser("Added11");
        befriend(owner, other);
        // createCircle sets up an existing circle with the owner and the first friend. Opening the
        // picker with its groupId then adds members instead of creating a circle.
        String id = createCircle(owner, unique("旧圈"), friend);
        GroupPickContactsActivity1 add = launch(GroupPickContactsActivity1.class,
                new Intent(ZChatApplication.applicationContext, GroupPickContactsActivity1.class).putExtra("groupId", id));
        ListView friends = (ListView) add.findViewById(R.id.list);
        // Both friends are listed now. The row picked at position 0 is expected to be the new
        // friend, whose uid alone comes back.
        waitFor("my friends", () -> friends.getAdapter() != null && friends.getCount() == 2);
        friends.performItemClick(row(friends, 0), 0, 0);
        click(add.findViewById(R.id.header_right));
        // In add mode the picker returns RESULT_OK with the picked uids, while the server's
        // membership and the new friend's circles stay unchanged.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertArrayEquals(new String[]{String.valueOf(other.uid)},
                shadowOf(add).getResultIntent().getStringArrayExtra("newmembers"));
        assertEquals(owner.uid + "," + friend.uid, members(owner, id));
        assertEquals("", myCircles(other));
    }

    @Test
    public void savingWhenTheFriendListWasRefusedShowsTheRefusalAgain() {
        User owner = newUser("Stale11");
        loginAs(owner);
        // Overwriting the stored token makes the server refuse the friend-list request.
        SPUtils.getInstance(ZChatApplication.applicationContext).setString("token", "stale");
        GroupPickContactsActivity1 pick = launch(GroupPickContactsActivity1.class,
                new Intent(ZChatApplication.applicationContext, GroupPickContactsActivity1.class));
        waitFor("the list refused", () -> "登录已过期，请重新登录".equals(lastToast()));
        // Both refusals carry the same text, so the toast count is kept to tell the save's toast
        // from the one already shown.
        int toasts = ShadowToast.shownToastCount();
        click(pick.findViewById(R.id.header_right));
        waitFor("the save refused", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("登录已过期，请重新登录", lastToast());
        // A refused save leaves the picker open.
        assertFalse(pick.isFinishing());
    }

    @Test
    public void olderGroupIntroEditorReturnsTheText() {
        loginAs(newUser("Intro"));
        // The title and data extras prefill the editor. Saving returns the edited text under the
        // same data key.
        GroupIntroActivity intro = launch(GroupIntroActivity.class,
                new Intent(ZChatApplication.applicationContext, GroupIntroActivity.class)
                        .putExtra("title", "家园简介").putExtra("data", "旧简介"));
        EditText text = (EditText) intro.findViewById(R.id.edittext);
        assertEquals("旧简介", text.getText().toString());
        text.setText("新简介");
        click(intro.findViewById(R.id.group_intro_save));
        assertEquals(Activity.RESULT_OK, shadowOf(intro).getResultCode());
        assertEquals("新简介", shadowOf(intro).getResultIntent().getStringExtra("data"));
    }
}
