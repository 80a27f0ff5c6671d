/*
 * Screen with a back header and an apply button. initView inflates the layout and binds the views,
 * and initData relies on those bindings to show the back icon, set the title, close the screen
 * from the header and open MyZhuanLanActivity from the apply button.
 */
package com.dorratra.zcjh.ui.Mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseActivity;

public class MyZhuanLanApplyActivity extends BaseActivity {
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    @Bind(R.id.apply_rightnow)
    TextView applyRightnow;

    @Override
    public void initView() {
        // The layout must contain all four ids bound below, since every binding is required.
        setContentView(R.layout.activity_my_caogao);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        leftImg.setVisibility(View.VISIBLE);
        contentTitle.setText(R.string.my_zhuanlan);
        headerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyZhuanLanApplyActivity.this.finish();
            }
        });
        applyRightnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyZhuanLanApplyActivity.this,MyZhuanLanActivity.class));
            }
        });
    }

    @Override
    public void requestData(int state, int datatype) {

    }
}
