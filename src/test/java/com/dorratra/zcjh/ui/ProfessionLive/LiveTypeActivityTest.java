/*
 * Checks the live category screen, launched directly: a category list on one side and, beside it,
 * a flow layout of that category's tags. Category 0 starts highlighted with five tags. Clicking
 * category 2 rebuilds the layout with seven tags and moves the highlight. Tapping a tag toggles
 * its selection, and toasts report the clicked tag and the set of selected positions.
 */
package com.dorratra.zcjh.ui.ProfessionLive;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.support.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** H8 live categories: a category list beside the flow layout of its tags. */
public class LiveTypeActivityTest extends AppTest {

    @Test
    public void categoryShowsItsTagsAndATapTogglesATag() {
        loginAs(newUser("Picker"));
        LiveTypeActivity screen = launch(LiveTypeActivity.class);
        assertEquals("直播分类", screen.mContentTitle.getText().toString());
        assertEquals(asList("标签0", "标签50", "标签100", "标签150", "标签200"), shownTexts(screen.id_flowlayout));
        assertTrue(highlighted(screen.live_type, 0));

        ListView types = screen.live_type;
        // The row view comes from the adapter rather than from the screen; idle() runs the work
        // posted by the click.
        types.performItemClick(types.getAdapter().getView(2, null, types), 2, 2);
        idle();
        assertEquals(7, screen.id_flowlayout.getChildCount());
        assertEquals("标签300", shownTexts(screen.id_flowlayout.getChildAt(6)).get(0));
        assertTrue(highlighted(types, 2));
        assertFalse(highlighted(types, 0));

        View tag = screen.id_flowlayout.getChildAt(1);
        click(tag);
        assertTrue(tag.isSelected());
        // The callback toast lists the selected tag positions, here only 1; after the second tap
        // the list is empty, "[]".
        assertTrue(ShadowToast.showedToast("回调>[1]"));
        assertEquals("点击>标签50", lastToast());
        click(tag);
        assertFalse(tag.isSelected());
        assertTrue(ShadowToast.showedToast("回调>[]"));
    }

    /**
     * A category counts as highlighted when its row's item_live_type_bg is visible. The row is
     * built fresh from the adapter, so this reads the adapter's current state.
     */
    private static boolean highlighted(ListView types, int position) {
        return types.getAdapter().getView(position, null, types).findViewById(R.id.item_live_type_bg).getVisibility() == View.VISIBLE;
    }
}
