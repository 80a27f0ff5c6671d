/*
 * Launches the organisation screens directly and checks their fixed content. ZuZhiFragment has no
 * activity of its own, so it is hosted in a plain FragmentActivity, committed at once and idled
 * before its view is read. The picked tab is recognised by its larger text size in sp and its
 * visible indicator. The host is torn down when the test ends.
 */
package com.dorratra.zcjh.ui.Organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.support.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** G1-G3: the older organisation pages, reached by no route, each launched as it is. */
public class OrganizationPagesTest extends AppTest {

    @Test
    public void organisationHomeShowsItsTabsAndHighlightsThePickedOne() {
        // setup takes the host activity through create, start and resume.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ZuZhiFragment page = new ZuZhiFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        // Runs the commit now; without it the fragment would have no view yet.
        host.get().getSupportFragmentManager().executePendingTransactions();
        idle();
        View root = page.getView();
        assertTrue(shownTexts(root).containsAll(java.util.Arrays.asList(
                host.get().getString(R.string.zuzhi), "热门组织", "推荐", "行业", "职能", "地区", "兴趣")));
        click(root.findViewById(R.id.name2));
        // The picked tab grows to 18sp while the others stay at 16sp.
        assertEquals(18f, textSp(root, R.id.name2), 0.01f);
        assertEquals(16f, textSp(root, R.id.name0), 0.01f);
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_zuzhi2).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.img_zuzhi0).getVisibility());
        host.pause().stop().destroy();
    }

    private static float textSp(View root, int id) {
        TextView view = (TextView) root.findViewById(id);
        // getTextSize is in pixels, so dividing by scaledDensity gives sp: 36px at a scaledDensity
        // of 2 is 18sp.
        return view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void organisationDetailShowsItsFixedPageAndSwitchesTabs() {
        // Launched without extras, it still shows its fixed title.
        ZuZhiListDetailsActivity detail = launch(ZuZhiListDetailsActivity.class);
        assertEquals("HR-人力资源", ((TextView) detail.findViewById(R.id.content_title)).getText().toString());
        click(detail.findViewById(R.id.header_right));
        assertEquals("我出来啦", lastToast());
        click(detail.findViewById(R.id.hot_text));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.hot_text_img).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.new_text_img).getVisibility());
        click(detail.findViewById(R.id.header_left));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void moreOrganisationsOpensEmpty() {
        ZuZhiMoreActivity more = launch(ZuZhiMoreActivity.class);
        // The screen opens without showing any text.
        assertTrue(shownTexts(more.getWindow().getDecorView()).isEmpty());
    }
}
