/*
 * Tests the screen listing likes and comments that others made on the user's posts. The data is
 * created over HTTP through call, first as the poster and then as a fan. The screen is then
 * launched as the poster, and the test checks its rows, the emoji image span, the intent a tap
 * starts and the server's read status. A second test checks that a user with no notifications sees
 * the placeholder in place of the list.
 */
package com.dorratra.zcjh.ui.Jobmet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.ui.Mine.MyUserInfoShowActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** F8: notifications of others' likes and comments on my posts. */
public class MessageCommentActivityTest extends ContactsScreens {

    /** Calls the API server as user would (the discover screens make these calls). */
    private JSONObject call(User user, String path, JSONObject json) {
        // call adds uid and token to the given object itself, then sends the whole object
        // URL-encoded as the json query parameter. Any failure, whether in the network or in
        // parsing, is rethrown as an AssertionError, so the test fails right at the call.
        try {
            json.put("uid", user.uid).put("token", user.token);
            URL url = new URL(server.base() + path + "?json=" + URLEncoder.encode(json.toString(), "UTF-8"));
            try (InputStream in = url.openStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void othersLikesAndCommentsAreListedAndATapReadsOneAndOpensThePost() throws Exception {
        User me = newUser("发帖人");
        User fan = newUser("粉丝");
        // The id read from data.id ties the like and the comment below to this one post.
        int zone = call(me, "/j/zone/add", new JSONObject().put("type", 0).put("content", "今天开心[微笑]")
                .put("images", new JSONArray())).getJSONObject("data").getInt("id");
        call(fan, "/j/zone/praise", new JSONObject().put("zoneId", zone));
        call(fan, "/j/comment/add", new JSONObject().put("zoneId", zone).put("content", "说得好"));

        loginAs(me);
        MessageCommentActivity screen = launch(MessageCommentActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.lv_message_comment);
        waitFor("the notifications", () -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("粉丝", "粉丝"), column(list, 0, R.id.daka_name));
        // The comment row is expected first and the like second, even though the like was sent
        // first.
        assertEquals(Arrays.asList("评论了你: 说得好", "赞了你的动态"), column(list, 0, R.id.dk_company));
        CharSequence content = ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText();
        assertEquals("今天开心[微笑]", content.toString());
        // Exactly one ImageSpan: the [微笑] token keeps its text in the string but is drawn as an
        // image.
        assertEquals(1, ((Spanned) content).getSpans(0, content.length(), ImageSpan.class).length);

        // Taps the second row, the like, which should open the post and mark that notification
        // read.
        list.performItemClick(row(list, 1), 1, 1);
        Intent post = nextStarted(screen);
        assertEquals(MyUserInfoShowActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(zone, post.getIntExtra("contentId", -1));
        assertEquals("0", post.getStringExtra("type"));
        // Polled because marking read happens after the tap returns. In the order the server lists
        // them, the test expects the first notice to stay at status 0 and the second to turn to 1.
        waitFor("the like read on the server", () -> {
            JSONArray notices = call(me, "/j/comment/about/me", new JSONObject()).optJSONArray("data");
            return notices.optJSONObject(0).optInt("status") == 0 && notices.optJSONObject(1).optInt("status") == 1;
        });
    }

    @Test
    public void withoutNotificationsThePlaceholderShows() {
        loginAs(newUser("无人理"));
        MessageCommentActivity screen = launch(MessageCommentActivity.class);
        // Polled because the list loads after launch; once loaded, the list must be GONE while the
        // placeholder shows.
        waitFor("the placeholder", () -> screen.findViewById(R.id.kong).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.lv_message_comment).getVisibility());
    }
}
