/*
 * Stand-in for the Gensee live SDK's room client (com.gensee.room.RtSdk), which no registry
 * serves. There is no streaming here: entering a room with its InitParam makes the attached
 * video view show the room's subject and whether the live or its replay is playing.
 */
package com.gensee.room;

import com.gensee.entity.InitParam;
import com.gensee.view.GSVideoView;

public class RtSdk {
    private GSVideoView videoView;
    private InitParam param;

    public void setVideoView(GSVideoView videoView) {
        this.videoView = videoView;
        show();
    }

    /** Enters the room the parameters name. */
    public void initWithParam(InitParam param) {
        this.param = param;
        show();
    }

    /** Leaves the room; the video view goes blank. */
    public void leave() {
        param = null;
        if (videoView != null) {
            videoView.showInfo("", "");
        }
    }

    private void show() {
        if (videoView == null || param == null) {
            return;
        }
        String state = param.getServiceType() == InitParam.SERVICE_REPLAY ? "正在播放回放" : "正在直播";
        videoView.showInfo(param.getSubject(), state);
    }
}
