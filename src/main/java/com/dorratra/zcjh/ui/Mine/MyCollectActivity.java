/*
 * Shows a collection list screen whose header button closes it; the list is filled with a fixed
 * run of item markers, not with server data.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.adapter.MyCollectAdapter;
import com.dorratra.zcjh.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity{
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.lv_list_mycollect)
    ListView lv_list_mycollect;
    /**
     * Raw list that only ever holds the Integer values 0 and 1 added in initData.
     */
    private List showItems = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        leftImg.setVisibility(View.VISIBLE);
        headerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        contentTitle.setText(R.string.collect);
        // Adds 0 then 1 eight times, giving 16 entries that alternate 0,1,0,1; MyCollectAdapter
        // receives this list.
        for (int i = 0; i < 8; i++) {
            showItems.add(0);
            showItems.add(1);
        }
        lv_list_mycollect.setAdapter(new MyCollectAdapter(showItems));
    }

    /**
     * Left empty, so nothing on this screen fetches collection data.
     */
    @Override
    public void requestData(int state, int datatype) {

    }
}
