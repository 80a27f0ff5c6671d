/*
 * Shows one payment-record row. The date and time texts come straight from the record. The sign of
 * the amount comes from state, and the icon and description come from detailType.
 */
package com.dorratra.zcjh.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.mode.MyPayRecordBean;

public class MyPacketHolder extends BaseHolder<MyPayRecordBean.DataBean.DetailsBean> {

    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.iv_type)
    ImageView mIvType;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;

    @Override
    protected View createItemView() {
        return View.inflate(ZChatApplication.applicationContext, R.layout.item_my_packet, null);
    }

    @Override
    public void bindView(MyPayRecordBean.DataBean.DetailsBean data) {
        mTvDate.setText(data.getDateWeekDesc());
        mTvTime.setText(data.getDateMonthDesc());
        String payerName = data.getPayerName();
        int state = data.getState();
        // State 1 shows the amount unsigned; any other state prefixes a minus. For example, amount
        // 5 with state 2 shows "-5".
        if (state == 1) {
            mTvNum.setText("" + data.getAmount());
        } else {
            mTvNum.setText("-" + data.getAmount());
        }
        int detailType = data.getDetailType();
        // Type 1 uses the piao icon, 2 the shang icon, and any other type except 3 and 4 the tui
        // icon. Each description wraps the subject in parentheses.
        if (detailType == 1) {
            mIvType.setImageResource(R.mipmap.piao);
            mTvDesc.setText("直播门票(" + data.getSubject() + ")");
        } else if (detailType == 2) {
            // Only for state 1 is the payer's name put in front of the description.
            if (state == 1) {
                mTvDesc.setText(payerName + "直播打赏(" + data.getSubject() + ")");
            } else {
                mTvDesc.setText("打赏直播(" + data.getSubject() + ")");
            }
            mIvType.setImageResource(R.mipmap.shang);

        } else if (detailType != 3 && detailType != 4) {
            mIvType.setImageResource(R.mipmap.tui);
            mTvDesc.setText("直播退款(" + data.getSubject() + ")");
        }
    }
}
