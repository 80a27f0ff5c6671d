/*
 * Runs one screen that holds both a phone-number login form and a registration form, switched by
 * two tab labels, plus WeChat sign-in through UMShareAPI. Clicks reach onClick, which checks input
 * and calls requestData with a datatype: 0 login, 1 WeChat login, 2 send SMS code, 3 register.
 * Each branch sends a JSON string to a server endpoint and, on a success code, stores the returned
 * account fields in SPUtils and calls loginToChat. loginToChat signs into EMClient with the
 * returned chat credentials, reads the stored profile back and opens the next screen. Text
 * watchers keep icons and button backgrounds in step with the fields, and TimeCount drives the
 * resend countdown.
 */
package com.dorratra.zcjh.ui.Login;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.chatUI.DemoHelper;
import com.dorratra.zcjh.ui.Mine.WebviewActivity;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.MD5Utils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing View.OnClickListener lets the text watchers pass this activity directly as the
 * listener of the delete icons.
 */
public class NewRegisterLoginActivity extends BaseActivity implements View.OnClickListener{
	@Bind(R.id.tv_new_login)
	TextView mTvNewLogin;
	@Bind(R.id.tv_new_register)
	TextView mTvNewRegister;
	@Bind(R.id.phone)
	EditText mPhone;
	@Bind(R.id.delete)
	ImageView mDelete;
	@Bind(R.id.yzm)
	EditText mYzm;
	@Bind(R.id.yzm_time)
	TextView mYzmTime;
	@Bind(R.id.screct)
	EditText mScrect;
	@Bind(R.id.look_screct)
	ImageView mLookScrect;
	@Bind(R.id.next)
	TextView mNext;
	@Bind(R.id.users_xieyi)
	TextView mUsersXieyi;
	@Bind(R.id.phone_login)
	EditText mPhoneLogin;
	@Bind(R.id.delete_login)
	ImageView mDeleteLogin;
	@Bind(R.id.pwd)
	EditText mPwd;
	@Bind(R.id.no_look_login)
	ImageView mNoLookLogin;
	@Bind(R.id.login)
	TextView mLogin;
	@Bind(R.id.forget_pwd)
	TextView mForgetPwd;
	@Bind(R.id.wechat)
	ImageView mWechat;
	@Bind(R.id.ll_register)
	LinearLayout mLlRegister;
	@Bind(R.id.ll_login)
	LinearLayout mLlLogin;
	private ObjectMapper objectMapper;
	/**
	 * Only the login branch of requestData creates pd, so it stays null until the first password
	 * login; loginToChat and the later callbacks use whatever dialog that branch last made.
	 */
	private ProgressDialog pd;
	/**
	 * phoneStr holds the number from whichever form was last submitted, and pwdString is set only
	 * by the login click; onClick must set them before calling requestData, which reads them.
	 */
	private String phoneStr, pwdString;
	/**
	 * Each flag says whether the next tap on its eye icon reveals (true) or masks the password;
	 * both start at true, so the first tap reveals.
	 */
	private boolean show = true, show_login = true;
	private TimeCount time;//声明成员变量
	/**
	 * True from the start of a password login until the user cancels its dialog; loginToChat's
	 * onError reads it to decide whether to report a failure.
	 */
	private boolean progressShow;
	private String ss,ss1;
	/**
	 * Each temp is set in beforeTextChanged and read in afterTextChanged of the same edit;
	 * watcher1 and watcher2 share temp, while watcher, watcher3 and watcher4 share temp1.
	 */
	private CharSequence temp,temp1;
	@Override
	public void initView() {
		// The layout must be set before bind, since the binder looks every id up in it and fails
		// on any that is missing.
		setContentView(R.layout.new_register_login);
		ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		mPhoneLogin.addTextChangedListener(watcher1);//手机号
		mPwd.addTextChangedListener(watcher2);//密码

      mPhone.addTextChangedListener(watcher);
		mYzm.addTextChangedListener(watcher3);
		mScrect.addTextChangedListener(watcher4);
		// 60000 ms in total with a 1000 ms tick gives a countdown of about 60 one-second steps; it
		// starts only once a code request succeeds.
		time = new TimeCount(60000, 1000);
	}

	@Override
	public void requestData(int state, int datatype) {
		// serialId is sent with login, WeChat login and register, but not with the SMS code
		// request.
		String serialId = SPUtils.getInstance(getApplicationContext()).getString("serialId", "");
		// The outer catch mainly meets serialization failures from writeValueAsString; they are
		// only printed, and no request is sent.
		try {
			//登录接口
			if (datatype == 0) {
				// Reset on every attempt so an earlier cancelled attempt does not mute errors; the
				// cancel listener below clears it again.
				progressShow = true;
				 pd = new ProgressDialog(this);
				// With outside touches ignored, the back key is the only way the user can cancel
				// the dialog and clear progressShow.
				pd.setCanceledOnTouchOutside(false);
				pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						progressShow = false;
					}
				});
				pd.setMessage(getString(R.string.Is_landing));
				pd.show();
				Map<String, Object> map = new HashMap<>();
				map.put("serialId", serialId);
				map.put("mobile", mPhoneLogin.getText().toString().trim());
				// The login branch sends the MD5 of the trimmed password, not the text itself, and
				// stores the same hash as accountPwd on success.
				map.put("password", MD5Utils.toMd5(pwdString));
				objectMapper = new ObjectMapper();
				String content = objectMapper.writeValueAsString(map);
				LogUtils.e("请求参数：", content);
				// The whole map travels as one form parameter named json; tag(this) groups the
				// request under this activity.
				OkHttpUtils.post(HttpUrls.LOGIN)
						.tag(this)
						.params("json", content)
						.execute(new StringDialogCallback(this, state) {
							@Override
							public void onSuccess(String jsonData, Call call, Response response) {
                                Log.e("yyl","jsonData>"+jsonData);
								if (jsonData != null) {
									try {
										JSONObject jsonObject = new JSONObject(jsonData);
										int result_code = jsonObject.getInt("code");
										String msg = jsonObject.getString("msg");
										// On success every profile field is written to SPUtils
										// before loginToChat runs, because its onSuccess reads
										// face, uuid and nick back from there; pd stays open until
										// that chat login finishes, and is dismissed here only on
										// a server error or a parse failure.
										if (result_code == HttpUrls.SUCCESS) {
                                            // data is read as a string and parsed again; org.json
                                            // getString turns a nested object into its JSON text,
                                            // so this works whether data arrives as an object or
                                            // as a string.
                                            JSONObject jsdata = new JSONObject(jsonObject.getString("data"));
                                            SPUtils.getInstance(NewRegisterLoginActivity.this).setString("accountPwd", MD5Utils.toMd5(pwdString));
                                            SPUtils.getInstance(NewRegisterLoginActivity.this).setString("account",jsdata.getString("account"));
                                            SPUtils.getInstance(NewRegisterLoginActivity.this)
                                                    .setString("face", jsdata.getString("face"));
                                            SPUtils.getInstance(NewRegisterLoginActivity.this)
                                                    .setString("nick", jsdata.getString("name"));
                                            SPUtils.getInstance(NewRegisterLoginActivity.this)
                                                    .setString("token", jsdata.getString("token"));
                                            SPUtils.getInstance(NewRegisterLoginActivity.this)
                                                    .setString("type", jsdata.getString("type"));
                                            SPUtils.getInstance(NewRegisterLoginActivity.this)
                                                    .setString("uuid", jsdata.getString("uid"));
                                            // The chat credentials sit in a nested huanxin object
                                            // whose id and pwd become easeUserId and easePwd.
                                            JSONObject huanxindata = new JSONObject(
                                                    jsdata.getString("huanxin"));
                                            String easeUserId = huanxindata.getString("id");
                                            String easePwd = huanxindata.getString("pwd");
                                            SPUtils.getInstance(NewRegisterLoginActivity.this)
                                                    .setString("easeUserId", easeUserId);
                                            SPUtils.getInstance(NewRegisterLoginActivity.this)
                                                    .setString("easePwd", easePwd);
                                            // Type 0 makes loginToChat open NewMainActivity after
                                            // the chat login succeeds.
                                            loginToChat(easeUserId, easePwd, 0);
										}else {
                                            pd.dismiss();
											ToastUtils.showShort(NewRegisterLoginActivity.this.getApplicationContext(), msg);
										}
									} catch (JSONException e) {
                                        pd.dismiss();
										LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
									}
								}
							}

							@Override
							public void onError(Call call, Response response, Exception e) {
								super.onError(call, response, e);
                                pd.dismiss();
								ToastUtils.showShort(NewRegisterLoginActivity.this.getApplicationContext(), "登录失败，请检查网络！");
							}
						});
			} else if (datatype == 1) {//第三方登录接口
				Map<String, Object> map = new HashMap<>();
				map.put("openid", mOpenid);
				map.put("nickname", mName);
				map.put("sex", mSex);
				map.put("headimgurl", mIconurl);
				map.put("unionid", mUnionid);
				map.put("serialId", serialId);
				objectMapper = new ObjectMapper();
				String content = objectMapper.writeValueAsString(map);
				LogUtils.e("请求参数：", content);
				OkHttpUtils.post(HttpUrls.WECHAT_LOGIN)
						.tag(this)
						.params("json", content)
						.execute(new StringDialogCallback(this, state) {

							@Override
							public void onSuccess(String jsonData, Call call, Response response) {
								LogUtils.e("微信第三方登录", jsonData);
								if (jsonData != null) {
									try {
										JSONObject jsonObject = new JSONObject(jsonData);
										int result_code = jsonObject.getInt("code");
										String rawMsg = jsonObject.getString("msg");
										if (result_code == HttpUrls.SUCCESS) {
											JSONObject jsdata = new JSONObject(jsonObject.getString("data"));
											SPUtils.getInstance(NewRegisterLoginActivity.this).setString("account", jsdata.getString("account"));
											// The WeChat reply uses other keys than password
											// login: face comes from thirdFace and nick from nick,
											// and uuid is set to the chat account instead of a
											// separate uid.
											SPUtils.getInstance(NewRegisterLoginActivity.this).setString("face", jsdata.getString("thirdFace"));
											SPUtils.getInstance(NewRegisterLoginActivity.this).setString("nick", jsdata.getString("nick"));
											SPUtils.getInstance(NewRegisterLoginActivity.this).setString("token", jsdata.getString("token"));
											SPUtils.getInstance(NewRegisterLoginActivity.this).setString("type", jsdata.getString("type"));
                                            String easeUserId = jsdata.getString("hxAccount");
                                            SPUtils.getInstance(NewRegisterLoginActivity.this).setString("easeUserId", easeUserId);
                                            SPUtils.getInstance(NewRegisterLoginActivity.this).setString("uuid", easeUserId);
                                            String easePwd = jsdata.getString("hxPwd");
                                            SPUtils.getInstance(NewRegisterLoginActivity.this).setString("easePwd", easePwd);
                                            loginToChat(easeUserId, easePwd, 0);
										} else {
											// msg may itself be JSON text: "{\"msg\":\"x\"}" is
											// parsed and yields x, while a plain x is wrapped as
											// {"msg":"x"} and also yields x.
											JSONObject errorMsg = rawMsg.startsWith("{") ? new JSONObject(rawMsg) : new JSONObject().put("msg", rawMsg);
											String msg = errorMsg.getString("msg");
											ToastUtils.showShort(ZChatApplication.applicationContext, msg);
											LogUtils.e("result_code", "" + msg);
										}
									} catch (JSONException e) {
										LogUtils.e("JSONObject解析出错", e.toString());
									}
								}
							}

							@Override
							public void onError(Call call, Response response, Exception e) {
								super.onError(call, response, e);
								ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
							}
						});
			} else if (datatype == 2) {//获取验证码
				// Uses GET with type reg and the phoneStr the yzm_time click set just before.
				Map<String, Object> map = new HashMap<>();
				map.put("mobile", phoneStr);
				map.put("type", "reg");
				objectMapper = new ObjectMapper();
				String content = objectMapper.writeValueAsString(map);
				LogUtils.e("请求参数：", content);
				OkHttpUtils.get(HttpUrls.SEND_YZM)
						.tag(this)
						.params("json", content)
						.execute(new StringDialogCallback(this, state) {
							@Override
							public void onSuccess(String jsonData, Call call, Response response) {
								LogUtils.e("获取验证码的数据", jsonData);
								if (jsonData != null) {
									try {
										JSONObject jsonObject = new JSONObject(jsonData);
										int result_code = jsonObject.getInt("code");
										String msg = jsonObject.getString("msg");
										// On success the label becomes a countdown and is disabled
										// until TimeCount.onFinish enables it again; the failure
										// paths only keep the label visible, so the user can ask
										// again straight away.
										if (result_code == HttpUrls.SUCCESS) {
											mYzmTime.setVisibility(View.VISIBLE);
											time.start();
                                            mYzmTime.setEnabled(false);
										} else {
											ToastUtils.showShort(NewRegisterLoginActivity.this.getApplicationContext(), msg);
											mYzmTime.setVisibility(View.VISIBLE);
										}
									} catch (JSONException e) {
										LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
										mYzmTime.setVisibility(View.VISIBLE);
									}
								}
							}

							@Override
							public void onError(Call call, Response response, Exception e) {
								super.onError(call, response, e);
								ToastUtils.showShort(NewRegisterLoginActivity.this.getApplicationContext(), "请求失败，请检查网络！");
								mYzmTime.setVisibility(View.VISIBLE);
							}
						});
			} else if (datatype == 3) {//注册接口
				// phoneStr was set by the next click; the password is sent as the MD5 of the
				// trimmed mScrect text and the SMS code as typed, trimmed.
				Map<String, Object> map = new HashMap<>();
				map.put("serialId", serialId);
				map.put("mobile", phoneStr);
				map.put("password", MD5Utils.toMd5(mScrect.getText().toString().trim()));
				map.put("smsCode", mYzm.getText().toString().trim());
				objectMapper = new ObjectMapper();
				String content = objectMapper.writeValueAsString(map);
				LogUtils.e("注册的数据：", content);
				OkHttpUtils.post(HttpUrls.REGISTER)
						.tag(this)
						.params("json", content)
						.execute(new StringDialogCallback(this, state) {
							@Override
							public void onSuccess(String jsonData, Call call, Response response) {
								LogUtils.e("注册的数据", jsonData);
								if (jsonData != null) {
									try {
										JSONObject jsonObject = new JSONObject(jsonData);
										int result_code = jsonObject.getInt("code");
										String msg = jsonObject.getString("msg");
										if (result_code == HttpUrls.SUCCESS) {
											// Stores the same keys as password login, except that
											// nick is read from nick instead of name, and must
											// finish before loginToChat reads them back.
											ToastUtils.showLong(NewRegisterLoginActivity.this, "注册成功");
											JSONObject jsdata = new JSONObject(jsonObject.getString("data"));
											SPUtils.getInstance(NewRegisterLoginActivity.this).setString("accountPwd", MD5Utils.toMd5(mScrect.getText().toString().trim()));
											SPUtils.getInstance(NewRegisterLoginActivity.this).setString("account", jsdata.getString("account"));
											SPUtils.getInstance(NewRegisterLoginActivity.this)
													.setString("face", jsdata.getString("face"));
											SPUtils.getInstance(NewRegisterLoginActivity.this)
													.setString("nick", jsdata.getString("nick"));
											SPUtils.getInstance(NewRegisterLoginActivity.this)
													.setString("token", jsdata.getString("token"));
											SPUtils.getInstance(NewRegisterLoginActivity.this)
													.setString("type", jsdata.getString("type"));
											SPUtils.getInstance(NewRegisterLoginActivity.this)
													.setString("uuid", jsdata.getString("uid"));
											JSONObject huanxindata = new JSONObject(
													jsdata.getString("huanxin"));
											String easeUserId = huanxindata.getString("id");
											String easePwd = huanxindata.getString("pwd");
											SPUtils.getInstance(NewRegisterLoginActivity.this)
													.setString("easeUserId", easeUserId);
											SPUtils.getInstance(NewRegisterLoginActivity.this)
													.setString("easePwd", easePwd);
											// Type 1 makes loginToChat open PerfactInfoActivity
											// instead of the main screen once the chat login
											// succeeds.
											loginToChat(easeUserId, easePwd, 1);
										} else {
											ToastUtils.showShort(NewRegisterLoginActivity.this.getApplicationContext(), msg);
										}
									} catch (JSONException e) {
										LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
									}
								}
							}

							@Override
							public void onError(Call call, Response response, Exception e) {
								super.onError(call, response, e);
								ToastUtils.showShort(NewRegisterLoginActivity.this.getApplicationContext(), "请求失败，请检查网络");
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Signs into EMClient with the credentials just stored; type 0 opens NewMainActivity, type 1
	 * opens PerfactInfoActivity, and both finish this screen, while any other type only signs in.
	 */
	private void loginToChat(String username, String pwd, int type) {
		EMClient.getInstance().login(username, pwd, new EMCallBack() {
			@Override
			public void onSuccess() {
				// These values were written to SPUtils by requestData just before this call, which
				// is why that code stores them first.
				String face = SPUtils.getInstance(getApplicationContext()).getString("face", "");
				String uuid = SPUtils.getInstance(getApplicationContext()).getString("uuid", "");
				String nick = SPUtils.getInstance(getApplicationContext()).getString("nick", "");
				// Loads local groups and conversations into memory before the next screen starts
				// using the chat data.
				EMClient.getInstance().groupManager().loadAllGroups();
				EMClient.getInstance().chatManager().loadAllConversations();
				//更新用户信息
				DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
				DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(nick);
				DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(face);
				DemoHelper.getInstance().setCurrentUserName(uuid);
				// Dismisses only a dialog that exists and is still showing, and not while the
				// activity is finishing.
				if (pd != null && !isFinishing()) {
					if (pd.isShowing()) {
						pd.dismiss();
					}
				}
				if (type == 0) {
					startActivity(new Intent(NewRegisterLoginActivity.this, NewMainActivity.class));
					NewRegisterLoginActivity.this.finish();
				} else if (type == 1) {
					startActivity(new Intent(NewRegisterLoginActivity.this, PerfactInfoActivity.class));
					NewRegisterLoginActivity.this.finish();
				}
			}

			@Override
			public void onProgress(int progress, String status) {
				LogUtils.d("login", "onProgress");
			}

			@Override
			public void onError(final int code, final String message) {
				// A failure is reported only if the login dialog was not cancelled (progressShow)
				// or during registration (type 1); after a cancelled login attempt it is silent.
				if (progressShow || type == 1) {
					// Posts to the UI thread, where the dialog and the toast must be touched.
					runOnUiThread(new Runnable() {


						@Override
						public void run() {
							if (pd != null) {
								pd.dismiss();
							}
							// The SDK's message is appended to the localized failure text.
							Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message,
                                    Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs the binder's unbind, which nulls every bound view field.
		ButterKnife.unbind(this);
	}
	/**
	 * Inner class so the countdown can reach mYzmTime; one instance is made in initData and
	 * restarted on each successful code request.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {//计时完毕时触发
			// This timer is not cancelled in onDestroy, so a tick can arrive after unbind has
			// nulled mYzmTime; the check skips the update then.
			if (mYzmTime != null) {
				mYzmTime.setText("获取验证码");
				mYzmTime.setEnabled(true);
			}

		}

		@Override
		public void onTick(long millisUntilFinished) {//计时过程显示
			if (mYzmTime != null) {
				// Integer division drops the remainder: 42500 ms left shows "42s".
				mYzmTime.setText(millisUntilFinished / 1000 + "s");
			}
		}


	}
	@Override
	@OnClick({R.id.tv_new_register, R.id.tv_new_login, R.id.yzm_time, R.id.delete, R.id.look_screct, R.id.next, R.id.users_xieyi, R.id.delete_login, R.id.no_look_login, R.id.login, R.id.forget_pwd, R.id.wechat})
	public void onClick(View view) {
		// Runs for each bound id, reached through the debounced listeners, and also for the delete
		// icons the watchers attach directly.
		switch (view.getId()) {
			// The chosen tab gets the yellow colour, 18 size and the underline drawable, the other
			// tab gets gray, 16 and no drawable, and only the matching panel stays visible.
			case R.id.tv_new_register:
				mTvNewRegister.setTextColor(getResources().getColor(R.color.main_color_yellow));
				mTvNewRegister.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.mipmap.bollow_login);
				mTvNewRegister.setTextSize(18);
				mTvNewLogin.setTextSize(16);
				mTvNewLogin.setTextColor(getResources().getColor(R.color.text_gray));
				mTvNewLogin.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
				mLlRegister.setVisibility(View.VISIBLE);
				mLlLogin.setVisibility(View.GONE);
				break;
			case R.id.tv_new_login:
				mTvNewLogin.setTextColor(getResources().getColor(R.color.main_color_yellow));
				mTvNewLogin.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.mipmap.bollow_login);
				mTvNewLogin.setTextSize(18);
				mTvNewRegister.setTextSize(16);
				mTvNewRegister.setTextColor(getResources().getColor(R.color.text_gray));
				mTvNewRegister.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
				mLlLogin.setVisibility(View.VISIBLE);
				mLlRegister.setVisibility(View.GONE);
				break;
			/**
			 *
			 * 手机号注册
			 */
			case R.id.delete:
				// Clearing the text also fires the phone watcher, which hides the icon again at
				// length 0.
				mPhone.setText("");
				mDelete.setVisibility(View.GONE);
				break;
			case R.id.yzm_time:
				phoneStr = mPhone.getText().toString().trim();
				// The length test also rejects empty input, and any 11 characters pass, digits or
				// not; a 10-character entry gets the toast.
				if (!"".equals(phoneStr) && phoneStr.length() == 11) {//判断输入的手机号格式是否正确
					requestData(HttpUrls.NoDialogBox, 2);
				} else {
					ToastUtils.showShort(this, "请输入正确的手机号！");
				}
				break;
			case R.id.look_screct:
				// Swapping the transformation method shows or masks the text without changing it;
				// the flag is flipped after each tap.
				if (show) {
					//如果选中，显示密码
					mScrect.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					mLookScrect.setImageResource(R.mipmap.look);
				} else {
					//否则隐藏密码
					mScrect.setTransformationMethod(PasswordTransformationMethod.getInstance());
					mLookScrect.setImageResource(R.mipmap.no_look);
				}
				show = !show;

				break;
			case R.id.next:
				// Only the password is checked here, 8 to 16 characters after trimming: 7
				// characters are rejected and 16 accepted; the phone number and SMS code are sent
				// without a check.
				phoneStr = mPhone.getText().toString().trim();
				if (TextUtils.isEmpty(mScrect.getText().toString().trim())) {
					ToastUtils.show(this, "密码不能为空");
				} else if ((mScrect.getText().toString().trim().length() < 8) || (mScrect.getText().toString().trim().length() > 16)) {
					ToastUtils.show(this, "请填写8-16位的密码");
				} else {
					requestData(HttpUrls.DialogBox, 3);
				}
				break;
			case R.id.users_xieyi:
				//注册协议
				Intent intent = new Intent(this,WebviewActivity.class);
				// WebviewActivity receives the extra tag with the value 1.
				intent.putExtra("tag","1");
				startActivity(intent);
				break;
			/**
			 * 登录
			 */

			case R.id.delete_login:
				mPhoneLogin.setText("");
				mDeleteLogin.setVisibility(View.GONE);
				break;
			case R.id.no_look_login:
				if (show_login) {
					//如果选中，显示密码
					mPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					mNoLookLogin.setImageResource(R.mipmap.look);
				} else {
					//否则隐藏密码
					mPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
					mNoLookLogin.setImageResource(R.mipmap.no_look);
				}
				show_login = !show_login;

				break;
			case R.id.login:
				// Both values are stored in fields because the login branch of requestData reads
				// them; the phone needs exactly 11 characters and the password must not be empty.
				phoneStr = mPhoneLogin.getText().toString().trim();
				pwdString = mPwd.getText().toString().trim();
				if (!"".equals(phoneStr) && phoneStr.length() == 11) {//判断输入的手机号格式是否正确
					if (!"".equals(pwdString)) {
						requestData(HttpUrls.NoDialogBox, 0);
					} else {
						ToastUtils.showShort(this, "密码不能为空");
					}
				} else {
					ToastUtils.showShort(this, "请输入正确的手机号");
				}
				break;
			case R.id.forget_pwd:
				startActivity(new Intent(this, NewForgetPwdActivity.class));
				break;
			case R.id.wechat:
			/*调用第三方授权登录*/
				UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
				break;
		}
	}
	/**
	 * 第三方登录
	 */

	private String mName, mGender, mIconurl, mUnionid, mOpenid;
	private int mSex;
	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			Toast.makeText(getApplicationContext(), "微信登陆成功", Toast.LENGTH_SHORT).show();
			// The profile map is read by the keys name, gender, iconurl, unionid and openid.
			mName = data.get("name");
			mGender = data.get("gender");
			mIconurl = data.get("iconurl");
			mUnionid = data.get("unionid");
			mOpenid = data.get("openid");
			mSex = 0;
			// Gender text maps to a number: male becomes 1, female becomes 2, anything else 0.
			if (mGender.equals("男")) {
				mSex = 1;
			} else if (mGender.equals("女")) {
				mSex = 2;
			} else {
				mSex = 0;
			}
			// Authorization succeeded, so the WeChat login request goes out with the fields just
			// set.
			requestData(HttpUrls.DialogBox, 1);
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			Toast.makeText(getApplicationContext(), "微信登陆失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(getApplicationContext(), "微信登陆取消", Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/**使用SSO授权必须添加如下代码*/
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Watches the login phone field: it sets the state of the delete icon and, together with
	 * watcher2, the look of the login button.
	 */
	private TextWatcher watcher1 = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
			ss = s.toString().trim();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
			temp = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// 1 to 10 characters show the gray icon and attach this activity as its listener, 11
			// show delete_ok and make it unclickable, and 0 or more than 11 hide it;
			// setOnClickListener makes the view clickable again, so going from 11 back to 10
			// restores the clear action, and it replaces the binder's debounced listener.
			if (temp.length()<11&&temp.length()>0){
				mDeleteLogin.setImageResource(R.mipmap.write_gray);
				mDeleteLogin.setVisibility(View.VISIBLE);
				mDeleteLogin.setOnClickListener(NewRegisterLoginActivity.this);
			}
			else if(temp.length()==11){
				mDeleteLogin.setVisibility(View.VISIBLE);
				mDeleteLogin.setImageResource(R.mipmap.delete_ok);
				mDeleteLogin.setClickable(false);
			}
			else{
				mDeleteLogin.setVisibility(View.GONE);
			}

			// The button background looks active only when both login fields hold text; this is
			// visual, and the login click still runs its own checks.
			if(!TextUtils.isEmpty(mPhoneLogin.getText().toString().trim())&&!TextUtils.isEmpty(mPwd.getText().toString().trim())){
				mLogin.setBackgroundResource(R.drawable.btn_selector_main);
			}else {
				mLogin.setBackgroundResource(R.mipmap.register_bg);
			}
		}
	};
	/**
	 * Watches the login password and only recomputes the login button background; it writes the
	 * shared temp, which nothing here reads.
	 */
	private TextWatcher watcher2 = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
			ss = s.toString().trim();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
			temp = s;
		}

		@Override
		public void afterTextChanged(Editable s) {

			if(!TextUtils.isEmpty(mPhoneLogin.getText().toString().trim())&&!TextUtils.isEmpty(mPwd.getText().toString().trim())){
				mLogin.setBackgroundResource(R.drawable.btn_selector_main);
			}else {
				mLogin.setBackgroundResource(R.mipmap.register_bg);
			}
		}
	};

	/**
	 * Watches the registration phone field and drives only the delete icon, using the same length
	 * states as watcher1; it does not touch mNext.
	 */
	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
			ss1 = s.toString().trim();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
			temp1 = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (temp1.length()<11&&temp1.length()>0){
				mDelete.setImageResource(R.mipmap.write_gray);
				mDelete.setVisibility(View.VISIBLE);
				mDelete.setOnClickListener(NewRegisterLoginActivity.this);
			}
			else if(temp1.length()==11){
				mDelete.setVisibility(View.VISIBLE);
				mDelete.setImageResource(R.mipmap.delete_ok);
				mDelete.setClickable(false);
			}
			else{
				mDelete.setVisibility(View.GONE);
			}

		}
	};
	/**
	 * Attached to mScrect: it applies the same delete-icon states, measured on this field's
	 * length, and then recomputes the next button background.
	 */
	private TextWatcher watcher4 = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
			ss1 = s.toString().trim();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
			temp1 = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (temp1.length() < 11 && temp1.length() > 0) {
				mDelete.setImageResource(R.mipmap.write_gray);
				mDelete.setVisibility(View.VISIBLE);
				mDelete.setOnClickListener(NewRegisterLoginActivity.this);
			} else if (temp1.length() == 11) {
				mDelete.setVisibility(View.VISIBLE);
				mDelete.setImageResource(R.mipmap.delete_ok);
				mDelete.setClickable(false);
			} else {
				mDelete.setVisibility(View.GONE);
			}

			// The next button looks active only when phone, code and password all hold text; the
			// next click still checks the password length itself.
			if (!TextUtils.isEmpty(mPhone.getText().toString().trim()) && !TextUtils.isEmpty(mYzm.getText().toString().trim()) && !TextUtils.isEmpty(mScrect.getText().toString().trim())) {
				mNext.setBackgroundResource(R.drawable.btn_selector_main);
			} else {
				mNext.setBackgroundResource(R.mipmap.register_bg);
			}

		}
	};
	/**
	 * Attached to mYzm; its logic is identical to watcher4, so both code and password edits
	 * refresh mDelete and mNext.
	 */
	private TextWatcher watcher3 = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
			ss1 = s.toString().trim();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
			temp1 = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (temp1.length() < 11 && temp1.length() > 0) {
				mDelete.setImageResource(R.mipmap.write_gray);
				mDelete.setVisibility(View.VISIBLE);
				mDelete.setOnClickListener(NewRegisterLoginActivity.this);
			} else if (temp1.length() == 11) {
				mDelete.setVisibility(View.VISIBLE);
				mDelete.setImageResource(R.mipmap.delete_ok);
				mDelete.setClickable(false);
			} else {
				mDelete.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(mPhone.getText().toString().trim()) && !TextUtils.isEmpty(mYzm.getText().toString().trim()) && !TextUtils.isEmpty(mScrect.getText().toString().trim())) {
				mNext.setBackgroundResource(R.drawable.btn_selector_main);
			} else {
				mNext.setBackgroundResource(R.mipmap.register_bg);
			}
		}

	};
}
