/*
 * Shows a post's details: its text, a grid of pictures and a list area switched by three tabs.
 * initView sets the layout and binds views; initData fills the picture grid, binds the list and
 * sizes it to its rows, and rewrites the body text through SpanUtils. Each tab click restyles the
 * three tab labels, rebinds the list and recomputes its height with
 * setListViewHeightBasedOnChildren. Tapping a picture opens ShowImageActivity with its position
 * and the whole picture list.
 */
package com.dorratra.zcjh.ui.Discovery;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.MyGridView;
import com.dorratra.zcjh.Views.MyListView;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.adapter.CommentAdapter;
import com.dorratra.zcjh.adapter.GridViewAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.utils.SpanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情
 */

public class TrendsDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @Bind(R.id.left_img)
    ImageView mLeftImg;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.right_img)
    ImageView mRightImg;
    @Bind(R.id.iv_xiangxia)
    ImageView mIvXiangxia;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.gv_pictures)
    MyGridView mGvPictures;
    @Bind(R.id.search)
    LinearLayout mSearch;
    @Bind(R.id.iv_comment)
    ImageView mIvComment;
    @Bind(R.id.iv_dianzan)
    ImageView mIvDianzan;
    @Bind(R.id.iv_share)
    ImageView mIvShare;
    @Bind(R.id.list_comment)
    MyListView mListView;
    @Bind(R.id.tv_comment)
    TextView mTvComment;
    @Bind(R.id.tv_share)
    TextView mTvShare;
    @Bind(R.id.tv_like)
    TextView mTvLike;
    @Bind(R.id.sv_trends_details)
    ScrollView mScrollView;
    private List showItems = new ArrayList<>();
    /** The comment rows take CommentBean items; the placeholder strings only fill the picture grid. */
    private List comments = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.trends_detail_activity);
        // Binding has to come after setContentView, because ButterKnife looks the views up in the
        // layout just set.
        ButterKnife.bind(this);
        mLeftImg.setVisibility(View.VISIBLE);
        mContentTitle.setText("动态详情");
        mRightImg.setVisibility(View.VISIBLE);
        // INVISIBLE hides the arrow but keeps its space in the layout.
        mIvXiangxia.setVisibility(View.INVISIBLE);

    }

    @Override
    public void initData() {
        // The picture grid reads this list of five strings. It is also passed as the image list
        // when a grid item is clicked.
        for (int i = 0; i < 5; i++) {
            showItems.add("大上海");
        }
        mTvComment.setBackgroundResource(R.drawable.juxing);
        // Padding is set after the background because a background drawable with padding of its
        // own replaces the view's padding; the same pairing recurs in onClick.
        mTvComment.setPadding(0, 20, 0, 20);
        mListView.setAdapter(new CommentAdapter(comments));
        // The height is measured after the adapter is set, since it is computed from the rows the
        // adapter yields.
        setListViewHeightBasedOnChildren(mListView);
        mGvPictures.setAdapter(new GridViewAdapter(showItems));
        mGvPictures.setOnItemClickListener(this);
        // Takes the text already placed in mTvContent, runs it through
        // SpanUtils.formatWeiBoContent and sets the result back on the same view.
        mTvContent.setText(SpanUtils.formatWeiBoContent(ZChatApplication.applicationContext, mTvContent.getText().toString(), mTvContent));
    }

    @Override
    public void requestData(int state,int datatype) {

    }

    @OnClick({R.id.tv_like, R.id.tv_share, R.id.tv_comment, R.id.header_left, R.id.header_right, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            // The three tab cases mirror each other: the chosen tab gets the juxing background and
            // main_color_black text, the other two lose their background and turn text_gray, then
            // each binds a new CommentAdapter over the same comments list and resizes the list.
            case R.id.tv_like:
                mTvLike.setBackgroundResource(R.drawable.juxing);
                // Resource id 0 removes the background.
                mTvShare.setBackgroundResource(0);
                mTvComment.setBackgroundResource(0);
                mTvComment.setPadding(0, 20, 0, 20);
                mTvShare.setPadding(0, 20, 0, 20);
                mTvLike.setPadding(0, 20, 0, 20);
                mTvShare.setTextColor(getResources().getColor(R.color.text_gray));
                mTvComment.setTextColor(getResources().getColor(R.color.text_gray));
                mTvLike.setTextColor(getResources().getColor(R.color.main_color_black));
                mListView.setAdapter(new CommentAdapter(comments));
                setListViewHeightBasedOnChildren(mListView);
                break;
            case R.id.tv_comment:
                mTvComment.setBackgroundResource(R.drawable.juxing);
                mTvShare.setBackgroundResource(0);
                mTvLike.setBackgroundResource(0);
                mTvComment.setPadding(0, 20, 0, 20);
                mTvShare.setPadding(0, 20, 0, 20);
                mTvLike.setPadding(0, 20, 0, 20);
                mTvShare.setTextColor(getResources().getColor(R.color.text_gray));
                mTvLike.setTextColor(getResources().getColor(R.color.text_gray));
                mTvComment.setTextColor(getResources().getColor(R.color.main_color_black));
                mListView.setAdapter(new CommentAdapter(comments));
                setListViewHeightBasedOnChildren(mListView);
                break;
            case R.id.tv_share:
                mTvShare.setBackgroundResource(R.drawable.juxing);
                mTvComment.setBackgroundResource(0);
                mTvLike.setBackgroundResource(0);
                mTvComment.setPadding(0, 20, 0, 20);
                mTvShare.setPadding(0, 20, 0, 20);
                mTvLike.setPadding(0, 20, 0, 20);
                mTvComment.setTextColor(getResources().getColor(R.color.text_gray));
                mTvLike.setTextColor(getResources().getColor(R.color.text_gray));
                mTvShare.setTextColor(getResources().getColor(R.color.main_color_black));
                mListView.setAdapter(new CommentAdapter(comments));
                setListViewHeightBasedOnChildren(mListView);
                break;
            case R.id.header_left:
                finish();
                break;

        }
    }

    /**
     * 动态获取listview的高度
     *
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter the list keeps its current height.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // listAdapter.getCount()返回数据项的数目
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // Each row is built fresh with no recycled view, and measure(0, 0) passes an
            // UNSPECIFIED spec, so the row reports its natural height whatever the list's width.
            View listViewItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listViewItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listViewItem.getMeasuredHeight();
        }
        // The list must already have layout params from its parent, since only their height is
        // changed.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There is one divider fewer than rows: three rows of 120 px with a 2 px divider give 360
        // + 2 × 2 = 364 px.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The activity is started from the application context, which is why
        // FLAG_ACTIVITY_NEW_TASK is set; launching from a context that is not an activity requires
        // it.
        Intent intent = new Intent(ZChatApplication.applicationContext, ShowImageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("imagepoint", i);
        // The cast holds because showItems was created as an ArrayList and holds only strings; the
        // receiver gets the tapped position under imagepoint and the list under showimages.
        intent.putStringArrayListExtra("showimages", (ArrayList<String>) showItems);
        ZChatApplication.applicationContext.startActivity(intent);
    }
}
