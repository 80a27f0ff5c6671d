/*
 * Robolectric tests of the my-posts list: publishing from its pencil, opening and sharing a post,
 * liking twice, colouring topics and rebinding a liked card row. Posts are made either through
 * PublishDTActivity or directly with Zones.post. The list is then relaunched or restarted so that
 * it reloads from the server. Likes and shares are observed through ShadowLog tags and
 * PublishZLTest.sharedZone, so the log is cleared before each step being measured.
 */
package com.dorratra.zcjh.ui.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.holder.MyTrendsHolder2;
import com.dorratra.zcjh.mode.MyDongTaiBean;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.ui.Discovery.Zones;
import com.dorratra.zcjh.ui.PublishDTActivity;
import com.dorratra.zcjh.ui.PublishZLTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** I12: my posts, published from the list's pencil. */
public class MyDongTaiTest extends AppTest {

    @Test
    public void aPostPublishedFromThePencilShowsInMyPostsAndOpensAndShares() {
        loginAs(newUser("动态作者"));
        // The activity is built through a controller instead of launch so that the same instance
        // can go through stop and restart after publishing.
        ActivityController<MyDongTaiActivity> controller = Robolectric.buildActivity(MyDongTaiActivity.class,
                new Intent(ZChatApplication.applicationContext, MyDongTaiActivity.class)).setup();
        MyDongTaiActivity posts = controller.get();
        // With no posts, the empty view kong is shown.
        waitFor("no posts yet", () -> posts.findViewById(R.id.kong).getVisibility() == View.VISIBLE);

        click(posts.findViewById(R.id.header_right));
        Intent pencil = nextStarted(posts);
        assertEquals(PublishDTActivity.class.getName(), pencil.getComponent().getClassName());
        PublishDTActivity publish = launch(PublishDTActivity.class, pencil);
        ((EditText) publish.findViewById(R.id.et_dt_content)).setText("今天入职新公司");
        click(publish.findViewById(R.id.header_right));
        // The publish screen finishing marks the post as sent.
        waitFor("published", publish::isFinishing);

        // Restarting the same activity must reload its list, since the post was made on another
        // screen after the first load.
        controller.pause().stop().restart().start().resume();
        ListView list = (ListView) posts.findViewById(R.id.lv_list_mytrends);
        waitFor("the post listed", () -> shownTexts(list).contains("今天入职新公司"));
        assertEquals(View.GONE, posts.findViewById(R.id.kong).getVisibility());

        // Clicking the first row opens the post's detail with type "0" and the post's positive id
        // as contentId.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = nextStarted(posts);
        assertEquals(MyUserInfoShowActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("0", detail.getStringExtra("type"));
        int id = detail.getIntExtra("contentId", -1);
        assertTrue(id > 0);

        // sharing the post reports it by its id
        ShadowLog.clear();
        // The transmit button opens the share popup; choosing WeChat reports the zone JSON, which
        // must carry the same id that was opened above.
        click(list.getChildAt(0).findViewById(R.id.xt_trends_transmit));
        click(PublishZLTest.latestPopup().getContentView().findViewById(R.id.share_weixin));
        waitFor("the share reported", () -> PublishZLTest.sharedZone() != null);
        assertTrue(PublishZLTest.sharedZone(), PublishZLTest.sharedZone().contains("\"zoneId\":" + id));
    }

    @Test
    public void aLikeOnMyPostTurnsBackOnTheSecondTap() {
        loginAs(newUser("点赞者"));
        MyDongTaiActivity posts = launch(MyDongTaiActivity.class);
        click(posts.findViewById(R.id.header_right));
        PublishDTActivity publish = launch(PublishDTActivity.class, nextStarted(posts));
        ((EditText) publish.findViewById(R.id.et_dt_content)).setText("点个赞吧");
        click(publish.findViewById(R.id.header_right));
        waitFor("published", publish::isFinishing);

        ShadowLog.clear();
        // The first tap likes the post and a relaunched list confirms one like on the server; the
        // second tap unlikes it and the server then shows 0.
        assertEquals("1", tapLike(1));
        assertEquals("1", likesOnServer());
        assertEquals("0", tapLike(2));
        assertEquals("0", likesOnServer());
    }

    @Test
    public void topicsInMyPostsShowInTheAccentColour() {
        User me = newUser("话题作者");
        // The post text holds one topic between hash marks; the span must start at index 4, where
        // the first # sits after four characters, and the hash marks stay in the shown text.
        Zones.post(me, "今天入职#新公司#");
        loginAs(me);
        ListView list = (ListView) launch(MyDongTaiActivity.class).findViewById(R.id.lv_list_mytrends);
        waitFor("my post", () -> list.getChildCount() > 0);
        CharSequence shown = ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText();
        assertEquals("今天入职#新公司#", shown.toString());
        ForegroundColorSpan[] topics = ((Spanned) shown).getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(1, topics.length);
        assertEquals(4, ((Spanned) shown).getSpanStart(topics[0]));
    }

    @Test
    public void aLikedCardOfMineKeepsItsLikeWhenItsRowIsBoundAgain() {
        User me = newUser("名片作者");
        int post = Zones.post(me, "card");
        loginAs(me);
        // the server serves no card posts, so the card row is bound as the list binds its type 2
        MyTrendsHolder2 holder = new MyTrendsHolder2();
        // The bean carries praiseNum 4; after one like, binding it again must show 5, so the like
        // has to be kept in the bean and not only in the view.
        MyDongTaiBean.DataBean card = new Gson().fromJson("{\"id\":" + post + ",\"type\":2,\"praiseNum\":4}",
                MyDongTaiBean.DataBean.class);
        holder.bindView(card);
        TextView like = (TextView) holder.getView().findViewById(R.id.xt_trends_like);
        click(like);
        // Waits until the server's feed reports the post as liked by this user.
        waitFor("the like", () -> Zones.inFeed(me, post).optInt("praiseStatus") == 1);
        holder.bindView(card);
        assertEquals("5", like.getText().toString());
    }

    /** Taps the like of my first post in a fresh list, waits for the server's answer, returns the count shown. */
    private String tapLike(int answers) {
        ListView list = (ListView) launch(MyDongTaiActivity.class).findViewById(R.id.lv_list_mytrends);
        waitFor("my post", () -> list.getChildCount() > 0);
        TextView like = (TextView) list.getChildAt(0).findViewById(R.id.xt_trends_like);
        click(like);
        // The answer count is cumulative because the log is cleared only once in the test, so the
        // second call waits for two answers.
        waitFor("the answer", () -> ShadowLog.getLogsForTag("正文点赞 取消点赞").size() == answers);
        return like.getText().toString();
    }

    /**
     * Relaunches the list and returns the like count that the server now reports for the first
     * post.
     */
    private String likesOnServer() {
        ListView list = (ListView) launch(MyDongTaiActivity.class).findViewById(R.id.lv_list_mytrends);
        waitFor("my post", () -> list.getChildCount() > 0);
        return ((TextView) list.getChildAt(0).findViewById(R.id.xt_trends_like)).getText().toString();
    }
}
