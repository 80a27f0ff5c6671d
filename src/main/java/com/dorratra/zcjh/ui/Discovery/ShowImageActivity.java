/*
 * Full-screen pager over a list of picture addresses passed in the intent, opened at a given
 * position. initData cleans up the extras first: a missing list becomes empty, and an out-of-range
 * start becomes 0. It then attaches the adapter, registers the page listener and moves to the
 * start page. Each page is a fresh ImageView that the adapter loads and removes again, and tapping
 * any page closes the activity. The "n/total" label is refreshed on every page change.
 */
package com.dorratra.zcjh.ui.Discovery;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's pictures full screen ("showimages"), starting at the tapped one ("imagepoint"); swipe
 * between them, tap to close.
 */
public class ShowImageActivity extends BaseActivity {
    private ViewPager mViewPager;
    private TextView mTvIndex;
    /**
     * Shared by the adapter and the index label; never null after initData.
     */
    private List<String> mImages;

    @Override
    public void initView() {
        setContentView(R.layout.activity_show_image);
        mViewPager = (ViewPager) findViewById(R.id.vp_show_image);
        mTvIndex = (TextView) findViewById(R.id.tv_image_index);
    }

    @Override
    public void initData() {
        mImages = getIntent().getStringArrayListExtra("showimages");
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        int point = getIntent().getIntExtra("imagepoint", 0);
        // For example, with 3 images and imagepoint 5, point becomes 0 and the label reads "1/3";
        // with no images at all it also becomes 0.
        if (point < 0 || point >= mImages.size()) {
            point = 0;
        }
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Switches without animation, so the pager opens directly on the tapped picture.
        mViewPager.setCurrentItem(point, false);
        // Sets the label directly so it is correct from the start, without relying on a
        // page-change callback for the first page.
        showIndex(point);
    }

    @Override
    public void requestData(int state, int datatype) {
    }

    private void showIndex(int position) {
        // With an empty list the label is blank instead of "1/0".
        mTvIndex.setText(mImages.isEmpty() ? "" : (position + 1) + "/" + mImages.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is enough
            // here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ShowImageActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Loads asynchronously through Universal Image Loader, using the shared options from
            // ImageLoaderCfg.
            ImageLoader.getInstance().displayImage(mImages.get(position), imageView, ImageLoaderCfg.options);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are not reused; the view is dropped, and a new one is built if the page comes
            // back.
            container.removeView((View) object);
        }
    }
}
