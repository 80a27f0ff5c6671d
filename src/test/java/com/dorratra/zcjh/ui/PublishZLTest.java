/*
 * Checks publishing a column from My columns, and where the published column shows up. The first
 * test puts two pictures in MediaStore, picks a cover through the real image picker, and types a
 * title and text. It inserts both pictures while the test server's beforeUpload hook holds back
 * the first upload, then adds a caption and a lead through a popup, and publishes. Afterwards it
 * checks the My columns list, the column's web page as the server renders it, and the logged share
 * report. The static helpers phonePictures, pick, sharedZone and latestPopup are shared with other
 * tests, and pick drives ImageGridActivity itself rather than faking its result.
 */
package com.dorratra.zcjh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.ui.Mine.MyUserInfoShowActivity;
import com.dorratra.zcjh.ui.Mine.MyZhuanLanActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** I13, I14: my columns, and publishing one (cover and pictures through the picker). */
public class PublishZLTest extends AppTest {

    @Test
    public void aPublishedColumnShowsInMyColumnsAndOnItsPage() throws Exception {
        loginAs(newUser("专栏作者"));
        // The pictures must be in MediaStore before the picker opens, since the picker lists them
        // from there.
        String[] pictures = phonePictures(2);
        // Kept as a controller, so the test can later restart the activity and make it reload.
        ActivityController<MyZhuanLanActivity> columns = Robolectric.buildActivity(MyZhuanLanActivity.class,
                new Intent(ZChatApplication.applicationContext, MyZhuanLanActivity.class)).setup();
        MyZhuanLanActivity list = columns.get();
        // The "kong" view is the empty state shown while the user has no columns.
        waitFor("no columns yet", () -> list.findViewById(R.id.kong).getVisibility() == View.VISIBLE);

        click(list.findViewById(R.id.header_right));
        PublishZLActivity publish = launch(PublishZLActivity.class, nextStarted(list));
        click(publish.findViewById(R.id.img_null));
        pick(publish, pictures[0]);
        // img_head becomes visible once the cover has been uploaded.
        waitFor("the cover uploaded", () -> publish.findViewById(R.id.img_head).getVisibility() == View.VISIBLE);

        ((EditText) publish.findViewById(R.id.editText)).setText("职场第一课");
        EditText content = (EditText) publish.findViewById(R.id.content);
        // The content field gets focus before the text is typed, and linerButton is then visible.
        content.requestFocus();
        content.setText("正文第一段");
        assertEquals(View.VISIBLE, publish.findViewById(R.id.linerButton).getVisibility());
        // the first picture's upload is held back until the second one is in
        CountDownLatch held = new CountDownLatch(1);
        // Runs before each upload with the file's name, and blocks the first picture's upload for
        // up to 10 s. As a result the second picture finishes uploading first.
        server.store().beforeUpload = name -> {
            try {
                if (name.equals(new File(pictures[0]).getName())) {
                    held.await(10, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag, since the hook cannot throw InterruptedException.
                Thread.currentThread().interrupt();
            }
        };
        try {
            click(publish.findViewById(R.id.ib_picture));
            pick(publish, pictures[0], pictures[1]);
            // arraylistImg becomes non-empty once the second picture's upload is done, while the
            // first is still held.
            waitFor("the second picture uploaded", () -> !publish.arraylistImg.isEmpty());
        } finally {
            // Releases the first upload and resets the hook even if the wait failed, so later
            // uploads are not held.
            held.countDown();
            server.store().beforeUpload = name -> { };
        }
        // Done means two entries with none empty.
        waitFor("the pictures uploaded", () -> publish.arraylistImg.size() == 2 && !publish.arraylistImg.contains(""));
        // The caption typed into row 1 must follow the second picture on the published page, as
        // checked below, even though that picture was uploaded first.
        ListView rows = (ListView) publish.findViewById(R.id.listcontent);
        ((EditText) rows.getChildAt(1).findViewById(R.id.content)).setText("第二张图说明");

        click(publish.findViewById(R.id.header_right));
        // The title and cover are set, so the missing lead is the check that stops this publish.
        assertEquals("导语必须填写哦", lastToast());
        click(publish.findViewById(R.id.ib_daoyu));
        View lead = latestPopup().getContentView();
        ((EditText) lead.findViewById(R.id.edit_pop)).setText("  三分钟读懂  ");
        click(lead.findViewById(R.id.yes_pop));
        click(publish.findViewById(R.id.header_right));
        waitFor("published", publish::isFinishing);
        // A successful publish finishes the screen, and its toast says the column awaits review.
        assertEquals("发布成功，待后台审核！", lastToast());

        // The restart makes My columns load its list again, now with the new column.
        columns.pause().stop().restart().start().resume();
        ListView shown = (ListView) list.findViewById(R.id.lv_list_myzhuanlan);
        waitFor("the column listed", () -> shownTexts(list.getWindow().getDecorView()).contains("职场第一课"));
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertTrue(shownTexts(shown).contains("三分钟读懂"));

        // The row opens MyUserInfoShowActivity with type "1" and the column's contentId, which is
        // used again in the share check.
        shown.performItemClick(shown.getChildAt(0), 0, 0);
        Intent detail = nextStarted(list);
        assertEquals(MyUserInfoShowActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("type"));
        int id = detail.getIntExtra("contentId", -1);
        MyUserInfoShowActivity shownPage = launch(MyUserInfoShowActivity.class, detail);
        // The page the web view loaded is fetched again from the test server, so its HTML can be
        // checked.
        String page = fetch(shadowOf((WebView) shownPage.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(page, page.contains("<p>正文第一段</p>"));
        // Captures the file name in the /files/ link that comes right before the caption's
        // paragraph. The server's store maps it to the name of the file that was uploaded, which
        // must be the second picture.
        Matcher captioned = Pattern.compile("/files/([^\"/]+)\"/></p><p>第二张图说明</p>").matcher(page);
        assertTrue(page, captioned.find());
        assertEquals(new File(pictures[1]).getName(), server.store().upload(captioned.group(1)).fileName);
        // Counts the "<img" tags: splitting "a<imgb<imgc<imgd" gives four parts, which means three
        // tags.
        assertEquals(3, page.split("<img").length - 1);

        // sharing the column reports it by its id
        ShadowLog.clear();
        click(shown.getChildAt(0).findViewById(R.id.xt_trends_transmit));
        click(latestPopup().getContentView().findViewById(R.id.share_weixin));
        waitFor("the share reported", () -> sharedZone() != null);
        // The share report identifies the column by zoneId, which equals the contentId from the
        // detail intent.
        assertTrue(sharedZone(), sharedZone().contains("\"zoneId\":" + id));
    }

    @Test
    public void aColumnNeedsACoverFirst() {
        loginAs(newUser("无封面"));
        PublishZLActivity publish = launch(PublishZLActivity.class);
        ((EditText) publish.findViewById(R.id.editText)).setText("标题");
        click(publish.findViewById(R.id.header_right));
        assertEquals("请选择封面哦", lastToast());
        assertFalse(publish.isFinishing());
    }

    /** The share report the app last sent (its logged parameters), or null. Also used by MyDongTaiTest. */
    public static String sharedZone() {
        // Keeps the last "请求参数：" log message that contains "source", or null if there is none.
        String found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("请求参数：")) {
            if (item.msg.contains("\"source\"")) {
                found = item.msg;
            }
        }
        return found;
    }

    /**
     * Robolectric's application shadow records popups; this returns the most recently shown one.
     */
    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Pictures saved on the phone (MediaStore), where the picker finds them; their file paths. Also used by PerfactInfoTest. */
    public static String[] phonePictures(int count) throws Exception {
        // For each picture: insert a MediaStore row, read back the DATA path Robolectric assigned
        // to it, create its folders, and write a 120×80 PNG. The first picture is blue and the
        // others green, so the files differ. The read permission is granted after all pictures are
        // written.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String[] paths = new String[count];
        for (int i = 0; i < count; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "picture" + i + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                cursor.moveToFirst();
                paths[i] = cursor.getString(0);
            }
            File file = new File(paths[i]);
            file.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(i == 0 ? Color.BLUE : Color.GREEN);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return paths;
    }

    /** Follows the picker the activity started: taps the pictures, 完成, and hands the result back. */
    public static void pick(Activity from, String... paths) {
        // Expects the activity's last started intent to be the picker. Each path must be among the
        // picker's items, and its cell must be among the grid's current children.
        Intent request = nextStarted(from);
        assertEquals(ImageGridActivity.class.getName(), request.getComponent().getClassName());
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, request).setup().get();
        idle();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        List<String> all = listed(grid);
        for (String path : paths) {
            int position = all.indexOf(path);
            grid.performItemClick(grid.getChildAt(position), position, position);
            idle();
        }
        // A selection can finish the picker on its own; "完成" is clicked only when it has not
        // finished.
        if (!picker.isFinishing()) {
            click(doneButton(picker.getWindow().getDecorView()));
        }
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are passed back to the caller as its activity
        // result, and idle() lets the caller handle them.
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /**
     * The path of each item the picker's grid lists, in adapter order, so a path's index is its
     * grid position.
     */
    private static List<String> listed(GridView grid) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            paths.add(((com.lzy.imagepicker.bean.ImageItem) grid.getAdapter().getItem(i)).path);
        }
        return paths;
    }

    /**
     * Depth-first search for the first visible TextView whose text starts with "完成", so text after
     * that word still matches. Returns null if there is none.
     */
    private static View doneButton(View view) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith("完成")
                && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = doneButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search returning the view itself or the first descendant of the given type, or
     * null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the whole response body as UTF-8.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
