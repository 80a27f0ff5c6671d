/*
 * Shows a portrait live screen with a video surface, a document view, a back button and two other
 * image buttons. initView fixes the orientation, sets the layout and binds the fields. initData
 * relies on those fields: it registers click listeners, draws a placeholder frame, creates an
 * RtSdk bound to the video view, initializes it with the shared parameter from ZChatConfig, and
 * sets up double-click handling on the document view. Only the back button has a case in onClick,
 * and it closes the activity.
 */
package com.dorratra.zcjh.ui.ProfessionLive;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.base.ZChatConfig;
import com.gensee.pdu.GSDocView;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

public class FullScreenLiveActivity extends BaseActivity implements View.OnClickListener {
    private RtSdk rtSdk;

    private UserInfo self;
    
    @Bind(R.id.videoCasting)
    GSVideoView videoCasting;
    @Bind(R.id.docView)
    GSDocViewGx docView;
    @Bind(R.id.back_live)
    ImageView back_live;
    @Bind(R.id.iv_all_live)
    ImageView iv_all_live;
    @Bind(R.id.iv_change_live)
    ImageView iv_change_live;
    @Override
    public void initView() {
        // The orientation is requested before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_live1);
        ButterKnife.bind(this);
        //初始化视图
    }

    @Override
    public void initData() {
        back_live.setOnClickListener(this);
        iv_all_live.setOnClickListener(this);
        iv_change_live.setOnClickListener(this);

        // Draws the launcher icon bitmap into the video view as a placeholder frame until video
        // arrives.
        videoCasting.renderDrawble(((BitmapDrawable)getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap(),true);
        // Enters the room LiveDetailActivity is playing.
        rtSdk = new RtSdk();
        rtSdk.setVideoView(videoCasting);
        rtSdk.initWithParam(ZChatConfig.getIns().getInitParam());
        docView.setOnDocViewClickedListener(new GSDocView.OnDocViewEventListener() {
            @Override
            public boolean onSingleClicked(GSDocView docView) {
                // Returning true marks a single click as handled; the horizontal-end event returns
                // false, leaving it unhandled.
                return true;
            }

            @Override
            public boolean onEndHDirection(GSDocView docView, int dir, int offset) {
                return false;
            }

            @Override
            public boolean onDoubleClicked(GSDocView docView) {
                // A show mode other than 1 leads to the fill view; mode 1 leads to the adapted
                // view.
                int docfillMode = docView.getShowMode();
                if (docfillMode != 1) {
                    docView.showFillView();
                } else {
                    docView.showAdaptView();
                }
                return true;
            }
        });

    }
    @Override
    public void requestData(int state, int datatype) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_live:
                finish();
                break;

        }

    }
}
