/*
 * Drives the circle screens under Robolectric against the test server: each test first builds
 * circles through CircleScreens.createCircle as their owner, then logs a user in, launches the
 * screen, and waits with waitFor for its asynchronous load before reading rows and started
 * intents. Outcomes are checked both on screen and on the server, through members, myCircles and
 * direct API calls. Circles must exist before the screen is launched, because the lists load on
 * launch. The private helpers at the end open the newest circle's details, reach the page script's
 * App object, confirm long-press dialogs, run searches and drag a list up to load its next page.
 */
package com.dorratra.zcjh.ui.Jobmet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.chatUI.ui.ChatActivity;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.ui.Discovery.Zones;
import com.dorratra.zcjh.ui.Login.NewMainActivity;
import com.dorratra.zcjh.ui.Mine.SetQuanZiActivity;
import com.hyphenate.chat.ChatServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.http.HttpUrls;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** E1-E5, E7, E8, E12, E14: the circle list, search, details, joining, my circles, members, notice. */
public class CirclesTest extends CircleScreens {

    /**
     * Eleven circles fill a first page of ten and leave exactly one for the second. Newest first,
     * so the first page holds -11 down to -2, and -1 is the only row of page two.
     */
    @Test
    public void circlesPageListsAllCirclesTenAtATime() throws Exception {
        User owner = newUser("Paging");
        String name = unique("Browse");
        List<String> ids = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            ids.add(createCircle(owner, name + "-" + i));
        }
        loginAs(newUser("Browser"));
        NewMainActivity main = launch(NewMainActivity.class);
        click(main.findViewById(R.id.tab_quanzi));
        PullToRefreshListView refresh = (PullToRefreshListView) main.mMoreQuanZiFragment.getView()
                .findViewById(R.id.recommendquanzi_listview);
        ListView list = refresh.getRefreshableView();
        // Rows 1-10 between the pull-to-refresh header and footer rows; the newest circles first.
        waitFor("the first page", () -> list.getCount() == 12);
        // Row 1 is the first circle row after the pull-to-refresh header, so it holds the newest
        // circle, -11.
        assertTrue(shownTexts(row(list, 1)).containsAll(Arrays.asList(name + "-11", "1")));
        assertTrue(shownTexts(row(list, 10)).contains(name + "-2"));

        pullUp(refresh);
        waitFor("the second page", () -> list.getCount() > 12);
        // Positions count the header row, so position 11 is the first row loaded by the second
        // page.
        assertTrue(shownTexts(row(list, 11)).contains(name + "-1"));
        list.performItemClick(row(list, 11), 11, 0);
        Intent details = nextStarted(main);
        assertEquals(ZhiquanDetailActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the circle's id and name, and a page URL that ends with that
        // id as groupid.
        assertEquals(ids.get(0), details.getStringExtra("groupId"));
        assertEquals(name + "-1", details.getStringExtra("dinglingname"));
        assertTrue(details.getStringExtra("url").endsWith("&groupid=" + ids.get(0)));
    }

    @Test
    public void aFailedPullUpEndsAndTheNextLoadsThatPage() throws Exception {
        User owner = newUser("Retry");
        String name = unique("Retry");
        for (int i = 1; i <= 11; i++) {
            createCircle(owner, name + "-" + i);
        }
        loginAs(newUser("Retrier"));
        NewMainActivity main = launch(NewMainActivity.class);
        click(main.findViewById(R.id.tab_quanzi));
        PullToRefreshListView tab = (PullToRefreshListView) main.mMoreQuanZiFragment.getView()
                .findViewById(R.id.recommendquanzi_listview);
        PullToRefreshListView page = (PullToRefreshListView) launch(MoreQuanZiActivity.class)
                .findViewById(R.id.recommendquanzi_listview);
        // The main screen's tab and the standalone list page use the same list id, and both must
        // handle a failed pull-up the same way.
        for (PullToRefreshListView refresh : Arrays.asList(tab, page)) {
            ListView list = refresh.getRefreshableView();
            // 12 rows are the header, ten circles and the footer.
            waitFor("the first page", () -> list.getCount() == 12);
            // Clearing earlier toasts lets the wait below match only the toast raised by this
            // failure.
            ShadowToast.reset();
            // JOBC_LIST fails only while the block runs, so the pull-up inside it fails and the
            // one after it reaches the server.
            Zones.whileFailing("JOBC_LIST", () -> {
                pullUp(refresh);
                waitFor("the failure", () -> ShadowToast.showedToast("获取失败，请检查网络！"));
            });
            // With the loading text gone, the failed pull-up has ended instead of staying in its
            // loading state.
            assertFalse(shownTexts(refresh).contains("正在加载..."));
            pullUp(refresh);
            waitFor("the second page", () -> list.getCount() > 12);
            // Row 11 holding -1 shows that the failed request did not move the list past the page
            // it was fetching.
            assertTrue(shownTexts(row(list, 11)).contains(name + "-1"));
        }
    }

    @Test
    public void findMoreInMyCirclesOpensTheCircleListPage() throws Exception {
        User owner = newUser("More");
        String name = unique("FindMore");
        String id = createCircle(owner, name);
        loginAs(owner);
        NewMainActivity main = launch(NewMainActivity.class);
        click(main.findViewById(R.id.tab_zhimai));
        click(main.findViewById(R.id.tab_my_quanzi));
        click(main.mZhiMaiFragment.mQuanziFragment.getView().findViewById(R.id.find_more_relation));
        MoreQuanZiActivity more = launch(MoreQuanZiActivity.class, nextStarted(main));
        ListView list = ((PullToRefreshListView) more.findViewById(R.id.recommendquanzi_listview)).getRefreshableView();
        // More than two rows means at least one circle besides the header and footer rows.
        waitFor("the circles", () -> list.getCount() > 2);
        assertTrue(shownTexts(row(list, 1)).contains(name));
        list.performItemClick(row(list, 1), 1, 0);
        assertEquals(id, nextStarted(more).getStringExtra("groupId"));
    }

    @Test
    public void searchFindsCirclesByPartOfTheName() throws Exception {
        User owner = newUser("Host");
        String name = unique("读书会");
        String id = createCircle(owner, name);
        createCircle(owner, unique("Other"));
        loginAs(newUser("Seeker"));
        NewMainActivity main = launch(NewMainActivity.class);
        click(main.findViewById(R.id.tab_quanzi));
        click(main.mMoreQuanZiFragment.getView().findViewById(R.id.search));
        FindQuanZiActivity find = launch(FindQuanZiActivity.class, nextStarted(main));
        ListView list = (ListView) find.findViewById(R.id.lv_contacts);

        // Dropping the name's first character checks that a part of the name is enough to find the
        // circle.
        search(find, name.substring(1));
        // The adapter is checked for null before counting, since the results list may have none
        // until the first reply arrives.
        waitFor("the circle found", () -> list.getAdapter() != null && list.getCount() == 1);
        assertTrue(shownTexts(row(list, 0)).contains(name));
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(id, nextStarted(find).getStringExtra("groupId"));

        // A new search first clears the results of the last one.
        search(find, unique("没有这个家园"));
        waitFor("the empty search", () -> list.getCount() == 0);
    }

    @Test
    public void detailsShowTheServedPageAndShareFromTheHeader() throws Exception {
        User owner = newUser("王五");
        String name = unique("Details");
        // One member plus the owner gives the member count of two that the page must show.
        createCircle(owner, name, newUser("赵六"));
        loginAs(newUser("Guest"));
        Intent intent = newestCircleDetails();
        ZhiquanDetailActivity details = launch(ZhiquanDetailActivity.class, intent);
        assertEquals("家园详情", ((TextView) details.findViewById(R.id.content_title)).getText().toString());
        // The WebView must load exactly the URL that the list put in the intent.
        String url = shadowOf((WebView) details.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(intent.getStringExtra("url"), url);
        // The served HTML is fetched separately and searched for the circle name, member count,
        // owner, member and join button.
        String page = page(url);
        for (String shown : new String[]{name, "家园成员（2人）", "王五（创建者）", "赵六", "加入家园"}) {
            assertTrue(shown, page.contains(shown));
        }

        click(details.findViewById(R.id.header_right));
        // The share menu opens as a popup window, taken here as the latest one the application
        // showed.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        click(share.getContentView().findViewById(R.id.share_weixin));
        idle(); // the share stand-in reports the share done, which the app reports to the server
        click(share.getContentView().findViewById(R.id.share_cancel));
        assertFalse(share.isShowing());
    }

    @Test
    public void thePageScriptSetsTheTitleShowsAlertsAndGoesBack() throws Exception {
        createCircle(newUser("Owner3b"), unique("Script"));
        loginAs(newUser("Guest3b"));
        Intent intent = newestCircleDetails();
        ZhiquanDetailActivity details = launch(ZhiquanDetailActivity.class, intent);
        // Calls on this object stand for calls made by the page's script.
        ZhiquanDetailActivity.AndroidJavaScript app = bridge(details);
        onBridgeThread(() -> app.setTitle("家园主页"));
        // setTitle from the script replaces the header title.
        assertEquals("家园主页", text(details, R.id.content_title));

        // The alert is left to the WebView, which shows it and answers the script; the page stays.
        WebView web = (WebView) details.findViewById(R.id.webview);
        // The listener ignores the answer; only onJsAlert's return value is checked.
        JsResult result = new JsResult(answered -> { });
        assertFalse(shadowOf(web).getWebChromeClient().onJsAlert(web, intent.getStringExtra("url"), "已加入", result));
        onBridgeThread(app::goBack);
        // goBack from the script finishes the details screen.
        assertTrue(details.isFinishing());
    }

    @Test
    public void joiningFromTheCirclePageOpensItsGroupChat() throws Exception {
        User owner = newUser("Owner4");
        User guest = newUser("Guest4");
        String id = createCircle(owner, unique("Join"));
        loginAs(guest);
        Intent intent = newestCircleDetails();
        ZhiquanDetailActivity details = launch(ZhiquanDetailActivity.class, intent);
        ZhiquanDetailActivity.AndroidJavaScript app = bridge(details);

        // What the page's join button does: join through the page's URL, then App.join(0).
        JSONObject joined = get(server.h5Base() + "/jobCircle/join", guest, new JSONObject().put("groupid", id));
        // Code 0 means the server added the guest before the app is told.
        assertEquals(0, joined.getInt("code"));
        // join(0) is the success case; aFailedJoinIsReported passes 1 and expects a toast and no
        // screen.
        app.join(0);
        Intent chatIntent = nextStarted(details);
        assertEquals(ChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        // chatType 2 is the group chat, and userId carries the circle id.
        assertEquals(2, chatIntent.getIntExtra("chatType", 0));
        assertEquals(id, chatIntent.getStringExtra("userId"));
        // The server lists the owner before the new member.
        assertEquals(owner.uid + "," + guest.uid, members(owner, id));
        // The join must reach the chat server's group too, or the guest's message below could not
        // be delivered.
        assertTrue(ChatServer.getInstance().groupMembers(id).contains(String.valueOf(guest.uid)));

        ChatActivity chat = launch(ChatActivity.class, chatIntent);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("大家好");
        click(chat.findViewById(R.id.btn_send));

        // A member's page offers the chat instead, which App.chat() opens.
        assertTrue(page(intent.getStringExtra("url")).contains("App.chat()"));
        app.chat();
        assertEquals(id, nextStarted(details).getStringExtra("userId"));

        // Logging in as the owner loads the owner's copy of the conversation, whose last message
        // must be the guest's.
        loginAs(owner);
        EMMessage last = EMClient.getInstance().chatManager().getConversation(id).getLastMessage();
        assertEquals(String.valueOf(guest.uid), last.getFrom());
        assertEquals("大家好", ((EMTextMessageBody) last.getBody()).getMessage());
    }

    @Test
    public void aFailedJoinIsReported() throws Exception {
        createCircle(newUser("Owner4b"), unique("NoJoin"));
        loginAs(newUser("Guest4b"));
        ZhiquanDetailActivity details = launch(ZhiquanDetailActivity.class, newestCircleDetails());
        // A nonzero join code must be reported and must not open the chat.
        bridge(details).join(1);
        idle();
        assertEquals("加入家园失败!", lastToast());
        assertNull(nextStarted(details));
    }

    @Test
    public void myCirclesListsMineAndLongPressLeavesOne() throws Exception {
        User owner = newUser("Owner5");
        User member = newUser("Member5");
        String name = unique("Mine");
        String id = createCircle(owner, name, member);
        loginAs(member);
        QuanziFragment mine = myCirclesPage();
        ListView list = (ListView) mine.getView().findViewById(R.id.pull_refresh_list_quanzi);
        waitFor("my circles", () -> list.getCount() == 1);
        assertTrue(shownTexts(row(list, 0)).contains(name));
        // A plain member's row hides the iv_chuang mark; longPressDissolvesACircleIOwn expects it
        // visible for the owner.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.iv_chuang).getVisibility());
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(id, nextStarted(mine.getActivity()).getStringExtra("groupId"));

        // For a member, confirming the long press leaves the circle.
        confirmLongPress(list, "确定退出该家园吗？");
        waitFor("the circle to leave my list", () -> list.getCount() == 0);
        // Only the owner is left, and myCircles gives an empty string when the member is in no
        // circle.
        assertEquals(String.valueOf(owner.uid), members(owner, id));
        assertEquals("", myCircles(member));
    }

    @Test
    public void longPressDissolvesACircleIOwn() throws Exception {
        User owner = newUser("Owner5b");
        String name = unique("Dissolve");
        String id = createCircle(owner, name, newUser("Member5b"));
        loginAs(owner);
        ListView list = (ListView) myCirclesPage().getView().findViewById(R.id.pull_refresh_list_quanzi);
        waitFor("my circles", () -> list.getCount() == 1);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_chuang).getVisibility());

        // For the owner, the same long press asks to dissolve instead.
        confirmLongPress(list, "确定解散该家园吗?");
        waitFor("the circle to leave my list", () -> list.getCount() == 0);
        // Dissolving deletes the chat-server group, and GROUP_MEMBER then answers with an error,
        // whose msg members returns.
        assertNull(ChatServer.getInstance().groupMembers(id));
        assertEquals("家园不存在", members(owner, id));
    }

    @Test
    public void membersAreSortedByPinyinAndFiltered() throws Exception {
        User owner = newUser("张三");
        User alice = newUser("Alice");
        String id = createCircle(owner, unique("Members"), alice, newUser("李四"));
        loginAs(alice);
        SetQuanZiActivity settings = openSettings(id);
        // The settings screen shows the count only once the member list has loaded.
        waitFor("the members", () -> "3名成员".equals(text(settings, R.id.quanzi_nums)));
        click(settings.findViewById(R.id.quanzi_nums_ll));
        ZhiquanMembersActivity members = launch(ZhiquanMembersActivity.class, nextStarted(settings));
        ListView list = (ListView) members.findViewById(R.id.pull_refresh_list_friend);
        waitFor("the member list", () -> list.getCount() == 3);
        // Each row adds its section letter and its name, so letters and names alternate in pinyin
        // order: A, L, Z.
        assertEquals(Arrays.asList("A", "Alice", "L", "李四", "Z", "张三"), rowTexts(list));

        ((EditText) members.findViewById(R.id.filter_edit)).setText("zh");
        // The filter matches pinyin, so "zh" keeps only 张三 with its letter.
        assertEquals(Arrays.asList("Z", "张三"), rowTexts(list));
        ((EditText) members.findViewById(R.id.filter_edit)).setText("");
        // Clearing the filter brings back all three members.
        assertEquals(3, list.getCount());
    }

    @Test
    public void ownerWritesTheNoticeAndMembersSeeIt() throws Exception {
        User owner = newUser("Owner8");
        User member = newUser("Member8");
        String id = createCircle(owner, unique("Notice"), member);
        loginAs(owner);
        SetQuanZiActivity settings = openSettings(id);
        waitFor("the owner's notice row",
                () -> settings.findViewById(R.id.message_notice_img).getVisibility() == View.VISIBLE);
        click(settings.findViewById(R.id.message_topic));
        Intent write = nextStarted(settings);
        CreateNoticeActivity notice = launch(CreateNoticeActivity.class, write);
        ((EditText) notice.findViewById(R.id.et_content)).setText(" 周五晚七点聚会 ");
        click(notice.findViewById(R.id.tv_save));
        waitFor("the notice saved", notice::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(notice).getResultCode());
        // The two screens were launched separately, so the saved result is handed to the settings
        // screen by hand.
        shadowOf(settings).receiveResult(write, Activity.RESULT_OK, shadowOf(notice).getResultIntent());
        // The notice is saved and shown without its surrounding spaces.
        assertEquals("周五晚七点聚会", text(settings, R.id.message_topic));

        loginAs(member);
        SetQuanZiActivity theirs = openSettings(id);
        // The member sees the notice only after loading it from the server.
        waitFor("the notice", () -> "周五晚七点聚会".equals(text(theirs, R.id.message_topic)));
    }

    @Test
    public void anEmptyNoticeIsRefused() throws Exception {
        User owner = newUser("Owner8b");
        String id = createCircle(owner, unique("NoNotice"));
        loginAs(owner);
        CreateNoticeActivity notice = launch(CreateNoticeActivity.class,
                new Intent(ZChatApplication.applicationContext, CreateNoticeActivity.class).putExtra("groupId", id));
        ((EditText) notice.findViewById(R.id.et_content)).setText("   ");
        click(notice.findViewById(R.id.tv_save));
        // Spaces alone count as empty, so save is refused with a toast and the screen stays open.
        assertEquals("公告内容不能为空!", lastToast());
        assertFalse(notice.isFinishing());
        JSONObject detail = get(HttpUrls.JOB_DETAIL, owner, new JSONObject().put("groupid", id));
        // The refused notice never reached the server, whose desc stays empty.
        assertEquals("", detail.getJSONObject("data").getString("desc"));
    }

    @Test
    public void olderPublishFormAndMemberListOpen() throws Exception {
        User owner = newUser("Owner12");
        String id = createCircle(owner, unique("Old"), newUser("Member12"));
        loginAs(owner);
        PublishZhiquanActivity publish = launch(PublishZhiquanActivity.class);
        assertEquals("写公告", text(publish, R.id.content_title));
        assertEquals(View.VISIBLE, publish.findViewById(R.id.et_zhiquan_name).getVisibility());

        GroupMembersActivity old = launch(GroupMembersActivity.class,
                new Intent(ZChatApplication.applicationContext, GroupMembersActivity.class).putExtra("groupId", id));
        ListView list = (ListView) old.findViewById(R.id.pull_refresh_list_friend);
        // The older member list shows the owner and the member right after launch, with no wait.
        assertEquals(2, list.getCount());
    }

    /** The details intent of the newest circle, as the circle list page opens it. */
    private Intent newestCircleDetails() {
        MoreQuanZiActivity more = launch(MoreQuanZiActivity.class);
        ListView list = ((PullToRefreshListView) more.findViewById(R.id.recommendquanzi_listview)).getRefreshableView();
        // Wait for at least one circle between the header and footer.
        waitFor("the circles", () -> list.getCount() > 2);
        // Position 1 is the first circle row, and the list shows the newest circle first.
        list.performItemClick(row(list, 1), 1, 0);
        return nextStarted(more);
    }

    /** The object the circle page's script calls as App. */
    private static ZhiquanDetailActivity.AndroidJavaScript bridge(ZhiquanDetailActivity details) {
        // The details screen registers this object under the name App, the name the page's script
        // uses.
        return (ZhiquanDetailActivity.AndroidJavaScript)
                shadowOf((WebView) details.findViewById(R.id.webview)).getJavascriptInterface("App");
    }

    private QuanziFragment myCirclesPage() {
        NewMainActivity main = launch(NewMainActivity.class);
        // The my-circles list sits under the contacts tab, so that tab is opened first.
        click(main.findViewById(R.id.tab_zhimai));
        click(main.findViewById(R.id.tab_my_quanzi));
        return main.mZhiMaiFragment.mQuanziFragment;
    }

    private static void confirmLongPress(ListView list, String question) {
        // The listener must return true to show that it took the long press and opened its dialog.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, shadowOf(confirm).getMessage().toString());
        // The positive button confirms, which leaves or dissolves the circle.
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static void search(FindQuanZiActivity find, String text) {
        EditText box = (EditText) find.findViewById(R.id.et_search_contact);
        box.setText(text);
        // The search runs on Enter, and idle lets the request and its results come in.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** Drags the list up from its end, which loads the next page. */
    private static void pullUp(PullToRefreshListView refresh) {
        ListView list = refresh.getRefreshableView();
        list.setSelection(list.getCount() - 2); // the last row before the footer
        idle();
        // All three events share one timestamp as both down and event time.
        long now = SystemClock.uptimeMillis();
        // The finger goes down at y=400 and moves up to y=100, a 300-pixel drag toward the top at
        // x=100.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_UP, 100}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 100, step[1], 0));
        }
        // Idle lets the pull-up's page request run and its rows reach the list.
        idle();
    }

    private static List<String> rowTexts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows come from the adapter, not from the views on screen, so every position is read
            // even when it is scrolled out of view.
            texts.addAll(shownTexts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }
}
