/*
 * Hosts MessageFragment in a bare FragmentActivity because no screen opens it. It then checks the
 * list's header count and data-row count, and that tapping the notifications row starts
 * MessageCommentActivity.
 */
package com.dorratra.zcjh.ui.Jobmet;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** F9: the older message tab (built, not routed): its rows, and its notifications row. */
public class MessageFragmentTest extends ContactsScreens {

    @Test
    public void theOldTabShowsItsRowsAndOpensTheNotifications() {
        loginAs(newUser("旧消息页"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment page = new MessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        // Runs the add at once so the fragment's view exists; idle then drains queued main-thread
        // work such as loading rows.
        host.getSupportFragmentManager().executePendingTransactions();
        idle();
        ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.pull_refresh_list_message)).getRefreshableView();
        assertEquals(1 + 3, list.getHeaderViewsCount());
        // Data rows are the adapter count minus headers and footers; with 4 headers and no
        // footers, for example, an adapter count of 34 gives the expected 30.
        assertEquals(30, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals(MessageCommentActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }
}
