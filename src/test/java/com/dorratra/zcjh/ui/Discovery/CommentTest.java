/*
 * Tests CommentActivity against the API server. It covers sending comments and replies, the feed's
 * comment count, paging after a failed pull-up, the like toggle and a refused send. The screen is
 * built through a kept ActivityController, so a test can drive it through to destroy. Server state
 * is set up and read through Zones, whose whileFailing wraps a step during which the comment
 * request fails.
 */
package com.dorratra.zcjh.ui.Discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;
import com.dorratra.zcjh.mode.CommentBean;
import com.dorratra.zcjh.server.User;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** C7 comments and replies (CommentActivity), C6 the like on the comments page. */
public class CommentTest extends FeedScreens {

    /**
     * Kept so a test can end the screen's lifecycle; each openComments call replaces it.
     */
    private ActivityController<CommentActivity> comments;

    private CommentActivity openComments(Intent intent) {
        comments = Robolectric.buildActivity(CommentActivity.class, intent).setup();
        idle();
        return comments.get();
    }

    private static ListView list(CommentActivity screen) {
        // Comments are rows of the ListView inside the pull-to-refresh wrapper.
        return ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list_comment)).getRefreshableView();
    }

    private static String shownComments(CommentActivity screen) {
        // Joins the visible row texts so that waits can look for a substring.
        return shownTexts(list(screen)).toString();
    }

    @Test
    public void commentAndReplyAreListedAndTheFeedCountFollows() {
        User author = newUser("Poster");
        int post = Zones.post(author, "comment on me");
        User commenter = newUser("Commenter");
        ListView feed = openFeed(commenter).getRefreshableView();
        // The feed row's comment button starts the comments screen with the post id as contentId.
        click(row(feed, post).findViewById(R.id.xt_trends_comment));
        Intent intent = nextStarted(main);
        assertEquals(post, intent.getIntExtra("contentId", -1));
        CommentActivity screen = openComments(intent);

        EditText input = (EditText) screen.findViewById(R.id.et_publish_comment);
        // Blank input is refused with a toast, and nothing reaches the server.
        input.setText("   ");
        click(screen.findViewById(R.id.tv_send));
        assertEquals("内容不能为空", lastToast());
        assertEquals(0, Zones.comments(author, post).length());

        input.setText("Nice post");
        click(screen.findViewById(R.id.tv_send));
        waitFor("the comment listed", () -> shownComments(screen).contains("Nice post"));
        // A sent comment clears the input.
        assertEquals("", input.getText().toString());
        assertEquals(1, Zones.comments(author, post).length());
        // The feed's count is awaited only after the comments screen has been paused, stopped and
        // destroyed.
        comments.pause().stop().destroy();
        waitFor("the feed count", () -> "1".equals(((TextView) row(feed, post).findViewById(R.id.xt_trends_comment)).getText().toString()));

        loginAs(newUser("Replier"));
        CommentActivity second = openComments(intent);
        ListView rows = list(second);
        waitFor("the comment", () -> shownComments(second).contains("Nice post"));
        // Position 1 skips the list's leading row. Clicking the comment sets it as the reply
        // target, which shows in the hint.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        EditText reply = (EditText) second.findViewById(R.id.et_publish_comment);
        assertEquals("回复: Commenter", reply.getHint().toString());
        reply.setText("Thanks");
        // Pressing Enter in the input sends the reply, just as tv_send would.
        reply.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("the reply listed", () -> shownComments(second).contains("回复 Commenter: Thanks"));

        JSONArray all = Zones.comments(author, post);
        assertEquals(2, all.length());
        // The newest comment comes first: the reply has type 1 and the replier as current.
        JSONObject answer = all.optJSONObject(0);
        assertEquals(1, answer.optInt("type"));
        assertEquals("Replier", answer.optJSONObject("current").optString("name"));
        assertEquals(2, Zones.inFeed(author, post).optInt("commentNum"));
        // The commenter's notice fetched with 3 carries the reply's text.
        assertEquals("Thanks", Zones.notice(commenter, 3).optString("comment"));

        // Once the reply is sent, the next send is a comment on the post again.
        assertEquals("发表评论", reply.getHint().toString());
        reply.setText("On the post");
        click(second.findViewById(R.id.tv_send));
        waitFor("the comment listed", () -> shownComments(second).contains("On the post"));
        assertEquals(0, Zones.comments(author, post).optJSONObject(0).optInt("type"));
    }

    @Test
    public void aFailedPullUpEndsAndTheNextLoadsThatPageAndASentCommentShowsTheFirstPage() {
        User author = newUser("Talked");
        int post = Zones.post(author, "many comments");
        // "oldest" plus ten more makes eleven comments. The first page shows ten, so "oldest" is
        // left for the second page.
        Zones.api("/j/comment/add", author, "zoneId", post, "content", "oldest");
        for (int i = 1; i <= 10; i++) {
            Zones.api("/j/comment/add", author, "zoneId", post, "content", "comment " + i);
        }
        CommentActivity screen = openComments(newUser("Scroller"), post, 0);
        PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list_comment);
        ListView rows = pull.getRefreshableView();
        // 1 + 10 + 1 counts the leading row, ten comments and the trailing row.
        waitFor("the first page", () -> rows.getCount() == 1 + 10 + 1);
        scrollToEnd(rows, false);
        // While comment requests fail, the pull-up must end with the network toast and no loading
        // label left on screen, so a later pull still starts.
        Zones.whileFailing("JOB_COMMENT", () -> {
            pull(pull, false);
            waitFor("the failure", () -> ShadowToast.showedToast("获取失败，请检查网络！"));
        });
        assertFalse(shownTexts(pull).contains("正在加载..."));
        // The next pull loads page two: eleven comments, with "oldest" at position 11, the last
        // one after the leading row.
        pull(pull, false);
        waitFor("the second page", () -> rows.getCount() == 1 + 11 + 1);
        assertEquals("oldest", ((CommentBean.DataBean) rows.getItemAtPosition(11)).getContent());

        EditText input = (EditText) screen.findViewById(R.id.et_publish_comment);
        input.setText("newest");
        click(screen.findViewById(R.id.tv_send));
        waitFor("the first page again", () -> shownComments(screen).contains("newest"));
        // Sending reloads only the first page. There are now twelve comments, but the count drops
        // back to ten plus the two extra rows.
        assertEquals(1 + 10 + 1, rows.getCount());
    }

    private CommentActivity openComments(User viewer, int post, int praiseStatus) {
        loginAs(viewer);
        // contentId gives the screen its post, and mPraiseStatus gives it the viewer's starting
        // like state.
        return openComments(new Intent().setClassName("com.dorratra.zcjh", CommentActivity.class.getName())
                .putExtra("contentId", post).putExtra("mPraiseStatus", praiseStatus));
    }

    @Test
    public void likeOnTheCommentsPageTurnsALikedPostBackAndForth() {
        int post = Zones.post(newUser("Thumb"), "like from comments");
        User viewer = newUser("Thumber");
        // The viewer likes the post first, so the screen opens with mPraiseStatus 1 matching the
        // server. Each iv_dianzan click then flips the server's praiseStatus.
        Zones.api("/j/zone/praise", viewer, "type", 0, "zoneId", post);
        CommentActivity screen = openComments(viewer, post, 1);
        click(screen.findViewById(R.id.iv_dianzan));
        waitFor("the unlike", () -> Zones.inFeed(viewer, post).optInt("praiseStatus") == 0);
        click(screen.findViewById(R.id.iv_dianzan));
        waitFor("the like", () -> Zones.inFeed(viewer, post).optInt("praiseStatus") == 1);
    }

    @Test
    public void aCommentTheServerRefusesKeepsItsText() {
        User author = newUser("Strict");
        int post = Zones.post(author, "no comments");
        User viewer = newUser("Late");
        CommentActivity screen = openComments(viewer, post, 0);
        // The server issues the viewer a new token after the screen has opened, and the send is
        // then refused.
        server.store().issueToken(viewer);
        EditText input = (EditText) screen.findViewById(R.id.et_publish_comment);
        input.setText("Too late");
        click(screen.findViewById(R.id.tv_send));
        waitFor("the refusal", () -> "登录已过期，请重新登录".equals(lastToast()));
        // A refused comment keeps its text, and nothing is stored on the server.
        assertEquals("Too late", input.getText().toString());
        assertEquals(0, Zones.comments(author, post).length());
    }
}
