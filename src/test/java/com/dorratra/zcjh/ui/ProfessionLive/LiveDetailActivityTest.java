/*
 * Drives the live detail screens through the main screen's live page, with Robolectric. Each test
 * logs in a fresh user; open() picks the upcoming or replays tab, clicks the row with the given
 * subject, and launches LiveDetailActivity from the intent the main screen started. The fields
 * main and list carry over between open() calls within one test, so later opens reuse the same
 * main screen and list. A test that logs in as someone else sets main to null, so the next open()
 * starts over. join() clears recorded toasts before it clicks, so only this click's reply can end
 * its wait.
 */
package com.dorratra.zcjh.ui.ProfessionLive;

import static com.dorratra.zcjh.ui.ProfessionLive.LiveScreens.clickRow;
import static com.dorratra.zcjh.ui.ProfessionLive.LiveScreens.pull;
import static com.dorratra.zcjh.ui.ProfessionLive.LiveScreens.row;
import static com.dorratra.zcjh.ui.ProfessionLive.LiveScreens.subjects;
import static com.dorratra.zcjh.ui.ProfessionLive.LiveScreens.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.ui.Login.NewMainActivity;
import com.dorratra.zcjh.utils.DateUtils;
import com.gensee.pdu.GSDocView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

/** H2 watch a live or its replay, H4 full screen, H5 public chat, H6 reward, from the live page. */
public class LiveDetailActivityTest extends AppTest {
    /**
     * Launched lazily by open(); null means the next open() launches a new main screen and finds
     * its live page again.
     */
    private NewMainActivity main;
    private PullToRefreshListView list;

    /** Opens the live from the main screen's live page (its replays tab when asked) and waits for its detail. */
    private LiveDetailActivity open(String subject, boolean replay) {
        // Only the first open() of a test, or the first after main is reset, launches the main
        // screen; later calls reuse it and only switch tabs.
        if (main == null) {
            main = launch(NewMainActivity.class);
            list = ZhiBoFragmentTest.livePage(this, main);
        }
        // Each open() clicks a tab even when that tab is already shown, and the wait below covers
        // the list being reloaded.
        click(main.findViewById(replay ? R.id.live_back : R.id.live_start));
        // The rows arrive asynchronously; without this wait clickRow could find no row and throw
        // its AssertionError.
        waitFor("the list", () -> subjects(list).contains(subject));
        clickRow(list, subject);
        // The row click started an intent from main; launching from that intent keeps the extras
        // (id, status1, startTime1) that the tests read back.
        LiveDetailActivity detail = launch(LiveDetailActivity.class, nextStarted(main));
        // A non-empty job line is taken as the sign that the live's detail has been filled in.
        waitFor("the live's detail", () -> detail.live_detail_job.getText().length() > 0);
        return detail;
    }

    /**
     * Clears recorded toasts first, so a toast left by an earlier join with the same text cannot
     * end the wait. The reply may be a success or a refusal, such as "报名人数已满".
     */
    private static void join(LiveDetailActivity detail, String reply) {
        ShadowToast.reset();
        click(detail.live_join);
        waitFor(reply, () -> reply.equals(lastToast()));
    }

    @Test
    public void watchesAReplayAfterJoiningIt() {
        loginAs(newUser("Watcher"));
        LiveDetailActivity detail = open("薪资谈判的技巧", true);
        // The list's count before joining is the baseline. For example, if the row shows 12, the
        // detail must read "已报名 12/500" now and "已报名 13/500" after the join.
        int joined = Integer.parseInt(text(row(list, "薪资谈判的技巧"), R.id.zhibo_num));
        Intent extras = detail.getIntent();
        // The intent carries the live's server id and its status. This replay is 201 with status1
        // 4, while the on-air live below has status1 1.
        assertEquals(201, extras.getIntExtra("id", 0));
        assertEquals(4, extras.getIntExtra("status1", 0));
        // The expected start line is formatted from the same startTime1 extra with
        // DateUtils.getMDay, so the check does not depend on the clock or on the seeded time.
        assertTrue(shownTexts(detail.getWindow().getDecorView()).containsAll(asList("职播回放", "薪资谈判的技巧",
                "林晓", "星河科技 人力资源总监", "精彩回放", "观看回放", "已报名 " + joined + "/500",
                "开播时间：" + DateUtils.getMDay(extras.getLongExtra("startTime1", 0)) + "   时长：45分钟")));

        join(detail, "报名成功");
        // After the join, the video area shows the subject and the replay caption, the cover is
        // hidden and the full-screen button appears.
        assertEquals(asList("薪资谈判的技巧", "正在播放回放"), shownTexts(detail.live_video));
        assertEquals(View.GONE, detail.live_cover.getVisibility());
        assertEquals(View.VISIBLE, detail.live_full.getVisibility());
        assertEquals("已报名 " + (joined + 1) + "/500", detail.live_detail_num.getText().toString());

        // Back on the live page, pulling down shows the new count.
        click(detail.headerLeft);
        assertTrue(detail.isFinishing());
        // A downward pull of 300 px from the list's top reloads it. The new count is awaited
        // because the reload completes asynchronously.
        pull(list, 300);
        waitFor("the new count", () -> text(row(list, "薪资谈判的技巧"), R.id.zhibo_num).equals(String.valueOf(joined + 1)));
    }

    @Test
    public void entersALiveOnAirAfterJoiningIt() {
        loginAs(newUser("Viewer"));
        LiveDetailActivity detail = open("面试官眼中的好回答", false);
        assertEquals(1, detail.getIntent().getIntExtra("status1", 0));
        assertEquals("正在直播", detail.live_detail_state.getText().toString());
        assertEquals("进入直播", detail.live_join.getText().toString());
        // Joining a live that is on air switches the video area to the on-air caption instead of
        // the replay one.
        join(detail, "报名成功");
        assertEquals(asList("面试官眼中的好回答", "正在直播"), shownTexts(detail.live_video));
        assertEquals(View.VISIBLE, detail.live_full.getVisibility());
    }

    @Test
    public void upcomingLiveIsJoinedOnceAndAFullOneRefusesMore() {
        loginAs(newUser("Early"));
        LiveDetailActivity detail = open("产品经理的面试准备", false);
        assertEquals("职播预告", detail.contentTitle.getText().toString());
        // An upcoming live shows a countdown that starts with "距开播还有", and it has no reward or
        // rating buttons.
        assertTrue(detail.live_detail_state.getText().toString().startsWith("距开播还有"));
        assertEquals(View.GONE, detail.live_reward.getVisibility());
        assertEquals(View.GONE, detail.live_evaluate.getVisibility());
        join(detail, "报名成功");
        assertEquals("已报名", detail.live_join.getText().toString());
        // A second tap after joining does not join again. Its toast is checked at once, with no
        // wait, so it is shown without a round trip.
        click(detail.live_join);
        assertEquals("已报名，开播后即可观看", lastToast());
        assertEquals(View.VISIBLE, detail.live_cover.getVisibility());
        // Opened again, it shows the user as joined.
        click(detail.headerLeft);
        // Opening the live again reuses the main screen and reloads the detail, which must still
        // show the user as joined.
        assertEquals("已报名", open("产品经理的面试准备", false).live_join.getText().toString());

        // 简历诊断小班课 takes two: the seed's one and this user.
        join(open("简历诊断小班课", false), "报名成功");
        // The new login makes the main screen opened as "Early" stale, so main is reset and open()
        // launches a fresh one.
        loginAs(newUser("Late"));
        main = null;
        LiveDetailActivity late = open("简历诊断小班课", false);
        // 2/2 means the live is full: the seeded joiner plus "Early".
        assertEquals("已报名 2/2", late.live_detail_num.getText().toString());
        // A full live refuses the join with a toast, and the button keeps its unjoined label.
        join(late, "报名人数已满");
        assertEquals("立即报名", late.live_join.getText().toString());
    }

    @Test
    public void publicChatShowsTypedMessagesWithSmileys() {
        User user = newUser("Chatter");
        loginAs(user);
        LiveDetailActivity detail = open("用数据讲好工作汇报", true);
        // Sending with an empty input only shows a toast; the chat list stays empty.
        click(detail.live_chat_send);
        assertEquals("请输入聊天内容", lastToast());
        assertEquals(0, detail.live_chat_lv.getAdapter().getCount());

        // "[微笑]" is a smiley tag. The text keeps the tag as typed, but an ImageSpan covers it
        // starting at index 3, after the three characters of "讲得好".
        detail.live_chat_et.setText("讲得好[微笑]");
        click(detail.live_chat_send);
        // A successful send clears the input and adds one row, which shows the sender's name and a
        // time of the form HH:mm:ss.
        assertEquals("", detail.live_chat_et.getText().toString());
        assertEquals(1, detail.live_chat_lv.getAdapter().getCount());
        View row = detail.live_chat_lv.getAdapter().getView(0, null, detail.live_chat_lv);
        assertEquals("Chatter", text(row, R.id.chatnametext));
        assertTrue(text(row, R.id.chattimetext).matches("\\d\\d:\\d\\d:\\d\\d"));
        CharSequence shown = ((TextView) row.findViewById(R.id.chatcontexttextview)).getText();
        assertEquals("讲得好[微笑]", shown.toString());
        ImageSpan[] smileys = ((Spanned) shown).getSpans(0, shown.length(), ImageSpan.class);
        assertEquals(1, smileys.length);
        assertEquals(3, ((Spanned) shown).getSpanStart(smileys[0]));
        // A span tag with no closing one is shown as typed.
        detail.live_chat_et.setText("看<span>这里");
        click(detail.live_chat_send);
        // The second message is at adapter position 1, after the first.
        assertEquals("看<span>这里", text(detail.live_chat_lv.getAdapter().getView(1, null, detail.live_chat_lv), R.id.chatcontexttextview));

        // Another live's chat starts empty.
        click(detail.headerLeft);
        // The chat belongs to the live: a different live opened from the same main screen starts
        // with no messages.
        LiveDetailActivity other = open("薪资谈判的技巧", true);
        assertEquals(0, other.live_chat_lv.getAdapter().getCount());
    }

    @Test
    public void fullScreenShowsTheRoomBeingPlayed() {
        loginAs(newUser("Viewer"));
        LiveDetailActivity detail = open("用数据讲好工作汇报", true);
        join(detail, "报名成功");
        // The full-screen button is only checked after a join, when it is visible, and it starts
        // FullScreenLiveActivity.
        click(detail.live_full);
        Intent next = nextStarted(detail);
        assertEquals(FullScreenLiveActivity.class.getName(), next.getComponent().getClassName());

        FullScreenLiveActivity full = launch(FullScreenLiveActivity.class, next);
        // The full-screen screen shows the same room and caption as the detail's video area.
        assertEquals(asList("用数据讲好工作汇报", "正在播放回放"), shownTexts(full.videoCasting));
        // A double tap fills the document view, another fits it again.
        doubleTap(full.docView);
        assertEquals(GSDocView.SHOW_MODE_FILL, full.docView.getShowMode());
        doubleTap(full.docView);
        assertEquals(GSDocView.SHOW_MODE_ADAPT, full.docView.getShowMode());
        click(full.back_live);
        assertTrue(full.isFinishing());
    }

    /**
     * Sends two down/up pairs at (5, 5). Each press is held 50 ms, and the second down comes 70 ms
     * after the first up. idle() then runs the pending main-looper work, so the show-mode change
     * has been applied before the caller asserts.
     */
    private static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 120, t + 120, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 120, t + 170, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    @Test
    public void rewardPopupTakesAnAmountAndAWayToPay() {
        loginAs(newUser("Fan"));
        LiveDetailActivity detail = open("薪资谈判的技巧", true);
        // The reward button opens a popup sheet; latestPopup() returns it because it is the most
        // recently shown popup.
        click(detail.live_reward);
        PopupWindow sheet = latestPopup();
        assertTrue(sheet.isShowing());
        View content = sheet.getContentView();
        // tv_price3 selects 10元 and tv_price6 selects 100元, and the total line reflects the
        // selected price.
        click(content.findViewById(R.id.tv_price3));
        assertEquals("10元", text(content, R.id.tv_pay_allnum));
        ImageView payStyle = (ImageView) content.findViewById(R.id.iv_pay_style);

        // Tapping the pay icon opens a second popup, so latestPopup() now returns the chooser
        // instead of the sheet.
        click(payStyle);
        PopupWindow chooser = latestPopup();
        assertTrue(shownTexts(chooser.getContentView()).containsAll(asList("微信支付", "支付宝支付")));
        // tv_choice picks Alipay: the chooser closes, and the icon's drawable is checked by the
        // resource it was created from.
        click(chooser.getContentView().findViewById(R.id.tv_choice));
        assertFalse(chooser.isShowing());
        assertEquals(R.mipmap.zhifubaopay, shadowOf(payStyle.getDrawable()).getCreatedFromResId());

        // Another amount goes back to WeChat Pay; confirming pays nothing and leaves the sheet open.
        click(content.findViewById(R.id.tv_price6));
        assertEquals("100元", text(content, R.id.tv_pay_allnum));
        assertEquals(R.mipmap.wechatpay, shadowOf(payStyle.getDrawable()).getCreatedFromResId());
        // Confirming does not close the sheet.
        click(content.findViewById(R.id.tv_sure_pay));
        assertTrue(sheet.isShowing());
    }

    /**
     * Robolectric's application shadow records popup windows; this returns the most recently shown
     * one.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
