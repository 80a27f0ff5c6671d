/*
 * Shows an organization screen with a title, five name tabs that restyle themselves and swap the
 * main list's adapter, a horizontal list of popular categories, and an auto-advancing banner pager
 * with dot indicators. ButterKnife binds the views when the view is created and releases them in
 * onDestroyView. The banner runs on a single-thread scheduler that is started in onStart and shut
 * down in onStop. Its task runs off the main thread, advances currentIndex modulo the indicator
 * count and posts to a Handler that moves the pager. Page changes write currentIndex back and
 * repaint the dots, so the timer continues from whatever page a swipe left.
 */
package com.dorratra.zcjh.ui.Organization;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.HorizontalListView;
import com.dorratra.zcjh.adapter.OriAdapter;
import com.dorratra.zcjh.adapter.OriAdapter2;
import com.dorratra.zcjh.base.BaseFragment;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Also serves as an item-click listener; its onItemClick ignores the row and always opens the same
 * detail screen.
 */
public class ZuZhiFragment extends BaseFragment implements AdapterView.OnItemClickListener {


    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.lv_zuzhi)
    ListView lvZuzhi;
    @Bind(R.id.name0)
    TextView mName0;
    @Bind(R.id.img_zuzhi0)
    ImageView mImgZuzhi0;
    @Bind(R.id.name1)
    TextView mName1;
    @Bind(R.id.img_zuzhi1)
    ImageView mImgZuzhi1;
    @Bind(R.id.name2)
    TextView mName2;
    @Bind(R.id.img_zuzhi2)
    ImageView mImgZuzhi2;
    @Bind(R.id.name3)
    TextView mName3;
    @Bind(R.id.img_zuzhi3)
    ImageView mImgZuzhi3;
    @Bind(R.id.name4)
    TextView mName4;
    @Bind(R.id.img_zuzhi4)
    ImageView mImgZuzhi4;
    @Bind(R.id.sl_shouye)
    ScrollView mSl_shouye;
    @Bind(R.id.adv_pager)
    ViewPager advPager;
    @Bind(R.id.viewGroup)
    LinearLayout viewGroup;
    private View view;
    private OriAdapter mOriAdapter;
    private OriAdapter2 mOriAdapter2;
    @Bind(R.id.lv_rm_zuzhi)
    HorizontalListView rm_zuzhi;
    /**
     * One map per popular category, keyed by "rm". addLive appends to this list without clearing
     * it, so each call adds another six rows.
     */
    List<Map<String, String>> listZB = new ArrayList<>();
    SimpleAdapter simpleAdapter1 = null;
    /**
     * Six one-element rows; addLive reads only column 0 of each.
     */
    private String data1[][] = {
            {"时尚达人"}, {"HR贵族"}, {"金融理财"}, {"科技人才"}, {"学生团体"}, {"经商世界"}
    };
    /**
     * The inflater gets a null parent, so the root layout params from fragment_zuzhi are not
     * applied by inflate. Binding must come before setText because contentTitle is null until
     * then.
     */
    @Override
    protected View mCreateView(LayoutInflater mInflater) {
        view = mInflater.inflate(R.layout.fragment_zuzhi, null);
        ButterKnife.bind(this, view);
        contentTitle.setText(R.string.zuzhi);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void requestData(int state, int datatype) {

    }

    /**
     * Fills listZB first, then the SimpleAdapter maps key "rm" to the TextView rm_name in each
     * item_rm_zuzhi row. This needs an attached fragment for getContext() and an already bound
     * rm_zuzhi.
     */
    private void addLive() {
        for (int i = 0; i < data1.length; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("rm", data1[i][0]);
            listZB.add(map);
        }
        simpleAdapter1 = new SimpleAdapter(
                getContext(),
                listZB,
                R.layout.item_rm_zuzhi,
                new String[]{"rm"},
                new int[]{R.id.rm_name}
        );
        rm_zuzhi.setAdapter(simpleAdapter1);
        // Tapping a category shows its name in a toast through OnItemClickListenerImp.
        rm_zuzhi.setOnItemClickListener(new OnItemClickListenerImp());


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root comes from BaseFragment. Binding it here points the @Bind fields into this
        // tree, and onDestroyView undoes it.
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the next bind, every bound field is null.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.name0, R.id.name1, R.id.name2, R.id.name3, R.id.name4})
    public void onClick(View view) {
        // Each case makes the tapped tab 18 sp in the background colour and shows its indicator
        // image. It then resets the other four tabs to 16 sp, black and invisible. name0 switches
        // the list to mOriAdapter, and name1 to name4 all switch it to mOriAdapter2.
        switch (view.getId()) {
            case R.id.name0:
                mName0.setTextSize(18);
                mName0.setTextColor(getResources().getColor(R.color.main_color_background));
                mImgZuzhi0.setVisibility(View.VISIBLE);
                mName2.setTextSize(16);
                mName2.setTextColor(getResources().getColor(R.color.main_color_black));
                mImgZuzhi2.setVisibility(View.INVISIBLE);
                mName3.setTextSize(16);
                mName3.setTextColor(getResources().getColor(R.color.main_color_black));
                mImgZuzhi3.setVisibility(View.INVISIBLE);
                mName4.setTextSize(16);
                mName4.setTextColor(getResources().getColor(R.color.main_color_black));
                mImgZuzhi4.setVisibility(View.INVISIBLE);
                mName1.setTextSize(16);
                mName1.setTextColor(getResources().getColor(R.color.main_color_black));
                mImgZuzhi1.setVisibility(View.INVISIBLE);
                lvZuzhi.setAdapter(mOriAdapter);
                break;
            case R.id.name1:
                mName1.setTextSize(18);
                mName1.setTextColor(getResources().getColor(R.color.main_color_background));
                mImgZuzhi1.setVisibility(View.VISIBLE);
                mName2.setTextSize(16);
                mName2.setTextColor(getResources().getColor(R.color.main_color_black));
                mImgZuzhi2.setVisibility(View.INVISIBLE);
                mName3.setTextSize(16);
                mName3.setTextColor(getResources().getColor(R.color.main_color_black));
                mImgZuzhi3.setVisibility(View.INVISIBLE);
                mName4.setTextSize(16);
                mName4.setTextColor(getResources().getColor(R.color.main_color_black));
                mImgZuzhi4.setVisibility(View.INVISIBLE);
                mName0.setTextSize(16);
                mName0.setTextColor(getResources().getColor(R.color.main_color_black));
                mImgZuzhi0.setVisibility(View.INVISIBLE);
                lvZuzhi.setAdapter(mOriAdapter2);
                break;
            case R.id.name2:
                mName2.setTextSize(18);
                mName2.setTextColor(getResources().getColor(R.color.main_color_background));
                mImgZuzhi2.setVisibility(View.VISIBLE);
                mName0.setTextSize(16);
                mName0.setTextColor(getResources().getColor(R.color.main_color_black));
                mImgZuzhi0.setVisibility(View.INVISIBLE);
                mName3.setTextSize(16);
                mName3.setTextColor(getResources().getColor(R.color.main_color_black));
                mImgZuzhi3.setVisibility(View.INVISIBLE);
                mName4.setTextSize(16);
                mName4.setTextColor(getResources().getColor(R.color.main_color_black));
                mImgZuzhi4.setVisibility(View.INVISIBLE);
                mName1.setTextSize(16);
                mName1.setTextColor(getResources().getColor(R.color.main_color_black));
                mImgZuzhi1.setVisibility(View.INVISIBLE);
                lvZuzhi.setAdapter(mOriAdapter2);
                break;
            case R.id.name3:
                mName3.setTextSize(18);
                mName3.setTextColor(getResources().getColor(R.color.main_color_background));
                mImgZuzhi3.setVisibility(View.VISIBLE);
                mName2.setTextSize(16);
                mName2.setTextColor(getResources().getColor(R.color.main_color_black));
                mImgZuzhi2.setVisibility(View.INVISIBLE);
                mName0.setTextSize(16);
                mName0.setTextColor(getResources().getColor(R.color.main_color_black));
                mImgZuzhi0.setVisibility(View.INVISIBLE);
                mName4.setTextSize(16);
                mName4.setTextColor(getResources().getColor(R.color.main_color_black));
                mImgZuzhi4.setVisibility(View.INVISIBLE);
                mName1.setTextSize(16);
                mName1.setTextColor(getResources().getColor(R.color.main_color_black));
                mImgZuzhi1.setVisibility(View.INVISIBLE);
                lvZuzhi.setAdapter(mOriAdapter2);
                break;
            case R.id.name4:
                mName4.setTextSize(18);
                mName4.setTextColor(getResources().getColor(R.color.main_color_background));
                mImgZuzhi4.setVisibility(View.VISIBLE);
                mName2.setTextSize(16);
                mName2.setTextColor(getResources().getColor(R.color.main_color_black));
                mImgZuzhi2.setVisibility(View.INVISIBLE);
                mName3.setTextSize(16);
                mName3.setTextColor(getResources().getColor(R.color.main_color_black));
                mImgZuzhi3.setVisibility(View.INVISIBLE);
                mName0.setTextSize(16);
                mName0.setTextColor(getResources().getColor(R.color.main_color_black));
                mImgZuzhi0.setVisibility(View.INVISIBLE);
                mName1.setTextSize(16);
                mName1.setTextColor(getResources().getColor(R.color.main_color_black));
                mImgZuzhi1.setVisibility(View.INVISIBLE);
                lvZuzhi.setAdapter(mOriAdapter2);
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position and id are not used, and no extras are added, so every row opens the same
        // activity.
        startActivity(new Intent(getContext(), ZuZhiListDetailsActivity.class));
    }

    /**
     * 解决ScrollView嵌套ListView后不能正常运行的问题
     */
    public void fixListViewHeight(ListView listView) {

        // 如果没有设置数据适配器，则ListView没有子项，返回。
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there are no rows to measure, and the current height is left as it
        // is.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        // listAdapter.getCount()返回数据项的数目
        for (int i = 0; i < len; i++) {
            // A null convertView makes the adapter build a fresh row for every item. measure(0, 0)
            // passes UNSPECIFIED for both axes, so each row reports its natural height rather than
            // its height at the list's real width.
            View listViewItem = listAdapter.getView(i, null, listView);
            // 计算子项View的宽高
            listViewItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listViewItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // count − 1 dividers sit between the rows. For example, three rows of 48 px with a 2 px
        // divider give 144 + 2 × 2 = 148 px. With an empty adapter the result is 0 −
        // dividerHeight.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // setLayoutParams requests a new layout, so the list is laid out at its full content
        // height inside the ScrollView.
        listView.setLayoutParams(params);
    }


    /**
     * Banner pages. The adapter holds this same list, and imageViews gets one indicator per page.
     */
    List<View> advPics;
    private ImageView[] imageViews = null;
    private ImageView imageView = null;
    /**
     * False while a finger is down or moving on the pager; true on release or any other action.
     */
    private boolean isContinue = true;

    /**
     * The indicator array is sized to advPics at this moment. With the freshly created empty list
     * the loop runs zero times, so imageViews has length 0 and ViewPagerTask returns early on each
     * tick.
     */
    private void initViewPager() {
        advPics = new ArrayList<>();
        imageViews = new ImageView[advPics.size()];
        for (int i = 0; i < advPics.size(); i++) {
            imageView = new ImageView(getActivity());
            imageView.setPadding(5, 5, 5, 5);
            imageViews[i] = imageView;
            // The first dot starts selected to match page 0, which the pager shows first.
            if (i == 0) {
                // 默认选中第一张图片
                imageViews[i]
                        .setBackgroundResource(R.mipmap.moon_page_selected);
            } else {
                imageViews[i]
                        .setBackgroundResource(R.mipmap.moon_page_unselected);
            }
            // Dots are appended in page order, so imageViews[i] is the indicator for page i.
            viewGroup.addView(imageViews[i]);
        }
        advPager.setAdapter(new AdvAdapter(advPics));
        advPager.setOnPageChangeListener(new pageChangeListener());

        advPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isContinue = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isContinue = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        isContinue = true;
                        break;
                    default:
                        isContinue = true;
                        break;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still performs the
                // swipe itself.
                return false;
            }
        });
    }

    /**
     * Pages are the prebuilt views themselves. instantiateItem adds the view and returns it as the
     * page key, which is why isViewFromObject compares by identity. A view can have only one
     * parent, so destroyItem must remove it before the pager adds it again.
     */
    private final class AdvAdapter extends PagerAdapter {
        private List<View> views = null;

        public AdvAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(views.get(arg1));
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public int getCount() {
            // Page count follows the shared list, so changing advPics changes what this adapter
            // reports.
            return views.size();
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(views.get(arg1), 0);
            return views.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        /**
         * Returning null keeps no adapter state across recreation.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }
    }

    private final class pageChangeListener implements
            ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // arg0 is the scroll state: 0 idle, 1 dragging, 2 settling.
            LogUtils.d("guide", arg0 + "wwwwwwww");
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {


        }

        @Override
        public void onPageSelected(int arg0) {
            // Keeps the most recently selected page in an atomic holder.
            what.getAndSet(arg0);

            // Each pass re-marks the selected dot and unmarks dot i unless it is the selected one,
            // so only imageViews[arg0] ends selected. For example, with 3 dots and arg0 = 1, dots
            // 0 and 2 end unselected.
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[arg0]
                        .setBackgroundResource(R.mipmap.moon_page_selected);

                if (arg0 != i) {
                    imageViews[i]
                            .setBackgroundResource(R.mipmap.moon_page_unselected);
                }

            }
            //更新图片的位置
            currentIndex = arg0;
        }

    }

    /**
     * Written by the scheduler thread and by onPageSelected on the main thread. After a manual
     * swipe, the next tick continues from the page the user chose.
     */
    private int currentIndex;

    @Override
    public void onStart() {
        // A new executor is created on each start because one that onStop shut down accepts no new
        // tasks. Started at t = 0, it ticks at 1 s, 6 s, 11 s and so on.
        super.onStart();
        //使用线程池来定时切换
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        //首次延迟1秒执行，之后每隔5秒执行一次
        scheduledExecutorService.scheduleAtFixedRate(new ViewPagerTask(), 1, 5, TimeUnit.SECONDS);
    }

    @Override
    public void onStop() {
        // shutdown lets a running tick finish but cancels further periodic runs. onStart must have
        // run first, or the field is still null here.
        super.onStop();
        //注销定时任务，否则会一直重复
        scheduledExecutorService.shutdown();
    }

    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Runs on the executor thread, so it only computes the next index and leaves the UI change to
     * the handler. For example, with 4 pages and currentIndex 3 it moves to (3 + 1) % 4 = 0,
     * wrapping to the first page.
     */
    private class ViewPagerTask implements Runnable {

        @Override
        public void run() {
            // Before the banner has pages there is nothing to advance; reading them then would
            // throw, and the executor would drop the task for good.
            if (imageViews == null || imageViews.length == 0) {
                return;
            }
            //动态切换图片
            currentIndex = (currentIndex + 1) % imageViews.length;
            //在子线程中往Handler中发送一个消息，运行在主线程中可以更新UI
            handler.obtainMessage().sendToTarget();
        }
    }

    /**
     * An AtomicInteger, so a read from any thread sees the latest selected page.
     */
    private AtomicInteger what = new AtomicInteger(0);

    private List mList = new ArrayList<>();
    /**
     * Created during field initialization, so it uses the looper of the thread that constructs the
     * fragment, and handleMessage runs on that thread. The message carries nothing; only
     * currentIndex matters.
     */
    private Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            // Moving the pager to a different page fires onPageSelected, which repaints the dots.
            advPager.setCurrentItem(currentIndex);
        }
    };

    class OnItemClickListenerImp implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // getItem returns the map from listZB at that position, so the cast holds, and "rm"
            // gives the category name from data1.
            String name = ((Map<String, String>) simpleAdapter1.getItem(position)).get("rm");
            ToastUtils.show(getContext(), "您选择的热门组织是：" + name);
        }
    }
}
