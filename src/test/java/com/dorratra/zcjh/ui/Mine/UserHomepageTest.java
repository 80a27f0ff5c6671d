/*
 * Exercises MyUserInfoShowActivity in two roles: a user's homepage chosen by a "uid" extra, and a
 * post or column detail chosen by "type" and "contentId" extras with a like, comment and share
 * bar. Each case launches the activity with a built intent, reads the WebView's last loaded URL
 * through its shadow and fetches that page with Zones.page to check what it shows. Button states
 * load asynchronously and are awaited. Friendship is set and read directly in the test server's
 * store, where the tests treat 1 as friends and 2 as a pending request.
 */
package com.dorratra.zcjh.ui.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.chatUI.ui.ChatActivity;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.ui.Discovery.CommentActivity;
import com.dorratra.zcjh.ui.Discovery.FeedScreens;
import com.dorratra.zcjh.ui.Discovery.Zones;
import com.hyphenate.easeui.http.HttpUrls;

import org.junit.Test;

import java.util.List;

/** D6 a user's homepage and its button; C2 and C3 a post's and a column's page with the like, comment and share bar. */
public class UserHomepageTest extends FeedScreens {

    /**
     * Every launch targets MyUserInfoShowActivity; the callers add the extras that choose what it
     * shows.
     */
    private static Intent intent() {
        return new Intent(ZChatApplication.applicationContext, MyUserInfoShowActivity.class);
    }

    private MyUserInfoShowActivity home(User owner) {
        // The uid is passed as a string.
        return launch(MyUserInfoShowActivity.class, intent().putExtra("uid", String.valueOf(owner.uid)));
    }

    private static TextView button(MyUserInfoShowActivity page) {
        return (TextView) page.findViewById(R.id.button);
    }

    private static String loadedUrl(MyUserInfoShowActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void ownPageEditsAndAFriendsPageChats() {
        User me = newUser("Owner");
        User friend = newUser("Friend");
        User asked = newUser("Asked");
        // Status 1 makes the friend's page show the chat button; status 2 to the asked user makes
        // it show a disabled requested button.
        server.store().setFriendStatus(me.uid, friend.uid, 1);
        server.store().setFriendStatus(me.uid, asked.uid, 2);
        loginAs(me);

        MyUserInfoShowActivity own = home(me);
        assertEquals("个人主页", ((TextView) own.findViewById(R.id.content_title)).getText().toString());
        assertEquals("编辑资料", button(own).getText().toString());
        assertEquals(View.VISIBLE, own.findViewById(R.id.right_img).getVisibility());
        // The homepage HTML served for the loaded URL contains the owner's name.
        assertTrue(Zones.page(loadedUrl(own)).contains("Owner"));
        click(button(own));
        next(own, MyEditorActivity.class);

        MyUserInfoShowActivity friends = home(friend);
        // The label depends on a friend status that is loaded asynchronously, hence the wait.
        waitFor("the chat button", () -> "聊天".equals(button(friends).getText().toString()));
        assertEquals(View.GONE, friends.findViewById(R.id.right_img).getVisibility());
        click(button(friends));
        Intent chat = next(friends, ChatActivity.class);
        // The chat opens with the friend's uid as "userId".
        assertEquals(String.valueOf(friend.uid), chat.getStringExtra("userId"));

        MyUserInfoShowActivity requested = home(asked);
        waitFor("the requested button", () -> "已请求".equals(button(requested).getText().toString()));
        assertFalse(button(requested).isEnabled());
    }

    @Test
    public void outsideLinksOpenInTheBrowserAndTheAppsOwnInThePage() {
        User me = newUser("Linker");
        loginAs(me);
        MyUserInfoShowActivity own = home(me);
        WebView webview = (WebView) own.findViewById(R.id.webview);
        WebViewClient client = shadowOf(webview).getWebViewClient();
        String page = loadedUrl(own);
        // An outside link does not replace the page: the loaded URL stays the same and an
        // ACTION_VIEW intent carries the link instead.
        client.shouldOverrideUrlLoading(webview, "https://example.com/jobs.html");
        assertEquals(page, loadedUrl(own));
        Intent browser = shadowOf(own).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/jobs.html", browser.getDataString());

        // A post URL built on the app's own detail address is loaded inside the WebView itself.
        String post = HttpUrls.H5_DT_DETAILS + 1;
        client.shouldOverrideUrlLoading(webview, post);
        assertEquals(post, loadedUrl(own));
    }

    @Test
    public void strangersPagesSendFriendRequestsAndOnlyTheOneWhoAgreedBecomesAFriend() throws Exception {
        User stranger = newUser("Stranger");
        User other = newUser("Other");
        User me = newUser("Visitor");
        loginAs(me);
        for (User user : List.of(stranger, other)) {
            MyUserInfoShowActivity page = home(user);
            waitFor("the add button", () -> "添加好友".equals(button(page).getText().toString()));
            click(button(page));
            // Clicking add creates a pending request (status 2) before the button turns disabled.
            waitFor("the request", () -> server.store().friendStatus(me.uid, user.uid) == 2);
            waitFor("the sent button", () -> !button(page).isEnabled());
        }
        // The stranger sees exactly one waiting request, from the visitor.
        assertEquals(List.of(String.valueOf(me.uid)), requestsWaitingFor(stranger));
        agree(other, me);
        waitFor("the friendship", () -> server.store().friendStatus(me.uid, other.uid) == 1);
        // The stranger never agreed, so that request stays pending.
        assertEquals("only the one who agreed", 2, server.store().friendStatus(me.uid, stranger.uid));
    }

    @Test
    public void postPageLikesOpensCommentsAndShares() {
        User author = newUser("Writer");
        int post = Zones.post(author, "Post in detail");
        User reader = newUser("Reader");
        loginAs(reader);
        MyUserInfoShowActivity page = launch(MyUserInfoShowActivity.class,
                intent().putExtra("type", "0").putExtra("contentId", post).putExtra("mPraiseStatus", 0));
        assertEquals("动态详情", ((TextView) page.findViewById(R.id.content_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bottom_webview).getVisibility());
        String url = loadedUrl(page);
        assertTrue(url.endsWith("/dynamic.html?id=" + post));
        assertTrue(Zones.page(url).contains("Post in detail"));

        click(page.findViewById(R.id.rl_like));
        // Each click toggles the reader's like, as read back from the reader's feed.
        waitFor("the like", () -> Zones.inFeed(reader, post).optInt("praiseStatus") == 1);
        assertTrue(Zones.page(url).contains("praiseNum\">1<"));
        click(page.findViewById(R.id.rl_like));
        waitFor("the unlike", () -> Zones.inFeed(reader, post).optInt("praiseStatus") == 0);

        click(page.findViewById(R.id.rl_comment));
        Intent comments = next(page, CommentActivity.class);
        // The comment screen gets the same contentId.
        assertEquals(post, comments.getIntExtra("contentId", -1));

        click(page.findViewById(R.id.rl_share));
        shareTo(R.id.share_sina);
        waitFor("the share", () -> Zones.notice(author, 1) != null);
        // Sharing leaves the author a notice carrying the post's id as "zoneId".
        assertEquals(post, Zones.notice(author, 1).optInt("zoneId"));
    }

    @Test
    public void columnPageShowsTheColumn() {
        User author = newUser("Columnist");
        int column = Zones.column(author, "A column", "Its lead");
        loginAs(newUser("Follower"));
        MyUserInfoShowActivity page = launch(MyUserInfoShowActivity.class,
                intent().putExtra("type", "1").putExtra("contentId", column).putExtra("disc", "Its lead"));
        assertEquals("专栏详情", ((TextView) page.findViewById(R.id.content_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bottom_webview).getVisibility());
        String html = Zones.page(loadedUrl(page));
        assertTrue(html.contains("A column") && html.contains("Its lead"));
    }
}
