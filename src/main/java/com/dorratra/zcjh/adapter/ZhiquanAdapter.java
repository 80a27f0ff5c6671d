/*
 * Binds circle members to the letter-grouped member list: the pinyin base adapter owns the rows
 * and headers and calls these five accessors to read each member's sort letters, name, company,
 * job and avatar URL. The screenWidth argument is not passed on.
 */
package com.dorratra.zcjh.adapter;

import android.content.Context;

import com.dorratra.zcjh.mode.ZhiquanMembers;

import java.util.List;

/**
 * Circle members sorted by pinyin, with letter headers.
 */
public class ZhiquanAdapter extends PinyinMemberAdapter<ZhiquanMembers.DataBean> {
    public ZhiquanAdapter(Context mContext, List<ZhiquanMembers.DataBean> list, int screenWidth) {
        super(mContext, list);
    }

    /**
     * Each override below hands one field of the member to the base adapter, which uses it to
     * group or fill a row.
     */
    @Override
    protected String sortLetters(ZhiquanMembers.DataBean member) {
        return member.getSortLetters();
    }

    @Override
    protected String name(ZhiquanMembers.DataBean member) {
        return member.getName();
    }

    @Override
    protected String company(ZhiquanMembers.DataBean member) {
        return member.getCompany();
    }

    @Override
    protected String job(ZhiquanMembers.DataBean member) {
        return member.getJob();
    }

    @Override
    protected String faceUrl(ZhiquanMembers.DataBean member) {
        return member.getFaceUrl();
    }
}
