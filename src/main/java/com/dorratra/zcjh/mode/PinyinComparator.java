package com.dorratra.zcjh.mode;

import java.util.Comparator;

/**
 * Orders friends by their sort letter, A to Z, with "#" (names that do not start with a letter)
 * last.
 */
public class PinyinComparator implements Comparator<GoodFriendBean.DataBean> {

    public int compare(GoodFriendBean.DataBean o1, GoodFriendBean.DataBean o2) {
        String a = o1.getSortLetters();
        String b = o2.getSortLetters();
        if (a.equals(b)) {
            return 0;
        }
        if (a.equals("#")) {
            return 1;
        }
        if (b.equals("#")) {
            return -1;
        }
        return a.compareTo(b);
    }
}
