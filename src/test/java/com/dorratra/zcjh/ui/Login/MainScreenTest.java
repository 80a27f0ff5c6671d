/*
 * Tests NewMainActivity after a stored login. The bottom bar must show exactly one of the five
 * page fragments at a time. Finishing and destroying the activity must remove it from AppManager's
 * stack. The discover and contacts pages must switch their own sub-pages. assertShown is the
 * shared check that every page in a set is added and only the chosen one is visible.
 */
package com.dorratra.zcjh.ui.Login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.AppManager;
import com.dorratra.zcjh.support.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

/** B1-B3: the main screen after a stored login and its pages. */
public class MainScreenTest extends AppTest {

    @Test
    public void bottomBarSwitchesBetweenTheFivePages() {
        loginAs(newUser("Main"));
        NewMainActivity main = launch(NewMainActivity.class);
        Fragment[] pages = {main.mDiscoverFragment, main.mMoreQuanZiFragment, main.mZhiBoFragment,
                main.mZhiMaiFragment, main.mMyFragment};
        int[] tabs = {R.id.tab_discover, R.id.tab_quanzi, R.id.tab_zhibo, R.id.tab_zhimai, R.id.tab_my};
        assertShown(pages, 0);
        // Tabs are clicked from last to first, so the first tab is also clicked and checked after
        // another page was shown.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(main.findViewById(tabs[i]));
            assertShown(pages, i);
        }
    }

    @Test
    public void closingTheMainScreenLetsGoOfIt() throws Exception {
        loginAs(newUser("Closer"));
        // setup takes the activity through create, start and resume before it is finished and then
        // paused, stopped and destroyed by hand.
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        main.get().finish();
        main.pause().stop().destroy();
        // activityStack is private and read by reflection, so renaming that field breaks this test
        // at run time, not at compile time.
        Field screens = AppManager.class.getDeclaredField("activityStack");
        screens.setAccessible(true);
        assertFalse(((List<?>) screens.get(AppManager.getAppManager())).contains(main.get()));
    }

    @Test
    public void discoverAndContactsPagesHostTheirSubPages() {
        loginAs(newUser("Pages"));
        NewMainActivity main = launch(NewMainActivity.class);
        // The discover page's sub-pages are looked up in its child fragment manager by the tags
        // "trends" and "nearby"; trends is expected shown first.
        Fragment trends = main.mDiscoverFragment.getChildFragmentManager().findFragmentByTag("trends");
        Fragment nearby = main.mDiscoverFragment.getChildFragmentManager().findFragmentByTag("nearby");
        assertTrue(trends.isVisible());
        assertFalse(nearby.isVisible());
        click(main.findViewById(R.id.tab_nearby));
        assertTrue(nearby.isVisible());
        assertFalse(trends.isVisible());

        click(main.findViewById(R.id.tab_zhimai));
        // Order is message, friends, circles: message shows first, tab_my_quanzi selects index 2
        // and tab_friend selects index 1.
        Fragment[] contacts = {main.mZhiMaiFragment.mMessageFragment, main.mZhiMaiFragment.mGoodFriendFragment,
                main.mZhiMaiFragment.mQuanziFragment};
        assertShown(contacts, 0);
        click(main.findViewById(R.id.tab_my_quanzi));
        assertShown(contacts, 2);
        click(main.findViewById(R.id.tab_friend));
        assertShown(contacts, 1);
    }

    /**
     * Every page must stay added, so hidden pages remain attached; isVisible alone separates the
     * shown page from the hidden ones.
     */
    private static void assertShown(Fragment[] pages, int shown) {
        for (int i = 0; i < pages.length; i++) {
            assertTrue("page " + i + " added", pages[i].isAdded());
            if (i == shown) {
                assertTrue("page " + i + " shown", pages[i].isVisible());
            } else {
                assertFalse("page " + i + " hidden", pages[i].isVisible());
            }
        }
    }
}
