package com.dorratra.zcjh.ui.Jobmet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.chatUI.ui.ChatActivity;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.ui.Mine.SetQuanZiActivity;
import com.dorratra.zcjh.server.User;
import com.hyphenate.easeui.http.HttpUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Base of the circle tests: calls the circle API as a given user (to set up circles and read what
 * the server holds) and the steps several tests take through the screens.
 */
public abstract class CircleScreens extends AppTest {
    /** A name no other circle of this JVM has. */
    protected static String unique(String name) {
        return name + nextMobile().substring(5);
    }

    /** Makes two users friends on the server. */
    protected void befriend(User a, User b) {
        server.store().setFriendStatus(a.uid, b.uid, 1);
    }

    /** The circle's settings, opened from its group chat as the logged-in user. */
    protected SetQuanZiActivity openSettings(String groupId) {
        ChatActivity chat = launch(ChatActivity.class, new Intent(ZChatApplication.applicationContext, ChatActivity.class)
                .putExtra("chatType", 2).putExtra("userId", groupId));
        click(chat.findViewById(R.id.header_right));
        Intent settings = nextStarted(chat);
        assertEquals(SetQuanZiActivity.class.getName(), settings.getComponent().getClassName());
        return launch(SetQuanZiActivity.class, settings);
    }

    /** The text a screen's TextView shows. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row view a list shows for an adapter position. */
    protected static View row(ListView list, int position) {
        View view = list.getChildAt(position - list.getFirstVisiblePosition());
        return view != null ? view : list.getAdapter().getView(position, null, list);
    }

    /** Creates a circle owned by owner with the given members, as CREATE_GROUP; returns its id. */
    protected static String createCircle(User owner, String name, User... members) throws Exception {
        JSONArray uids = new JSONArray();
        for (User member : members) {
            uids.put(String.valueOf(member.uid));
        }
        JSONObject data = new JSONObject().put("groupname", name).put("desc", "").put("members", uids);
        JSONObject reply = get(HttpUrls.CREATE_GROUP, owner, new JSONObject().put("data", data));
        assertEquals(reply.toString(), 0, reply.getInt("code"));
        return reply.getString("data");
    }

    /** The member uids of a circle as GROUP_MEMBER lists them. */
    protected static String members(User viewer, String groupId) throws Exception {
        JSONObject reply = get(HttpUrls.GROUP_MEMBER, viewer,
                new JSONObject().put("groupid", groupId).put("page", 1).put("pageSize", 100));
        if (reply.getInt("code") != 0) {
            return reply.getString("msg");
        }
        StringBuilder uids = new StringBuilder();
        JSONArray list = reply.getJSONArray("data");
        for (int i = 0; i < list.length(); i++) {
            uids.append(i == 0 ? "" : ",").append(list.getJSONObject(i).getInt("uid"));
        }
        return uids.toString();
    }

    /** The names of the circles MY_JOBC lists for user. */
    protected static String myCircles(User user) throws Exception {
        JSONArray list = get(HttpUrls.MY_JOBC, user, new JSONObject()).getJSONArray("data");
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.length(); i++) {
            names.append('[').append(list.getJSONObject(i).getString("groupName")).append(']');
        }
        return names.toString();
    }

    /** GETs url with param json = params plus the user's uid and token, and reads the reply. */
    protected static JSONObject get(String url, User user, JSONObject params) throws Exception {
        params.put("uid", String.valueOf(user.uid)).put("token", user.token);
        return new JSONObject(page(url + "?json=" + URLEncoder.encode(params.toString(), "UTF-8")));
    }

    /** The text of a web page the server serves. */
    protected static String page(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
