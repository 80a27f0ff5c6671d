/*
 * Checks publishing a post with a picture, and where it shows afterwards, using FeedScreens' feed
 * helpers and its main screen. pick() writes a small PNG to the cache, taps the add cell and,
 * without running the picker, hands back the picker's result with the chosen number of copies of
 * that file. The first test posts from My posts and then checks My posts, the feed row and the
 * uploaded bytes against the server's copy. The second test checks the limit of nine pictures.
 */
package com.dorratra.zcjh.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.ui.Discovery.FeedScreens;
import com.dorratra.zcjh.ui.Discovery.Zones;
import com.dorratra.zcjh.ui.Mine.MyDongTaiActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

/** C11 publishing a post with a picture from My posts; it shows in My posts and in the feed. */
public class PublishDTTest extends FeedScreens {

    /** Taps the add cell and answers as the picker does with count copies of a picture file; returns the file. */
    private static File pick(PublishDTActivity publish, int count) throws IOException {
        // A real 8×8 PNG is written, so that the upload carries real bytes; the first test
        // compares them with the server's copy.
        File file = new File(ZChatApplication.applicationContext.getCacheDir(), "post.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        GridView pictures = (GridView) publish.findViewById(R.id.gv_dt_pictures);
        // With no pictures yet, child 0 of the grid is the add cell.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        Intent picker = next(publish, ImageGridActivity.class);
        // The picker's result is handed straight back to the publish screen with
        // RESULT_CODE_ITEMS, as the picker would return it.
        shadowOf(publish).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(
                ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.nCopies(count, new ImageItem(file.getPath())))));
        idle();
        return file;
    }

    @Test
    public void postWithAPictureShowsInMyPostsAndTheFeed() throws IOException, JSONException {
        User me = newUser("Publisher");
        PullToRefreshListView feed = openFeed(me);
        click(main.findViewById(R.id.tab_my));
        click(main.mMyFragment.getView().findViewById(R.id.my_dongtai));
        // Built through a controller so the test can later pause and restart it, which makes the
        // screen reload its posts.
        ActivityController<MyDongTaiActivity> mine = Robolectric.buildActivity(MyDongTaiActivity.class, nextStarted(main)).setup();
        idle();
        click(mine.get().findViewById(R.id.header_right));
        PublishDTActivity publish = launch(PublishDTActivity.class, nextStarted(mine.get()));

        click(publish.findViewById(R.id.header_right));
        // Publishing with no text shows this toast and posts nothing.
        assertEquals("说点什么吧", lastToast());

        File file = pick(publish, 1);
        GridView pictures = (GridView) publish.findViewById(R.id.gv_dt_pictures);
        // One picture plus the add cell, which stays while there is room for more.
        assertEquals("the picture and the add cell", 2, pictures.getAdapter().getCount());

        ((EditText) publish.findViewById(R.id.et_dt_content)).setText("My first post");
        // The toast is reset so that the "发布成功" checked after the wait can only come from this
        // publish.
        ShadowToast.reset();
        click(publish.findViewById(R.id.header_right));
        waitFor("the post", () -> {
            // While the picture is still uploading, the app shows "图片上传中，请稍候" and does not post.
            // The wait then resets the toast and taps publish again, until the screen finishes.
            if ("图片上传中，请稍候".equals(lastToast())) {
                ShadowToast.reset();
                click(publish.findViewById(R.id.header_right));
            }
            return publish.isFinishing();
        });
        assertEquals("发布成功", lastToast());

        // Cycling the activity through restart makes it load its list again, which should now hold
        // the new post.
        mine.pause().stop().restart().start().resume();
        ListView myPosts = (ListView) mine.get().findViewById(R.id.lv_list_mytrends);
        waitFor("my posts", () -> myPosts.getCount() == 1);
        assertTrue(shownTexts(myPosts).contains("My first post"));

        click(main.findViewById(R.id.tab_discover));
        scrollToEnd(feed.getRefreshableView(), true);
        pull(feed, true);
        ListView list = feed.getRefreshableView();
        // The post's id, content and image URL are read from the server's /j/zone/my API for this
        // user, taking the first entry of its data.
        JSONObject post = Zones.api("/j/zone/my", me, "type", -1).getJSONArray("data").getJSONObject(0);
        assertEquals("My first post", post.getString("content"));
        assertEquals(1, ((GridView) row(list, post.getInt("id")).findViewById(R.id.gv_pictures)).getCount());
        // Position as counted by FeedScreens.position in the feed's list, checked after the list
        // has been scrolled to the end and pulled.
        assertEquals("newest first", 3, position(list, post.getInt("id")));
        // The image the server serves must be byte for byte the file that was picked.
        try (InputStream in = new URL(post.getJSONArray("images").getString(0)).openStream()) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void atMostNinePicturesAreKept() throws IOException {
        loginAs(newUser("Pictures"));
        PublishDTActivity publish = launch(PublishDTActivity.class);
        // Ten copies are handed back: a toast reports the limit, and only nine are kept.
        pick(publish, 10);
        assertEquals("最多选择9张图片", lastToast());
        GridView pictures = (GridView) publish.findViewById(R.id.gv_dt_pictures);
        // At nine pictures the add cell is gone, so the adapter holds only the pictures.
        assertEquals("nine pictures and no add cell", 9, pictures.getAdapter().getCount());
    }
}
