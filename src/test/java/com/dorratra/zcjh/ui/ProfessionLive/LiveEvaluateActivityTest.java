/*
 * Checks rating a live, reaching the rating screen the way a user would: main screen, replays tab,
 * the row for "用数据讲好工作汇报", then its detail screen's rate button. The intent that button starts is
 * launched twice. The first screen goes through the form's checks one by one until the rating is
 * accepted and the screen finishes. The second screen, for the same live, is refused by the server
 * and stays open.
 */
package com.dorratra.zcjh.ui.ProfessionLive;

import static com.dorratra.zcjh.ui.ProfessionLive.LiveScreens.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.ui.Login.NewMainActivity;

import org.junit.Test;

/** H7 rate a live from its detail screen; one rating per user and live. */
public class LiveEvaluateActivityTest extends AppTest {

    @Test
    public void ratesALiveOnceAndTheSecondRatingIsRefused() {
        loginAs(newUser("Rater"));
        NewMainActivity main = launch(NewMainActivity.class);
        PullToRefreshListView list = ZhiBoFragmentTest.livePage(this, main);
        click(main.findViewById(R.id.live_back));
        // The replays must exactly match ZhiBoFragmentTest.REPLAYS before the row is clicked, so
        // the list has finished loading.
        waitFor("the replays", () -> LiveScreens.subjects(list).equals(ZhiBoFragmentTest.REPLAYS));
        clickRow(list, "用数据讲好工作汇报");
        LiveDetailActivity detail = launch(LiveDetailActivity.class, nextStarted(main));
        click(detail.live_evaluate);
        Intent rate = nextStarted(detail);
        assertEquals(LiveEvaluateActivity.class.getName(), rate.getComponent().getClassName());
        // The rating screen gets the live's server id as liveId; 202 is the replay clicked above.
        assertEquals(202, rate.getIntExtra("liveId", 0));

        LiveEvaluateActivity first = launch(LiveEvaluateActivity.class, rate);
        assertTrue(shownTexts(first.getWindow().getDecorView()).contains("职播评价"));
        click(first.live_attention_save);
        // The form checks the satisfaction choice before any star rating.
        assertEquals("请选择满意度!", lastToast());
        click(first.live_evaluate_good);
        first.live_evaluate_rb1.setRating(4);
        click(first.live_attention_save);
        // A rating on rb1 alone is not enough; the next check rejects an empty rb2.
        assertEquals("内容信息量不能为空!", lastToast());
        first.live_evaluate_rb2.setRating(3);
        first.live_evaluate_rb3.setRating(5);
        click(first.live_attention_save);
        // The rating goes to the server, so the success toast is awaited; on success the screen
        // finishes.
        waitFor("the rating", () -> "评价成功!".equals(lastToast()));
        assertTrue(first.isFinishing());

        // Launched from the same intent, so it carries the same liveId. The server refuses a
        // second rating by this user, and the screen stays open.
        LiveEvaluateActivity second = launch(LiveEvaluateActivity.class, rate);
        click(second.live_evaluate_bad);
        second.live_evaluate_rb1.setRating(1);
        second.live_evaluate_rb2.setRating(1);
        second.live_evaluate_rb3.setRating(1);
        click(second.live_attention_save);
        waitFor("the refusal", () -> "已经评价过啦!".equals(lastToast()));
        assertFalse(second.isFinishing());
    }
}
