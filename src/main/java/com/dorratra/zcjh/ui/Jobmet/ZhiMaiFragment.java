/*
 * Hosts three sub-pages in one container and switches between them from three header tabs. The
 * page fields are inherited from BaseFragment, which restores them under the tags "1", "2" and
 * "3". initData creates and adds only the ones still null, so restored pages are not duplicated.
 * showPage rebuilds the page array on each call from the current field values, in the same order
 * as the tabs array.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseFragment;
import com.dorratra.zcjh.base.PageTabs;
import com.dorratra.zcjh.chatUI.ui.ConversationListFragment;

/**
 * The contacts page: messages ("1"), friends ("2") and my circles ("3"), under the tags BaseFragment
 * restores, switched by the tabs at its top.
 */
public class ZhiMaiFragment extends BaseFragment implements View.OnClickListener {
    private TextView[] tabs;

    @Override
    protected View mCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_zhimai, null);
        // Tab order defines the page index: 0 messages, 1 friends, 2 circles.
        tabs = new TextView[]{(TextView) view.findViewById(R.id.tab_message),
                (TextView) view.findViewById(R.id.tab_friend), (TextView) view.findViewById(R.id.tab_my_quanzi)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void initData() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mMessageFragment == null) {
            mMessageFragment = new ConversationListFragment();
            // The tag must match the one BaseFragment looks up when restoring, or a re-created
            // page would be added again.
            transaction.add(R.id.zhimai_content, mMessageFragment, "1");
        }
        if (mGoodFriendFragment == null) {
            mGoodFriendFragment = new GoodFriendFragment();
            transaction.add(R.id.zhimai_content, mGoodFriendFragment, "2");
        }
        if (mQuanziFragment == null) {
            mQuanziFragment = new QuanziFragment();
            transaction.add(R.id.zhimai_content, mQuanziFragment, "3");
        }
        // The first page is selected only after the missing pages have been queued for adding.
        transaction.commit();
        showPage(0);
    }

    @Override
    public void requestData(int what, int arg) {
    }

    @Override
    public void onClick(View view) {
        // Finds the clicked view's index by identity; a view that is not a tab selects nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                showPage(i);
            }
        }
    }

    private void showPage(int index) {
        // Pages and tabs are passed in matching order; reordering one array without the other
        // would pair a tab with the wrong page.
        PageTabs.show(fragmentManager, new Fragment[]{mMessageFragment, mGoodFriendFragment, mQuanziFragment}, tabs, index);
    }
}
