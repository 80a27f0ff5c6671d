/*
 * Shows a swipeable guide of three bundled images; from the last page a button sends the user to
 * login or to the main screen. On creation it also asks the server for a serial id and stores it
 * in preferences, apart from the guide itself. The button works only once the last page is
 * selected. An empty stored uuid opens registration and login, and an active chat session opens
 * the main screen. Otherwise the app logs in to the chat service with stored credentials first. A
 * Google API client for App Indexing is connected in onStart and disconnected in onStop, around a
 * view action for this page.
 */
package com.dorratra.zcjh.ui.Login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.chatUI.DemoHelper;
import com.dorratra.zcjh.utils.AppUtils;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.StringUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;

import java.io.IOException;
import java.io.InputStream;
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
 * 开始引导页
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind through the generated binder.
     */
    @Bind(R.id.viewpager_guide)
    ViewPager viewpager_guide;
    @Bind(R.id.btn_guide)
    TextView btn_guide;
    /**
     * 定義滑動頁面上的圖片數組
     */
    private List<ImageView> imageViewList = new ArrayList<>();
    /**
     * Created anew on each requestData call to serialize the request map.
     */
    private ObjectMapper objectMapper;
    /**
     * App Indexing client; it is built in initView and connected only between onStart and onStop.
     */
    private GoogleApiClient client;

    @Override
    public void initView() {
        setContentView(R.layout.activity_guide);
        // Binding must follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);
        // Sends the serial id request without a dialog, while the guide is showing.
        requestData(HttpUrls.NoDialogBox, 0);
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        // The pages are built before the adapter is set, so getCount reports all of them from the
        // start.
        prepareData();
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        viewpager_guide.setAdapter(adapter);
        viewpager_guide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With three images, only position 2 enables the button, and moving back clears
                // the listener. No listener exists until a page is selected, so the button does
                // nothing on the first page.
                if (position == imageViewList.size() - 1) {
                    btn_guide.setOnClickListener(GuideActivity.this);
                } else {
                    btn_guide.setOnClickListener(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // An empty stored uuid opens registration and login. A live chat session goes straight to
        // the main screen. Otherwise the chat login runs first and chooses the next screen itself.
        switch (view.getId()) {
            case R.id.btn_guide:
                String uid = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
                if (TextUtils.isEmpty(uid)) {
                    startActivity(new Intent(this, NewRegisterLoginActivity.class));
                    finish();
                } else {
                    if (DemoHelper.getInstance().isLoggedIn()) {
                        startActivity(new Intent(this, NewMainActivity.class));
                        finish();
                    } else
                        loginToChat();
                }
                break;
        }
    }

    /**
     * 自动登录功能
     */
    private void loginToChat() {

        // Chat credentials stored under easeUserId and easePwd; each is an empty string if absent.
        String huanxin_userid = SPUtils.getInstance(this).getString("easeUserId", "");
        String huanxin_pwd = SPUtils.getInstance(this).getString("easePwd", "");
        EMClient.getInstance().login(huanxin_userid, huanxin_pwd, new EMCallBack() {
            @Override
            public void onSuccess() {

                String face = SPUtils.getInstance(getApplicationContext()).getString("face", "");
                SPUtils.getInstance(getApplicationContext()).getString("uuid", "");
                String nick = SPUtils.getInstance(getApplicationContext()).getString("nick", "");
                System.out.println("登录成功,请重新登录");
                // On success it loads the cached groups and conversations and refreshes the
                // profile with the stored nick and avatar, then opens the main screen and closes
                // the guide.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(nick);
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(face);
                startActivity(new Intent(GuideActivity.this, NewMainActivity.class));
                GuideActivity.this.finish();
            }

            @Override
            public void onProgress(int progress, String status) {
                LogUtils.d("login", "onProgress");
            }

            // On failure the user is told and goes to the login screen.
            @Override
            public void onError(final int code, final String message) {
                LogUtils.d("login", "onProgress");
                // Switches to the UI thread before showing the failure toast and opening the login
                // screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(GuideActivity.this, getString(R.string.Login_failed) + message);
                        startActivity(new Intent(GuideActivity.this, NewRegisterLoginActivity.class));
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void requestData(int state, int datatype) {
        // Only datatype 0 sends a request.
        if (datatype == 0) {
            try {

                // Sends the platform, app version name, format, the channel from
                // StringUtils.getMeta and the soft type, serialized into the "json" parameter.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("platform", HttpUrls.PLATFORM);
                map.put("version", AppUtils.getVersionName(this));
                map.put("format", HttpUrls.FORMAT);
                map.put("channel", StringUtils.getMeta(this));
                map.put("softType", HttpUrls.SOFTTYPE.toString());
                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                GetRequest request = OkHttpUtils.get(HttpUrls.ASSGINSERIAL)//
                        .tag(this)//
                        .params("json", content);

                // There is no onError override here, so failures get only the parent callback's
                // handling.
                request.execute(new StringDialogCallback(this, state) {
                    @Override
                    public void onSuccess(String jsonData, Call call, Response response) {
                        LogUtils.e("请求系统参数的数据", jsonData);
                        if (jsonData != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                int result_code = jsonObject.getInt("code");
                                // Only a success code stores anything; for other codes the saved
                                // serialId stays as it was.
                                if (result_code == HttpUrls.SUCCESS) {
                                    // "data" is read as a string and parsed again as an object,
                                    // and its serialId is saved to preferences under "serialId".
                                    JSONObject data_object = new JSONObject(jsonObject.getString("data"));
                                    String serialId = data_object.getString("serialId");
                                    SPUtils.getInstance(GuideActivity.this).setString("serialId", serialId);
                                }
                            } catch (JSONException e) {
                                LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                            }
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Describes a completed VIEW of the guide page. onStart and onStop each build this same
     * action, so the start and end calls match.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Guide Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    /**
     * 初始狀態
     */
    private void prepareData() {
        // Decodes each image once and keeps its ImageView in imageViewList for the pager to reuse.
        int[] imageResIDs = getImageResIDs();

        for (int i = 0; i < imageResIDs.length; i++) {
            ImageView iv = new ImageView(this);
            //通過壓縮圖片減小內存
            final BitmapFactory.Options opt = new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap
            // memory. The two flags let the system purge the pixel data and share the input.
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            //獲取圖片資源
            InputStream is = getResources().openRawResource(imageResIDs[i]);
            final Bitmap bm = BitmapFactory.decodeStream(is, null, opt);
            try {
                // The stream is closed right after decoding; a failure to close is only printed.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            BitmapDrawable bd = new BitmapDrawable(getResources(), bm);
            // Set as the background, so the image stretches to fill the view.
            iv.setBackgroundDrawable(bd);
            imageViewList.add(iv);
        }
    }

    /**
     * 獲取要播放的圖片文件id數組
     */
    private int[] getImageResIDs() {
        // The array order is the page order, and its length sets the last index that
        // onPageSelected checks.
        return new int[]{
                R.mipmap.page_1,
                R.mipmap.page_2,
                R.mipmap.page_3,
        };
    }

    /**
     * ViewPager的適配器
     */
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count equals the number of decoded images, three here.
            return imageViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so an identity check identifies the page.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The ImageView stays in imageViewList and is added again when its page returns, so
            // its bitmap is never decoded twice.
            container.removeView(imageViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt ImageView for this position and returns it as the page key.
            container.addView(imageViewList.get(position));
            return imageViewList.get(position);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connects before starting the index action. onStop ends the action before disconnecting,
        // so both calls fall inside the connected span.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
