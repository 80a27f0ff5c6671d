/*
 * Checks the settings menu. Its entries open the expected screens, about us and the agreement load
 * pages the server really serves, clearing the cache deletes files only after confirming, and
 * logging out ends the chat session. The SettingsScreens helpers read texts, answer the latest
 * AlertDialog and compare a started intent's component with a screen class. Each target screen is
 * launched separately from the intent the menu started.
 */
package com.dorratra.zcjh.ui.Mine;

import static com.dorratra.zcjh.ui.Mine.SettingsScreens.answerDialog;
import static com.dorratra.zcjh.ui.Mine.SettingsScreens.assertOpens;
import static com.dorratra.zcjh.ui.Mine.SettingsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.ui.Login.NewMainActivity;
import com.dorratra.zcjh.ui.Login.NewRegisterLoginActivity;
import com.dorratra.zcjh.ui.Login.SplashActivity;
import com.dorratra.zcjh.utils.AppUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.utils.SPUtils;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** I21 the settings menu from the Mine page, I26 about us and the agreement, I27 clear the cache, I28 log out. */
public class SettingsMenuTest extends AppTest {

    /**
     * Reaches the settings screen through the main page's Mine tab and its setting button.
     */
    private MySettingActivity openSettingsFromMinePage() {
        NewMainActivity main = launch(NewMainActivity.class);
        click(main.findViewById(R.id.tab_my));
        // Drains intents the main page started by itself, so the next nextStarted returns the one
        // the setting button started.
        while (nextStarted(main) != null) {
            // screens the main page opened on its own
        }
        click(main.findViewById(R.id.setting));
        Intent next = nextStarted(main);
        assertOpens(MySettingActivity.class, next);
        return launch(MySettingActivity.class, next);
    }

    @Test
    public void eachEntryOfTheMenuOpensItsScreen() {
        User user = newUser("Menu");
        loginAs(user);
        MySettingActivity settings = openSettingsFromMinePage();
        // The three arrays are parallel: entry i must open screens[i], whose title is titles[i].
        int[] entries = {R.id.zhanghu, R.id.yinsi, R.id.message};
        Class<?>[] screens = {AccountSafeActivity.class, SettingPrivacyActivity.class, MyMessageActivity.class};
        String[] titles = {"账户安全", "隐私设置", "消息通知"};
        for (int i = 0; i < entries.length; i++) {
            click(settings.findViewById(entries[i]));
            Intent next = nextStarted(settings);
            assertOpens(screens[i], next);
            // asSubclass turns the Class<?> entry into an Activity class so it can be launched.
            assertEquals(titles[i], text(launch(screens[i].asSubclass(android.app.Activity.class), next),
                    R.id.content_title));
        }
        click(settings.findViewById(R.id.header_left));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutUsAndTheAgreementShowTheServersPages() throws Exception {
        loginAs(newUser("About"));
        MySettingActivity settings = launch(MySettingActivity.class);
        int[] entries = {R.id.about_us, R.id.xieyi};
        String[] titles = {"关于我们", "服务协议"};
        String[] urls = {HttpUrls.ABOUT_US, HttpUrls.ZHCAT_XIEYI};
        for (int i = 0; i < entries.length; i++) {
            click(settings.findViewById(entries[i]));
            Intent next = nextStarted(settings);
            assertOpens(WebviewActivity.class, next);
            WebviewActivity page = launch(WebviewActivity.class, next);
            assertEquals(titles[i], text(page, R.id.content_title));
            // The WebView shadow records the last URL handed to it.
            String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
            assertEquals(urls[i], url);
            // Fetches the URL from the server and expects the page to contain the screen's title.
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(titles[i]));
            }
        }
    }

    @Test
    public void clearingTheCacheEmptiesTheAppsStorageAfterConfirming() throws Exception {
        loginAs(newUser("Cache"));
        android.content.Context app = ZChatApplication.applicationContext;
        File external = new File(app.getExternalCacheDir(), "img/a.jpg");
        File internal = new File(app.getCacheDir(), "b.tmp");
        File data = new File(app.getFilesDir(), "c.dat");
        for (File file : new File[]{external, internal, data}) {
            // mkdirs is needed because the external file sits in an "img" subfolder that does not
            // exist yet.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[2048]);
        }
        MySettingActivity settings = launch(MySettingActivity.class);
        assertEquals("2KB", text(settings, R.id.clear_data));

        click(settings.findViewById(R.id.clear));
        // The negative button cancels, and the three files must survive it.
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue("cancel keeps the data", external.exists() && internal.exists() && data.exists());

        click(settings.findViewById(R.id.clear));
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        // Confirming deletes the files in the external cache, the cache and the files directory.
        assertFalse(external.exists() || internal.exists() || data.exists());
        assertEquals("清理成功", lastToast());
        assertEquals("暂无数据", text(settings, R.id.clear_data));

        click(settings.findViewById(R.id.clear));
        // With nothing left, a further click only toasts.
        assertEquals("暂无数据可清理", lastToast());
    }

    @Test
    public void loggingOutClosesTheChatSessionAndTheNextLaunchAsksForALogin() {
        User user = newUser("Logout");
        loginAs(user);
        SPUtils sp = SPUtils.getInstance(ZChatApplication.applicationContext);
        // Records the current version name under "version", so the splash launch at the end runs
        // with it set.
        sp.setString("version", AppUtils.getVersionName(ZChatApplication.applicationContext));
        MySettingActivity settings = launch(MySettingActivity.class);

        click(settings.findViewById(R.id.logout));
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertNull("cancel stays", nextStarted(settings));
        // Cancelling leaves the chat client logged in as the same user.
        assertEquals(String.valueOf(user.uid), EMClient.getInstance().getCurrentUser());

        click(settings.findViewById(R.id.logout));
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        Intent next = nextStarted(settings);
        assertOpens(NewRegisterLoginActivity.class, next);
        // The login screen is started with FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(settings.isFinishing());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        // Logging out clears the stored uuid to an empty string.
        assertEquals("", sp.getString("uuid", ""));

        // A fresh splash then leads to the login screen.
        assertOpens(NewRegisterLoginActivity.class, waitForNextScreen(launch(SplashActivity.class)));
    }
}
