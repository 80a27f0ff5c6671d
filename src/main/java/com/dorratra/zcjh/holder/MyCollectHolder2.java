/*
 * Shows a collected post row without images, offering like, comment and transmit actions. bindView
 * only resets the arrow icon. onClick toggles the like icon through zan, opens CommentActivity for
 * comments and shows a toast for transmit.
 */
package com.dorratra.zcjh.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.XTextView;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.ui.Discovery.CommentActivity;
import com.dorratra.zcjh.utils.ToastUtils;

public class MyCollectHolder2 extends BaseHolder {
    @Bind(R.id.xt_trends_like)
    XTextView mXtTrendsLike;
    @Bind(R.id.xt_trends_comment)
    XTextView mXtTrendsComment;
    @Bind(R.id.xt_trends_transmit)
    ImageView mXtTrendsTransmit;

    @Bind(R.id.iv_xiangxia)
    ImageView iv_xiangxia;
    /**
     * Next like state: true means the next tap shows the clicked icon. bindView does not reset it
     * when the holder is reused.
     */
    private boolean zan = true;

    @Override
    protected View createItemView() {
        return View.inflate(ZChatApplication.applicationContext, R.layout.trends_item2,null);
    }

    @Override
    public void bindView(Object o) {
        // The bound object is not read; the icon is reset so a reused row starts with the closed
        // icon.
        iv_xiangxia.setImageResource(R.mipmap.closed_icon);
    }

    @OnClick({R.id.xt_trends_like, R.id.xt_trends_comment, R.id.xt_trends_transmit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.xt_trends_like:
                ToastUtils.show(ZChatApplication.applicationContext,"点赞");
                if (zan){
                    mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.click_zan,0, 0, 0);
                }else{
                    mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.default_zan,0, 0, 0);
                }
                zan = !zan;
                break;
            case R.id.xt_trends_comment:
                //评论
                Intent intent = new Intent(ZChatApplication.applicationContext,CommentActivity.class);
                // Needed because the activity is started from the application context rather than
                // from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ZChatApplication.applicationContext.startActivity(intent);
                break;
            case R.id.xt_trends_transmit:
                ToastUtils.show(ZChatApplication.applicationContext,"转发");
                break;
        }
    }
}
