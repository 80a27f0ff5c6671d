package com.dorratra.zcjh.ui.Discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;
import com.dorratra.zcjh.mode.TrendsListBean;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.ui.Login.NewMainActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the Discover tests share: the feed of the main screen, its rows, pulls and the share sheet. */
public abstract class FeedScreens extends AppTest {
    protected NewMainActivity main;

    /** Logs the viewer in, opens the main screen and returns its feed once its headline is in. */
    protected PullToRefreshListView openFeed(User viewer) {
        loginAs(viewer);
        main = launch(NewMainActivity.class);
        TrendsFragment trends = (TrendsFragment) main.mDiscoverFragment.getChildFragmentManager().findFragmentByTag("trends");
        PullToRefreshListView pull = (PullToRefreshListView) trends.getView().findViewById(R.id.pull_refresh_list_trends);
        TextView headline = (TextView) pull.findViewById(R.id.tv_zhiliaohead_title);
        waitFor("the headline", () -> headline.getText().length() > 0);
        return pull;
    }

    /** The next screen the activity started, which must be a `expected`. */
    protected static Intent next(Activity from, Class<?> expected) {
        Intent intent = nextStarted(from);
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** The list position of the post in the feed, or -1. */
    protected static int position(ListView list, int id) {
        for (int pos = 0; pos < list.getCount(); pos++) {
            Object item = list.getItemAtPosition(pos);
            if (item instanceof TrendsListBean.DataBean && ((TrendsListBean.DataBean) item).getId() == id) {
                return pos;
            }
        }
        return -1;
    }

    /** The feed row showing the post (once it is in), scrolled into view. */
    protected static View row(ListView list, int id) {
        waitFor("post " + id + " in the feed", () -> position(list, id) >= 0);
        int pos = position(list, id);
        list.setSelection(pos);
        idle();
        return list.getChildAt(pos - list.getFirstVisiblePosition());
    }

    /** Scrolls the list to its top or its bottom, as a finger would. */
    protected static void scrollToEnd(ListView list, boolean top) {
        for (int i = 0; i < 200; i++) {
            list.scrollListBy(top ? -300 : 300);
        }
        idle();
    }

    /** A finger drag over the list: down (pull from the top) or up (pull from the bottom). */
    protected static void pull(PullToRefreshListView pull, boolean down) {
        long time = SystemClock.uptimeMillis();
        float from = down ? 50 : 300;
        float to = down ? 300 : 50;
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, from, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100, to, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 100, to, 0));
        idle();
    }

    /** Picks a platform (e.g. R.id.share_weixin) in the share sheet that is showing. */
    protected static void shareTo(int platform) {
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (sheet == null || !sheet.isShowing()) {
            throw new AssertionError("no share sheet");
        }
        click(sheet.getContentView().findViewById(platform));
    }

    /** The chat users whose friend requests wait for the user (delivered when the user logs in). */
    protected static List<String> requestsWaitingFor(User user) {
        final List<String> from = new ArrayList<>();
        EMContactListener listener = new EMContactListener() {
            @Override
            public void onContactInvited(String username, String reason) {
                from.add(username);
            }

            @Override public void onContactAdded(String username) { }
            @Override public void onContactDeleted(String username) { }
            @Override public void onContactAgreed(String username) { }
            @Override public void onContactRefused(String username) { }
        };
        EMClient.getInstance().contactManager().setContactListener(listener);
        chatLogin(user);
        EMClient.getInstance().contactManager().removeContactListener(listener);
        return from;
    }

    /** The user agrees to be the requester's friend in the chat; the requester's chat session takes the answer. */
    protected static void agree(User user, User requester) throws HyphenateException {
        chatLogin(user);
        EMClient.getInstance().contactManager().acceptInvitation(String.valueOf(requester.uid));
        chatLogin(requester);
        idle();
    }

    /** Logs the chat client in as the user (only the chat: the app's stored session stays). */
    private static void chatLogin(User user) {
        EMClient.getInstance().logout(true, null);
        EMClient.getInstance().login(String.valueOf(user.uid), user.chatPassword, new EMCallBack() {
            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override public void onSuccess() { }
            @Override public void onProgress(int progress, String status) { }
        });
    }
}
