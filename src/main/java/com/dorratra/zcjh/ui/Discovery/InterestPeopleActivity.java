/*
 * Shows a grid of people under a header whose left area closes the screen. initView sets the
 * layout, binds the views and wires the back area; initData then fills the grid and listens on
 * interest_add, so it depends on initView having bound interest_grid and interest_add first. The
 * grid's rows come from a list built locally in initData, not from requestData, whose body is
 * empty.
 */
package com.dorratra.zcjh.ui.Discovery;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.adapter.InterestPeopleAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.LiveList;

import java.util.ArrayList;
import java.util.List;

public class InterestPeopleActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.interest_grid)
    GridView interest_grid;
    private InterestPeopleAdapter liveAdapter;
    /**
     * After initData this holds twenty freshly constructed DataBean objects, and the adapter is
     * handed this same list.
     */
    private List<LiveList.DataBean> list = new ArrayList<LiveList.DataBean>();
    @Bind(R.id.interest_add)
    RelativeLayout interest_add;

    @Bind(R.id.left_img)
    ImageView mLeftImg;
    @Bind(R.id.header_left)
    RelativeLayout mHeaderLeft;
    @Bind(R.id.content_title)
    TextView mContentTitle;

    @Override
    public void initView() {
        setContentView(R.layout.zhiliaohead_activity);
        // Binding has to follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        mLeftImg.setVisibility(View.VISIBLE);
        mContentTitle.setText("感兴趣的人");
        mHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

        for (int i = 0; i < 20; i++) {
            LiveList.DataBean dataBean = new LiveList.DataBean();
            list.add(dataBean);
        }
        liveAdapter = new InterestPeopleAdapter(InterestPeopleActivity.this, list);
        interest_grid.setAdapter(liveAdapter);

        interest_add.setOnClickListener(this);

    }

    @Override
    public void requestData(int state,int datatype) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.interest_add:
                break;
        }
    }
}
