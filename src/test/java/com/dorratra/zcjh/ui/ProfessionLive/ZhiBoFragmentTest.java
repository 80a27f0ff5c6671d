/*
 * Checks the main screen's live page. livePage() opens it and waits for the upcoming list, and the
 * other live tests reuse it together with UPCOMING and REPLAYS. The tests switch between the
 * upcoming and replays tabs, and pull the list down to reload it and up to load the next page,
 * reading the loading row through LiveScreens. They also check that a stale token ends a pull with
 * the server's message. The last test opens the page for applying to host a live, and fetches its
 * web page from the server.
 */
package com.dorratra.zcjh.ui.ProfessionLive;

import static com.dorratra.zcjh.ui.ProfessionLive.LiveScreens.loading;
import static com.dorratra.zcjh.ui.ProfessionLive.LiveScreens.pull;
import static com.dorratra.zcjh.ui.ProfessionLive.LiveScreens.row;
import static com.dorratra.zcjh.ui.ProfessionLive.LiveScreens.subjects;
import static com.dorratra.zcjh.ui.ProfessionLive.LiveScreens.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.ui.Login.NewMainActivity;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** H1 browse the lives on the main screen's live page; H3 apply to host one from there. */
public class ZhiBoFragmentTest extends AppTest {
    /**
     * The subjects in the order the server lists them. They are compared with equals, so both
     * order and count matter.
     */
    static final List<String> UPCOMING = asList("面试官眼中的好回答", "职场新人如何快速融入团队", "产品经理的面试准备", "简历诊断小班课");
    static final List<String> REPLAYS = asList("薪资谈判的技巧", "用数据讲好工作汇报");

    /** The main screen with its live page shown, once the lives not over (on air, upcoming) are listed. */
    static PullToRefreshListView livePage(AppTest test, NewMainActivity main) {
        click(main.findViewById(R.id.tab_zhibo));
        // The list lives in the fragment's own view, so the tab must be clicked first for the
        // fragment's view to exist.
        PullToRefreshListView list = (PullToRefreshListView) main.mZhiBoFragment.getView().findViewById(R.id.zhibo_lv);
        // The upcoming tab is what the page shows first, so waiting for UPCOMING marks the page as
        // loaded.
        waitFor("the upcoming lives", () -> subjects(list).equals(UPCOMING));
        return list;
    }

    @Test
    public void livePageListsUpcomingLivesAndReplaysAndReloadsWhenPulled() {
        loginAs(newUser("Browse"));
        NewMainActivity main = launch(NewMainActivity.class);
        PullToRefreshListView list = livePage(this, main);
        View first = row(list, "职场新人如何快速融入团队");
        assertEquals("林晓", text(first, R.id.zhibo_teach_name));
        assertEquals("星河科技 人力资源总监", text(first, R.id.zhibo_teach_job));
        assertEquals("时长: 60分钟", text(first, R.id.zhibo_time));
        // Only "/200", the capacity, is in zhibo_nums; the joined count sits in a separate view,
        // zhibo_num.
        assertEquals("/200", text(first, R.id.zhibo_nums));
        assertEquals("正在直播", text(row(list, "面试官眼中的好回答"), R.id.zhibo_date));

        click(main.findViewById(R.id.live_back));
        waitFor("the replays", () -> subjects(list).equals(REPLAYS));
        assertEquals("精彩回放", text(row(list, "薪资谈判的技巧"), R.id.zhibo_date));

        // Pulling down reloads the first page in place of the rows; pulling up adds the next (empty) page.
        pull(list, 300);
        // pull() does not idle, so the refresh row's text can be read while the reload is still
        // pending.
        assertEquals("正在刷新...", loading(list));
        waitFor("the reload", () -> loading(list).isEmpty());
        assertEquals(REPLAYS, subjects(list));
        // Pulling up at the end asks for the next page. That page is empty, so the rows stay as
        // they were.
        pull(list, -300);
        assertEquals("正在加载...", loading(list));
        waitFor("the next page", () -> loading(list).isEmpty());
        assertEquals(REPLAYS, subjects(list));

        click(main.findViewById(R.id.live_start));
        waitFor("the upcoming lives again", () -> subjects(list).equals(UPCOMING));
    }

    @Test
    public void expiredSessionShowsTheServersMessageAndEndsThePull() {
        User user = newUser("Expired");
        loginAs(user);
        NewMainActivity main = launch(NewMainActivity.class);
        PullToRefreshListView list = livePage(this, main);
        // Replacing the saved token makes the server refuse the next request. The pull must still
        // end, with no loading row left, and the rows it already had must remain.
        SPUtils.getInstance(main).setString("token", "stale");
        pull(list, 300);
        waitFor("the refusal", () -> "登录已过期，请重新登录".equals(lastToast()));
        assertEquals("", loading(list));
        assertEquals(UPCOMING, subjects(list));

        // a refused next page is the one asked for again once the session is back
        pull(list, -300);
        waitFor("the next page refused", () -> loading(list).isEmpty());
        SPUtils.getInstance(main).setString("token", user.token);
        pull(list, -300);
        waitFor("the next page", () -> loading(list).isEmpty());
        String asked = "";
        // Keeps the last matching log message, so an earlier page-2 request cannot satisfy the
        // check.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("yyl")) {
            asked = item.msg.startsWith("列表参数>") ? item.msg : asked;
        }
        assertTrue(asked, asked.contains("\"page\":2"));
    }

    @Test
    public void applyIconOpensTheApplyPageForTheUser() throws Exception {
        User user = newUser("申请人");
        loginAs(user);
        NewMainActivity main = launch(NewMainActivity.class);
        livePage(this, main);
        click(main.findViewById(R.id.live_release));
        Intent next = nextStarted(main);
        assertEquals(LiveApplyActivity.class.getName(), next.getComponent().getClassName());

        LiveApplyActivity apply = launch(LiveApplyActivity.class, next);
        assertTrue(shownTexts(apply.getWindow().getDecorView()).contains("申请职播"));
        String url = shadowOf(apply.webview).getLastLoadedUrl();
        // The apply page's URL is HttpUrls.LIVE_APPLY followed by the user's uid.
        assertEquals(HttpUrls.LIVE_APPLY + user.uid, url);
        // The page is fetched from the test server, and its greeting must contain the user's name,
        // which is "申请人" here.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("申请人，您好"));
        }
        click(apply.headerLeft);
        assertTrue(apply.isFinishing());
    }
}
