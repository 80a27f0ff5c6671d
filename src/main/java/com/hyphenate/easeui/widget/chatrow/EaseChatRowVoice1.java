/*
 * A voice message row with a play button, a progress bar and a seconds countdown. A tap on
 * voice_img hands playback to EaseChatRowVoicePlayClickListener. The row then reads that class's
 * static playMsgId and isPlaying to learn whether its own message is now playing. If it is, a
 * once-a-second loop starts: update_thread raises the elapsed seconds and percentage, and the
 * handler draws the bar and reposts while playback continues. If it is not, the progress is reset
 * and the countdown stops. onSetUpView sets the length label, the playing animation, the unread
 * marker and the download spinner.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.CountdownTextView;
import com.hyphenate.util.EMLog;

public class EaseChatRowVoice1 extends EaseChatRowFile {
    private ImageView voiceImageView;
    private TextView voiceLengthView;
    private ImageView readStatusView;
    private ImageView voice_img;
    private ProgressBar voice_progressbar;
    private CountdownTextView voice_time;
    /**
     * Percentage shown on the bar, computed by update_thread and drawn by the handler.
     */
    private int progress = 0;
    /**
     * Message duration in seconds, refreshed on each onSetUpView and used as the divisor in
     * update_thread.
     */
    private int voiceTimeLength = 0;
    /**
     * Seconds of playback counted so far by update_thread.
     */
    private int playTimeLength = 0;

    public EaseChatRowVoice1(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        this.inflater.inflate(this.message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_voice1 : R.layout.ease_row_sent_voice1, this);
    }

    @Override
    protected void onFindViewById() {
        this.voiceImageView = (ImageView) findViewById(R.id.iv_voice);
        this.voiceLengthView = (TextView) findViewById(R.id.tv_length);
        this.readStatusView = (ImageView) findViewById(R.id.iv_unread_voice);
        voice_img = (ImageView) findViewById(R.id.voice_img);
        voice_progressbar = (ProgressBar) findViewById(R.id.voice_progressbar);
        voice_time = (CountdownTextView) findViewById(R.id.voice_time);
        voice_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh listener toggles playback. Its result is visible only through the
                // listener's static fields, checked next.
                new EaseChatRowVoicePlayClickListener(message, voiceImageView, readStatusView, adapter, activity).onClick(bubbleLayout);
                if (EaseChatRowVoicePlayClickListener.playMsgId != null && EaseChatRowVoicePlayClickListener.playMsgId.equals(message.getMsgId()) && EaseChatRowVoicePlayClickListener.isPlaying) {
                    // The first progress step runs one second after the tap. voice_time.start()
                    // counts down from whatever mSeconds holds, which is the full length only if
                    // init ran since the last stop.
                    handler.postDelayed(update_thread, 1000L);
                    voice_time.start();
                } else {
                    // A tap that stopped playback or switched to another message clears the bar
                    // and cancels pending steps and the countdown.
                    progress = 0;
                    playTimeLength = 0;
                    voice_progressbar.setProgress(progress);
                    handler.removeCallbacks(update_thread);
                    voice_time.stop();
                }
            }
        });

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    return;

                // The only message sent is 1, from update_thread, so each loop cycle is one
                // runnable run followed by one message.
                case 1:
                    voice_progressbar.setProgress(progress);
                    if ((progress < 100) && (EaseChatRowVoicePlayClickListener.playMsgId != null) && (EaseChatRowVoicePlayClickListener.playMsgId.equals(message.getMsgId())) && (EaseChatRowVoicePlayClickListener.isPlaying)) {
                        // Only the handler reposts, so the loop continues only while the bar is
                        // below 100 and this message is still the one playing.
                        handler.postDelayed(update_thread, 1000L);
                        return;
                    }
                    // Any other state ends the loop, resetting the counters and dropping a pending
                    // step.
                    progress = 0;
                    playTimeLength = 0;
                    handler.removeCallbacks(update_thread);
                    return;
            }
        }
    };

    // Advances the progress bar by one second of playback; it is posted to run a second later
    private Runnable update_thread = new Runnable() {
        @Override
        public void run() {
            try {
                playTimeLength = 1 + playTimeLength;
                // Integer math. For a 7-second message the steps give 14, 28, 42, 57, 71, 85 and
                // 100. A zero length throws ArithmeticException, which the empty catch swallows,
                // so no message is sent and the loop stops.
                progress = 100 * playTimeLength / voiceTimeLength;
                Log.e("yyl", "playTimeLength>>" + playTimeLength+"voiceTimeLength>>>"+voiceTimeLength+"progress>>"+progress);
                handler.sendEmptyMessage(1);
                // Only removes posts still pending. The message just sent is still handled, and at
                // 100 the handler does not repost.
                if (progress == 100) {
                    handler.removeCallbacks(update_thread);
                }
                return;
            } catch (Exception e) {
            }
        }
    };

    @Override
    protected void onSetUpView() {
        EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) this.message.getBody();
        voiceTimeLength = voiceBody.getLength();
        int len = voiceBody.getLength();
        Log.e("yyl", "onSetUpView");
        if (len > 0) {
            // Resets the countdown display to the full length whenever the row is bound. A running
            // count is cleared only through init's flag handling.
            voice_time.init(voiceBody.getLength());
            this.voiceLengthView.setText(voiceBody.getLength() + "\"");
            this.voiceLengthView.setVisibility(View.VISIBLE);
        } else {
            voice_time.init(0);
            this.voiceLengthView.setVisibility(View.INVISIBLE);
        }
        // Only the row whose message is currently playing gets the animated icon. The cast
        // requires the drawable to be an AnimationDrawable.
        if ((EaseChatRowVoicePlayClickListener.playMsgId != null) && (EaseChatRowVoicePlayClickListener.playMsgId.equals(this.message.getMsgId())) && (EaseChatRowVoicePlayClickListener.isPlaying)) {
            if (this.message.direct() == EMMessage.Direct.RECEIVE) {
                this.voiceImageView.setImageResource(R.anim.voice_from_icon);
            } else {
                this.voiceImageView.setImageResource(R.anim.voice_to_icon);
            }
            ((AnimationDrawable) this.voiceImageView.getDrawable()).start();
        } else {
            if (this.message.direct() == EMMessage.Direct.RECEIVE) {
                this.voiceImageView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
            } else {
                this.voiceImageView.setImageResource(R.drawable.ease_chatto_voice_playing);
            }
        }
        if (this.message.direct() == EMMessage.Direct.RECEIVE) {
            if (this.message.isListened()) {
                this.readStatusView.setVisibility(View.INVISIBLE);
            } else {
                this.readStatusView.setVisibility(View.VISIBLE);
            }
            EMLog.d(TAG, "it is receive msg");
            // While the voice file is still pending or downloading, the spinner shows and a
            // receive callback is registered to follow it.
            if ((voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING) || (voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING)) {
                this.progressBar.setVisibility(View.VISIBLE);
                setMessageReceiveCallback();
            } else {
                this.progressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            // Sent messages take their status display from the base file row.
            handleSendMessage();
        }

    }

    @Override protected void onUpdateView() {
        super.onUpdateView();
    }

    @Override
    protected void onBubbleClick() {
        // Unlike voice_img, a bubble tap toggles playback without starting the progress bar or the
        // countdown.
        new EaseChatRowVoicePlayClickListener(this.message, this.voiceImageView, this.readStatusView, this.adapter, this.activity).onClick(this.bubbleLayout);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops whatever voice is playing through the static current listener, even when it
        // belongs to another row's message.
        if ((EaseChatRowVoicePlayClickListener.currentPlayListener != null) && (EaseChatRowVoicePlayClickListener.isPlaying)) {
            EaseChatRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }

    }
}
