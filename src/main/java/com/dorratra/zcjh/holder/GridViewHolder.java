/*
 * Grid cell holder that shows one image and opens a full-screen viewer when it is tapped.
 * createItemView inflates the cell layout, and the binder then fills mIvPic. bindView loads the
 * URL through the shared ImageLoader and attaches a click listener. That listener starts
 * ShowImageActivity with this cell's index and the whole list of URLs.
 */
package com.dorratra.zcjh.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.ui.Discovery.ShowImageActivity;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

public class GridViewHolder extends BaseHolder<String> {


    @Bind(R.id.iv_pic)
    ImageView mIvPic;

    private List<String> mShowItem;
    private int position;

    /**
     * position is this cell's index in showItems and becomes the viewer's starting image.
     * showItems must be an ArrayList, because it is cast to one for the intent extra.
     */
    public GridViewHolder(int position, List<String> showItems) {

        mShowItem = showItems;
        this.position = position;
    }

    @Override
    protected View createItemView() {

        return View.inflate(ZChatApplication.applicationContext, R.layout.gridview_item, null);
    }


    @Override
    public void bindView(String imagesUrl) {
        ImageAware imageAware = new ImageViewAware(mIvPic, false);
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(imagesUrl, imageAware, ImageLoaderCfg.options);

        mIvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZChatApplication.applicationContext, ShowImageActivity.class);
                // The application context is not an Activity, so starting an activity from it
                // needs FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("imagepoint", position);
                intent.putStringArrayListExtra("showimages", (ArrayList<String>) mShowItem);
                ZChatApplication.applicationContext.startActivity(intent);

            }
        });
    }

}
