/*
 * Shows a collected post row with like, comment and transmit actions plus an image grid. bindView
 * resets the arrow icon, formats the content text once per holder and refills the grid with five
 * copies of one string. Grid taps open ShowImageActivity with the tapped position and that list.
 * onClick toggles the like icon, opens CommentActivity or shows a toast, depending on the tapped
 * view.
 */
package com.dorratra.zcjh.holder;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.MyGridView;
import com.dorratra.zcjh.Views.XTextView;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.adapter.GridViewAdapter;
import com.dorratra.zcjh.ui.Discovery.CommentActivity;
import com.dorratra.zcjh.ui.Discovery.ShowImageActivity;
import com.dorratra.zcjh.utils.SpanUtils;
import com.dorratra.zcjh.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectHolder1 extends BaseHolder implements AdapterView.OnItemClickListener {
    @Bind(R.id.xt_trends_like)
    XTextView mXtTrendsLike;
    @Bind(R.id.xt_trends_comment)
    XTextView mXtTrendsComment;
    @Bind(R.id.xt_trends_transmit)
    ImageView mXtTrendsTransmit;
    @Bind(R.id.gv_pictures)
    MyGridView mMyGridView;
    @Bind(R.id.tv_content)
    TextView mTv_content;
    @Bind(R.id.iv_xiangxia)
    ImageView iv_xiangxia;

    /**
     * Next like state: true means the next tap shows the clicked icon. bindView never resets it,
     * so a reused holder keeps its icon cycle.
     */
    private boolean zan = true;
    /**
     * True until the first bindView, so the content is formatted once per holder instance.
     */
    private boolean span = true;
    private List mShowItem = new ArrayList();

    @Override
    protected View createItemView() {
        return View.inflate(ZChatApplication.applicationContext, R.layout.trends_item1, null);
    }

    @Override
    public void bindView(Object o) {
        iv_xiangxia.setImageResource(R.mipmap.closed_icon);
        if (span) {
            // Formats the text already in the view rather than anything from the bound object,
            // which bindView does not read.
            mTv_content.setText(SpanUtils.formatWeiBoContent(ZChatApplication.applicationContext, mTv_content.getText().toString(), mTv_content));
        }
        span = false;
        mShowItem.clear();
        for (int i = 0; i < 5; i++) {
            mShowItem.add("大上海");
        }
        GridViewAdapter gridViewAdapter = new GridViewAdapter(mShowItem);
        mMyGridView.setAdapter(gridViewAdapter);
        mMyGridView.setOnItemClickListener(this);
    }

    @OnClick({R.id.xt_trends_like, R.id.xt_trends_comment, R.id.xt_trends_transmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xt_trends_like:
                ToastUtils.show(ZChatApplication.applicationContext, "点赞");
                if (zan) {
                    mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.click_zan, 0, 0, 0);
                } else {
                    mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.default_zan, 0, 0, 0);
                }
                // Trace: zan starts true, so the first tap shows click_zan and sets it false; the
                // second tap shows default_zan and sets it true.
                zan = !zan;
                break;
            case R.id.xt_trends_comment:
                //评论
                Intent intent = new Intent(ZChatApplication.applicationContext, CommentActivity.class);
                // The application context is not an Activity, so Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ZChatApplication.applicationContext.startActivity(intent);
                break;
            case R.id.xt_trends_transmit:
                ToastUtils.show(ZChatApplication.applicationContext, "转发");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(ZChatApplication.applicationContext, ShowImageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("imagepoint", position);
        // The cast holds because the field is created as an ArrayList and is only cleared and
        // refilled, never replaced.
        intent.putStringArrayListExtra("showimages", (ArrayList) mShowItem);
        ZChatApplication.applicationContext.startActivity(intent);
    }
}
