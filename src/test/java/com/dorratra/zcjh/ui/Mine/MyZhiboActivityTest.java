/*
 * Robolectric tests for the list of a user's lives, opened from the Mine tab. The list starts with
 * the upcoming lives the user joined, live_back switches it to replays, and the title menu
 * switches between joined and started lives. join() registers on a live's detail screen first, so
 * the list has rows to show. Other tests check that a failed pull-up asks again for the same page,
 * and that two older web-view pages load the lives page and answer their JavaScript bridge and
 * alerts.
 */
package com.dorratra.zcjh.ui.Mine;

import static com.dorratra.zcjh.ui.ProfessionLive.LiveScreens.clickRow;
import static com.dorratra.zcjh.ui.ProfessionLive.LiveScreens.loading;
import static com.dorratra.zcjh.ui.ProfessionLive.LiveScreens.pull;
import static com.dorratra.zcjh.ui.ProfessionLive.LiveScreens.row;
import static com.dorratra.zcjh.ui.ProfessionLive.LiveScreens.subjects;
import static com.dorratra.zcjh.ui.ProfessionLive.LiveScreens.text;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.ui.Login.NewMainActivity;
import com.dorratra.zcjh.ui.ProfessionLive.LiveApplyActivity;
import com.dorratra.zcjh.ui.ProfessionLive.LiveDetailActivity;
import com.dorratra.zcjh.utils.MD5Utils;
import com.dorratra.zcjh.ui.Discovery.Zones;
import com.hyphenate.easeui.http.HttpUrls;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** I15 my lives (joined / started by me, upcoming / replays), from Mine; I32/I33 the older pages. */
public class MyZhiboActivityTest extends AppTest {

    /** Joins a live on its detail screen, opened with the extras a list row gives. */
    private void join(int liveId, int status) {
        // The id and both status extras are set the way a list row would set them.
        Intent it = new Intent(ZChatApplication.applicationContext, LiveDetailActivity.class)
                .putExtra("id", liveId).putExtra("status", status).putExtra("status1", status);
        LiveDetailActivity detail = launch(LiveDetailActivity.class, it);
        // Clearing the toasts makes sure the success toast awaited below is this join's and not an
        // earlier one.
        ShadowToast.reset();
        click(detail.findViewById(R.id.live_join));
        waitFor("the join", () -> "报名成功".equals(lastToast()));
    }

    private MyZhiboActivity openFromMine() {
        NewMainActivity main = launch(NewMainActivity.class);
        click(main.findViewById(R.id.tab_my));
        // The lives entry sits in the Mine fragment's view, which exists only after the tab click.
        click(main.mMyFragment.getView().findViewById(R.id.my_zhibo));
        Intent next = nextStarted(main);
        assertEquals(MyZhiboActivity.class.getName(), next.getComponent().getClassName());
        return launch(MyZhiboActivity.class, next);
    }

    @Test
    public void listsTheLivesTheUserJoinedAndOpensThem() {
        loginAs(newUser("Learner"));
        join(102, 10);
        join(201, 4);
        MyZhiboActivity mine = openFromMine();
        assertEquals("我的职播", mine.contentTitle.getText().toString());
        // The list opens on upcoming lives, so only the upcoming joined live is listed.
        waitFor("the joined upcoming live", () -> subjects(mine.zhibo_lv).equals(asList("产品经理的面试准备")));
        click(mine.live_back);
        // After live_back the list shows only the joined replay.
        waitFor("the joined replay", () -> subjects(mine.zhibo_lv).equals(asList("薪资谈判的技巧")));

        clickRow(mine.zhibo_lv, "薪资谈判的技巧");
        Intent row = nextStarted(mine);
        assertEquals(LiveDetailActivity.class.getName(), row.getComponent().getClassName());
        // The row click passes the live's id, status and lecturer name on to the detail screen.
        assertEquals(201, row.getIntExtra("id", 0));
        assertEquals(4, row.getIntExtra("status", 0));
        assertEquals("林晓", row.getStringExtra("name"));

        // The apply button opens the screen for applying to host a live.
        click(mine.zhibo_apply);
        Intent apply = nextStarted(mine);
        assertEquals(LiveApplyActivity.class.getName(), apply.getComponent().getClassName());
    }

    @Test
    public void aFailedPullUpEndsAndTheNextAsksForTheSamePage() {
        loginAs(newUser("Puller"));
        join(102, 10);
        MyZhiboActivity mine = openFromMine();
        waitFor("the joined live", () -> subjects(mine.zhibo_lv).equals(asList("产品经理的面试准备")));
        // Inside the block every LIVE_LIST request fails.
        Zones.whileFailing("LIVE_LIST", () -> {
            // A negative pull drags the list up for its next page.
            pull(mine.zhibo_lv, -300);
            waitFor("the failure", () -> "请检查网络！".equals(lastToast()));
            // After the failure the loading footer is cleared, so the pull-up has ended.
            assertEquals("", loading(mine.zhibo_lv));
        });
        // Clearing the log makes the first "yyl" entry the retry's request.
        ShadowLog.clear();
        pull(mine.zhibo_lv, -300);
        waitFor("the next page", () -> loading(mine.zhibo_lv).isEmpty());
        String asked = ShadowLog.getLogsForTag("yyl").get(0).msg;
        // Page 1 came with the first load and the failed pull asked for page 2, so the retry
        // asking for page 2 again shows a failed page is not counted.
        assertTrue(asked, asked.startsWith("列表参数>") && asked.contains("\"page\":2"));
    }

    @Test
    public void titleMenuSwitchesToTheLivesTheUserStarted() {
        // The seed's lecturer of 面试官眼中的好回答 (on air) and 产品经理的面试准备, registered.
        User lecturer = server.store().byMobile("13612340002");
        // Registers the seed's lecturer on first use and reuses the account if an earlier test
        // already made it.
        if (lecturer == null) {
            lecturer = server.store().createUser("13612340002", MD5Utils.toMd5(PASSWORD));
            lecturer.name = "周明";
        }
        loginAs(lecturer);
        MyZhiboActivity mine = openFromMine();
        // The lecturer joined no lives, so the empty view shows.
        waitFor("no joined lives", () -> mine.empty.getVisibility() == View.VISIBLE);

        // Each title click toggles the menu, so two clicks leave it closed.
        click(mine.header_title);
        assertEquals(View.VISIBLE, mine.header_rl.getVisibility());
        click(mine.header_title);
        assertEquals(View.GONE, mine.header_rl.getVisibility());
        click(mine.header_title);
        // Picking "started" switches the title and list and also closes the menu.
        click(mine.title_release);
        assertEquals("我发起的职播", mine.contentTitle.getText().toString());
        assertEquals(View.GONE, mine.header_rl.getVisibility());
        waitFor("the started lives", () -> subjects(mine.zhibo_lv).equals(asList("面试官眼中的好回答", "产品经理的面试准备")));
        // A live that is on air shows a status text in its date field instead of a date.
        assertEquals("正在直播", text(row(mine.zhibo_lv, "面试官眼中的好回答"), R.id.zhibo_date));
        click(mine.live_back);
        waitFor("no started replay", () -> subjects(mine.zhibo_lv).equals(emptyList()));

        click(mine.header_title);
        // The menu's other entry brings back the joined list and its title.
        click(mine.title_my);
        assertEquals("我的职播", mine.contentTitle.getText().toString());
    }

    @Test
    public void olderLivePagesOpenTheLivesPage() {
        loginAs(newUser("Old"));
        MyAttentionActivity attention = launch(MyAttentionActivity.class);
        assertEquals("我关注的职播", attention.contentTitle.getText().toString());
        // Both older pages only load the lives page URL in their web view.
        assertEquals(HttpUrls.JOB_LIVE, shadowOf(attention.webview).getLastLoadedUrl());
        MyReleaseActivity release = launch(MyReleaseActivity.class);
        assertEquals("我发起的职播", release.contentTitle.getText().toString());
        assertEquals(HttpUrls.JOB_LIVE, shadowOf(release.webview).getLastLoadedUrl());
    }

    @Test
    public void olderLivePagesTakeTheirPagesTitleAlertAndBack() throws Exception {
        loginAs(newUser("OldBridge"));
        MyAttentionActivity attention = launch(MyAttentionActivity.class);
        // The page's bridge is registered under the name "App".
        MyAttentionActivity.AndroidJavaScript app =
                (MyAttentionActivity.AndroidJavaScript) shadowOf(attention.webview).getJavascriptInterface("App");
        // Calls the bridge on a separate thread, as a page script would; the title must be set on
        // the screen all the same.
        onBridgeThread(() -> app.setTitle("我关注的"));
        assertEquals("我关注的", attention.contentTitle.getText().toString());
        assertTrue(alertConfirmed(attention.webview));
        // goBack from the bridge finishes the screen.
        onBridgeThread(app::goBack);
        assertTrue(attention.isFinishing());

        MyReleaseActivity release = launch(MyReleaseActivity.class);
        MyReleaseActivity.AndroidJavaScript own =
                (MyReleaseActivity.AndroidJavaScript) shadowOf(release.webview).getJavascriptInterface("App");
        onBridgeThread(() -> own.setTitle("我发起的"));
        assertEquals("我发起的", release.contentTitle.getText().toString());
        assertTrue(alertConfirmed(release.webview));
        onBridgeThread(own::goBack);
        assertTrue(release.isFinishing());
    }

    /** Whether an alert() of the page is answered, so that its script goes on. */
    private static boolean alertConfirmed(WebView webview) {
        // A one-element array lets the lambda record the answer.
        boolean[] answered = new boolean[1];
        // The receiver runs once the result is answered, whether by confirm or cancel.
        JsResult result = new JsResult(done -> answered[0] = true);
        shadowOf(webview).getWebChromeClient().onJsAlert(webview, HttpUrls.JOB_LIVE, "已保存", result);
        return answered[0];
    }
}
