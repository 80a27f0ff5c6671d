/*
 * Shows a list of categories on the left and the selected category's tags in a flow layout.
 * initData builds five sample categories and installs the list adapter. Tapping a list row stores
 * its index in currentPosition, tells the adapter about the new position, and rebuilds the tag
 * layout from that category's strings. Tapping a tag or changing the selection shows a short
 * toast.
 */
package com.dorratra.zcjh.ui.ProfessionLive;

import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.adapter.LiveTypeAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.LiveType;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 直播分类
 */

public class LiveTypeActivity extends BaseActivity{
    @Bind(R.id.live_type)
    ListView live_type;
    @Bind(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;
    @Bind(R.id.left_img)
    ImageView mLeftImg;
    @Bind(R.id.header_left)
    RelativeLayout mHeaderLeft;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    /**
     * Filled once in initData; both the list adapter and the tag layout read categories from it by
     * index.
     */
    private List<LiveType> typeList=new ArrayList<>();
    private LiveTypeAdapter liveTypeAdapter;
    /**
     * Index of the selected category, shared by the list click handler and addTagFlowLayout.
     */
    private int currentPosition=0;
    @Override
    public void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_live_type);
        ButterKnife.bind(this);
        mContentTitle.setText("直播分类");
        mLeftImg.setVisibility(View.VISIBLE);
        mHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Category i receives i + 5 tags labelled "标签" followed by j * 50, so category 2 holds 7
        // tags, 标签0 through 标签300.
        for(int i=0;i<5;i++){
            LiveType live=new LiveType();
            live.name="分类"+i;
            for(int j=0;j<i+5;j++){
                live.stringList.add("标签"+j*50);
            }
            typeList.add(live);
        }
        liveTypeAdapter=new LiveTypeAdapter(this,typeList,currentPosition);
        live_type.setAdapter(liveTypeAdapter);
        live_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index must be stored before addTagFlowLayout runs, because that method reads
                // currentPosition to choose which tags to show.
                currentPosition=position;
                liveTypeAdapter.setPosition(position);
                addTagFlowLayout();
            }
        });
        // Fills the tag layout for the default category, index 0, before any row has been tapped.
        addTagFlowLayout();
    }
    private void addTagFlowLayout(){
        // A new TagAdapter and new listeners are installed each time, so the previous category's
        // tags and handlers are fully replaced.
        id_flowlayout.setAdapter(new TagAdapter<String>(typeList.get(currentPosition).stringList)
        {
            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                // Each tag is inflated from R.layout.tv without being attached (false), leaving
                // the flow layout to add and position it.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        id_flowlayout, false);
                tv.setText(s);
                return tv;
            }
        });

        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tapped position indexes the current category's string list, which matches
                // the list the adapter was built from.
                Toast.makeText(LiveTypeActivity.this, "点击>" + typeList.get(currentPosition).stringList.get(position), Toast.LENGTH_SHORT).show();
                // Returning true reports the click as handled.
                return true;
            }
        });
        id_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Toast.makeText(LiveTypeActivity.this, "回调>" + selectPosSet.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void requestData(int state, int datatype) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
