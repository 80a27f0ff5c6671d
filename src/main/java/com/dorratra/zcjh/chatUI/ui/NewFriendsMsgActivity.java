/*
 * Shows the stored invite and friend-request messages, each with the sender's name and photo.
 * onCreate loads the messages from InviteMessgeDao. With none it shows the empty view; otherwise
 * it shows a spinner and sends one profile request for each message that has no group id, and each
 * successful answer appends a UserInfo to list. Three seconds after onCreate, a posted task closes
 * the spinner, hands msgs and list to NewFriendsMsgAdapter and sets the stored unread count to
 * zero, whether or not all answers have come in.
 */
package com.dorratra.zcjh.chatUI.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.chatUI.adapter.NewFriendsMsgAdapter;
import com.dorratra.zcjh.chatUI.db.InviteMessgeDao;
import com.dorratra.zcjh.chatUI.domain.InviteMessage;
import com.dorratra.zcjh.mode.UserInfo;
import com.dorratra.zcjh.mode.UserInfoMode;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.google.gson.Gson;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请与通知
 * 
 */
public class NewFriendsMsgActivity extends BaseActivity {
	private ListView listView;
	private InviteMessgeDao dao;
	private List<InviteMessage> msgs;
	private RelativeLayout header_left;
	private LinearLayout kong;
	private ImageView left_img;
	private TextView content_title;
	/**
	 * Profiles are held in the order their answers arrive, not in the order of msgs; each has the
	 * sender id as id, and a sender whose request fails gets no entry.
	 */
	private List<UserInfo> list = new ArrayList<UserInfo>();
	/**
	 * Created only when there are messages, so it stays null on the empty path.
	 */
	private ProgressDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_new_friends_msg);

		header_left = (RelativeLayout) findViewById(R.id.header_left);
		left_img = (ImageView) findViewById(R.id.left_img);
		content_title = (TextView) findViewById(R.id.content_title);

		left_img.setVisibility(View.VISIBLE);
		content_title.setText("通知提示");

		header_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});

		kong = (LinearLayout) findViewById(R.id.kong);
		listView = (ListView) findViewById(R.id.list);

		dao = new InviteMessgeDao(NewFriendsMsgActivity.this);
		msgs = dao.getMessagesList();
		if(msgs.size() == 0) {
			kong.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}else{
			dialog = new ProgressDialog(NewFriendsMsgActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("请求网络中...");
			dialog.show();
			
			for (int i = 0; i < msgs.size(); i++) {
				InviteMessage msg = msgs.get(i);
				// Group messages get no profile request; with three messages of which one has a
				// group id, two requests go out.
				if(msg.getGroupId() == null){
					requestData(msg.getFrom());
				}
			}
		}
		//防止取不到个人信息的情况
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// dialog is still null when msgs was empty at start.
				if(dialog != null){
					dialog.dismiss();
				}
				// The adapter is built on both paths, also when the list view is hidden and msgs
				// is empty.
				NewFriendsMsgAdapter adapter = new NewFriendsMsgAdapter(NewFriendsMsgActivity.this, 1, msgs, list);
				listView.setAdapter(adapter);
				
				// The unread count is reset only after the delay, once the rows are set.
				dao.saveUnreadMessageCount(0);
			}
		}, 3000L);
	}

	public void requestData(final String uuid){
		String serialId = SPUtils.getInstance(NewFriendsMsgActivity.this).getString("serialId", "");
		String token = SPUtils.getInstance(NewFriendsMsgActivity.this).getString("token", "");
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			// For a sender "123", the query parameter json carries {"uid":"123"}.
			map.put("uid", uuid);
			ObjectMapper objectMapper = new ObjectMapper();
			String params = objectMapper.writeValueAsString(map);
			LogUtils.e("请求参数：", params);
			OkHttpUtils.get(HttpUrls.GET_USERINFO)
					.tag(this)
					.params("json", params)
					.execute(new StringDialogCallback(this, HttpUrls.NoDialogBox) {
						@Override
						public void onSuccess(String s, Call call, Response response) {
							LogUtils.e("获取个人资料", s);
							if (s != null) {
								try {
									JSONObject jsonObject = new JSONObject(s);
									// A body without code or msg throws JSONException here, which
									// the catch only logs, so no profile is added for that sender.
									int result_code = jsonObject.getInt("code");
									String msg = jsonObject.getString("msg");
									Gson gson = new Gson();
									if (result_code == HttpUrls.SUCCESS){
										UserInfoMode mode = gson.fromJson(s, UserInfoMode.class);
										UserInfo info = new UserInfo();
										// id is the requested sender, not a value from the answer;
										// name and img come from the data object of the parsed
										// body.
										info.id = uuid;
										info.name = mode.getData().getName();
										info.img = mode.getData().getFaceUrl();
										list.add(info);
										// A profile that answers after the rows are shown updates them.
										if (listView.getAdapter() != null) {
											((NewFriendsMsgAdapter) listView.getAdapter()).notifyDataSetChanged();
										}
									} else {
										// A non-success code shows the server's msg and adds
										// nothing to list.
										ToastUtils.showShort(NewFriendsMsgActivity.this, msg);
									}
								} catch (JSONException e) {
									LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
								}
							}
						}

						@Override
						public void onError(Call call, Response response, Exception e) {
							super.onError(call, response, e);
							ToastUtils.showShort(NewFriendsMsgActivity.this, "请求失败，请检查网络！");
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result of super is not used; false is returned for the back key and for every other
		// key.
		super.onKeyDown(keyCode, event);
		// Back gives the same RESULT_OK exit as the header button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
		}
		return false;
	}
}
