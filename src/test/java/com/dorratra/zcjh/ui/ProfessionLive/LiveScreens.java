package com.dorratra.zcjh.ui.ProfessionLive;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/** Reading and driving the live lists (the list's own header row comes before the data rows). */
public final class LiveScreens {
    private LiveScreens() {
    }

    /** The data rows as the list's adapter shows them. */
    public static List<View> rows(PullToRefreshListView list) {
        ListView lv = list.getRefreshableView();
        ListAdapter adapter = lv.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = lv.getHeaderViewsCount(); i < adapter.getCount() - lv.getFooterViewsCount(); i++) {
            rows.add(adapter.getView(i, null, lv));
        }
        return rows;
    }

    /** The subject shown in each row. */
    public static List<String> subjects(PullToRefreshListView list) {
        List<String> subjects = new ArrayList<>();
        for (View row : rows(list)) {
            subjects.add(text(row, R.id.zhibo_title));
        }
        return subjects;
    }

    /** The row showing the subject. */
    public static View row(PullToRefreshListView list, String subject) {
        return rows(list).get(subjects(list).indexOf(subject));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the data row showing the subject. */
    public static void clickRow(PullToRefreshListView list, String subject) {
        int index = subjects(list).indexOf(subject);
        if (index < 0) {
            throw new AssertionError("no row " + subject + " in " + subjects(list));
        }
        ListView lv = list.getRefreshableView();
        int position = index + lv.getHeaderViewsCount();
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger over the list by dy pixels: down (dy > 0) from its top, up (dy < 0) at its end (no idling). */
    public static void pull(PullToRefreshListView list, float dy) {
        ListView lv = list.getRefreshableView();
        if (dy < 0) {
            // Scrolled to the end first, as a finger would.
            for (int i = 0; i < 50 && lv.canScrollList(1); i++) {
                lv.scrollListBy(lv.getHeight() / 2);
            }
        }
        long t = SystemClock.uptimeMillis();
        float y = dy > 0 ? 10 : 400;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y + dy / 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    /** What the list's first or end row shows while a pull loads, or "". */
    public static String loading(PullToRefreshListView list) {
        ListView lv = list.getRefreshableView();
        for (int position : new int[]{0, lv.getAdapter().getCount() - 1}) {
            View row = lv.getAdapter().getView(position, null, lv);
            if (row.getVisibility() == View.VISIBLE) {
                return ((TextView) row).getText().toString();
            }
        }
        return "";
    }
}
