/*
 * Runs one chat screen. It reads the peer or group id, the chat type, the title and an optional
 * group picture from the intent, then wires the header, the text input, the extend menu and the
 * voice button. Every resume and every sent message goes through refresh, which reloads the whole
 * conversation from the chat SDK, marks it read, scrolls to the end and asks DemoHelper once per
 * unknown sender for a profile. Text, voice and card messages all leave through sendMessage.
 * Recording state lives in recorder, voiceFile and recordStart: startRecording sets it and
 * stopRecording clears it.
 */
package com.dorratra.zcjh.chatUI.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.chatUI.DemoHelper;
import com.dorratra.zcjh.chatUI.adapter.ChatMessageAdapter;
import com.dorratra.zcjh.ui.Jobmet.GoodFriendActivity;
import com.dorratra.zcjh.ui.Mine.SetQuanZiActivity;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.CardConstant;
import com.hyphenate.easeui.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * A chat with a friend ("userId" = the friend's uid) or in a circle ("chatType" 2, "userId" = the
 * group id), titled "dinglingname": the messages, text input, voice messages (hold 按住说话 to record,
 * release to send), and sending my card (CardActivity) or a friend's card (GoodFriendActivity). A
 * circle chat opens the circle's settings, and closes when I left or dissolved the circle there.
 * Senders the chat does not know yet are shown once their profile has been fetched.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Values of the "chatType" extra; the default is 1 when the extra is absent, and any value
     * other than 2 is handled as a one-to-one chat.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    /**
     * Request codes that tell the three started screens apart in onActivityResult, plus the code
     * for the microphone permission request.
     */
    private static final int REQUEST_CODE_MY_CARD = 1;
    private static final int REQUEST_CODE_FRIEND_CARD = 2;
    private static final int REQUEST_CODE_GROUP_SETTING = 3;
    private static final int REQUEST_CODE_RECORD_AUDIO = 4;

    /** The friend's uid or the group id. */
    private String toChatUsername;
    private int chatType;
    private String title;
    /** The circle's picture (group chats), kept for the conversation list under GROUP_IMG + id. */
    private String groupImg;
    /**
     * Prefix of the preference key that ConversationListFragment also reads to draw circle
     * avatars; group id "123" gives the key "groupImg_123".
     */
    public static final String GROUP_IMG = "groupImg_";

    private ListView listView;
    private EditText editText;
    private View extendMenu;
    private TextView speakButton;
    /** The voice being recorded, into voiceFile since recordStart; null when not recording. */
    private MediaRecorder recorder;
    private File voiceFile;
    private long recordStart;
    private ChatMessageAdapter adapter;
    /** Senders whose profile was asked for, so each is asked for once. */
    private final Set<String> fetched = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        toChatUsername = getIntent().getStringExtra("userId");
        chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
        title = getIntent().getStringExtra("dinglingname");
        groupImg = getIntent().getStringExtra("groupImg");
        // Only a non-empty picture is stored, so opening the chat without one keeps any picture
        // saved earlier.
        if (groupImg != null && !groupImg.isEmpty()) {
            SPUtils.getInstance(this).setString(GROUP_IMG + toChatUsername, groupImg);
        }
        // Without a title, a group chat falls back to the locally known group's name, and a
        // one-to-one chat or an unknown group falls back to the raw id.
        if (title == null || title.isEmpty()) {
            EMGroup group = chatType == CHATTYPE_GROUP ? EMClient.getInstance().groupManager().getGroup(toChatUsername) : null;
            title = group != null ? group.getGroupName() : toChatUsername;
        }

        ((TextView) findViewById(R.id.content_title)).setText(title);
        ((ImageView) findViewById(R.id.left_img)).setVisibility(View.VISIBLE);
        findViewById(R.id.header_left).setOnClickListener(this);
        // Only group chats get the settings button; in one-to-one chats header_right has no click
        // listener.
        if (chatType == CHATTYPE_GROUP) {
            TextView rightTitle = (TextView) findViewById(R.id.right_title);
            rightTitle.setText(R.string.set);
            rightTitle.setVisibility(View.VISIBLE);
            findViewById(R.id.header_right).setOnClickListener(this);
        }

        listView = (ListView) findViewById(R.id.list);
        editText = (EditText) findViewById(R.id.et_sendmessage);
        extendMenu = findViewById(R.id.extend_menu);
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.btn_more).setOnClickListener(this);
        speakButton = (TextView) findViewById(R.id.btn_press_to_speak);
        speakButton.setOnTouchListener(this);
        findViewById(R.id.menu_my_card).setOnClickListener(this);
        findViewById(R.id.menu_friend_card).setOnClickListener(this);
        adapter = new ChatMessageAdapter(this);
        listView.setAdapter(adapter);
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up messages that arrived while a picker or the settings
        // screen was on top.
        refresh();
    }

    /** Shows the conversation's messages, marks them read and scrolls to the latest. */
    private void refresh() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        conversation.markAllMessagesAsRead();
        // The adapter gets the conversation's full current list each time; nothing is appended
        // incrementally.
        adapter.setMessages(conversation.getAllMessages());
        listView.setSelection(adapter.getCount() - 1);
        for (EMMessage message : conversation.getAllMessages()) {
            String from = message.getFrom();
            // fetched.add runs last in the condition, so an id is marked only when it is neither
            // me nor a known contact; the set is never cleared, so a sender is asked for at most
            // once per screen even if that fetch gets nothing.
            if (!from.equals(EMClient.getInstance().getCurrentUser())
                    && !DemoHelper.getInstance().getContactList().containsKey(from) && fetched.add(from)) {
                DemoHelper.getInstance().fetchUserInfo(from, new Runnable() {
                    @Override
                    public void run() {
                        // Only redraws the rows so they can show the fetched profile; the message
                        // list itself is unchanged.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right:
                startActivityForResult(new Intent(this, SetQuanZiActivity.class)
                        .putExtra("groupId", toChatUsername).putExtra("groupName", title), REQUEST_CODE_GROUP_SETTING);
                break;
            case R.id.btn_send:
                // After trim, whitespace-only input sends nothing and leaves the field as typed.
                String content = editText.getText().toString().trim();
                if (content.isEmpty()) {
                    return;
                }
                sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
                editText.setText("");
                break;
            case R.id.btn_more:
                hideSoftKeyboard();
                // Toggles the menu, with the keyboard hidden first so the two are not open
                // together.
                extendMenu.setVisibility(extendMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.menu_my_card:
                extendMenu.setVisibility(View.GONE);
                // Both pickers return the card fields as extras, and onActivityResult passes them
                // to sendCard.
                startActivityForResult(new Intent(this, CardActivity.class), REQUEST_CODE_MY_CARD);
                break;
            case R.id.menu_friend_card:
                extendMenu.setVisibility(View.GONE);
                startActivityForResult(new Intent(this, GoodFriendActivity.class), REQUEST_CODE_FRIEND_CARD);
                break;
        }
    }

    /** Holding the voice button records, releasing it sends the voice; a cancelled touch drops it. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without microphone permission the DOWN is not consumed, so no UP or CANCEL of
                // this gesture reaches the listener and nothing records; the user must press again
                // after granting.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_RECORD_AUDIO);
                    return false;
                }
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                // stopRecording returns at once when recorder is null, for example after a failed
                // start, so an UP without a recording does nothing.
                stopRecording(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopRecording(false);
                return true;
            default:
                // Consuming MOVE and other actions keeps the gesture routed here until UP or
                // CANCEL.
                return true;
        }
    }

    private void startRecording() {
        // Each recording gets a new file in the app cache, named by the current time in
        // milliseconds.
        voiceFile = new File(getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder, file, then prepare and
            // start. A failure at any step lands in the catch.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Taken after start, so the measured length covers only the time actually spent
            // recording.
            recordStart = SystemClock.elapsedRealtime();
            speakButton.setText("松开发送");
        } catch (Exception e) {
            LogUtils.e("ChatActivity", e.toString());
            // recorder goes back to null, so the UP that follows finds no recording and returns.
            recorder.release();
            recorder = null;
            ToastUtils.showShort(this, "录音失败");
        }
    }

    /** Ends the recording and sends it with its length in whole seconds, when asked and at least one. */
    private void stopRecording(boolean send) {
        if (recorder == null) {
            return;
        }
        // Integer division truncates to whole seconds: 1999 ms gives 1, while 999 ms gives 0 and
        // counts as too short.
        int seconds = (int) ((SystemClock.elapsedRealtime() - recordStart) / 1000);
        try {
            // stop throws a RuntimeException when no valid audio was captured; that path forces
            // seconds to 0 so nothing is sent.
            recorder.stop();
        } catch (RuntimeException e) {
            // Nothing was recorded.
            seconds = 0;
        }
        // The recorder is released and cleared on every path, so the next press builds a fresh
        // one.
        recorder.release();
        recorder = null;
        speakButton.setText("按住说话");
        if (send && seconds > 0) {
            sendMessage(EMMessage.createVoiceSendMessage(voiceFile.getAbsolutePath(), seconds, toChatUsername));
        } else {
            // A dropped or too-short recording leaves no file. The toast appears only when the
            // button was released, not when the touch was cancelled.
            voiceFile.delete();
            if (send) {
                ToastUtils.showShort(this, "录音时间太短");
            }
        }
    }

    private void sendMessage(EMMessage message) {
        // New messages are created as one-to-one, so the group type must be set before sending.
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // Reloads the conversation so the message just sent appears in the list.
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker or settings screen closed without RESULT_OK changes nothing here.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_GROUP_SETTING) {
            // I left or dissolved the circle.
            finish();
        } else if ((requestCode == REQUEST_CODE_MY_CARD || requestCode == REQUEST_CODE_FRIEND_CARD)
                && data != null && data.getExtras() != null) {
            // The extras are checked first because sendCard reads every field from that Bundle.
            sendCard(data.getExtras());
        }
    }

    /** Sends the card in the pickers' result: username, position, company, img, userid. */
    private void sendCard(Bundle card) {
        try {
            JSONObject json = new JSONObject();
            // Each value goes through text(), so a missing extra becomes an empty string rather
            // than being left out.
            json.put(CardConstant.cardOwnerHeaderUrl, text(card, "img"));
            json.put(CardConstant.cardOwnerNickname, text(card, "username"));
            json.put(CardConstant.cardOwnerCompany, text(card, "company"));
            json.put(CardConstant.cardOwnerPosition, text(card, "position"));
            // The friend picker gives userid as a number or as text.
            json.put(CardConstant.cardOwnerId, text(card, "userid"));
            // The text body is the bracketed label plus the name. The card fields travel in the
            // "data" attribute, and the ext-type attribute marks the message as a card.
            EMMessage message = EMMessage.createTxtSendMessage("[名片]" + text(card, "username"), toChatUsername);
            message.setAttribute(CardConstant.myExtType, CardConstant.cardMessage);
            message.setAttribute("data", json);
            sendMessage(message);
        } catch (JSONException e) {
            LogUtils.e("ChatActivity", e.toString());
            ToastUtils.showShort(this, "名片发送失败");
        }
    }

    /**
     * String.valueOf gives the decimal text for a number extra, so userid 42 as an int and "42" as
     * a string both become "42".
     */
    private static String text(Bundle bundle, String key) {
        Object value = bundle.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
