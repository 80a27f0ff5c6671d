/*
 * Walks the app through its real screens under Robolectric against a local API server replacement
 * and prints each screen's class and visible texts. The first pass starts SplashActivity on a
 * fresh install, pages through the guide and leaves it. The second pass stores a login, logs the
 * chat client out, relaunches, and clicks through five tabs of the main screen. follow turns the
 * intent an activity started into the next live activity, and show prints it. The tour therefore
 * follows the screen order the app itself chooses.
 */
package com.dorratra.zcjh;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.ui.Login.SplashActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Run by AppStart (not by the test suite): launches the manifest's launcher as a user would,
 * first on a new install, then with a stored login, and prints every screen it reaches.
 */
public class AppTour extends AppTest {

    @Test
    public void tour() throws Exception {
        System.out.println("API server replacement at " + server.base());
        System.out.println("-- first launch");
        Activity splash = show(launch(SplashActivity.class));
        Activity guide = show(follow(splash, true));
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager_guide);
        // Starts at index 1 because the first page is already shown. page + 1 prints one-based
        // page numbers.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            idle();
            System.out.println("   (guide page " + (page + 1) + " of " + pager.getAdapter().getCount() + ")");
        }
        click(guide.findViewById(R.id.btn_guide));
        show(follow(guide, false));

        System.out.println("-- later launch with a stored login (the chat client logs in again)");
        User user = newUser("张三");
        user.company = "示例科技";
        user.job = "产品经理";
        loginAs(user);
        EMClient.getInstance().logout(true, null);
        Activity main = show(follow(show(launch(SplashActivity.class)), true));
        int[] tabs = {R.id.tab_quanzi, R.id.tab_zhibo, R.id.tab_zhimai, R.id.tab_my, R.id.tab_discover};
        for (int tab : tabs) {
            click(main.findViewById(tab));
            // Ten rounds of a 50 ms sleep plus idle give background loads time to post their
            // results before the tab is printed.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(50);
                idle();
            }
            show(main);
        }
    }

    /** The screen the activity starts next (waiting for it when asked), launched as the app would. */
    private Activity follow(Activity from, boolean wait) throws ClassNotFoundException {
        Intent intent = wait ? waitForNextScreen(from) : nextStarted(from);
        // The class is taken from the intent's component, so the started intent must be explicit.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start and resume. The started intent is passed along so its
        // extras reach the new screen.
        Activity next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }

    private static Activity show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : shownTexts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        return activity;
    }
}
