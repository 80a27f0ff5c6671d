/*
 * Wraps a ListView in the pull-to-refresh base by supplying the list, two status rows and the
 * checks that tell the base when a pull may start. createRefreshableView builds the list and fills
 * the header and footer fields, which onRefreshStateChanged later shows or hides, so those fields
 * stay null until that method has run. The readiness checks look only at the laid-out children,
 * the scroll position and the padding. The three public setters pass straight through to the inner
 * list.
 */
package com.dorratra.zcjh.Views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A pull-to-refresh ListView. Its own header row shows the pull-down state, so the list's
 * positions start at 1 for the first item; a footer row shows the pull-up state.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private TextView header;
    private TextView footer;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // Clears the id the ListView read from attrs, so the inner list does not keep the id
        // written in the layout attributes.
        listView.setId(View.NO_ID);
        header = stateRow(context);
        footer = stateRow(context);
        // Both rows are added as not selectable and start GONE, but they still hold list positions
        // of their own, so getCount includes them.
        listView.addHeaderView(header, null, false);
        listView.addFooterView(footer, null, false);
        return listView;
    }

    private TextView stateRow(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setVisibility(View.GONE);
        return row;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        View first = list.getChildAt(0);
        // No child means the list is empty or not yet laid out, which counts as ready; otherwise
        // position 0, the header row, must be shown with its top not above the top padding.
        return first == null || (list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        View last = list.getChildAt(list.getChildCount() - 1);
        // getCount includes the header and footer, so with 10 items it is 12, and the last
        // position, 11, is the footer row, which must be visible and end within the bottom
        // padding.
        return last == null || (list.getLastVisiblePosition() >= list.getCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom());
    }

    @Override
    protected void onRefreshStateChanged(boolean refreshing, Mode mode) {
        // Any mode other than PULL_FROM_START uses the footer row.
        TextView row = mode == Mode.PULL_FROM_START ? header : footer;
        row.setText(mode == Mode.PULL_FROM_START ? "正在刷新..." : "正在加载...");
        row.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setEmptyView(View emptyView) {
        getRefreshableView().setEmptyView(emptyView);
    }
}
