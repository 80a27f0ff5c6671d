/*
 * Shows TrendsListBean.DataBean items in three row kinds chosen by each bean's getType value.
 * getItemViewType maps type 0, type 1 and anything else to TYPE_1, TYPE_2 and TYPE_3, and
 * createViewHolder builds the matching holder. Every holder receives the activity and the
 * TrendsFragment given to the constructor.
 */
package com.dorratra.zcjh.adapter;

import android.app.Activity;

import com.dorratra.zcjh.holder.BaseHolder;
import com.dorratra.zcjh.holder.TrendsHolder1;
import com.dorratra.zcjh.holder.TrendsHolder2;
import com.dorratra.zcjh.holder.TrendsHolder3;
import com.dorratra.zcjh.mode.TrendsListBean;
import com.dorratra.zcjh.ui.Discovery.TrendsFragment;

import java.util.ArrayList;
import java.util.List;

public class TrendsAdapter extends BasicAdapter<TrendsListBean.DataBean> {

    /**
     * Replaced in the constructor by the list handed to BasicAdapter, so view types are read from
     * that same list.
     */
    private List<TrendsListBean.DataBean> items = new ArrayList<>();
    public static final int TYPE_1 = 0, TYPE_2 = 1, TYPE_3 = 2;
    private Activity mActivity;
    private TrendsFragment mTrendsFragment;

    public TrendsAdapter(List<TrendsListBean.DataBean> showItems, Activity activity, TrendsFragment trendsFragment) {
        super(showItems);
        this.items = showItems;
        this.mActivity = activity;
        this.mTrendsFragment = trendsFragment;
    }

    @Override
    protected BaseHolder<TrendsListBean.DataBean> createViewHolder(int position) {
        BaseHolder baseHolder;
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_1:
                baseHolder = new TrendsHolder1(mActivity, mTrendsFragment);
                break;
            // TYPE_2, for bean type 1, builds TrendsHolder3 and TYPE_3 builds TrendsHolder2, so
            // holder numbers do not follow type numbers.
            case TYPE_2:
                baseHolder = new TrendsHolder3(mActivity, mTrendsFragment);
                break;
            case TYPE_3:
                baseHolder = new TrendsHolder2(mActivity, mTrendsFragment);
                break;
            default:
                baseHolder = new TrendsHolder1(mActivity, mTrendsFragment);
        }
        return baseHolder;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, bean types 0, 1 and 5 give view types 0, 1 and 2, all below the count of 3.
        return items.get(position).getType() == 0 ? TYPE_1 : items.get(position).getType() == 1 ? TYPE_2 : TYPE_3;
    }

}
