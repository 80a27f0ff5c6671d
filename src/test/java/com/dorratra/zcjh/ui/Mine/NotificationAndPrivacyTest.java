/*
 * Robolectric tests for the notification switch on MyMessageActivity, the privacy settings screen
 * and the blacklist page. The switch is read from the server and written both to the server's User
 * record and to the local "chat_settings" preferences, so each change is checked in both places
 * and again on reopening. With a stale token the screen shows the server's message and changes
 * nothing. The privacy rows are checked only on screen, with no login, through their popup's three
 * choices.
 */
package com.dorratra.zcjh.ui.Mine;

import static com.dorratra.zcjh.ui.Mine.SettingsScreens.assertOpens;
import static com.dorratra.zcjh.ui.Mine.SettingsScreens.inPopup;
import static com.dorratra.zcjh.ui.Mine.SettingsScreens.popup;
import static com.dorratra.zcjh.ui.Mine.SettingsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.support.AppTest;
import com.hyphenate.easeui.utils.SPUtils;

import org.junit.Test;

/** I25 the notification switch; I24 privacy settings and D8 the blacklist page, as they are. */
public class NotificationAndPrivacyTest extends AppTest {

    private static boolean localNotificationSetting() {
        SharedPreferences chat = ZChatApplication.applicationContext
                .getSharedPreferences("chat_settings", Context.MODE_PRIVATE);
        // The local setting counts as on when it has never been written.
        return chat.getBoolean("setting_msg_notification", true);
    }

    private MyMessageActivity openShowing(String label) {
        MyMessageActivity screen = launch(MyMessageActivity.class);
        // The row shows its label only once the setting has arrived from the server, so waiting
        // for it marks a loaded screen.
        waitFor(label, () -> label.equals(text(screen, R.id.message_dynamic)));
        return screen;
    }

    @Test
    public void switchedOffNotificationsStayOffOnReturnAndTurnBackOn() {
        User user = newUser("Push");
        loginAs(user);
        MyMessageActivity screen = openShowing("已开启");

        click(screen.findViewById(R.id.message_dynamic));
        // The popup's tv_choice turns notifications off and closes the popup.
        click(inPopup(R.id.tv_choice));
        assertFalse(popup().isShowing());
        assertEquals("已关闭", text(screen, R.id.message_dynamic));
        waitFor("the server to keep it", () -> !user.pushEnabled);
        waitFor("the local setting", () -> !localNotificationSetting());
        // The header's left button finishes the screen.
        click(screen.findViewById(R.id.header_left));
        assertTrue(screen.isFinishing());

        // Reopening reads the setting back from the server, which must still say off.
        screen = openShowing("已关闭");
        click(screen.findViewById(R.id.message_dynamic));
        // tv_photos turns notifications back on.
        click(inPopup(R.id.tv_photos));
        waitFor("the server to keep it", () -> user.pushEnabled);
        waitFor("the local setting", NotificationAndPrivacyTest::localNotificationSetting);
        openShowing("已开启");
    }

    @Test
    public void aStaleSessionShowsTheServersMessageAndChangesNothing() {
        User user = newUser("Stale");
        loginAs(user);
        // Overwrites the token the app sends, so its requests carry one the server rejects.
        SPUtils.getInstance(ZChatApplication.applicationContext).setString("token", "stale");
        MyMessageActivity screen = launch(MyMessageActivity.class);
        waitFor("the refusal", () -> "登录已过期，请重新登录".equals(lastToast()));
        // The refused load leaves the row empty, and the server's flag keeps its default.
        assertEquals("", text(screen, R.id.message_dynamic));
        assertTrue(user.pushEnabled);
    }

    @Test
    public void privacyChoicesShowWhatWasPickedAndTheBlacklistOpens() {
        SettingPrivacyActivity screen = launch(SettingPrivacyActivity.class);
        // The same popup drives all three privacy rows, so each row runs the same cycle.
        for (int id : new int[]{R.id.setting_privacy, R.id.setting_info, R.id.setting_friend}) {
            assertEquals("所有人", text(screen, id));
            click(screen.findViewById(id));
            // tv_choice sets the row to its off label.
            click(inPopup(R.id.tv_choice));
            assertEquals("关闭", text(screen, id));
            click(screen.findViewById(id));
            // tv_cancel closes the popup and keeps the last choice.
            click(inPopup(R.id.tv_cancel));
            assertEquals("关闭", text(screen, id));
            click(screen.findViewById(id));
            // tv_photos brings back the default label and closes the popup.
            click(inPopup(R.id.tv_photos));
            assertEquals("所有人", text(screen, id));
            assertFalse(popup().isShowing());
        }
        // The blacklist row opens BlackListActivity.
        click(screen.findViewById(R.id.setting_ll));
        android.content.Intent next = nextStarted(screen);
        assertOpens(BlackListActivity.class, next);
        BlackListActivity blacklist = launch(BlackListActivity.class, next);
        assertEquals("黑名单", text(blacklist, R.id.content_title));
        // With no one blocked, the page shows its empty-list text.
        assertTrue(shownTexts(blacklist.getWindow().getDecorView()).contains("暂无黑名单"));
        click(blacklist.findViewById(R.id.header_left));
        assertTrue(blacklist.isFinishing());
    }
}
