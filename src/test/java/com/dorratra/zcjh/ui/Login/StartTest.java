/*
 * Follows the app start. After its pause, SplashActivity routes to the guide when the stored
 * version is missing, to the login screen when no login is stored, and to the main screen after
 * logging the chat in again. GuideActivity records a serial with the server and leads on only from
 * its last page. The later-launch tests therefore write the current version name before starting
 * the splash. Each test reads the route from the class name of the intent started next.
 */
package com.dorratra.zcjh.ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.utils.AppUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A1 launch and routing, A2 the first-run guide. */
public class StartTest extends AppTest {

    private SPUtils sp() {
        return SPUtils.getInstance(ZChatApplication.applicationContext);
    }

    /** Launches the splash screen and returns the screen it goes on to after its pause. */
    private Intent splashLeadsTo() {
        return waitForNextScreen(launch(SplashActivity.class));
    }

    @Test
    public void firstLaunchShowsTheGuideAndReportsTheDevice() {
        // The count is taken before launch, so the check below holds whatever earlier tests have
        // reported.
        int reports = server.store().deviceReports().size();
        Intent next = splashLeadsTo();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppUtils.getVersionName(ZChatApplication.applicationContext), sp().getString("version", ""));
        List<JSONObject> all = server.store().deviceReports();
        assertEquals(reports + 1, all.size());
        assertEquals("android", all.get(all.size() - 1).optString("platform"));
    }

    @Test
    public void laterLaunchWithoutLoginOpensTheLoginScreen() {
        // Storing the current version makes this a later launch, so the guide is skipped.
        sp().setString("version", AppUtils.getVersionName(ZChatApplication.applicationContext));
        Intent next = splashLeadsTo();
        assertEquals(NewRegisterLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedLoginLogsTheChatInAgainAndOpensTheMainScreen() {
        User user = newUser("Splash");
        loginAs(user);
        // The chat is logged out and the stored login remains, so the splash has to sign the chat
        // in again itself.
        EMClient.getInstance().logout(true, null);
        sp().setString("version", AppUtils.getVersionName(ZChatApplication.applicationContext));
        Intent next = splashLeadsTo();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(user.uid), EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void storedLoginWhoseChatLoginFailsLeadsToTheLoginScreen() {
        loginAs(newUser("Stale"));
        EMClient.getInstance().logout(true, null);
        // A stale easePwd makes the splash's chat login fail, which must route to the login screen
        // with a failure toast.
        sp().setString("easePwd", "stale");
        sp().setString("version", AppUtils.getVersionName(ZChatApplication.applicationContext));
        assertEquals(NewRegisterLoginActivity.class.getName(), splashLeadsTo().getComponent().getClassName());
        assertTrue(lastToast().startsWith("登录失败"));

        GuideActivity guide = launch(GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.viewpager_guide)).setCurrentItem(2);
        idle();
        // The guide's button with a stored login must also try the chat login, and the reset
        // ensures that only the guide's own toast is checked.
        ShadowToast.reset();
        click(guide.findViewById(R.id.btn_guide));
        assertEquals(NewRegisterLoginActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(lastToast().startsWith("登录失败"));
    }

    @Test
    public void guideStoresItsSerialAndOnlyItsLastPageLeadsOn() {
        GuideActivity guide = launch(GuideActivity.class);
        // The serial arrives asynchronously, so the test waits for a non-empty value before asking
        // the server whether it knows it.
        waitFor("the serial", () -> !sp().getString("serialId", "").isEmpty());
        assertTrue(server.store().hasSerial(sp().getString("serialId", "")));

        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager_guide);
        assertEquals(3, pager.getAdapter().getCount());
        // performClick returns false when no click listener runs, so false on the first and second
        // pages shows that the button does nothing there.
        assertFalse("the button waits for the last page", guide.findViewById(R.id.btn_guide).performClick());
        pager.setCurrentItem(1);
        idle();
        assertFalse(guide.findViewById(R.id.btn_guide).performClick());
        pager.setCurrentItem(2);
        idle();
        click(guide.findViewById(R.id.btn_guide));
        Intent next = nextStarted(guide);
        assertNotNull(next);
        assertEquals(NewRegisterLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideGoesToTheMainScreenWhenLoggedIn() {
        loginAs(newUser("Guide"));
        GuideActivity guide = launch(GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.viewpager_guide)).setCurrentItem(2);
        idle();
        click(guide.findViewById(R.id.btn_guide));
        assertEquals(NewMainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }

}
