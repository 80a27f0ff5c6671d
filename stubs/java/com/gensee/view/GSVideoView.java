/*
 * Stand-in for the Gensee live SDK's video view (com.gensee.view.GSVideoView), which no registry
 * serves: instead of video it shows a still picture and the room's subject and state.
 */
package com.gensee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GSVideoView extends FrameLayout {
    private ImageView picture;
    private TextView title;
    private TextView state;

    public GSVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        picture = new ImageView(context);
        addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        state = new TextView(context);
        state.setTextColor(Color.LTGRAY);
        state.setTextSize(13);
        state.setGravity(Gravity.CENTER);
        texts.addView(title);
        texts.addView(state);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows a still picture, filling the view or fitted inside it. */
    public void renderDrawble(Bitmap bitmap, boolean fill) {
        picture.setScaleType(fill ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        picture.setImageBitmap(bitmap);
    }

    /** What the stand-in room shows in place of the video. */
    public void showInfo(String subject, String roomState) {
        title.setText(subject);
        state.setText(roomState);
    }
}
