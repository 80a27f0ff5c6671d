/*
 * Builds the message tab: a pull-to-refresh list with three fixed header rows above 30 placeholder
 * rows that all hold the same text. Pulling either way shows a toast and ends the refresh two
 * seconds later without loading anything, and requestData is empty, so no data is fetched. A tap
 * on position 1 opens MessageCommentActivity, and any other row shows a toast with its position.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshBase;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.adapter.MessageAdapter;
import com.dorratra.zcjh.base.BaseFragment;
import com.dorratra.zcjh.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private View view;
    PullToRefreshListView mPullRefreshListView;//刷新部件
    /**
     * Raw list holding the placeholder strings handed to MessageAdapter.
     */
    private List showItems = new ArrayList<>();
    private ListView mListView;

    private MessageAdapter mMessageAdapter;
    private DisplayMetrics mDm;

    @Override
    protected View mCreateView(LayoutInflater mInflater) {
        view = mInflater.inflate(R.layout.message_fragment, null);
        mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list_message);
        mDm = new DisplayMetrics();
        // Records the screen metrics, whose widthPixels initData passes to MessageAdapter.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDm);

        return view;
    }

    @Override
    public void initData() {
        showItems.clear();
        mListView = mPullRefreshListView.getRefreshableView();
        // BOTH turns on pull-down and pull-up, so OnRefreshListener2 gets one callback for each
        // direction.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        //下拉刷新、上拉加载监听器
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                ToastUtils.show(ZChatApplication.applicationContext, "下拉刷新");

                //两秒后模拟刷新完成
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only ends the widget's refresh state and leaves the list data unchanged.
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 2000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ToastUtils.show(ZChatApplication.applicationContext, "上拉加载");
                //两秒后模拟刷新完成
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 2000);
            }
        });
        // Fills 30 identical placeholder entries, and nothing else adds to showItems.
        for (int i = 0; i < 30; i++) {
            showItems.add("大上海");
        }
        // Header views go in before setAdapter, which ListView requires on Android releases before
        // 4.4, and they count in the position passed to onItemClick.
        mListView.addHeaderView(LayoutInflater.from(ZChatApplication.applicationContext).inflate(R.layout.trends_notify_item, null));
        mListView.addHeaderView(LayoutInflater.from(ZChatApplication.applicationContext).inflate(R.layout.system_message_item, null));
        mListView.addHeaderView(LayoutInflater.from(ZChatApplication.applicationContext).inflate(R.layout.invite_message_item, null));
        mMessageAdapter = new MessageAdapter(getContext(), showItems, mDm.widthPixels);
        mListView.setAdapter(mMessageAdapter);
        mListView.setOnItemClickListener(this);

    }

    @Override
    public void requestData(int state, int datatype) {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fragment against the root view returned by BaseFragment, and onDestroyView
        // releases that binding.
        ButterKnife.bind(this, rootView);
        return rootView;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position counts header views rather than indexing showItems, so this check picks one of
        // the fixed header rows, not a placeholder entry.
        if (position==1){
            Intent intent = new Intent(getContext(), MessageCommentActivity.class);
            startActivity(intent);
        }else {
            ToastUtils.show(mContext, "点击了" + position);

        }


    }
}
