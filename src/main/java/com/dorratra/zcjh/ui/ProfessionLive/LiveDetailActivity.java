/*
 * Shows one live, with its cover and facts taken from the starting intent and then refreshed by a
 * detail request, and lets the user join, watch, reward, rate and chat. initView reads the intent.
 * initData wires the clicks, sets up the player and the chat list, draws the screen from the
 * intent values through showLive and asks the server for the detail. status picks only the header
 * title. status1 picks the countdown or state text, the join button's text and action, and whether
 * reward and rating show. Joining a live that has started, or tapping the join button once joined,
 * calls play, which enters the live's room in the player.
 */
package com.dorratra.zcjh.ui.ProfessionLive;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.adapter.OnChatAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.base.ZChatConfig;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ShareUtils;
import com.dorratra.zcjh.utils.StringUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.gensee.entity.InitParam;
import com.gensee.room.RtSdk;
import com.gensee.view.GSVideoView;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职播详情: the live's cover and facts, joining it (报名 / 进入直播 / 观看回放), the player, the
 * public chat, reward, rating and the full-screen view.
 */
public class LiveDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.live_video)
    GSVideoView live_video;
    @Bind(R.id.live_cover)
    ImageView live_cover;
    @Bind(R.id.live_full)
    ImageView live_full;
    @Bind(R.id.live_detail_title)
    TextView live_detail_title;
    @Bind(R.id.live_detail_head)
    CircleTextImageView live_detail_head;
    @Bind(R.id.live_detail_name)
    TextView live_detail_name;
    @Bind(R.id.live_detail_job)
    TextView live_detail_job;
    @Bind(R.id.live_detail_time)
    TextView live_detail_time;
    @Bind(R.id.live_detail_num)
    TextView live_detail_num;
    @Bind(R.id.live_detail_state)
    TextView live_detail_state;
    @Bind(R.id.live_join)
    TextView live_join;
    @Bind(R.id.live_reward)
    TextView live_reward;
    @Bind(R.id.live_evaluate)
    TextView live_evaluate;
    @Bind(R.id.live_chat_lv)
    ListView live_chat_lv;
    @Bind(R.id.live_chat_et)
    EditText live_chat_et;
    @Bind(R.id.live_chat_send)
    TextView live_chat_send;

    /**
     * Read from the intent's id extra, default 0; sent as liveId in both requests, used as the
     * player's room number and passed on to the reward and rating screens.
     */
    private int liveId;
    private String title;
    private String image;
    /**
     * Start time text from the intent; showLive prints it as is, and loadDetail does not replace
     * it.
     */
    private String startTime;
    /** Start in milliseconds. */
    private long startTime1;
    /** The list tab the live was opened from: 10 upcoming, 4 replays. */
    private int status;
    /** The live's own status: 10 upcoming, 1 live, 4 replay. */
    private int status1;
    /**
     * Length in minutes from the detail reply; while it is 0 the duration text is left out.
     */
    private int liveMinutes;
    private int joinNum;
    /**
     * Cap on sign-ups from the detail reply; while it is 0 the joined count is blank.
     */
    private int maxJoinNum;
    /**
     * Whether the user has signed up; decides whether the join button sends a join request or
     * plays.
     */
    private boolean joined;
    private RtSdk rtSdk;
    private OnChatAdapter chatAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_live_detail);
        ButterKnife.bind(this);
        Intent it = getIntent();
        liveId = it.getIntExtra("id", 0);
        title = it.getStringExtra("title");
        image = it.getStringExtra("image");
        startTime = it.getStringExtra("startTime");
        startTime1 = it.getLongExtra("startTime1", 0);
        // status defaults to 10 when absent, and status1 falls back to status, so a caller passing
        // only status still gets matching buttons until the detail arrives.
        status = it.getIntExtra("status", 10);
        status1 = it.getIntExtra("status1", status);
        leftImg.setVisibility(View.VISIBLE);
        // Only 4 gives the replay title; any other value, including the default 10, shows the
        // preview title.
        contentTitle.setText(status == 4 ? "职播回放" : "职播预告");
        live_detail_title.setText(title);
        live_detail_name.setText(it.getStringExtra("name"));
    }

    @Override
    public void initData() {
        headerLeft.setOnClickListener(this);
        live_join.setOnClickListener(this);
        live_full.setOnClickListener(this);
        live_reward.setOnClickListener(this);
        live_evaluate.setOnClickListener(this);
        live_chat_send.setOnClickListener(this);

        ImageLoader.getInstance().displayImage(image, live_cover, ImageLoaderCfg.options);
        rtSdk = new RtSdk();
        // The player draws into live_video; play later enters a room with this same RtSdk, and
        // onDestroy leaves it.
        rtSdk.setVideoView(live_video);

        // The public chat of this live starts empty.
        PublicChatManager.getIns().clear();
        chatAdapter = new OnChatAdapter(this);
        chatAdapter.init(-1000L);
        live_chat_lv.setAdapter(chatAdapter);

        // Draws once from the intent values so the screen is filled before the detail reply;
        // loadDetail redraws when the reply arrives.
        showLive();
        requestData(HttpUrls.DialogBox, 0);
    }

    /**
     * 0: the live's detail (LIVE_DETAIL); 1: join it (LIVE_JOIN).
     */
    @Override
    public void requestData(int state, final int datatype) {
        // Sends the common parameters from StringUtils.getParams plus liveId, written by Jackson
        // into one JSON string, as the json parameter of a GET.
        try {
            Map<String, Object> map = new HashMap<>();
            map.putAll(StringUtils.getParams(this));
            map.put("liveId", liveId);
            ObjectMapper objectMapper = new ObjectMapper();
            String content = objectMapper.writeValueAsString(map);
            Log.e("yyl", "职播参数>" + content);
            // datatype 0 fetches LIVE_DETAIL; any other value, which is 1 from the join button,
            // calls LIVE_JOIN.
            OkHttpUtils.get(datatype == 0 ? HttpUrls.LIVE_DETAIL : HttpUrls.LIVE_JOIN)
                    .tag(this)
                    .params("json", content)
                    .execute(new StringDialogCallback(this, state) {
                        @Override
                        public void onSuccess(String jsonData, Call call, Response response) {
                            Log.e("yyl", "职播返回>" + jsonData);
                            if (jsonData == null) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                int result_code = jsonObject.optInt("code");
                                String msg = jsonObject.optString("msg");
                                // Any code other than SUCCESS shows the server's msg and changes
                                // nothing on screen.
                                if (result_code != HttpUrls.SUCCESS) {
                                    ToastUtils.showShort(LiveDetailActivity.this, msg);
                                    return;
                                }
                                // getString throws when data is missing; the catch below then only
                                // logs, and the screen stays as drawn.
                                JSONObject data = new JSONObject(jsonObject.getString("data"));
                                if (datatype == 0) {
                                    loadDetail(data);
                                } else {
                                    joined = true;
                                    // Keeps the current count when the reply has no joinNum.
                                    joinNum = data.optInt("joinNum", joinNum);
                                    ToastUtils.showShort(LiveDetailActivity.this, msg);
                                    showLive();
                                    // Joining an upcoming live only updates the button; a live
                                    // that is running or a replay starts playing at once.
                                    if (status1 != 10) {
                                        play();
                                    }
                                }
                            } catch (JSONException e) {
                                LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ToastUtils.showShort(LiveDetailActivity.this, "请检查网络！");
                        }
                    });
        } catch (Exception e) {
            // Reached when building the parameters or writing the JSON fails, before any request
            // is sent.
            ToastUtils.showShort(this, "服务器异常！");
            e.printStackTrace();
        }
    }

    /**
     * Copies the detail reply into the fields and redraws. subject, status and startTime fall back
     * to the current values when absent. liveMinutes, joinNum and maxJoinNum fall back to 0.
     * joined is true only when the reply's joined is 1.
     */
    private void loadDetail(JSONObject data) {
        title = data.optString("subject", title);
        status1 = data.optInt("status", status1);
        startTime1 = data.optLong("startTime", startTime1);
        liveMinutes = data.optInt("liveMinutes");
        joinNum = data.optInt("joinNum");
        maxJoinNum = data.optInt("maxJoinNum");
        joined = data.optInt("joined") == 1;
        live_detail_title.setText(title);
        JSONObject lecturer = data.optJSONObject("lecturer");
        // Without a lecturer object, the name taken from the intent stays on screen.
        if (lecturer != null) {
            live_detail_name.setText(lecturer.optString("name"));
            // Joins company and job name with a space; trim drops the space when one is missing,
            // so "" and "Engineer" give "Engineer".
            live_detail_job.setText((lecturer.optString("company") + " " + lecturer.optString("jobName")).trim());
            ImageLoader.getInstance().displayImage(lecturer.optString("faceUrl"), live_detail_head, ImageLoaderCfg.options_head);
        }
        showLive();
    }

    /** Shows the time, the joined count, the state and the actions that fit the live's status. */
    private void showLive() {
        String time = "开播时间：" + startTime;
        if (liveMinutes > 0) {
            time += "   时长：" + liveMinutes + "分钟";
        }
        live_detail_time.setText(time);
        live_detail_num.setText(maxJoinNum > 0 ? "已报名 " + joinNum + "/" + maxJoinNum : "");
        boolean upcoming = status1 == 10;
        if (upcoming) {
            // Milliseconds from now to startTime1; at or after the start the text reads 即将开播
            // instead of a countdown.
            long left = startTime1 - System.currentTimeMillis();
            if (left > 0) {
                // Whole minutes, then split: 90,061,000 ms gives 1501 minutes, and 1501/1440 = 1
                // day, 1501/60 % 24 = 1 hour, 1501 % 60 = 1 minute, shown as 1天1小时1分.
                long minutes = left / 60000;
                live_detail_state.setText("距开播还有" + minutes / (60 * 24) + "天" + minutes / 60 % 24 + "小时" + minutes % 60 + "分");
            } else {
                live_detail_state.setText("即将开播");
            }
            live_join.setText(joined ? "已报名" : "立即报名");
        } else {
            // Status 1 reads as a running live; any other value except 10 reads as a replay.
            live_detail_state.setText(status1 == 1 ? "正在直播" : "精彩回放");
            live_join.setText(status1 == 1 ? "进入直播" : "观看回放");
        }
        // Reward and rating are hidden for an upcoming live and shown once status1 is anything
        // else.
        live_reward.setVisibility(upcoming ? View.GONE : View.VISIBLE);
        live_evaluate.setVisibility(upcoming ? View.GONE : View.VISIBLE);
    }

    /** Enters the live's room in the player; the room parameters are kept for the full-screen view. */
    private void play() {
        InitParam initParam = new InitParam();
        initParam.setNumber(String.valueOf(liveId));
        initParam.setNickName(SPUtils.getInstance(this).getString("nick", ""));
        initParam.setSubject(title);
        // Only status 4 opens the replay service; every other status opens the live service.
        initParam.setServiceType(status1 == 4 ? InitParam.SERVICE_REPLAY : InitParam.SERVICE_LIVE);
        ZChatConfig.getIns().setInitParam(initParam);
        rtSdk.initWithParam(ZChatConfig.getIns().getInitParam());
        // The cover gives way to the video, and the full-screen button is made visible once a room
        // is entered.
        live_cover.setVisibility(View.GONE);
        live_full.setVisibility(View.VISIBLE);
    }

    /** Adds the typed text to the public chat. */
    private void sendChat() {
        String text = live_chat_et.getText().toString().trim();
        // Text that is empty or only whitespace is refused with a hint, and nothing is added.
        if (StringUtils.isEmpty(text)) {
            ToastUtils.showShort(this, "请输入聊天内容");
            return;
        }
        PublicChatMessage msg = new PublicChatMessage();
        msg.setSendUserName(SPUtils.getInstance(this).getString("nick", ""));
        msg.setHead(SPUtils.getInstance(this).getString("face", ""));
        // Seconds rather than milliseconds, the unit AbsChatMessage's time holds.
        msg.setTime(System.currentTimeMillis() / 1000);
        msg.setText(text);
        PublicChatManager.getIns().addMsg(msg);
        // The adapter is told after the shared list changes; the list then scrolls to the new last
        // row.
        chatAdapter.notifyDataSetChanged();
        live_chat_lv.setSelection(chatAdapter.getCount() - 1);
        live_chat_et.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.live_join:
                // Not joined yet: send the join request, and its reply decides whether playback
                // starts.
                if (!joined) {
                    requestData(HttpUrls.DialogBox, 1);
                } else if (status1 == 10) {
                    ToastUtils.showShort(this, "已报名，开播后即可观看");
                } else {
                    play();
                }
                break;
            case R.id.live_full:
                startActivity(new Intent(this, FullScreenLiveActivity.class));
                break;
            case R.id.live_reward:
                // Hands the live's detail address (LIVE_DETAILS plus liveId), its title and the
                // reward view to ShareUtils.
                new ShareUtils(this, HttpUrls.LIVE_DETAILS + liveId, null, title, live_reward).liveEPay();
                break;
            case R.id.live_evaluate:
                Intent it = new Intent(this, LiveEvaluateActivity.class);
                // The rating screen receives the live's id under the key liveId.
                it.putExtra("liveId", liveId);
                startActivity(it);
                break;
            case R.id.live_chat_send:
                sendChat();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves the player's room before the activity is torn down. rtSdk is created in initData,
        // so this relies on initData having run.
        rtSdk.leave();
        super.onDestroy();
    }
}
