/*
 * Checks that six list screens under Mine each show the session-expired toast once the server no
 * longer accepts the token the app holds.
 */
package com.dorratra.zcjh.ui.Mine;

import android.app.Activity;

import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.support.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My lists with a session the server no longer accepts show the server's message. */
public class MineSessionTest extends AppTest {

    @Test
    public void myListsShowTheServersMessageForAStaleSession() {
        User user = newUser("过期");
        loginAs(user);
        // Issuing the user a new token on the server after login leaves the app's token stale.
        server.store().issueToken(user);
        Class<?>[] screens = {MyKanguoActivity.class, MyDongTaiActivity.class, MyZhuanLanActivity.class,
                MyPacketActivity.class, MyPayRecordActivity.class, MyZchatRzActivity.class};
        for (Class<?> screen : screens) {
            // Resetting toasts before each screen keeps one screen's message from satisfying the
            // wait for the next screen.
            ShadowToast.reset();
            launch(screen.asSubclass(Activity.class));
            waitFor(screen.getSimpleName() + " message", () -> "登录已过期，请重新登录".equals(lastToast()));
        }
    }
}
