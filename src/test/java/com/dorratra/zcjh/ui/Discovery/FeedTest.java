/*
 * Robolectric tests of the Discover feed that set up users and posts on the test server through
 * Zones, open the main screen with openFeed, then act on the feed as a user would. Each test
 * checks what the screen shows and also what the server holds afterwards, read back through Zones
 * or server.store(). Loading is asynchronous, so each result that depends on a request is awaited
 * with waitFor rather than asserted at once.
 */
package com.dorratra.zcjh.ui.Discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.holder.TrendsHolder2;
import com.dorratra.zcjh.mode.TrendsListBean;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.ui.Jobmet.AddFriendActivity;
import com.dorratra.zcjh.ui.Mine.MyUserInfoShowActivity;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** C1 the feed, C6 likes from it, C8 its pictures, C9 its people row (D5), J1 sharing a post, C12/C13. */
public class FeedTest extends FeedScreens {

    @Test
    public void feedShowsPostsAndColumnsAndOpensThem() {
        User author = newUser("Author");
        // The company set here is expected as the second text of each of the author's rows, right
        // after the name.
        author.company = "Acme";
        int post = Zones.post(author, "Hello feed", server.base() + "/files/a.png");
        int column = Zones.column(author, "Column title", "Column lead");
        ListView list = openFeed(newUser("Viewer")).getRefreshableView();

        // shownTexts lists the row's texts in order: name, company, the time label shown for a
        // post made moments ago, content, then two counts that are zero on a new post.
        assertEquals(List.of("Author", "Acme", "刚刚", "Hello feed", "0", "0"), shownTexts(row(list, post)));
        // The post was made with one picture, so the grid holds one cell.
        assertEquals(1, ((GridView) row(list, post).findViewById(R.id.gv_pictures)).getCount());
        assertEquals(List.of("Author", "Acme", "刚刚", "Column title", "Column lead", "0", "0"),
                shownTexts(row(list, column)));
        // A post opens the detail screen with type "0" and its id; a column opens with type "1"
        // and also passes its lead as "disc".
        list.performItemClick(row(list, post), position(list, post), 0);
        Intent detail = next(main, MyUserInfoShowActivity.class);
        assertEquals("0", detail.getStringExtra("type"));
        assertEquals(post, detail.getIntExtra("contentId", -1));
        list.performItemClick(row(list, column), position(list, column), 0);
        // For the column only the extras are checked, not which screen was started.
        detail = nextStarted(main);
        assertEquals("1", detail.getStringExtra("type"));
        assertEquals(column, detail.getIntExtra("contentId", -1));
        assertEquals("Column lead", detail.getStringExtra("disc"));
    }

    @Test
    public void pullDownReloadsTheFirstPageAndPullUpAddsTheNext() {
        User author = newUser("Many");
        // Twenty-one posts by one author; with a first page of twenty, post 0 is left for the
        // second page, as the absent check below confirms.
        int oldest = Zones.post(author, "post 0");
        for (int i = 1; i <= 20; i++) {
            Zones.post(author, "post " + i);
        }
        PullToRefreshListView pull = openFeed(newUser("Reader"));
        ListView list = pull.getRefreshableView();
        // Waiting for post 1, the oldest on the first page, relies on the server numbering posts
        // one after another.
        row(list, oldest + 1);
        assertEquals(-1, position(list, oldest));
        // The list has to be at its bottom for the drag to count as a pull up.
        scrollToEnd(list, false);
        pull(pull, false);
        waitFor("the next page", () -> position(list, oldest) > 0);
        // Three header rows come before the posts, so the twenty posts of the first page fill
        // positions 3 to 22 and post 0 lands at 3 + 20 = 23.
        assertEquals("appended after the first page", 3 + 20, position(list, oldest));
        int newest = Zones.post(author, "fresh");
        scrollToEnd(list, true);
        pull(pull, true);
        // A pull down replaces the list rather than adding to it: the new post is first after the
        // headers and post 0 from page two is gone.
        waitFor("the first page again", () -> position(list, newest) == 3);
        assertEquals(-1, position(list, oldest));
        // The refreshing label has to be gone once the reload ends.
        assertFalse(shownTexts(list).contains("正在刷新..."));
    }

    @Test
    public void failedPullsEndAndTheNextPullUpLoadsThePageThatFailed() {
        User author = newUser("Unreached");
        int oldest = Zones.post(author, "post 0");
        for (int i = 1; i <= 20; i++) {
            Zones.post(author, "post " + i);
        }
        PullToRefreshListView pull = openFeed(newUser("Offline"));
        ListView list = pull.getRefreshableView();
        row(list, oldest + 1);
        scrollToEnd(list, false);
        // Only the feed's address fails here, so the pull up ends in the request-failure toast.
        Zones.whileFailing("DISC_DONGTAI", () -> {
            pull(pull, false);
            waitFor("the failure", () -> ShadowToast.showedToast("请求失败，请检查网络！"));
        });
        // A failed load still ends: the footer no longer shows its loading label.
        assertFalse(shownTexts(list).contains("正在加载..."));
        pull(pull, false);
        waitFor("the next page", () -> position(list, oldest) > 0);
        // Post 0 at 23 shows the retry asked for page two again; had the failure advanced the page
        // count, it would have asked for page three, which holds no posts.
        assertEquals(3 + 20, position(list, oldest));

        // Clears the toasts of the first part so the next wait only sees new ones.
        ShadowToast.reset();
        scrollToEnd(list, true);
        // The headline and DISC_INSTERING addresses both fail during this pull down, and each
        // gives its own toast.
        Zones.whileFailing("DISC_TOUTIAO", () -> Zones.whileFailing("DISC_INSTERING", () -> {
            pull(pull, true);
            waitFor("both failures", () -> ShadowToast.showedToast("请求失败，请检查网络！")
                    && ShadowToast.showedToast("获取失败，请检查网络！"));
        }));
        // After the failed refresh, a new post and another pull down still bring back the first
        // page.
        int newest = Zones.post(author, "fresh");
        scrollToEnd(list, true);
        pull(pull, true);
        waitFor("the first page again", () -> position(list, newest) == 3);
    }

    @Test
    public void likeTogglesOnTheServerAndTurnsBackWhenRefused() {
        User author = newUser("Liked");
        int post = Zones.post(author, "like me");
        User viewer = newUser("Liker");
        ListView list = openFeed(viewer).getRefreshableView();
        TextView like = (TextView) row(list, post).findViewById(R.id.xt_trends_like);
        click(like);
        // The count changes at once, before the server answers.
        assertEquals("1", like.getText().toString());
        waitFor("the like", () -> Zones.inFeed(viewer, post).optInt("praiseStatus") == 1);
        // The server records the like for the viewer, and the author sees one like on the post.
        assertEquals(1, Zones.inFeed(author, post).optInt("praiseNum"));
        click(like);
        assertEquals("0", like.getText().toString());
        waitFor("the unlike", () -> Zones.inFeed(viewer, post).optInt("praiseNum") == 0);

        // Gives the viewer a new token on the server, so the token the app sends no longer matches
        // and the next like is refused.
        server.store().issueToken(viewer);
        click(like);
        // The optimistic "1" falls back to "0" once the refusal arrives.
        waitFor("the refusal", () -> "0".equals(like.getText().toString()));
        assertEquals(0, Zones.inFeed(author, post).optInt("praiseNum"));
    }

    @Test
    public void aLikedCardPostKeepsItsLikeWhenItsRowIsBoundAgain() {
        int post = Zones.post(newUser("Carded"), "card");
        User viewer = newUser("Card liker");
        loginAs(viewer);
        // the server serves no card posts, so the card row is bound as the feed binds its type 2;
        // its like needs neither the screen nor the feed page
        TrendsHolder2 holder = new TrendsHolder2(null, null);
        // The card starts at 4 likes; after the like, binding the same bean again shows 5, so the
        // holder keeps the new count where binding reads it, not only in the TextView.
        TrendsListBean.DataBean card = new Gson().fromJson("{\"id\":" + post + ",\"type\":2,\"praiseNum\":4}",
                TrendsListBean.DataBean.class);
        holder.bindView(card);
        TextView like = (TextView) holder.getView().findViewById(R.id.xt_trends_like);
        click(like);
        waitFor("the like", () -> Zones.inFeed(viewer, post).optInt("praiseStatus") == 1);
        holder.bindView(card);
        assertEquals("5", like.getText().toString());
    }

    @Test
    public void picturesOpenFullScreenAtTheOneTapped() {
        String first = server.base() + "/files/one.png";
        String second = server.base() + "/files/two.png";
        int post = Zones.post(newUser("Pictures"), "two pictures", first, second);
        ListView list = openFeed(newUser("Looker")).getRefreshableView();
        GridView grid = (GridView) row(list, post).findViewById(R.id.gv_pictures);
        assertEquals(2, grid.getCount());
        // Taps the second picture, at position 1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent show = next(main, ShowImageActivity.class);
        // Every picture of the post goes to the viewer in post order, not only the one tapped.
        assertEquals(List.of(first, second), show.getStringArrayListExtra("showimages"));

        ShowImageActivity viewer = launch(ShowImageActivity.class, show);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.vp_show_image);
        // The pager opens at the tapped index, and its label counts from one, so index 1 shows
        // "2/2".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_image_index)).getText().toString());
        // A tap on a picture closes the viewer.
        click(pager.getChildAt(0));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void peopleRowAddsFriendsOpensPagesAndHidesWhenAllDismissed() throws Exception {
        User person = newUser("Maybe");
        User other = newUser("Also");
        User viewer = newUser("Seeker");
        ListView list = openFeed(viewer).getRefreshableView();
        RecyclerView people = (RecyclerView) list.findViewById(R.id.hl_trends);
        // More than one card means both new users are shown; the name check confirms the second
        // card is person.
        waitFor("people", () -> people.getChildCount() > 1);
        View card = people.getChildAt(1);
        assertEquals("Maybe", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());

        click(card.findViewById(R.id.rl_addfriend));
        // The first card's request goes to other, as the status checks below show.
        click(people.getChildAt(0).findViewById(R.id.rl_addfriend));
        // In the server store, status 2 marks a pending request and 1 a friendship.
        waitFor("the requests", () -> server.store().friendStatus(viewer.uid, person.uid) == 2
                && server.store().friendStatus(viewer.uid, other.uid) == 2);
        assertEquals("已请求", ((TextView) card.findViewById(R.id.tv_addfriend)).getText().toString());
        // Logging person into the chat delivers exactly one pending invitation, the viewer's.
        assertEquals(List.of(String.valueOf(viewer.uid)), requestsWaitingFor(person));
        agree(other, viewer);
        waitFor("the friendship", () -> server.store().friendStatus(viewer.uid, other.uid) == 1);
        assertEquals("only the one who agreed", 2, server.store().friendStatus(viewer.uid, person.uid));

        click(card.findViewById(R.id.iv_photo));
        Intent home = next(main, MyUserInfoShowActivity.class);
        assertEquals(String.valueOf(person.uid), home.getStringExtra("uid"));
        click(list.findViewById(R.id.rl_intrestp));
        next(main, AddFriendActivity.class);

        int cards = people.getAdapter().getItemCount();
        // Each pass closes the first visible card, so the count falls by one each time until none
        // is left.
        for (int i = 1; i <= cards; i++) {
            click(people.getChildAt(0).findViewById(R.id.iv_close_icon));
            assertEquals(cards - i, people.getAdapter().getItemCount());
        }
        // With no cards left the people row leaves the list, while the three header rows remain.
        assertEquals("the row is gone", null, list.findViewById(R.id.hl_trends));
        assertEquals("two headers still", 3, list.getHeaderViewsCount());
    }

    @Test
    public void aRequestedCardStaysRequestedWhenAnotherCardIsDismissed() {
        User wanted = newUser("Wanted");
        // Only fills the other card, the one dismissed below.
        newUser("Dismissed");
        User viewer = newUser("Chooser");
        ListView list = openFeed(viewer).getRefreshableView();
        RecyclerView people = (RecyclerView) list.findViewById(R.id.hl_trends);
        waitFor("people", () -> people.getChildCount() > 1);
        TextView add = (TextView) people.getChildAt(1).findViewById(R.id.tv_addfriend);
        click(people.getChildAt(1).findViewById(R.id.rl_addfriend));
        // Waits for the card's label as well as the server, so the label is set before the
        // dismissal moves the cards.
        waitFor("the request", () -> server.store().friendStatus(viewer.uid, wanted.uid) == 2 && "已请求".equals(add.getText().toString()));

        // Dismissing the first card moves Wanted into the first slot, and its requested label has
        // to move with it.
        click(people.getChildAt(0).findViewById(R.id.iv_close_icon));
        View card = people.getChildAt(0);
        assertEquals("Wanted", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已请求", ((TextView) card.findViewById(R.id.tv_addfriend)).getText().toString());
    }

    @Test
    public void sharingAPostIsReportedToTheServer() {
        User author = newUser("Shared");
        int post = Zones.post(author, "share me");
        User viewer = newUser("Sharer");
        ListView list = openFeed(viewer).getRefreshableView();
        // The transmit button opens the share sheet, where QQ is picked.
        click(row(list, post).findViewById(R.id.xt_trends_transmit));
        shareTo(R.id.share_qq);
        // The server then holds a share notice (type 1) for the author carrying the post's id and
        // the sharer's name.
        waitFor("the share", () -> Zones.notice(author, 1) != null);
        JSONObject notice = Zones.notice(author, 1);
        assertEquals(post, notice.optInt("zoneId"));
        assertEquals("Sharer", notice.optString("name"));
    }

    @Test
    public void olderScreensStart() {
        loginAs(newUser("Old"));
        // Both screens are launched with no extras and must not finish at once.
        assertFalse(launch(TrendsDetailsActivity.class).isFinishing());
        assertFalse(launch(InterestPeopleActivity.class).isFinishing());
    }
}
