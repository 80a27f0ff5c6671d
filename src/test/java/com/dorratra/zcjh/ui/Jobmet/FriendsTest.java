/*
 * Tests the friend screens: the sorted and filtered friend list, the add-friend hub, user search,
 * and friend requests sent from list rows. Each test first sets up state on the test server, with
 * friend status 1 meaning friends and 2 a pending request, then logs in and reads rows through
 * ContactsScreens, whose row lays the screen out so the list has children to read. To answer a
 * request, a test logs in as the person asked, accepts through EMClient, then logs back in and
 * waits for the server's status to become 1. The request tests check that a request stays with the
 * person tapped even when the same row view is rebound to someone else.
 */
package com.dorratra.zcjh.ui.Jobmet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.chatUI.ui.ChatActivity;
import com.dorratra.zcjh.holder.AddFriendHolder;
import com.dorratra.zcjh.mode.MyBeIntrestPersonBean;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.ui.Mine.MyUserInfoShowActivity;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** D1 my friends, D2 the add-friend hub, D3 search users, D5 friend requests from their rows. */
public class FriendsTest extends ContactsScreens {

    private static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void friendsAreSortedByPinyinUnderTheirLettersFilteredAndOpenTheChat() {
        User me = newUser("好友主人");
        User wang = newUser("王五");
        server.store().setFriendStatus(me.uid, wang.uid, 1);
        // These names cover a Latin name, two names under C (陈晨 and 程橙) and a name starting with a
        // digit.
        String[] names = {"8号", "Alice", "陈晨", "程橙"};
        for (String name : names) {
            server.store().setFriendStatus(me.uid, newUser(name).uid, 1);
        }
        loginAs(me);
        ListView list = friendList();
        // The list counts the add-friend row, 王五 and the four names.
        waitFor("the friends", () -> list.getAdapter().getCount() == 2 + names.length);
        // Position 1 skips the add-friend row; names sort by pinyin, and the digit-led name comes
        // last.
        assertEquals(Arrays.asList("Alice", "陈晨", "程橙", "王五", "8号"), column(list, 1, R.id.tv_username));
        List<String> letters = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            View letter = row(list, i).findViewById(R.id.tv_section);
            letters.add(letter.getVisibility() == View.VISIBLE ? ((TextView) letter).getText().toString() : "");
        }
        // Only the first row of each letter shows it, so 程橙 shows nothing after 陈晨, and the
        // digit-led name goes under #.
        assertEquals(Arrays.asList("A", "C", "", "W", "#"), letters);

        EditText filter = (EditText) main.mZhiMaiFragment.mGoodFriendFragment.getView().findViewById(R.id.filter_edit);
        filter.setText("陈");
        assertEquals(Arrays.asList("陈晨"), column(list, 1, R.id.tv_username));
        filter.setText("wang");
        // The filter matches pinyin as well as characters, so "wang" finds 王五.
        assertEquals(Arrays.asList("王五"), column(list, 1, R.id.tv_username));
        // With the filter on, row 1 is 王五's, and tapping it opens the chat with their uid and
        // name.
        click(row(list, 1).findViewById(R.id.linear_friend));
        Intent chat = nextStarted(main);
        assertEquals(ChatActivity.class.getName(), screenOf(chat));
        assertEquals(String.valueOf(wang.uid), chat.getStringExtra("userId"));
        assertEquals("王五", chat.getStringExtra("dinglingname"));

        filter.setText("");
        // Row 0, the add-friend row, opens the hub.
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(AddFriendActivity.class.getName(), screenOf(nextStarted(main)));
    }

    @Test
    public void withoutFriendsTheEmptyPageStillLeadsToAddingFriends() {
        loginAs(newUser("没有好友"));
        friendList();
        View empty = main.mZhiMaiFragment.mGoodFriendFragment.getView().findViewById(R.id.morequanzi_empty);
        waitFor("the empty page", () -> empty.getVisibility() == View.VISIBLE);
        click(empty);
        assertEquals(AddFriendActivity.class.getName(), screenOf(nextStarted(main)));
    }

    @Test
    public void theHubSuggestsPeopleToAskAndLinksToSearchPhoneContactsAndWeChat() {
        User me = newUser("加好友的人");
        User other = newUser("推荐的人");
        // Company and job are set on the suggested user, and the hub shows them joined by a space.
        other.company = "推荐公司";
        other.job = "工程师";
        loginAs(me);
        AddFriendActivity hub = launch(AddFriendActivity.class);
        ListView list = (ListView) hub.findViewById(R.id.lv_addFriend);
        // Other users can be suggested too, so the row is found by name.
        waitFor("the suggestions", () -> column(list, 0, R.id.daka_name).contains("推荐的人"));
        int position = column(list, 0, R.id.daka_name).indexOf("推荐的人");
        assertEquals("推荐公司 工程师", text(row(list, position), R.id.dk_company));
        TextView add = (TextView) row(list, position).findViewById(R.id.tv_addfriend);
        click(add);
        // Status 2 on the server is the pending request.
        waitFor("the request on the server", () -> server.store().friendStatus(me.uid, other.uid) == 2);
        waitFor("the requested mark", () -> "已请求".equals(add.getText().toString()));
        // a row bound to that person again still shows the request
        assertEquals("已请求", text(list.getAdapter().getView(position, null, list), R.id.tv_addfriend));
        list.performItemClick(row(list, position), position, 0);
        Intent home = nextStarted(hub);
        assertEquals(MyUserInfoShowActivity.class.getName(), screenOf(home));
        assertEquals(String.valueOf(other.uid), home.getStringExtra("uid"));

        click(hub.findViewById(R.id.search));
        assertEquals(FindFriendsActivity.class.getName(), screenOf(nextStarted(hub)));
        click(hub.findViewById(R.id.tv_mobilePhone));
        assertEquals(MobilePhoneContactsActivity.class.getName(), screenOf(nextStarted(hub)));
        click(hub.findViewById(R.id.tv_weixinContact));
        PopupWindow popup = shadowOf(ZChatApplication.getInstance()).getLatestPopupWindow();
        assertEquals("微信联系人", text(popup.getContentView(), R.id.tv_photos_text));
        click(popup.getContentView().findViewById(R.id.tv_photos));
        assertFalse(popup.isShowing());
        // String.valueOf guards against there being no toast yet while waiting.
        waitFor("the share result", () -> String.valueOf(lastToast()).contains("分享成功"));
    }

    @Test
    public void searchFindsUsersByNameOrCompanyAndAddsOne() {
        User me = newUser("搜索者");
        User found = newUser("独特名字甲");
        found.company = "独特公司乙";
        // 独特名字丙 is already my friend, so the results must mark that row as added.
        server.store().setFriendStatus(me.uid, newUser("独特名字丙").uid, 1);
        loginAs(me);
        FindFriendsActivity screen = launch(FindFriendsActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.lv_contacts);
        // A search by company finds the user whose company matches.
        search(screen, "独特公司乙");
        waitFor("the result", () -> list.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("独特名字甲"), column(list, 0, R.id.daka_name));
        // A shared part of the name matches both users.
        search(screen, "独特名字");
        waitFor("both results", () -> list.getAdapter().getCount() == 2);
        List<String> names = column(list, 0, R.id.daka_name);
        assertEquals("已添加", text(row(list, names.indexOf("独特名字丙")), R.id.tv_addfriend));

        // The row view is kept so its button label can be read after the request.
        View row = row(list, names.indexOf("独特名字甲"));
        click(row.findViewById(R.id.tv_addfriend));
        waitFor("the request on the server", () -> server.store().friendStatus(me.uid, found.uid) == 2);
        waitFor("the requested mark", () -> "已请求".equals(text(row, R.id.tv_addfriend)));
        list.performItemClick(row, names.indexOf("独特名字甲"), 0);
        assertEquals(String.valueOf(found.uid), nextStarted(screen).getStringExtra("uid"));
    }

    @Test
    public void aSearchWithAnExpiredSessionShowsTheServersMessage() {
        User me = newUser("过期者");
        loginAs(me);
        // Issuing a new token on the server after login leaves the app holding one the server
        // turns away, and the search must show the server's message.
        server.store().issueToken(me);
        FindFriendsActivity screen = launch(FindFriendsActivity.class);
        search(screen, "过期者");
        waitFor("the server's message", () -> "登录已过期，请重新登录".equals(lastToast()));
        // The failed search leaves the result list empty.
        assertEquals(0, ((ListView) screen.findViewById(R.id.lv_contacts)).getAdapter().getCount());
    }

    @Test
    public void anAnswerMakesFriendsOnlyWithThePersonWhoAgreed() throws Exception {
        User me = newUser("双请求者");
        User agrees = newUser("双请求对象一");
        User waits = newUser("双请求对象二");
        loginAs(me);
        FindFriendsActivity screen = launch(FindFriendsActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.lv_contacts);
        search(screen, "双请求对象");
        waitFor("both results", () -> list.getAdapter().getCount() == 2);
        click(row(list, 0).findViewById(R.id.tv_addfriend));
        click(row(list, 1).findViewById(R.id.tv_addfriend));
        // Both requests must be pending before only the first person answers.
        waitFor("both requests", () -> server.store().friendStatus(me.uid, agrees.uid) == 2
                && server.store().friendStatus(me.uid, waits.uid) == 2);

        loginAs(agrees);
        // Accepting as agrees, with my uid, answers only my request to them.
        EMClient.getInstance().contactManager().acceptInvitation(String.valueOf(me.uid));
        loginAs(me);
        waitFor("the friendship on the server", () -> server.store().friendStatus(me.uid, agrees.uid) == 1);
        ListView friends = friendList();
        waitFor("the friend list", () -> friends.getAdapter().getCount() > 1);
        List<String> names = column(friends, 1, R.id.tv_username);
        assertTrue(names.toString(), names.contains("双请求对象一"));
        // The person who has not answered must not appear among my friends.
        assertFalse(names.toString(), names.contains("双请求对象二"));
    }

    @Test
    public void aRequestStaysWithThePersonTappedWhenTheRowShowsAnotherBeforeTheAnswer() throws Exception {
        User me = newUser("换行请求者");
        User asked = newUser("换行对象一");
        User shown = newUser("换行对象二");
        loginAs(me);
        FindFriendsActivity screen = launch(FindFriendsActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.lv_contacts);
        search(screen, "换行对象");
        waitFor("both results", () -> list.getAdapter().getCount() == 2);
        // a row the list made, tapped and then bound to the next person as a scroll does
        View row = list.getAdapter().getView(0, null, list);
        // The click is made on a row bound to position 0, the first person.
        row.findViewById(R.id.tv_addfriend).performClick();
        // Rebinding the same view to position 1 before the reply arrives is what a scroll does.
        list.getAdapter().getView(1, row, list);
        waitFor("the request", () -> server.store().friendStatus(me.uid, asked.uid) == 2 && "发送成功".equals(lastToast()));
        // The second person, now shown in the row, got no request.
        assertEquals(0, server.store().friendStatus(me.uid, shown.uid));
        assertEquals("换行对象二", text(row, R.id.daka_name));
        // The rebound row shows the second person with a fresh add label.
        assertEquals("加好友", text(row, R.id.tv_addfriend));

        loginAs(asked);
        EMClient.getInstance().contactManager().acceptInvitation(String.valueOf(me.uid));
        loginAs(me);
        waitFor("the friendship on the server", () -> server.store().friendStatus(me.uid, asked.uid) == 1);
    }

    @Test
    public void theOlderHubRowOffersEachPersonItShowsAndAnswersForThePersonTapped() throws Exception {
        User me = newUser("旧行请求者");
        User asked = newUser("旧行对象一");
        User shown = newUser("旧行对象二");
        loginAs(me);
        // The older hub row is a holder bound to one suggestion at a time.
        AddFriendHolder holder = new AddFriendHolder();
        holder.bindView(person(asked));
        TextView add = (TextView) holder.getView().findViewById(R.id.tv_addfriend);
        click(add);
        // The button is disabled once the request has been sent.
        waitFor("the request", () -> !add.isEnabled());
        holder.bindView(person(shown));
        // Binding another person enables the button again.
        assertTrue(add.isEnabled());

        loginAs(asked);
        EMClient.getInstance().contactManager().acceptInvitation(String.valueOf(me.uid));
        loginAs(me);
        // The accept still applies to the person tapped first.
        waitFor("the friendship on the server", () -> server.store().friendStatus(me.uid, asked.uid) == 1);
    }

    /** The user as the hub's suggestions list them. */
    private static MyBeIntrestPersonBean.DataBean person(User user) {
        // Only uid and name are filled in, the fields built here to bind a hub row.
        return new Gson().fromJson("{\"uid\":" + user.uid + ",\"name\":\"" + user.name + "\"}",
                MyBeIntrestPersonBean.DataBean.class);
    }
}
