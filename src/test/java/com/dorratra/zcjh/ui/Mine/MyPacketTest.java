/*
 * Robolectric tests of the wallet screen and its paged transaction records, using either the
 * seeded wallet owner or a fresh user with no wallet. walletOwner() finds the seeded mobile or
 * registers it with the shared test password. Paging is driven by pullUp(), which scrolls to the
 * last data row and sends an upward drag. rows() counts only data rows by taking the header and
 * footer views off the adapter count.
 */
package com.dorratra.zcjh.ui.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.utils.MD5Utils;
import com.dorratra.zcjh.ui.Discovery.Zones;

import org.junit.Test;

import java.util.List;

/** I16, I17: the wallet (from the server's seed) and its transaction records. */
public class MyPacketTest extends AppTest {

    /** The owner of the seed's wallet (the lecturer 林晓's mobile), registered. */
    private User walletOwner() {
        // Looking the owner up first keeps a later test from registering the same mobile a second
        // time.
        User owner = server.store().byMobile("13612340001");
        return owner != null ? owner : server.store().createUser("13612340001", MD5Utils.toMd5(PASSWORD));
    }

    @Test
    public void theWalletShowsTheBalanceAndTheThreeLatestRecords() {
        loginAs(walletOwner());
        MyPacketActivity packet = launch(MyPacketActivity.class);
        TextView money = (TextView) packet.findViewById(R.id.tv_my_money);
        ListView records = (ListView) packet.findViewById(R.id.lv_my_pay_record);
        // The balance and the three records both arrive after launch, so the test waits for them
        // together.
        waitFor("the balance and records", () -> "128.5".equals(money.getText().toString())
                && records.getAdapter().getCount() == 3);
        List<String> shown = shownTexts(records);
        assertTrue(shown.toString(), shown.contains("直播门票(如何做好职业规划)"));
        assertTrue(shown.toString(), shown.contains("王芳直播打赏(如何做好职业规划)"));
        // Spending shows as a signed amount with two decimals, and each record shows its date as
        // month and day.
        assertTrue(shown.toString(), shown.contains("-19.90"));
        assertTrue(shown.toString(), shown.contains("03-08"));

        click(packet.findViewById(R.id.more_pay_record));
        assertEquals(MyPayRecordActivity.class.getName(), nextStarted(packet).getComponent().getClassName());
    }

    @Test
    public void theRecordsComeEightAPageUntilThereAreNoMore() {
        loginAs(walletOwner());
        MyPayRecordActivity records = launch(MyPayRecordActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) records.findViewById(R.id.pull_lv_my_pay_record);
        ListView list = pull.getRefreshableView();
        // The first page holds eight records.
        waitFor("the first page", () -> rows(list) == 8);

        pullUp(pull);
        // The second page brings the remaining two, ten in all.
        waitFor("the second page", () -> rows(list) == 10);
        List<String> shown = shownTexts(list);
        assertTrue(shown.toString(), shown.contains("孙磊直播打赏(职场沟通之道)"));

        pullUp(pull);
        // A third pull finds no more records, shows the no-more toast and adds no rows.
        waitFor("no more", () -> "没有更多".equals(lastToast()));
        assertEquals(10, rows(list));
    }

    @Test
    public void aFailedPullUpEndsAndTheNextAsksForTheSamePage() {
        loginAs(walletOwner());
        MyPayRecordActivity records = launch(MyPayRecordActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) records.findViewById(R.id.pull_lv_my_pay_record);
        ListView list = pull.getRefreshableView();
        waitFor("the first page", () -> rows(list) == 8);
        // While MY_PACKET requests fail, the pull up ends with the failure toast; the later pull
        // must still load the second page, so a failed page must not count as loaded.
        Zones.whileFailing("MY_PACKET", () -> {
            pullUp(pull);
            waitFor("the failure", () -> "请求失败，请检查网络！".equals(lastToast()));
        });
        pullUp(pull);
        waitFor("the second page", () -> rows(list) == 10);
    }

    @Test
    public void aUserWithoutAWalletSeesNoBalanceAndNoRecords() {
        loginAs(newUser("新钱包"));
        MyPacketActivity packet = launch(MyPacketActivity.class);
        TextView money = (TextView) packet.findViewById(R.id.tv_my_money);
        // With no wallet, the balance reads 0.0 and both screens show their empty view.
        waitFor("the balance", () -> "0.0".equals(money.getText().toString()));
        assertEquals(0, ((ListView) packet.findViewById(R.id.lv_my_pay_record)).getAdapter().getCount());
        assertEquals(View.VISIBLE, packet.findViewById(R.id.empty).getVisibility());

        MyPayRecordActivity records = launch(MyPayRecordActivity.class);
        waitFor("no records", () -> records.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(((PullToRefreshListView) records.findViewById(R.id.pull_lv_my_pay_record)).getRefreshableView()));
    }

    /** Rows of a pull-to-refresh list (without its header and footer). */
    private static int rows(ListView list) {
        // For example, an adapter count of 10 with one header and one footer gives 8 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Scrolls to the end and drags up, as a user asks for more. */
    private static void pullUp(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        // Selects the last data row before any footer, so the list sits at its end and the drag
        // counts as a pull up.
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        idle();
        long now = SystemClock.uptimeMillis();
        // The drag runs through the horizontal centre from 80% down to 20% of the height, with a
        // move halfway, in events spaced 10 ms apart.
        float x = pull.getWidth() / 2f;
        float from = pull.getHeight() * 0.8f;
        float to = pull.getHeight() * 0.2f;
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, from, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, to, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x, to, 0));
        // Idling lets the release and any queued callbacks run before the caller starts waiting.
        idle();
    }
}
