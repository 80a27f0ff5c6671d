/*
 * Holds the two discover sub-pages in one container and switches between them from two header
 * tabs. initData first looks both pages up by tag, so that pages the fragment manager restored are
 * reused rather than added a second time. The pages array is built only after that, and its order
 * must match the tabs array so that index 0 is the feed and index 1 is nearby. onClick depends on
 * pages existing, so it works only after initData has run.
 */
package com.dorratra.zcjh.ui.Discovery;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseFragment;
import com.dorratra.zcjh.base.PageTabs;

/**
 * The discover page: the feed (TrendsFragment) and people nearby (NearByPersonFragment), switched by
 * the tabs at its top.
 */
public class DisCoverFragment extends BaseFragment implements View.OnClickListener {
    private TextView[] tabs;
    /**
     * Set in initData; null until then.
     */
    private Fragment[] pages;

    @Override
    protected View mCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_discover, null);
        // The order here defines the tab indexes used by onClick and showPage.
        tabs = new TextView[]{(TextView) view.findViewById(R.id.tab_trends), (TextView) view.findViewById(R.id.tab_nearby)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void initData() {
        // The tags "trends" and "nearby" must match the add calls below, or each re-creation would
        // stack another copy in the container.
        TrendsFragment trends = (TrendsFragment) fragmentManager.findFragmentByTag("trends");
        NearByPersonFragment nearby = (NearByPersonFragment) fragmentManager.findFragmentByTag("nearby");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (trends == null) {
            trends = new TrendsFragment();
            transaction.add(R.id.discover_content, trends, "trends");
        }
        if (nearby == null) {
            nearby = new NearByPersonFragment();
            transaction.add(R.id.discover_content, nearby, "nearby");
        }
        // One transaction adds whichever pages were missing; with both restored it commits nothing
        // new.
        transaction.commit();
        pages = new Fragment[]{trends, nearby};
        showPage(0);
    }

    @Override
    public void requestData(int what, int arg) {
    }

    @Override
    public void onClick(View view) {
        // Any clicked view other than the first tab is treated as the second tab, which only works
        // because there are exactly two tabs.
        showPage(view == tabs[0] ? 0 : 1);
    }

    private void showPage(int index) {
        // fragmentManager is inherited from BaseFragment; PageTabs receives the pages and their
        // matching tabs in the same order.
        PageTabs.show(fragmentManager, pages, tabs, index);
    }
}
