/*
 * Root screen with five pages in one container, chosen from a bottom bar of five tabs. The page
 * fields and fragmentManager come from BaseFragmentActivity. initData fills in whichever pages
 * were not restored, tagging each with its class name. Each tab click is mapped to its index, and
 * showPage passes that index with the pages and tabs in the same order. The discover page is
 * selected first.
 */
package com.dorratra.zcjh.ui.Login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseFragmentActivity;
import com.dorratra.zcjh.base.PageTabs;
import com.dorratra.zcjh.ui.Discovery.DisCoverFragment;
import com.dorratra.zcjh.ui.Jobmet.MoreQuanZiFragment;
import com.dorratra.zcjh.ui.Jobmet.ZhiMaiFragment;
import com.dorratra.zcjh.ui.Mine.MyFragment;
import com.dorratra.zcjh.ui.ProfessionLive.ZhiBoFragment;

/**
 * The main screen: five pages (discover, circles, live, contacts, mine) under the tags
 * BaseFragmentActivity restores, switched by the bottom bar.
 */
public class NewMainActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView[] tabs;

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        // The position in this array is the page index used by showPage, so it must follow the
        // page order there.
        tabs = new TextView[]{
                (TextView) findViewById(R.id.tab_discover),
                (TextView) findViewById(R.id.tab_quanzi),
                (TextView) findViewById(R.id.tab_zhibo),
                (TextView) findViewById(R.id.tab_zhimai),
                (TextView) findViewById(R.id.tab_my)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        // Pages restored by BaseFragmentActivity are kept; the others are made and added once.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mDiscoverFragment == null) {
            mDiscoverFragment = new DisCoverFragment();
            // Tags are the class names; they must match what BaseFragmentActivity looks up when
            // restoring.
            transaction.add(R.id.main_content, mDiscoverFragment, "DisCoverFragment");
        }
        if (mMoreQuanZiFragment == null) {
            mMoreQuanZiFragment = new MoreQuanZiFragment();
            transaction.add(R.id.main_content, mMoreQuanZiFragment, "MoreQuanZiFragment");
        }
        if (mZhiBoFragment == null) {
            mZhiBoFragment = new ZhiBoFragment();
            transaction.add(R.id.main_content, mZhiBoFragment, "ZhiBoFragment");
        }
        if (mZhiMaiFragment == null) {
            mZhiMaiFragment = new ZhiMaiFragment();
            transaction.add(R.id.main_content, mZhiMaiFragment, "ZhiMaiFragment");
        }
        if (mMyFragment == null) {
            mMyFragment = new MyFragment();
            transaction.add(R.id.main_content, mMyFragment, "MyFragment");
        }
        // A single commit adds all missing pages together before the first one is selected.
        transaction.commit();
        // Index 0 is the discover page.
        showPage(0);
    }

    @Override
    public void requestData(int what, int arg) {
    }

    @Override
    public void onClick(View view) {
        // Compared by identity; clicks on other views fall through without changing the page.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                showPage(i);
            }
        }
    }

    /** Shows page index (in the bottom bar's order) and hides the others. */
    private void showPage(int index) {
        PageTabs.show(fragmentManager, new Fragment[]{mDiscoverFragment, mMoreQuanZiFragment, mZhiBoFragment, mZhiMaiFragment, mMyFragment}, tabs, index);
    }
}
