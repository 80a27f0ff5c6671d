/*
 * Robolectric tests of the list of visitors to my homepage. visit() logs in as the visitor, opens
 * the owner's homepage and fetches the WebView's URL over HTTP so the server records the visit;
 * the owner then logs in and opens MyKanguoActivity. Friend requests are checked on the server's
 * friendStatus, where these tests expect 2 for a recorded request and 1 for a friendship. They are
 * also checked through the chat client's contact manager, with invitationsOnLogin listening during
 * a login.
 */
package com.dorratra.zcjh.ui.Mine;

import static com.dorratra.zcjh.ui.ProfessionLive.LiveScreens.loading;
import static com.dorratra.zcjh.ui.ProfessionLive.LiveScreens.pull;
import static com.dorratra.zcjh.ui.ProfessionLive.LiveScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.ui.Discovery.Zones;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** I11: who viewed my homepage. */
public class MyKanguoTest extends AppTest {

    @Test
    public void aVisitOfMyHomepageListsTheVisitorWhoCanBeOpenedAndAsked() throws Exception {
        User owner = newUser("主人");
        User visitor = newUser("访客");
        // Company and job are set before the visit so that the row can show them joined by a
        // space.
        visitor.company = "访客公司";
        visitor.job = "设计师";
        visit(visitor, owner);

        loginAs(owner);
        MyKanguoActivity kanguo = launch(MyKanguoActivity.class);
        ListView list = ((PullToRefreshListView)
                kanguo.findViewById(R.id.pull_refresh_list_whoseeme)).getRefreshableView();
        // The visitor's row is at position 1 and child 1, after the list's header.
        waitFor("the visitor", () -> shownTexts(list).contains("访客"));
        List<String> row = shownTexts(list);
        assertTrue(row.toString(), row.contains("访客公司 设计师"));
        // A visit made moments ago reads as "just now", and a first visit shows the first-meeting
        // label.
        assertTrue(row.toString(), row.contains("刚刚"));
        assertTrue(row.toString(), row.contains("初次相见"));

        // the row opens the visitor's homepage
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent home = nextStarted(kanguo);
        assertEquals(MyUserInfoShowActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(String.valueOf(visitor.uid), home.getStringExtra("uid"));

        // add friend: the chat stand-in carries the request, the server records it
        View add = list.getChildAt(1).findViewById(R.id.tv_addfriend);
        assertEquals("加好友", ((TextView) add).getText().toString());
        click(add);
        // The request is sent asynchronously, so status 2 on the server is awaited before the
        // button text is checked.
        waitFor("the request recorded", () -> server.store().friendStatus(owner.uid, visitor.uid) == 2);
        assertEquals("已请求", ((TextView) add).getText().toString());
        // Logging in as the visitor must deliver an invitation from the owner's uid.
        assertTrue(invitationsOnLogin(visitor).contains(String.valueOf(owner.uid)));
    }

    @Test
    public void someoneElseAgreeingLaterDoesNotMakeTheVisitorMyFriend() throws Exception {
        User owner = newUser("求友");
        User visitor = newUser("路人");
        User other = newUser("旧识");
        visit(visitor, owner);
        loginAs(owner);
        ListView list = ((PullToRefreshListView)
                launch(MyKanguoActivity.class).findViewById(R.id.pull_refresh_list_whoseeme)).getRefreshableView();
        waitFor("the visitor", () -> shownTexts(list).contains("路人"));
        click(list.getChildAt(1).findViewById(R.id.tv_addfriend));
        waitFor("the request recorded", () -> server.store().friendStatus(owner.uid, visitor.uid) == 2);

        // another request of mine is agreed when I next log in: only that contact is answered
        EMClient.getInstance().contactManager().addContact(String.valueOf(other.uid), "");
        loginAs(other);
        EMClient.getInstance().contactManager().acceptInvitation(String.valueOf(owner.uid));
        ShadowLog.clear();
        // Logging back in as the owner delivers the acceptance; no request parameter logged then
        // may name the visitor, whose request is still pending.
        loginAs(owner);
        idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("请求参数：")) {
            assertFalse(item.msg, item.msg.contains("friendId=" + visitor.uid));
        }
    }

    @Test
    public void aFailedPullKeepsTheVisitorsAndTheNextPullAsksForTheSamePage() {
        User owner = newUser("常客");
        // Eleven visitors give a first page of ten with one left for the next page.
        for (int i = 0; i < 11; i++) {
            server.store().recordVisit(owner.uid, newUser("来客" + i).uid);
        }
        loginAs(owner);
        PullToRefreshListView pull = (PullToRefreshListView)
                launch(MyKanguoActivity.class).findViewById(R.id.pull_refresh_list_whoseeme);
        waitFor("the first ten", () -> rows(pull).size() == 10);
        // While SEE_ME requests fail, a pull down (positive distance) and a pull up (negative)
        // must each show the failure toast, clear the loading text and keep the ten rows.
        Zones.whileFailing("SEE_ME", () -> {
            pull(pull, 300);
            waitFor("the failed reload", () -> "请求失败，请检查网络！".equals(lastToast()));
            assertEquals("", loading(pull));
            assertEquals(10, rows(pull).size());
            ShadowToast.reset();
            pull(pull, -300);
            waitFor("the failed next page", () -> "请求失败，请检查网络！".equals(lastToast()));
            assertEquals("", loading(pull));
        });
        // Once requests succeed again, the next pull up must ask for the same second page and
        // bring in the eleventh visitor.
        pull(pull, -300);
        waitFor("the eleventh", () -> rows(pull).size() == 11);
    }

    @Test
    public void aRequestStaysWithTheVisitorTappedWhenTheRowShowsAnotherBeforeTheAnswer() throws Exception {
        User owner = newUser("换行主人");
        User shown = newUser("另一访客");
        User asked = newUser("被请求的访客");
        visit(shown, owner);
        visit(asked, owner);
        loginAs(owner);
        ListView list = ((PullToRefreshListView)
                launch(MyKanguoActivity.class).findViewById(R.id.pull_refresh_list_whoseeme)).getRefreshableView();
        waitFor("both visitors", () -> shownTexts(list).containsAll(List.of("另一访客", "被请求的访客")));
        // a row the list made, tapped and then bound to the next visitor as a scroll does
        View row = list.getAdapter().getView(1, null, list);
        // Position 1 holds asked, the later visitor.
        assertEquals("被请求的访客", ((TextView) row.findViewById(R.id.daka_name)).getText().toString());
        row.findViewById(R.id.tv_addfriend).performClick();
        // Binding the same view to position 2 before the answer arrives must not move the pending
        // request over to shown.
        list.getAdapter().getView(2, row, list);
        waitFor("the request", () -> server.store().friendStatus(owner.uid, asked.uid) == 2 && "发送成功".equals(lastToast()));
        assertEquals(0, server.store().friendStatus(owner.uid, shown.uid));
        // The rebound row now shows shown's state, so its button still reads the add-friend text.
        assertEquals("加好友", ((TextView) row.findViewById(R.id.tv_addfriend)).getText().toString());

        // Accepting as asked and logging back in as the owner turns the recorded request into a
        // friendship, status 1.
        loginAs(asked);
        EMClient.getInstance().contactManager().acceptInvitation(String.valueOf(owner.uid));
        loginAs(owner);
        waitFor("the friendship", () -> server.store().friendStatus(owner.uid, asked.uid) == 1);
    }

    /** The viewer opens the owner's homepage; the page is fetched as the WebView would. */
    private void visit(User viewer, User owner) throws Exception {
        loginAs(viewer);
        Intent intent = new Intent(ZChatApplication.applicationContext, MyUserInfoShowActivity.class);
        intent.putExtra("uid", String.valueOf(owner.uid));
        MyUserInfoShowActivity home = launch(MyUserInfoShowActivity.class, intent);
        String url = shadowOf((WebView) home.findViewById(R.id.webview)).getLastLoadedUrl();
        // The body is read to its end before the status code is checked, so the whole page request
        // completes.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            while (in.read() != -1) {
                // read the page
            }
        }
        assertEquals(200, connection.getResponseCode());
    }

    /** The contact invitations that reach the user when they log in to chat. */
    private List<String> invitationsOnLogin(User user) {
        List<String> from = new ArrayList<>();
        // Only onContactInvited records anything: it adds each inviter's username to the returned
        // list.
        EMContactListener listener = new EMContactListener() {
            @Override
            public void onContactAdded(String s) {
            }

            @Override
            public void onContactDeleted(String s) {
            }

            @Override
            public void onContactInvited(String username, String reason) {
                from.add(username);
            }

            @Override
            public void onContactAgreed(String s) {
            }

            @Override
            public void onContactRefused(String s) {
            }
        };
        // The listener is set before loginAs so that invitations arriving during login are caught.
        // It is removed in finally so it does not outlive this call, even when login throws.
        EMClient.getInstance().contactManager().setContactListener(listener);
        try {
            loginAs(user);
            idle();
        } finally {
            EMClient.getInstance().contactManager().removeContactListener(listener);
        }
        return from;
    }
}
