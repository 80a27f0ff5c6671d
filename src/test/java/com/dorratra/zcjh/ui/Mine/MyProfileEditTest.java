/*
 * Robolectric tests that edit a signed-in user's profile through the real screens and check the
 * outcome in three places: the test server's User record, the Mine page's views and the homepage
 * HTML fetched from the server. The helpers chain screens the way the app does. A click records a
 * started intent, nextStarted takes it, launch opens the target with that same intent, and
 * returnResult hands the finished screen's result back to its caller. Every screen needs loginAs
 * first, and a change that is not handed back with returnResult only shows on the server and the
 * homepage.
 */
package com.dorratra.zcjh.ui.Mine;

import static com.dorratra.zcjh.ui.Mine.ProfileSteps.intent;
import static com.dorratra.zcjh.ui.Mine.ProfileSteps.loadedPage;
import static com.dorratra.zcjh.ui.Mine.ProfileSteps.pickDate;
import static com.dorratra.zcjh.ui.Mine.ProfileSteps.popup;
import static com.dorratra.zcjh.ui.Mine.ProfileSteps.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.ui.Login.NewMainActivity;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** I4-I9: editing my profile, its records, tags and avatar, seen on my summary and homepage. */
public class MyProfileEditTest extends AppTest {

    /** The main screen on its Mine page, my summary loaded. */
    private ActivityController<NewMainActivity> openMine(User me) {
        // The login must come before the activity is built, so the main screen starts under this
        // user.
        loginAs(me);
        // setup() takes the activity through create, start and resume, so the tab views exist
        // before the click.
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        click(main.get().findViewById(R.id.tab_my));
        // nameStr is only checked for null, which marks that the summary has arrived; reading
        // views right after the click would see an unloaded page.
        waitFor("my summary", () -> main.get().mMyFragment.nameStr != null);
        return main;
    }

    /** Back on the main screen from another screen: the Mine page loads my summary again. */
    private static MyFragment backToMine(ActivityController<NewMainActivity> main, String name) {
        // Walks the controller through the callbacks of leaving and coming back, so the Mine page
        // can load again on resume.
        main.pause().stop().restart().start().resume();
        MyFragment mine = main.get().mMyFragment;
        // Compares against the shown name rather than nameStr, since nameStr is already non-null
        // from the first load and would pass before the reload.
        waitFor("my summary again", () -> name.equals(mine.myName.getText().toString()));
        return mine;
    }

    /**
     * Opens the editor directly, without the main screen; the name field showing the user's name
     * marks that the profile has loaded.
     */
    private MyEditorActivity openEditor(User me) {
        loginAs(me);
        MyEditorActivity editor = launch(MyEditorActivity.class);
        waitFor("my profile", () -> me.name.equals(editor.editorName.getText().toString()));
        return editor;
    }

    /** My homepage as MyFragment opens it, as the server serves it. */
    private String homepage(User me) throws Exception {
        // The uid is passed as a String extra, not an int.
        Intent intent = intent(MyUserInfoShowActivity.class).putExtra("uid", String.valueOf(me.uid));
        // loadedPage fetches the URL the web view loaded last through OkHttp, so the result is the
        // HTML the server returns, not what the web view rendered.
        return loadedPage(launch(MyUserInfoShowActivity.class, intent));
    }

    /** Opens a row of the editor, types the text into MyJobActivity and brings it back. */
    private void editText(MyEditorActivity editor, View row, String type, String text) {
        click(row);
        // The editor's own intent is reused so MyJobActivity sees exactly the extras the row set.
        Intent started = nextStarted(editor);
        // The "type" extra tells MyJobActivity which field it edits, for example "comp" for the
        // company.
        assertEquals(type, started.getStringExtra("type"));
        MyJobActivity screen = launch(MyJobActivity.class, started);
        screen.editor.setText(text);
        click(screen.sure);
        // A non-blank text finishes the screen; blank text keeps it open, as the blank-input test
        // shows.
        assertTrue(screen.isFinishing());
        // Without this the editor never gets onActivityResult and its row would keep the old text.
        returnResult(editor, started, screen);
    }

    /**
     * Checks the started intent's target before launching, so a row that opens the wrong screen
     * fails here with a clear message instead of a later cast error.
     */
    private <T extends Activity> T open(Activity from, View entry, Class<T> screen) {
        click(entry);
        Intent started = nextStarted(from);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return launch(screen, started);
    }

    private static void rowClick(ListView list, int position) {
        // Takes the row view from the adapter rather than from the list's children, so it does not
        // depend on the list having been laid out; the position doubles as the id. idle() then
        // runs the work the click posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /**
     * Industry, company and title are each saved as soon as their row returns, while the name is
     * only saved by the header button.
     */
    @Test
    public void editedNameIndustryCompanyAndTitleShowOnSummaryAndHomepage() throws Exception {
        User me = newUser("Old Ouyang");
        ActivityController<NewMainActivity> main = openMine(me);
        MyEditorActivity editor = open(main.get(), main.get().mMyFragment.editorZl, MyEditorActivity.class);
        waitFor("my profile", () -> "Old Ouyang".equals(editor.editorName.getText().toString()));
        editText(editor, editor.editorHangye, "hangye", "互联网");
        // The server record changes before the header save, which shows that each text row saves
        // on its own.
        waitFor("the industry saved", () -> "互联网".equals(me.industry));
        editText(editor, editor.editorComp, "comp", "Ouyang Tech");
        waitFor("the company saved", () -> "Ouyang Tech".equals(me.company));
        editText(editor, editor.editorZhiwei, "zhiwei", "CTO");
        waitFor("the texts saved", () -> "CTO".equals(me.job));
        // The name is edited in place on the editor and is sent only by the headerRight click
        // below.
        editor.editorName.setText("New Ouyang");
        click(editor.headerRight);
        waitFor("the profile saved", editor::isFinishing);
        assertEquals("保存成功", lastToast());
        // The company field keeps its text after the save, so the edit is not reset by finishing.
        assertEquals("Ouyang Tech", editor.editorCompTxt.getText().toString());

        // Waits for the new name, which proves the Mine page reloaded after the editor closed.
        MyFragment mine = backToMine(main, "New Ouyang");
        assertEquals("Ouyang Tech", mine.myComp.getText().toString());
        String html = homepage(me);
        // The homepage joins company and title with " · " and labels the industry; the page itself
        // is the failure message, so a failed check shows what was served.
        assertTrue(html, html.contains("New Ouyang") && html.contains("Ouyang Tech · CTO") && html.contains("行业：互联网"));
    }

    @Test
    public void blankNameOrTextIsRefused() {
        User me = newUser("Blank Bo");
        MyEditorActivity editor = openEditor(me);
        // A name of spaces only counts as blank.
        editor.editorName.setText("  ");
        click(editor.headerRight);
        assertEquals("姓名不能为空", lastToast());
        // The refused save keeps the editor open.
        assertFalse(editor.isFinishing());

        // MyJobActivity is launched on its own with only a "type" extra to check its own blank
        // check.
        MyJobActivity job = launch(MyJobActivity.class, intent(MyJobActivity.class).putExtra("type", "comp"));
        job.editor.setText("   ");
        click(job.sure);
        assertEquals("内容不能为空", lastToast());
        assertFalse(job.isFinishing());
        // Neither refusal reached the server, so the stored name is unchanged.
        assertEquals("Blank Bo", me.name);
    }

    @Test
    public void educationIsAddedEditedAndDeleted() throws Exception {
        User me = newUser("Edu Eva");
        MyEditorActivity editor = openEditor(me);
        MyAddEduActivity add = open(editor, editor.editorEduAdd, MyAddEduActivity.class);
        // A new record hides the delete button, which only an existing record shows.
        assertEquals(View.GONE, add.delete.getVisibility());
        add.school.setText("Tsinghua");
        add.zhuanye.setText("Physics");
        click(add.xueli);
        // The degree popup's option with id four picks the degree the next line checks.
        click(popup().findViewById(R.id.four));
        assertEquals("本科", add.xueli.getText().toString());
        // Months and days are 1-based here; pickDate turns them into 0-based wheel items.
        pickDate(add.timeStart, 2010, 9, 1);
        pickDate(add.timeEnd, 2014, 7, 1);
        click(add.headerRight);
        waitFor("the education saved", add::isFinishing);
        // Hands the result back so the editor refreshes its education list to one row.
        returnResult(editor, add.getIntent(), add);
        waitFor("the education row", () -> editor.editorEduList.getAdapter().getCount() == 1);

        rowClick(editor.editorEduList, 0);
        // The row click starts the same form in edit mode, with the extras the editor chose.
        MyAddEduActivity edit = launch(MyAddEduActivity.class, nextStarted(editor));
        waitFor("the education loaded", () -> "Tsinghua".equals(edit.school.getText().toString()));
        assertEquals("本科", edit.xueli.getText().toString());
        // Dates come back zero-padded: 2010, 9, 1 shows as "2010-09-01".
        assertEquals("2010-09-01", edit.timeStart.getText().toString());
        edit.zhuanye.setText("Computing");
        click(edit.headerRight);
        waitFor("the education saved", edit::isFinishing);
        // The edit is not handed back to the editor, so only the server's homepage shows the
        // change: school, major, degree and the date range joined by "至".
        assertTrue(homepage(me).contains("Tsinghua · Computing · 本科 · 2010-09-01 至 2014-07-01"));

        // Relaunching with the edit screen's intent reopens the same record, so its delete button
        // is shown.
        MyAddEduActivity delete = launch(MyAddEduActivity.class, edit.getIntent());
        waitFor("the education loaded", () -> "Tsinghua".equals(delete.school.getText().toString()));
        click(delete.delete);
        waitFor("the education deleted", delete::isFinishing);
        returnResult(editor, delete.getIntent(), delete);
        // The deletion reaches the editor's list only through this returned result.
        waitFor("no education row", () -> editor.editorEduList.getAdapter().getCount() == 0);
        assertFalse(homepage(me).contains("Tsinghua"));
    }

    /**
     * The form checks in a fixed order (school, then degree, then date order) and shows one toast
     * per attempt.
     */
    @Test
    public void educationFormRefusesMissingFieldsAndEndBeforeStart() throws Exception {
        User me = newUser("Edu Early");
        loginAs(me);
        // "add" with id 0 opens an empty new record without the editor.
        MyAddEduActivity add = launch(MyAddEduActivity.class,
                intent(MyAddEduActivity.class).putExtra("type", "add").putExtra("id", 0));
        click(add.headerRight);
        assertEquals("学校不能为空哦！", lastToast());
        add.school.setText("Fudan");
        add.zhuanye.setText("Law");
        click(add.headerRight);
        // School and major are filled, so the next missing field reported is the degree.
        assertEquals("学历不能为空哦！", lastToast());
        click(add.xueli);
        click(popup().findViewById(R.id.three));
        pickDate(add.timeStart, 2015, 9, 1);
        // The end year 2012 lies before the start year 2015.
        pickDate(add.timeEnd, 2012, 7, 1);
        click(add.headerRight);
        assertEquals("开始时间必须在结束时间之前哦！", lastToast());
        assertFalse(add.isFinishing());
        // No refused attempt reached the server.
        assertFalse(homepage(me).contains("Fudan"));
    }

    @Test
    public void serverRefusalsShowTheirMessageAndKeepTheScreen() {
        User me = newUser("Gone Gu");
        MyEditorActivity editor = openEditor(me);
        MyAddEduActivity gone = launch(MyAddEduActivity.class,
                intent(MyAddEduActivity.class).putExtra("type", "edit").putExtra("id", Integer.MAX_VALUE));
        waitFor("the refusal", () -> "教育经历不存在".equals(lastToast()));
        // The second refusal has the same text as the first, so the toast count tells a new toast
        // apart from the old one.
        int toasts = ShadowToast.shownToastCount();
        click(gone.delete);
        waitFor("the refusal", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("教育经历不存在", lastToast());
        assertFalse(gone.isFinishing());

        // Changing the token on the server makes the one the app holds stale, so the next request
        // is refused as an expired login.
        me.token = "signed-in-elsewhere";
        editor.editorName.setText("Gone Again");
        click(editor.headerRight);
        waitFor("the refusal", () -> "登录已过期，请重新登录".equals(lastToast()));
        assertFalse(editor.isFinishing());
        // The refused save left the stored name unchanged.
        assertEquals("Gone Gu", me.name);
    }

    @Test
    public void workIsAddedEditedAndDeleted() throws Exception {
        User me = newUser("Work Wu");
        MyEditorActivity editor = openEditor(me);
        // The work form is opened from the editor's add entry, so its result can be handed back.
        MyAddproActivity add = open(editor, editor.editorProAdd, MyAddproActivity.class);
        add.qiye.setText("Wu Bank");
        add.zhiwei.setText("Analyst");
        add.miaoshu.setText("Credit risk");
        pickDate(add.ruzhi, 2015, 3, 1);
        pickDate(add.lizhi, 2019, 6, 30);
        click(add.headerRight);
        waitFor("the work saved", add::isFinishing);
        returnResult(editor, add.getIntent(), add);
        // After the result is handed back the editor's work list shows one row.
        waitFor("the work row", () -> editor.editorProList.getAdapter().getCount() == 1);
        // shownTexts collects the row's texts, so the company must appear somewhere in the list
        // row.
        assertTrue(shownTexts(editor.editorProList).contains("Wu Bank"));

        rowClick(editor.editorProList, 0);
        MyAddproActivity edit = launch(MyAddproActivity.class, nextStarted(editor));
        waitFor("the work loaded", () -> "Wu Bank".equals(edit.qiye.getText().toString()));
        // The end date picked as 2019, 6, 30 comes back as "2019-06-30".
        assertEquals("2019-06-30", edit.lizhi.getText().toString());
        edit.zhiwei.setText("Manager");
        click(edit.headerRight);
        waitFor("the work saved", edit::isFinishing);
        String html = homepage(me);
        // The homepage joins company, title and the date range with " · " and "至"; the description
        // appears separately.
        assertTrue(html, html.contains("Wu Bank · Manager · 2015-03-01 至 2019-06-30") && html.contains("Credit risk"));

        // Relaunching with the edit intent reopens the same record for deletion.
        MyAddproActivity delete = launch(MyAddproActivity.class, edit.getIntent());
        waitFor("the work loaded", () -> "Wu Bank".equals(delete.qiye.getText().toString()));
        click(delete.delete);
        waitFor("the work deleted", delete::isFinishing);
        // The delete is not handed back to the editor, so only the homepage is checked.
        assertFalse(homepage(me).contains("Wu Bank"));
    }

    @Test
    public void workEndBeforeStartIsRefused() throws Exception {
        User me = newUser("Work Early");
        loginAs(me);
        MyAddproActivity add = launch(MyAddproActivity.class,
                intent(MyAddproActivity.class).putExtra("type", "add").putExtra("id", 0));
        add.qiye.setText("Early Ltd");
        add.zhiwei.setText("Clerk");
        pickDate(add.ruzhi, 2018, 1, 2);
        // The end date is one day before the start date, 2018-01-01 against 2018-01-02, and a
        // single day is enough to refuse.
        pickDate(add.lizhi, 2018, 1, 1);
        click(add.headerRight);
        assertEquals("开始时间必须在结束时间之前哦！", lastToast());
        assertFalse(add.isFinishing());
        // The refused form sent nothing, so the homepage does not list it.
        assertFalse(homepage(me).contains("Early Ltd"));
    }

    @Test
    public void workAndEducationWithoutDatesAreSavedWithEmptyDates() throws Exception {
        loginAs(newUser("No Dates"));
        // The log size before the saves marks where this test's requests begin.
        int seen = server.accessLog().size();
        MyAddproActivity work = launch(MyAddproActivity.class,
                intent(MyAddproActivity.class).putExtra("type", "add").putExtra("id", 0));
        work.qiye.setText("Dateless Ltd");
        work.zhiwei.setText("Clerk");
        click(work.headerRight);
        // With no dates picked the work form still saves and finishes.
        waitFor("the work saved", work::isFinishing);
        MyAddEduActivity education = launch(MyAddEduActivity.class,
                intent(MyAddEduActivity.class).putExtra("type", "add").putExtra("id", 0));
        education.school.setText("Dateless School");
        education.zhuanye.setText("History");
        click(education.xueli);
        click(popup().findViewById(R.id.four));
        click(education.headerRight);
        waitFor("the education saved", education::isFinishing);
        List<String> log = server.accessLog();
        // The new log entries are joined by List.toString and URL-decoded, since the forms send
        // encoded text.
        String sent = URLDecoder.decode(log.subList(seen, log.size()).toString(), StandardCharsets.UTF_8);
        assertTrue(sent, sent.contains("Dateless Ltd") && sent.contains("Dateless School"));
        // An unpicked date field shows placeholder text; that text must not be sent in place of an
        // empty date.
        assertFalse("no placeholder as a date", sent.contains("入职") || sent.contains("离职") || sent.contains("请选择"));
    }

    @Test
    public void threeTagsAreSavedAndAFourthIsRefused() throws Exception {
        User me = newUser("Tag Tao");
        MyEditorActivity editor = openEditor(me);
        UserTagActivity tags = open(editor, editor.editorTag, UserTagActivity.class);
        // Four tags are added one by one, but the screen has only three slots.
        for (String tag : new String[]{"Java", "Kotlin", "Go", "Rust"}) {
            tags.editTag.setText(tag);
            click(tags.tagAdd);
        }
        // The fourth tag is refused and stays in the input field.
        assertEquals("Rust", tags.editTag.getText().toString());
        // The first three tags fill the three slots in the order they were added.
        assertEquals(Arrays.asList("Java", "Kotlin", "Go"), Arrays.asList(tags.tagDelete1Txt.getText().toString(),
                tags.tagDelete2Txt.getText().toString(), tags.tagDelete3Txt.getText().toString()));
        click(tags.headerRight);
        waitFor("the tags saved", tags::isFinishing);
        returnResult(editor, tags.getIntent(), tags);
        // The editor joins the saved tags with "、".
        waitFor("the tags shown", () -> "Java、Kotlin、Go".equals(editor.editorTagTxt.getText().toString()));
        assertTrue(homepage(me).contains("Java、Kotlin、Go"));

        // Launched without extras, the tag screen loads the saved tags from the server.
        UserTagActivity again = launch(UserTagActivity.class);
        waitFor("the tags loaded", () -> "Go".equals(again.tagDelete3Txt.getText().toString()));
        // Deleting the first tag frees slot 1, so the next added tag goes there.
        click(again.tagDelete1);
        again.editTag.setText("Rust");
        click(again.tagAdd);
        assertEquals("Rust", again.tagDelete1Txt.getText().toString());
        click(again.headerRight);
        waitFor("the tags saved", again::isFinishing);
        // The homepage keeps slot order, so the new tag comes first.
        assertTrue(homepage(me).contains("Rust、Kotlin、Go"));
    }

    @Test
    public void newAvatarShowsOnSummaryAndHomepage() throws Exception {
        User me = newUser("Face Fei");
        ActivityController<NewMainActivity> main = openMine(me);
        MyEditorActivity editor = open(main.get(), main.get().mMyFragment.editorZl, MyEditorActivity.class);
        waitFor("my profile", () -> "Face Fei".equals(editor.editorName.getText().toString()));
        click(editor.editorHead);
        // The head click starts the image picker's grid screen; the test answers for the picker
        // rather than running it.
        Intent picker = nextStarted(editor);
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        File picture = new File(editor.getFilesDir(), "face.png");
        // A 40 by 30 PNG is written to app storage to stand for the picked photo.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(5, 5, 0xff8800);
        ImageIO.write(image, "png", picture);
        ArrayList<ImageItem> picked = new ArrayList<>(Arrays.asList(new ImageItem(picture.getPath())));
        // Feeds the editor the result the picker returns: its result code and the picked items
        // under its result key.
        shadowOf(editor).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));

        // The editor then starts the clip screen for the picked file.
        ClipActivity clip = launch(ClipActivity.class, nextStarted(editor));
        click(clip.headerRight);
        waitFor("the avatar saved", clip::isFinishing);
        // The clip screen returns the uploaded avatar's URL as "path"; the server's User and the
        // local "face" preference must both hold that URL.
        String face = shadowOf(clip).getResultIntent().getStringExtra("path");
        assertEquals(face, me.face);
        assertEquals(face, SPUtils.getInstance(ZChatApplication.applicationContext).getString("face", ""));
        // The part after the last '/' is the name under which the server store keeps the upload.
        byte[] stored = server.store().upload(face.substring(face.lastIndexOf('/') + 1)).bytes;
        BufferedImage avatar = ImageIO.read(new ByteArrayInputStream(stored));
        // The crop is a square as wide as the shorter side: a 40 by 30 picture gives 30 by 30.
        assertEquals("the square inside the clip frame", 30, avatar.getWidth());
        assertEquals(30, avatar.getHeight());

        MyFragment mine = backToMine(main, "Face Fei");
        // The Mine page takes the new avatar URL once it reloads.
        waitFor("the new avatar", () -> face.equals(mine.faceUrl));
        // The homepage shows the avatar as an img src holding that URL.
        assertTrue(homepage(me).contains("src=\"" + face + "\""));
    }
}
