/*
 * Robolectric tests of the nearby tab, which loads people around the position kept in
 * SplashActivity's static latitude and longitude. Each test places users a given distance north of
 * a base point, sets the position before launching the main screen, then opens the tab. They check
 * ordering by distance, distance labels, friend requests and their server status, paging after a
 * failure, and that a request stays with the person tapped when a row is rebound. The position is
 * cleared after each test so it does not carry into others.
 */
package com.dorratra.zcjh.ui.Discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;
import com.dorratra.zcjh.mode.NearByPersonBean;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.ui.Login.NewMainActivity;
import com.dorratra.zcjh.ui.Login.SplashActivity;
import com.dorratra.zcjh.ui.Mine.MyUserInfoShowActivity;

import org.junit.After;
import org.junit.Test;

import java.util.List;

/** C10 people nearby from the position the splash screen keeps; D5 a friend request from its rows. */
public class NearbyTest extends FeedScreens {
    /**
     * The base point that every placed user is measured from.
     */
    private static final double LAT = 69.6492, LNG = 18.9553;

    @After
    public void forgetPosition() {
        // These fields are static and outlive the test, so they are zeroed afterwards.
        SplashActivity.latitude = 0;
        SplashActivity.longitude = 0;
    }

    private User near(String name, double metresNorth) {
        User user = newUser(name);
        // One degree of latitude is about 111195 m, so 40 m north adds 40 / 111195 ≈ 0.00036
        // degrees; longitude stays the same, making each distance purely north-south.
        user.latitude = LAT + metresNorth / 111195.0;
        user.longitude = LNG;
        return user;
    }

    /** The row of the nearby list that shows the name. */
    private static View rowNamed(ListView list, String name) {
        // Only attached rows are searched, so a name scrolled out of view gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shownTexts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void nearbyListsPeopleNearestFirstAndSendsFriendRequests() throws Exception {
        User close = near("Close", 40);
        User far = near("Far", 2000);
        User me = newUser("Here");
        // Set before the screen is launched so its first load searches around the base point.
        SplashActivity.latitude = LAT;
        SplashActivity.longitude = LNG;
        loginAs(me);
        NewMainActivity main = launch(NewMainActivity.class);
        click(main.findViewById(R.id.tab_nearby));
        View page = main.mDiscoverFragment.getChildFragmentManager().findFragmentByTag("nearby").getView();
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.pull_refresh_list_nearbyperson)).getRefreshableView();
        waitFor("the people nearby", () -> rowNamed(list, "Far") != null);

        List<String> shown = shownTexts(list);
        assertTrue(shown.toString(), shown.indexOf("Close") < shown.indexOf("Far"));
        // 40 m gets the short-range label, while 2000 m is shown in kilometres with one decimal.
        assertEquals("100m以内", ((TextView) rowNamed(list, "Close").findViewById(R.id.tv_distance)).getText().toString());
        assertEquals("2.0km", ((TextView) rowNamed(list, "Far").findViewById(R.id.tv_distance)).getText().toString());

        // Kept to check afterwards that the tapped button is disabled once its request is sent.
        View add = rowNamed(list, "Close").findViewById(R.id.tv_addfriend);
        click(add);
        click(rowNamed(list, "Far").findViewById(R.id.tv_addfriend));
        waitFor("the requests", () -> server.store().friendStatus(me.uid, close.uid) == 2
                && server.store().friendStatus(me.uid, far.uid) == 2);
        assertFalse(add.isEnabled());
        // Only close's chat login receives a request from me; far then accepts, while close stays
        // pending at status 2.
        assertEquals(List.of(String.valueOf(me.uid)), requestsWaitingFor(close));
        agree(far, me);
        waitFor("the friendship", () -> server.store().friendStatus(me.uid, far.uid) == 1);
        assertEquals("only the one who agreed", 2, server.store().friendStatus(me.uid, close.uid));

        View row = rowNamed(list, "Far");
        // Tapping a row opens that person's page with their uid.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent home = next(main, MyUserInfoShowActivity.class);
        assertEquals(String.valueOf(far.uid), home.getStringExtra("uid"));
    }

    @Test
    public void aFailedPullUpEndsAndTheNextLoadsThatPage() {
        // a place far from the other tests' people, so that this list starts with its own
        for (int i = 1; i <= 11; i++) {
            // Eleven users 100 m apart from 1,000,100 m north; the viewer stands at 1,000,000 m,
            // so Near 1 is 100 m away and Near 11 is 1100 m away.
            near("Near " + i, 1_000_000 + i * 100);
        }
        SplashActivity.latitude = LAT + 1_000_000 / 111195.0;
        SplashActivity.longitude = LNG;
        loginAs(newUser("Scroller"));
        NewMainActivity main = launch(NewMainActivity.class);
        click(main.findViewById(R.id.tab_nearby));
        View page = main.mDiscoverFragment.getChildFragmentManager().findFragmentByTag("nearby").getView();
        PullToRefreshListView pull = (PullToRefreshListView) page.findViewById(R.id.pull_refresh_list_nearbyperson);
        ListView list = pull.getRefreshableView();
        // One header, ten people and one footer: the first page holds ten, leaving Near 11 for the
        // second.
        waitFor("the first page", () -> list.getCount() == 1 + 10 + 1);
        scrollToEnd(list, false);
        Zones.whileFailing("DISC_NEARUSER", () -> {
            pull(pull, false);
            // lastToast may be null, which String.valueOf turns into "null"; startsWith allows
            // more text after the failure message.
            waitFor("the failure", () -> String.valueOf(lastToast()).startsWith("请求失败，请检查网络！"));
        });
        assertFalse(shownTexts(pull).contains("正在加载..."));
        pull(pull, false);
        waitFor("the second page", () -> list.getCount() > 1 + 10 + 1);
        // Near 11 at position 11 (header at 0, first page at 1 to 10) shows the retry loaded the
        // page that failed.
        assertEquals("Near 11", ((NearByPersonBean.DataBean) list.getItemAtPosition(11)).getName());
    }

    @Test
    public void aRequestStaysWithThePersonTappedWhenTheRowShowsAnotherBeforeTheAnswer() throws Exception {
        // a place far from the other test's people, so that each test's list starts with its own
        User asked = near("Asked", 500_000);
        // Shown is 10 m beyond Asked, so Asked comes first and Shown right after.
        User shown = near("Shown", 500_010);
        User me = newUser("Scroller");
        SplashActivity.latitude = asked.latitude;
        SplashActivity.longitude = LNG;
        loginAs(me);
        NewMainActivity main = launch(NewMainActivity.class);
        click(main.findViewById(R.id.tab_nearby));
        View page = main.mDiscoverFragment.getChildFragmentManager().findFragmentByTag("nearby").getView();
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.pull_refresh_list_nearbyperson)).getRefreshableView();
        waitFor("the people nearby", () -> rowNamed(list, "Shown") != null);
        // a row the list made, tapped and then bound to the next person as a scroll does
        int first = list.getHeaderViewsCount();
        // A fresh row built at the first data position, after the headers, gives a view the test
        // holds directly.
        View row = list.getAdapter().getView(first, null, list);
        assertEquals("Asked", ((TextView) row.findViewById(R.id.daka_name)).getText().toString());
        row.findViewById(R.id.tv_addfriend).performClick();
        // Binds the same view to Shown before the request answers, as a scroll recycling it would.
        list.getAdapter().getView(first + 1, row, list);
        waitFor("the request", () -> server.store().friendStatus(me.uid, asked.uid) == 2 && "发送成功".equals(lastToast()));
        // The request went to Asked, and none went to Shown.
        assertEquals(0, server.store().friendStatus(me.uid, shown.uid));
        // The row now shows Shown, so its button is enabled again rather than keeping Asked's sent
        // state.
        assertTrue(row.findViewById(R.id.tv_addfriend).isEnabled());

        // Asked can still accept, turning the pending request into a friendship.
        agree(asked, me);
        waitFor("the friendship", () -> server.store().friendStatus(me.uid, asked.uid) == 1);
    }
}
