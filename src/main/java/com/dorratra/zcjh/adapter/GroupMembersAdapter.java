/*
 * Feeds GoodFriendBean.DataBean fields to PinyinMemberAdapter, which does all the row binding and
 * section lookup. Each override returns one getter of the bean.
 */
package com.dorratra.zcjh.adapter;

import android.content.Context;

import com.dorratra.zcjh.mode.GoodFriendBean;

import java.util.List;

/**
 * Members of a chat group sorted by pinyin (the old member list), with letter headers.
 */
public class GroupMembersAdapter extends PinyinMemberAdapter<GoodFriendBean.DataBean> {
    public GroupMembersAdapter(Context mContext, List<GoodFriendBean.DataBean> list, int screenWidth) {
        super(mContext, list);
    }

    @Override
    protected String sortLetters(GoodFriendBean.DataBean member) {
        return member.getSortLetters();
    }

    @Override
    protected String name(GoodFriendBean.DataBean member) {
        return member.getName();
    }

    @Override
    protected String company(GoodFriendBean.DataBean member) {
        return member.getCompany();
    }

    @Override
    protected String job(GoodFriendBean.DataBean member) {
        return member.getJob();
    }

    @Override
    protected String faceUrl(GoodFriendBean.DataBean member) {
        return member.getFaceUrl();
    }
}
