/*
 * Checks that WebviewActivity loads the right server page however it is opened: from the register
 * tab's agreement link, or from an intent with tag "2". assertShowsPage compares the title and the
 * WebView's last loaded URL, then fetches that URL and expects the title in an h1 heading.
 */
package com.dorratra.zcjh.ui.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.ui.Login.NewRegisterLoginActivity;
import com.hyphenate.easeui.http.HttpUrls;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** WebviewActivity: the register tab's agreement link (tag "1") and about us (tag "2"). */
public class WebviewTest extends AppTest {

    /** The page the screen loaded; checks its title and that the server serves it. */
    private static void assertShowsPage(WebviewActivity screen, String url, String title) throws Exception {
        assertEquals(title, ((TextView) screen.findViewById(R.id.content_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
        // Fetches the page from the server itself, so a loaded but missing page would fail here.
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<h1>" + title + "</h1>"));
        }
    }

    @Test
    public void agreementLinkOfTheRegisterTabShowsTheServiceAgreement() throws Exception {
        NewRegisterLoginActivity login = launch(NewRegisterLoginActivity.class);
        // The register tab is opened before its agreement link is clicked.
        click(login.findViewById(R.id.tv_new_register));
        click(login.findViewById(R.id.users_xieyi));
        Intent next = nextStarted(login);
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertShowsPage(launch(WebviewActivity.class, next), HttpUrls.ZHCAT_XIEYI, "服务协议");
    }

    @Test
    public void tagTwoShowsAboutUs() throws Exception {
        // Built directly, with tag "2" selecting the about us page.
        Intent intent = new Intent(ZChatApplication.applicationContext, WebviewActivity.class).putExtra("tag", "2");
        WebviewActivity screen = launch(WebviewActivity.class, intent);
        assertShowsPage(screen, HttpUrls.ABOUT_US, "关于我们");
        // The back button closes the screen.
        click(screen.findViewById(R.id.header_left));
        assertTrue(screen.isFinishing());
    }
}
