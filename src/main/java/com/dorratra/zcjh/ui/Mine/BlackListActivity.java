/*
 * Blacklist screen that only sets its title, shows the back arrow and closes itself when the
 * header's left area is tapped.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseActivity;

/**
 * 黑名单
 */
public class BlackListActivity extends BaseActivity  implements View.OnClickListener {
    @Bind(R.id.content_title)
    TextView contentTitle;
        @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Override
    public void initView() {
        setContentView(R.layout.activity_black_list);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        contentTitle.setText("黑名单");
        leftImg.setVisibility(View.VISIBLE);
        headerLeft.setOnClickListener(this);
    }

    /**
     * Left empty, so this screen loads no data.
     */
    @Override
    public void requestData(int state, int datatype) {

    }

    @Override
    public void onClick(View v) {
        // Any id other than header_left is ignored.
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Unbinding after super.onDestroy clears the bound view fields once the activity is being
     * destroyed, so no view references outlive it.
     */
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
