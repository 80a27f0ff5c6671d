/*
 * Binds MobilePhoneContactsBean.DataBean.DataInfoBean items to rows: the list goes to
 * BasicAdapter, and createViewHolder returns a new MobliePhoneListviewHolder1 whatever the
 * position, so every row uses one holder kind.
 */
package com.dorratra.zcjh.adapter;

import com.dorratra.zcjh.holder.BaseHolder;
import com.dorratra.zcjh.holder.MobliePhoneListviewHolder1;
import com.dorratra.zcjh.mode.MobilePhoneContactsBean;

import java.util.List;

public class MobliePhoneListviewAdapter1 extends BasicAdapter<MobilePhoneContactsBean.DataBean.DataInfoBean> {
    public MobliePhoneListviewAdapter1(List<MobilePhoneContactsBean.DataBean.DataInfoBean> showItems) {
        super(showItems);
    }

    @Override
    protected BaseHolder<MobilePhoneContactsBean.DataBean.DataInfoBean> createViewHolder(int position) {
        return new MobliePhoneListviewHolder1();
    }
}
