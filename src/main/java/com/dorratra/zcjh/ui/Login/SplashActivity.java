/*
 * Shows the launch screen with a fade-in, then after a fixed delay sends the user to the guide,
 * login or main screen. initView reads the stored uuid and version and starts SplashTask.
 * SplashTask's onPostExecute picks the next screen from those fields and, when the chat session is
 * down, signs in through loginToChat first. initData uploads the push device parameters and starts
 * AMap location updates once coarse location is granted. Each fix that moves more than 30 m is
 * sent through requestData. The static latitude and longitude hold the last fix and are shared by
 * the location listener and the upload.
 */
package com.dorratra.zcjh.ui.Login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.chatUI.DemoHelper;
import com.dorratra.zcjh.utils.AppUtils;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.StringUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    /**
     * Stored uuid read in initView; an empty value sends SplashTask to the login screen.
     */
    private String uid = "";
    /**
     * Version saved when the guide was last shown; it is empty on first run, so it differs from
     * versionName and the guide opens.
     */
    private String version = "";
    private String versionName = "";

    public static String mRegistrationID;
    /**
     * Last successful fix, shared by the location listener and requestData. Because it starts at
     * 0,0, the first fix's distance is thousands of kilometres, so that fix is uploaded unless the
     * device sits at 0,0.
     */
    public static double latitude = 0.0;
    public static double longitude = 0.0;

    @Bind(R.id.splash_root)
    RelativeLayout splashRoot;


    /**
     * 高德地图定位
     */
    private AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private ObjectMapper objectMapper;

    /**
     * 启动页停留时间（毫秒）
     */
    private static final int sleepTime = 2000;

    @Override
    public void initView() {
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // Both values are read once here and compared by SplashTask after the delay, so changes
        // made during the wait are not seen.
        uid = SPUtils.getInstance(this).getString("uuid", "");
        version = SPUtils.getInstance(this).getString("version", "");
        versionName = AppUtils.getVersionName(this);
        //启动透明度动画
        AlphaAnimation fadeIn = new AlphaAnimation(0.3f, 1.0f);
        fadeIn.setDuration(1500);
        splashRoot.startAnimation(fadeIn);

        // The wait runs off the UI thread so the animation keeps playing, and the routing happens
        // in onPostExecute on the main thread.
        new SplashTask().execute();
    }

    @Override
    public void initData() {
        //提交推送设备号
        requestData(HttpUrls.NoDialogBox, 1);
        //检测定位权限是否可用
        boolean isLocationEnable = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (isLocationEnable) {
            //可用，获取经纬度
            gaodeLocation();
        } else {
            //不可用，获取授权
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }//ACCESS_COARSE_LOCATION 仅在使用网络定位时使用，
        // ACCESS_FINE_LOCATION 是 GPS定位情况下使用
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty result array means the request was cancelled, and it falls through to the
            // failure toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
              gaodeLocation();
            } else {
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Passed on to the superclass after handling, so other request codes still reach it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 高德定位获取经纬度
     */
    private void gaodeLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            // Called once per 2000 ms interval; null results and nonzero error codes are ignored,
            // which leaves latitude and longitude unchanged.
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                        amapLocation.getLatitude();//获取纬度
                        amapLocation.getLongitude();//获取经度
                        amapLocation.getAccuracy();//获取精度信息
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(amapLocation.getTime());
                        df.format(date);//定位时间
                        amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                        amapLocation.getCountry();//国家信息
                        amapLocation.getProvince();//省信息
                        amapLocation.getCity();//城市信息
                        amapLocation.getDistrict();//城区信息
                        amapLocation.getStreet();//街道信息
                        amapLocation.getStreetNum();//街道门牌号信息
                        amapLocation.getCityCode();//城市编码
                        amapLocation.getAdCode();//地区编码
                        LatLng current = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                        LatLng previous = new LatLng(latitude, longitude);
                        // Straight-line metres between this fix and the previous one. Example:
                        // previous 30.00000,120.00000 and current 30.00020,120.00000 are about 22
                        // m apart, so nothing is uploaded.
                        float distance = AMapUtils.calculateLineDistance(current, previous);
                        // Updated after every successful fix, not only after uploads, and before
                        // the upload, which sends them. The 30 m check is therefore against the
                        // previous fix, so slow drift of under 30 m per interval never uploads.
                        latitude = amapLocation.getLatitude();
                        longitude = amapLocation.getLongitude();
                        //移动超过30米时上传新位置
                        if (distance > 30) {
                            // datatype 0 uploads the coordinates just stored, using the same
                            // HttpUrls.NoDialogBox state as the push upload.
                            requestData(HttpUrls.NoDialogBox, 0);
                        }
                    }
                }
            }

        });
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }


    @Override
    public void requestData(int state, int datatype) {
        // token and uid are read again on each call from the application context, so a later login
        // is picked up; the uid field is not consulted here.
        String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        String uid = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
        try {
            if (datatype == 0) {
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("token", token);
                paramsMap.put("uid", uid);
                // Sends the static coordinates, which the listener has just overwritten with the
                // current fix.
                paramsMap.put("latitude", latitude);
                paramsMap.put("longitude", longitude);
                objectMapper = new ObjectMapper();
                // The parameters are serialized into one JSON string and sent as the single json
                // query parameter of a GET.
                String jsonString = objectMapper.writeValueAsString(paramsMap);
                LogUtils.e("更新经纬度：", latitude + "," + longitude);
                // Tagged with this activity, so requests can be looked up or cancelled by that
                // tag.
                OkHttpUtils.get(HttpUrls.UPLOAD_LOCATION)
                        .tag(this)
                        .params("json", jsonString)
                        .execute(new StringDialogCallback(ZChatApplication.applicationContext, state) {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtils.e("更新经纬度", s);
                                if (s != null) {
                                    try {
                                        JSONObject jsobject = new JSONObject(s);
                                        // Reading code and msg throws JSONException when a key is
                                        // missing or the body is not JSON; that is only logged.
                                        jsobject.getInt("code");
                                        jsobject.getString("msg");
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                // The error toast includes the exception text and uses the
                                // application context, unlike the push upload's toast.
                                ToastUtils.showShort(ZChatApplication.applicationContext, "请求失败，请检查网络！" + e.toString());
                            }
                        });
            } else if (datatype == 1) {
                Map<String, Object> params2 = new HashMap<>();
                // The push device parameters come entirely from StringUtils.gettuisongParams.
                params2.putAll(StringUtils.gettuisongParams(this));
                objectMapper = new ObjectMapper();
                String jsonString = objectMapper.writeValueAsString(params2);
                LogUtils.e("请求参数：", jsonString);
                OkHttpUtils.get(HttpUrls.PUSH_DEVEID)
                        .tag(this)
                        .params("json", jsonString)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtils.e("提交推送设备号", s);
                                if (s != null) {
                                    try {
                                        JSONObject jsobject = new JSONObject(s);
                                        jsobject.getInt("code");
                                        jsobject.getString("msg");
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);

                                ToastUtils.showShort(SplashActivity.this, "请求失败，请检查网络！");
                            }
                        });
            }
        } catch (
                Exception e)

        {
            // Catches serialization failures from writeValueAsString; the request is then skipped
            // and only a stack trace is printed.
            e.printStackTrace();
        }

    }


    /*
    * 检测版本刷新界面
    * */
    class SplashTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... params) {
            try {
                // Sleeps for sleepTime on the background thread; an interrupt cuts the wait short,
                // but routing still follows.
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            publishProgress();
            return 0;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Routing order: the guide when the stored version differs from the installed one,
            // then login when no uuid is stored, then the main screen or chat sign-in. Example:
            // stored 1.0 and installed 1.1 opens GuideActivity and saves 1.1, so the next launch
            // skips the guide.
            if (!versionName.equals(version)) {
                startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                String versionN = AppUtils.getVersionName(SplashActivity.this);
                // Saved only on this branch, so the guide shows once per installed version.
                SPUtils.getInstance(SplashActivity.this).setString("version", versionN);
                finish();
            } else if (TextUtils.isEmpty(uid)) {
                startActivity(new Intent(SplashActivity.this, NewRegisterLoginActivity.class));
                finish();
            } else {
                // The app account exists but the chat session is not active, so loginToChat logs in
                // again with the stored chat credentials.
                if (DemoHelper.getInstance().isLoggedIn()) {
                    startActivity(new Intent(SplashActivity.this, NewMainActivity.class));
                    finish();
                } else {
                    loginToChat();
                }
            }
        }
    }

    //环信登录
    private void loginToChat() {
        // Credentials stored for the chat account; empty strings are passed on as they are, and a
        // failed login ends in onError.
        final String huanxin_userid = SPUtils.getInstance(this).getString("easeUserId", "");
        final String huanxin_pwd = SPUtils.getInstance(this).getString("easePwd", "");
        // Either outcome finishes this activity: success opens NewMainActivity, and an error
        // returns to NewRegisterLoginActivity.
        EMClient.getInstance().login(huanxin_userid, huanxin_pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                String face = SPUtils.getInstance(getApplicationContext()).getString("face", "");
                SPUtils.getInstance(getApplicationContext()).getString("uuid", "");
                String nick = SPUtils.getInstance(getApplicationContext()).getString("nick", "");
                System.out.println("登录成功,请重新登录");
                // 加载所有群组和会话到内存
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // Asks for the current user's profile, then sets the stored nick and face as the
                // current user's name and avatar.
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(nick);
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(face);
                startActivity(new Intent(SplashActivity.this, NewMainActivity.class));
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {
                LogUtils.d("login", "onProgress");
            }

            @Override
            public void onError(int code, final String message) {
                LogUtils.d("login", "onProgress");
                // runOnUiThread moves the toast and the screen change onto the main thread, where
                // Toast and activity calls are made.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(SplashActivity.this, getString(R.string.Login_failed) + message);
                        startActivity(new Intent(SplashActivity.this, NewRegisterLoginActivity.class));
                        finish();
                    }
                });
            }
        });
    }
}
