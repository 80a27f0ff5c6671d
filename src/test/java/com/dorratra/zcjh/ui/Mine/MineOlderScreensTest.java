/*
 * Robolectric tests for several older Mine screens. Each test logs in a fresh user through
 * AppTest, launches one activity and checks what it shows or starts. Feedback and the shake switch
 * are checked through messages logged under the Bugtags tag, which bugtags() collects. The
 * certificate and invite tests pass a row made for one position back to getView for another, so
 * each row must be rebound fully from its own item.
 */
package com.dorratra.zcjh.ui.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.ui.PublishZLTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** I18 collections, I19 help and feedback, and the older I30 certificates, I31 column apply, I34 invite. */
public class MineOlderScreensTest extends AppTest {

    @Test
    public void collectionsShowTheirSixteenRows() {
        loginAs(newUser("收藏"));
        MyCollectActivity collect = launch(MyCollectActivity.class);
        // The count is read right after launch with no wait, so all sixteen rows must already be
        // in the adapter once the activity is set up.
        assertEquals(16, ((ListView) collect.findViewById(R.id.lv_list_mycollect)).getAdapter().getCount());
    }

    @Test
    public void feedbackReachesBugtagsAndTheShakeSwitchTurnsBack() {
        loginAs(newUser("反馈"));
        MyFankuiActivity help = launch(MyFankuiActivity.class);
        // The version text is searched among every text shown under the decor view, not in one
        // known view.
        assertTrue(shownTexts(help.getWindow().getDecorView()).contains("V1.3"));

        // Clearing the log first means the Bugtags messages read below come only from this test's
        // taps.
        ShadowLog.clear();
        click(help.findViewById(R.id.question));
        View popup = PublishZLTest.latestPopup().getContentView();
        // The pwd_pop row must be hidden in the feedback popup, leaving pwd_pop1 as the text box
        // in use.
        assertEquals(View.GONE, popup.findViewById(R.id.pwd_pop).getVisibility());
        ((EditText) popup.findViewById(R.id.pwd_pop1)).setText("  列表加载太慢  ");
        // The text was entered with surrounding spaces and the logged message has none, so the
        // screen must trim the input before reporting it.
        click(popup.findViewById(R.id.yes_pop));
        assertTrue(bugtags().contains("feedback: 列表加载太慢"));

        // The first tap turns the shake switch on and shows a hint toast; the second tap turns it
        // off and shows the closing toast.
        click(help.findViewById(R.id.yaoyiyao));
        assertEquals("若你是小米手机，请手动允许显示悬浮框哦！", lastToast());
        click(help.findViewById(R.id.yaoyiyao));
        assertEquals("关闭", lastToast());
        // The two newest Bugtags messages are read from the end: event 1 from turning the switch
        // on, then event 0 as the most recent from turning it off.
        List<String> logged = bugtags();
        assertEquals("invocation event 0", logged.get(logged.size() - 1));
        assertEquals("invocation event 1", logged.get(logged.size() - 2));
    }

    @Test
    public void olderCertificatesPageListsTheCertificates() {
        loginAs(newUser("证书"));
        MyZchatRzActivity certificates = launch(MyZchatRzActivity.class);
        GridView grid = (GridView) certificates.findViewById(R.id.rz);
        // The grid fills asynchronously, so the test waits for a known certificate name to show
        // before counting six items.
        waitFor("the certificates", () -> shownTexts(grid).contains("职业规划师"));
        assertEquals(6, grid.getAdapter().getCount());
    }

    @Test
    public void olderCertificatesRowReusedForAnotherShowsThatOne() {
        loginAs(newUser("证书行"));
        MyZchatRzActivity certificates = launch(MyZchatRzActivity.class);
        GridView grid = (GridView) certificates.findViewById(R.id.rz);
        waitFor("the certificates", () -> grid.getAdapter().getCount() == 6);
        // Row 0 is built fresh and then passed as convertView for position 1, the way a scrolling
        // grid recycles a row.
        View reused = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
        assertEquals("职业规划师", ((TextView) reused.findViewById(R.id.rz_name)).getText().toString());
        // The reused row must show exactly the texts of a row built fresh for position 1, so
        // nothing from row 0 may remain in it.
        assertEquals(shownTexts(grid.getAdapter().getView(1, null, grid)), shownTexts(reused));
    }

    @Test
    public void olderColumnApplyPageOpensMyColumns() {
        loginAs(newUser("申请"));
        MyZhuanLanApplyActivity apply = launch(MyZhuanLanApplyActivity.class);
        click(apply.findViewById(R.id.apply_rightnow));
        // nextStarted gives the intent the screen started, so the apply button must start
        // MyZhuanLanActivity directly.
        assertEquals(MyZhuanLanActivity.class.getName(), nextStarted(apply).getComponent().getClassName());
    }

    @Test
    public void olderInviteListIsSortedByPinyin() {
        loginAs(newUser("邀请"));
        MyInviteActivity invite = launch(MyInviteActivity.class);
        ListView list = (ListView) invite.findViewById(R.id.lv_main);
        // Twenty-nine contacts are expected, and the first and last names of the activity's
        // dataword list show its pinyin order.
        assertEquals(29, list.getAdapter().getCount());
        assertEquals("曹阳", invite.dataword.get(0).getName());
        assertEquals("邹凯", invite.dataword.get(28).getName());
    }

    @Test
    public void olderInviteRowsShowEachContactsOwnAddedState() {
        loginAs(newUser("邀请行"));
        ListView list = (ListView) launch(MyInviteActivity.class).findViewById(R.id.lv_main);
        // A row for position 0 is built and its status tapped, which marks that contact as added.
        View row = list.getAdapter().getView(0, null, list);
        click(row.findViewById(R.id.tv_status));
        assertEquals("已添加", status(row));
        // Rebinding the same view to position 1 must reset both the status text and its
        // clickability from contact 1, not keep contact 0's state.
        View reused = list.getAdapter().getView(1, row, list);
        assertEquals("添加", status(reused));
        assertTrue(reused.findViewById(R.id.tv_status).isClickable());
        // A fresh row for position 0 still shows the added state, so that state is kept per
        // contact, not in the view.
        assertEquals("已添加", status(list.getAdapter().getView(0, null, list)));
    }

    private static String status(View inviteRow) {
        return ((TextView) inviteRow.findViewById(R.id.tv_status)).getText().toString();
    }

    /**
     * Collects the message of each log entry under the Bugtags tag, in the order they were logged.
     */
    private static List<String> bugtags() {
        List<String> messages = new java.util.ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Bugtags")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
