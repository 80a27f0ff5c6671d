package com.dorratra.zcjh.ui.Discovery;

import static org.junit.Assert.assertEquals;

import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.support.TestServer;
import com.hyphenate.easeui.http.HttpUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Calls to the API server as a given user, to set up posts and to read what the server holds. */
public final class Zones {
    private Zones() {
    }

    /** The server's reply to path (after SERVER_HEAD) with {uid, token, keyValues...}. */
    public static JSONObject api(String path, User user, Object... keyValues) {
        try {
            JSONObject json = new JSONObject().put("uid", user.uid).put("token", user.token);
            for (int i = 0; i < keyValues.length; i += 2) {
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
            URL url = new URL(TestServer.get().base() + path + "?json="
                    + URLEncoder.encode(json.toString(), "UTF-8"));
            try (InputStream in = url.openStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs step while the app's calls to the address in the HttpUrls field (e.g. "JOB_COMMENT")
     * fail, as when the network is down (the address answers 404), then gives the address back.
     */
    public static void whileFailing(String field, Runnable step) {
        try {
            Field url = HttpUrls.class.getField(field);
            Object address = url.get(null);
            url.set(null, TestServer.get().base() + "/offline");
            try {
                step.run();
            } finally {
                url.set(null, address);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The body of a web page under SERVER_IP_H. */
    public static String page(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Publishes a post of text and pictures as the author; returns its id. */
    public static int post(User author, String content, String... images) {
        JSONObject reply = api("/j/zone/add", author, "type", 0, "content", content, "images", new JSONArray(Arrays.asList(images)));
        assertEquals(reply.toString(), 0, reply.optInt("code", -1));
        return reply.optJSONObject("data").optInt("id");
    }

    /** Publishes a column as the author; returns its id. */
    public static int column(User author, String title, String lead) {
        JSONObject reply = api("/j/zone/add", author, "type", 1, "title", title, "remark", lead,
                "picture", TestServer.get().base() + "/files/cover.png");
        assertEquals(reply.toString(), 0, reply.optInt("code", -1));
        return reply.optJSONObject("data").optInt("id");
    }

    /** The post as the feed shows it to viewer (searched page by page), or null. */
    public static JSONObject inFeed(User viewer, int id) {
        for (int page = 1; ; page++) {
            JSONArray data = api("/j/zone/list", viewer, "page", page, "pageSize", 50, "type", -1).optJSONArray("data");
            if (data == null || data.length() == 0) {
                return null;
            }
            for (int i = 0; i < data.length(); i++) {
                if (data.optJSONObject(i).optInt("id") == id) {
                    return data.optJSONObject(i);
                }
            }
        }
    }

    /** The post's comments as the server lists them, newest first. */
    public static JSONArray comments(User viewer, int id) {
        return api("/j/comment/list", viewer, "zoneId", id, "page", 1, "pageSize", 50).optJSONArray("data");
    }

    /** The newest notice to owner (COMMENT_MY) of the type (0 like, 1 share, 2 comment, 3 reply), or null. */
    public static JSONObject notice(User owner, int type) {
        JSONArray data = api("/j/comment/about/me", owner, "page", 1, "pageSize", 50).optJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            if (data.optJSONObject(i).optInt("type") == type) {
                return data.optJSONObject(i);
            }
        }
        return null;
    }
}
