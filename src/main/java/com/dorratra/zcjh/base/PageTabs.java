package com.dorratra.zcjh.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.dorratra.zcjh.R;

/**
 * Pages switched by a row of tabs (the main screen and its pages with sub-pages): one page shown,
 * the others hidden, the chosen tab marked.
 */
public class PageTabs {
    public static void show(FragmentManager manager, Fragment[] pages, TextView[] tabs, int index) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i == index) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(tabs[i].getResources().getColor(i == index ? R.color.main_color_yellow : R.color.text_gray));
        }
        transaction.commit();
    }
}
