/*
 * Shows a details screen built around a pull-to-refresh list, with two header views and a tab bar
 * that has two tabs. initView sets the layout, binds the fields and wires the title bar and a
 * floating copy of the tab bar. initData then adds the header views, including a second copy of
 * the tab bar inside the list, and attaches the refresh and scroll listeners, so it relies on the
 * fields set in initView. The scroll listener shows the floating copy once the list has scrolled
 * past its headers, and onClick keeps both copies in the same selected state while refilling
 * mList.
 */
package com.dorratra.zcjh.ui.Organization;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshBase;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.adapter.TrendsAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织列表详情页
 */
public class ZuZhiListDetailsActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.header_right)
    RelativeLayout headerRight;
//浮动页面
    private TextView mNew_text1;
    /**
     * Fields ending in 1 refer to the floating tab bar in the activity layout; the matching fields
     * without the suffix refer to the copy inflated into the list header.
     */
    private ImageView mNew_text_img1;
    private TextView mHot_text1;
    private ImageView mHot_text_img1;
    @Bind(R.id.pull_refresh_list_newzuzhi)
    PullToRefreshListView mPullToRefreshListView;
    private TrendsAdapter mTrendsAdapter;
    /**
     * Raw list of Integer placeholders. initData fills it with six 0s, and each tab click replaces
     * it with five 0s or five 1s.
     */
    private List mList = new ArrayList();
    private ListView mListView;
    private View mXuanfu_layout;
    private TextView mNew_text;
    private ImageView mNew_text_img;
    private TextView mHot_text;
    private ImageView mHot_text_img;
    /**
     * Floating tab bar kept outside the list; the scroll listener switches it between VISIBLE and
     * GONE.
     */
    @Bind(R.id.xianshiyincang_xuanfu_layout)
    LinearLayout xianshiyincang_xuanfu_layout;
    @Override
    public void initView() {


        //初始化视图
        ZuZhiListDetailsActivity.this.setContentView(R.layout.activity_zuzhi_list_details);
        ButterKnife.bind(this);
        contentTitle.setText("HR-人力资源");
        //浮动的头部
        mNew_text1 = (TextView) findViewById(R.id.new_text);
        mNew_text_img1 = (ImageView) findViewById(R.id.new_text_img);
        mHot_text1 = (TextView) findViewById(R.id.hot_text);
        mHot_text_img1 = (ImageView) findViewById(R.id.hot_text_img);
        mNew_text1.setOnClickListener(this);
        mHot_text1.setOnClickListener(this);


        rightImg.setVisibility(View.VISIBLE);
        leftImg.setVisibility(View.VISIBLE);
        //监听头部控件
        headerLeft.setOnClickListener(this);
        headerRight.setOnClickListener(this);

    }

    @Override
    public void initData() {

        // The pull-to-refresh wrapper owns the real ListView; headers, the adapter and the scroll
        // listener all go on that inner view.
        mListView = mPullToRefreshListView.getRefreshableView();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉
                ToastUtils.show(ZChatApplication.applicationContext,"下拉刷新");
                // The Handler attaches to the looper of the thread running this callback, so
                // onRefreshComplete runs on that thread after 2000 ms and ends the refresh
                // indicator.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 2000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ToastUtils.show(ZChatApplication.applicationContext,"上拉加载");
                //上拉
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 2000);
            }
        });

        // Clearing first means a repeated initData call leaves exactly six entries instead of
        // adding six more.
        mList.clear();
        for (int i = 0; i < 6 ; i++) {
            mList.add(0);
        }

        //添加HeadView
        mListView.addHeaderView(LayoutInflater.from(ZChatApplication.applicationContext).inflate(R.layout.zuzhilistdetails_headlayout,null));
        //添加悬浮布局
        mXuanfu_layout = LayoutInflater.from(ZChatApplication.applicationContext).inflate(R.layout.zuzhi_xuanfu_layout, null);
        // A reference is kept so the tab views inside this header can be looked up below and
        // restyled when clicked.
        mListView.addHeaderView(mXuanfu_layout);
        mNew_text = (TextView) mXuanfu_layout.findViewById(R.id.new_text);
        mNew_text_img = (ImageView) mXuanfu_layout.findViewById(R.id.new_text_img);
        mHot_text = (TextView) mXuanfu_layout.findViewById(R.id.hot_text);
        mHot_text_img = (ImageView) mXuanfu_layout.findViewById(R.id.hot_text_img);
        mNew_text.setOnClickListener(this);
        mHot_text.setOnClickListener(this);
        //添加数据
        mListView.setAdapter(mTrendsAdapter);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // firstVisibleItem counts header views as positions. With firstVisibleItem 1 the
                // floating bar is hidden, and with 2 or more it is shown, so a pinned tab bar
                // stays visible while the list scrolls.
                if(firstVisibleItem >= 2){
                    xianshiyincang_xuanfu_layout.setVisibility(View.VISIBLE);
                } else{
                    xianshiyincang_xuanfu_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void requestData(int state, int datatype) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right:
                ToastUtils.show(ZuZhiListDetailsActivity.this,"我出来啦");
                break;
            // Both tabs share ids in the floating bar and in the list header, so this case handles
            // a click on either copy. Both copies are restyled so they always show the same tab as
            // selected.
            case R.id.new_text:
                //最新
                mNew_text.setTextColor(getResources().getColor(R.color.main_color_background));
                mHot_text.setTextColor(getResources().getColor(R.color.main_color_black));
                mNew_text_img.setVisibility(View.VISIBLE);
                mHot_text_img.setVisibility(View.INVISIBLE);

                mNew_text1.setTextColor(getResources().getColor(R.color.main_color_background));
                mHot_text1.setTextColor(getResources().getColor(R.color.main_color_black));
                mNew_text_img1.setVisibility(View.VISIBLE);
                mHot_text_img1.setVisibility(View.INVISIBLE);

                // Refills the placeholders with five 0s, while the other tab uses five 1s, which
                // lets the two selections be told apart.
                mList.clear();
                for (int i = 0; i < 5 ; i++) {
                    mList.add(0);
                }
                break;
            case R.id.hot_text:
                mHot_text.setTextColor(getResources().getColor(R.color.main_color_background));
                mNew_text.setTextColor(getResources().getColor(R.color.main_color_black));
                mHot_text_img.setVisibility(View.VISIBLE);
                mNew_text_img.setVisibility(View.INVISIBLE);

                mHot_text1.setTextColor(getResources().getColor(R.color.main_color_background));
                mNew_text1.setTextColor(getResources().getColor(R.color.main_color_black));
                mHot_text_img1.setVisibility(View.VISIBLE);
                mNew_text_img1.setVisibility(View.INVISIBLE);

                mList.clear();
                for (int i = 0; i < 5 ; i++) {
                    mList.add(1);
                }
                break;
        }
    }
}
