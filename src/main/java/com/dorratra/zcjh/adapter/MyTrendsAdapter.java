/*
 * Shows MyDongTaiBean.DataBean items in two row kinds chosen by each bean's getType value.
 * getItemViewType maps that value to TYPE_1 or TYPE_3, and createViewHolder builds the matching
 * holder, handing the activity and layout from the constructor to the first kind only.
 */
package com.dorratra.zcjh.adapter;

import android.app.Activity;
import android.widget.LinearLayout;

import com.dorratra.zcjh.holder.BaseHolder;
import com.dorratra.zcjh.holder.MyTrendsHolder1;
import com.dorratra.zcjh.holder.MyTrendsHolder2;
import com.dorratra.zcjh.mode.MyDongTaiBean;

import java.util.List;

public class MyTrendsAdapter extends BasicAdapter<MyDongTaiBean.DataBean> {

    /**
     * The same list reference handed to BasicAdapter, kept here so getItemViewType can read each
     * bean's type.
     */
    private List<MyDongTaiBean.DataBean> items;
    public static final int TYPE_1 = 0, TYPE_3 = 2;
    private Activity activity;
    private LinearLayout linearLayout;
    public MyTrendsAdapter(List<MyDongTaiBean.DataBean> showItems, Activity activity, LinearLayout linearLayout) {
        super(showItems);
        items = showItems;
        this.activity = activity;
        this.linearLayout = linearLayout;
    }

    @Override
    protected BaseHolder<MyDongTaiBean.DataBean> createViewHolder(int position) {
        BaseHolder baseHolder;
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_1:
                // Only this holder kind is given the activity and layout, and the default branch
                // builds the same kind.
                baseHolder = new MyTrendsHolder1(activity,linearLayout);
                break;
            case TYPE_3:
                baseHolder = new MyTrendsHolder2();
                break;
            default:
                baseHolder = new MyTrendsHolder1(activity,linearLayout);
        }
        return baseHolder;
    }

    // view types must lie below this count, and TYPE_3 is 2
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // A bean type of 0 gives TYPE_1 and every other value, 1 included, gives TYPE_3, so view
        // type 1 is never returned here.
        return items.get(position).getType() == 0 ? TYPE_1 : TYPE_3;
    }
}
