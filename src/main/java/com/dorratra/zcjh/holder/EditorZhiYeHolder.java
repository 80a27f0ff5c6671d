package com.dorratra.zcjh.holder;

import android.view.View;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.mode.UserAllInfo;

/**
 * A work record row of the profile editor: company, job title, period.
 */
public class EditorZhiYeHolder extends BaseHolder<UserAllInfo.DataBean.ProfessionBean> {
    @Override
    protected View createItemView() {
        return View.inflate(ZChatApplication.applicationContext, R.layout.item_jobs_jingli, null);
    }

    @Override
    public void bindView(UserAllInfo.DataBean.ProfessionBean data) {
        ((TextView) view.findViewById(R.id.jingli_title)).setText(data.getCompany());
        ((TextView) view.findViewById(R.id.jingli_detail)).setText(data.getJob_name());
        ((TextView) view.findViewById(R.id.jingli_time)).setText(period(data.getStart_time(), data.getEnd_time()));
    }

    /** "start - end", leaving out a date not given; "" when neither is. */
    public static String period(String start, String end) {
        start = start == null ? "" : start;
        end = end == null ? "" : end;
        if (start.isEmpty() || end.isEmpty()) {
            return start + end;
        }
        return start + " - " + end;
    }
}
