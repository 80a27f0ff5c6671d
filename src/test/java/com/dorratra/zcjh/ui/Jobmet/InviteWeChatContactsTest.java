/*
 * Drives the add-friend hub's WeChat invite popup under Robolectric. It first checks the popup's
 * two option labels and that cancel dismisses it. Then, for each option, it reopens the popup,
 * taps the option and checks the toast and the newest log entry tagged "ShareAction". The expected
 * URL is the H5_ZHUYE prefix followed by the user's uid, then "&masterId=" and the uid again.
 */
package com.dorratra.zcjh.ui.Jobmet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.support.AppTest;
import com.hyphenate.easeui.http.HttpUrls;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** J2: the add-friend hub's WeChat popup shares the user's homepage to contacts or Moments. */
public class InviteWeChatContactsTest extends AppTest {

    /**
     * Reads from whichever popup was shown last, so call it only after the click that opens the
     * popup; otherwise an earlier popup's view is returned.
     */
    private static View inPopup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void invitingSharesTheHomepageAndReportsTheResult() {
        User user = newUser("Inviter");
        loginAs(user);
        AddFriendActivity hub = launch(AddFriendActivity.class);
        String homepage = HttpUrls.H5_ZHUYE + user.uid + "&masterId=" + user.uid;

        click(hub.findViewById(R.id.tv_weixinContact));
        assertEquals("微信联系人", ((TextView) inPopup(R.id.tv_photos_text)).getText().toString());
        assertEquals("微信朋友圈", ((TextView) inPopup(R.id.tv_send)).getText().toString());
        click(inPopup(R.id.tv_cancel));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // choices and platforms are parallel arrays: index 0 pairs the contacts option with
        // WEIXIN, index 1 pairs the Moments option with WEIXIN_CIRCLE.
        int[] choices = {R.id.tv_photos, R.id.tv_choice};
        String[] platforms = {"WEIXIN", "WEIXIN_CIRCLE"};
        for (int i = 0; i < choices.length; i++) {
            click(hub.findViewById(R.id.tv_weixinContact));
            click(inPopup(choices[i]));
            assertEquals(platforms[i] + " 分享成功啦", lastToast());
            List<ShadowLog.LogItem> shares = ShadowLog.getLogsForTag("ShareAction");
            // Only the newest entry is taken, so each pass checks the share made by its own tap
            // and not one left by the previous pass.
            String shared = shares.get(shares.size() - 1).msg;
            assertTrue(shared, shared.startsWith(platforms[i] + " title=我是Inviter,"));
            assertTrue(shared, shared.contains("url=" + homepage));
        }
    }
}
