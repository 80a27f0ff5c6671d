/*
 * Robolectric tests of the headlines: the list screen reached from the feed's headline header, its
 * paging by pull up and its recovery from a failed page, and a headline's page opened from the
 * feed. The server serves a fixed set of headlines with ids 8 down to 1, the newest titled NEWEST,
 * so the tests compare ids and titles directly.
 */
package com.dorratra.zcjh.ui.Discovery;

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
import com.dorratra.zcjh.mode.ZhiLiaoHeadBean;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.ui.Mine.MyUserInfoShowActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** C4 the headlines list, C5 a headline's page (from the feed's headline header). */
public class HeadlinesTest extends FeedScreens {
    /**
     * Title of headline 8, checked in the feed header, in the open intent and in the page body.
     */
    private static final String NEWEST = "职场沟通：如何给上级提出不同意见";

    /**
     * Collects headline ids in list order, skipping header and footer rows, which hold other
     * items.
     */
    private static List<Integer> ids(ListView list) {
        List<Integer> ids = new ArrayList<>();
        for (int pos = 0; pos < list.getCount(); pos++) {
            Object item = list.getItemAtPosition(pos);
            if (item instanceof ZhiLiaoHeadBean.DataBean) {
                ids.add(((ZhiLiaoHeadBean.DataBean) item).getId());
            }
        }
        return ids;
    }

    @Test
    public void headlineListPagesNewestFirstAndOpensAHeadline() {
        ListView feed = openFeed(newUser("Headlines")).getRefreshableView();
        click(feed.findViewById(R.id.rl_zhiliao_head));
        ZhiLiaoHeadActivity screen = launch(ZhiLiaoHeadActivity.class, nextStarted(main));
        PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list_zhiliao);
        ListView list = pull.getRefreshableView();
        // Pages hold six headlines newest first, so the first page is 8 to 3 and the second adds 2
        // and 1.
        waitFor("the first page", () -> ids(list).equals(List.of(8, 7, 6, 5, 4, 3)));
        scrollToEnd(list, false);
        pull(pull, false);
        waitFor("the second page", () -> ids(list).equals(List.of(8, 7, 6, 5, 4, 3, 2, 1)));
        scrollToEnd(list, false);
        pull(pull, false);
        // A third pull finds nothing more and ends with the no-more toast.
        waitFor("the end", () -> "没有更多".equals(lastToast()));

        scrollToEnd(list, true);
        // Position 0 is a header row, so position 1 is headline 8.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent open = nextStarted(screen);
        // A headline opens with type "tt", its id, and its title as "disc".
        assertEquals("tt", open.getStringExtra("type"));
        assertEquals(8, open.getIntExtra("contentId", -1));
        assertEquals(NEWEST, open.getStringExtra("disc"));
    }

    @Test
    public void aFailedPullUpEndsAndTheNextLoadsThatPage() {
        loginAs(newUser("Offline"));
        // Launched directly, without going through the feed.
        ZhiLiaoHeadActivity screen = launch(ZhiLiaoHeadActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list_zhiliao);
        ListView list = pull.getRefreshableView();
        waitFor("the first page", () -> ids(list).equals(List.of(8, 7, 6, 5, 4, 3)));
        scrollToEnd(list, false);
        Zones.whileFailing("DISC_TOUTIAO", () -> {
            pull(pull, false);
            waitFor("the failure", () -> ShadowToast.showedToast("获取失败，请检查网络！"));
        });
        // The failed load still clears the footer's loading label.
        assertFalse(shownTexts(pull).contains("正在加载..."));
        pull(pull, false);
        // The retry loads the second page that failed, not the one after it.
        waitFor("the second page", () -> ids(list).equals(List.of(8, 7, 6, 5, 4, 3, 2, 1)));
    }

    @Test
    public void headlinePageShowsTheServersPageAndShares() {
        User reader = newUser("Reader");
        ListView feed = openFeed(reader).getRefreshableView();
        assertEquals(NEWEST, ((TextView) feed.findViewById(R.id.tv_zhiliaohead_title)).getText().toString());
        // Tapping the header opens headline 8 in MyUserInfoShowActivity.
        click(feed.findViewById(R.id.ll_headlayout));
        Intent open = next(main, MyUserInfoShowActivity.class);
        assertEquals(8, open.getIntExtra("contentId", -1));

        MyUserInfoShowActivity page = launch(MyUserInfoShowActivity.class, open);
        assertEquals("头条详情", ((TextView) page.findViewById(R.id.content_title)).getText().toString());
        // The web page's bottom bar stays hidden for a headline.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.ll_bottom_webview).getVisibility());
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // Fetches the URL the WebView loaded and checks the server's page holds the headline's
        // title.
        assertTrue(Zones.page(url).contains(NEWEST));
        assertEquals(View.VISIBLE, page.findViewById(R.id.right_img).getVisibility());
        click(page.findViewById(R.id.header_right));
        // shareTo fails unless a share sheet is showing, so this checks that header_right opened
        // one.
        shareTo(R.id.share_friend);
    }
}
