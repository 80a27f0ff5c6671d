/*
 * Binds MobilePhoneContactsBean.DataBean.MobileBean items to rows: the list goes to BasicAdapter,
 * and createViewHolder returns a new MobliePhoneListviewHolder2 whatever the position, so every
 * row uses one holder kind.
 */
package com.dorratra.zcjh.adapter;

import com.dorratra.zcjh.holder.BaseHolder;
import com.dorratra.zcjh.holder.MobliePhoneListviewHolder2;
import com.dorratra.zcjh.mode.MobilePhoneContactsBean;

import java.util.List;

public class MobliePhoneListviewAdapter2 extends BasicAdapter<MobilePhoneContactsBean.DataBean.MobileBean> {
    public MobliePhoneListviewAdapter2(List<MobilePhoneContactsBean.DataBean.MobileBean> showItems) {
        super(showItems);
    }

    @Override
    protected BaseHolder<MobilePhoneContactsBean.DataBean.MobileBean> createViewHolder(int position) {
        return new MobliePhoneListviewHolder2();
    }
}
