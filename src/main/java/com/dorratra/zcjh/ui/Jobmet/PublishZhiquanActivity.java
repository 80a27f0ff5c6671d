/*
 * Screen for writing an announcement with an image, a name and an intro text. initView sets the
 * layout, binds the views, shows the left header image and sets the title. onDestroy releases the
 * bound views.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseActivity;

public class PublishZhiquanActivity extends BaseActivity {

    @Bind(R.id.left_img)
    ImageView mLeftImg;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.iv_uploadpic)
    ImageView mIvUploadpic;
    @Bind(R.id.et_zhiquan_name)
    EditText mEtZhiquanName;
    @Bind(R.id.et_zhiquan_jianjie)
    EditText mEtZhiquanJianjie;
    @Bind(R.id.tv_save)
    TextView mTvSave;

    @Override
    public void initView() {
        setContentView(R.layout.publish_zhiquan_activity);
        // Must come after setContentView, because binding looks the ids up in that content, and a
        // missing id throws.
        ButterKnife.bind(this);
        mLeftImg.setVisibility(View.VISIBLE);
        mContentTitle.setText("写公告");
    }

    @Override
    public void initData() {

    }

    @Override
    public void requestData(int state, int datatype) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls the bound fields so they no longer hold this
        // screen's views.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.header_left, R.id.tv_save, R.id.iv_uploadpic})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
        }
    }
}
