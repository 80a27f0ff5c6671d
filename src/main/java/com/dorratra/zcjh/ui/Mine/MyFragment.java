/*
 * Shows the signed-in user's profile tab: a header with a QR button, the user's name, company and
 * avatar, and entries that each open another screen. initData wires every click listener to
 * onClick and asks for the profile; onStart asks again each time the fragment starts. A successful
 * response replaces userInfo and posts message 2. The handler then copies name, company, avatar
 * URL and certi into fields that onClick and initpop read later. mCreateView binds the @Bind
 * fields, and onDestroyView clears them.
 */
package com.dorratra.zcjh.ui.Mine;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.zxing.encoding.QRCodeUtil;
import com.dorratra.zcjh.base.BaseFragment;
import com.dorratra.zcjh.mode.UserInfoMode;
import com.dorratra.zcjh.utils.DialogUtils;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ShareUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.gensee.entity.InitParam;
import com.google.gson.Gson;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.thinkcool.circletextimageview.CircleTextImageView;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户个人主页
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.user_head)
    CircleTextImageView userHead;
    @Bind(R.id.my_name)
    TextView myName;
    @Bind(R.id.my_comp)
    TextView myComp;
    @Bind(R.id.my_tubiao)
    ImageView myTubiao;
    @Bind(R.id.my_yxl)
    TextView myYxl;
    @Bind(R.id.my_zb)
    TextView myZb;
    @Bind(R.id.my_shouye)
    RelativeLayout myShouye;
    @Bind(R.id.editor_zl)
    TextView editorZl;
    @Bind(R.id.zchat_rz)
    TextView zchatRz;
    @Bind(R.id.kanguo)
    LinearLayout kanguo;
    @Bind(R.id.setting)
    TextView setting;
    @Bind(R.id.my_dongtai)
    TextView myDongtai;
    @Bind(R.id.my_zhuanlan)
    LinearLayout myZhuanlan;
    @Bind(R.id.my_zhibo)
    TextView myZhibo;
    @Bind(R.id.my_packet)
    TextView myPacket;
    @Bind(R.id.shoucang)
    TextView shoucang;
    @Bind(R.id.fankui)
    TextView fankui;
    @Bind(R.id.yaoqing)
    TextView yaoqing;
    @Bind(R.id.header_right)
    RelativeLayout headerRight;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.ll_all_my)
    LinearLayout ll_all_my;
    private InitParam mInitParam;
    /**
     * Built on the first QR click and reused after that, so its contents reflect the profile as it
     * was at that first click.
     */
    private PopupWindow popupWindow;
    private String token;
    private View view;
    private ObjectMapper objectMapper;
    private UserInfoMode userInfo;
    /**
     * uuid comes from the "uuid" preference, or "" when it is absent. The other three stay null
     * until the handler first runs.
     */
    String uuid, nameStr, compStr, faceUrl;
    /**
     * Stays 0 until a profile loads, so the column entry shows the certification dialog before any
     * data arrives.
     */
    private int certi;
    /**
     * Profile page link, H5_ZHUYE + uuid + "&masterId=" + uuid. For uuid "42" it gives H5_ZHUYE +
     * "42&masterId=42".
     */
    private String url;
    UMImage image;

    //显示加载到的用户信息
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 2, sent by requestData on success, has an effect; any other value is
            // ignored.
            switch (msg.what) {
                case 2:
                    nameStr = userInfo.getData().getName();
                    compStr = userInfo.getData().getCompany();
                    faceUrl = userInfo.getData().getFaceUrl();
                    certi = userInfo.getData().getCerti();
                    // Only an exact empty string picks the placeholder text. A null value fails
                    // the equals check and is passed to setText as it is.
                    if (!"".equals(nameStr)) {
                        myName.setText(nameStr);
                    } else {
                        myName.setText("昵称为空");
                    }
                    if (!"".equals(compStr)) {
                        myComp.setText(compStr);
                    } else {
                        myComp.setText("公司为空");
                    }
                    // Loads the avatar through the shared ImageLoader with the head options. An
                    // empty URL falls back to the bundled default head image.
                    if (!"".equals(faceUrl)) {
                        ImageLoader.getInstance().displayImage(faceUrl, userHead, ImageLoaderCfg.options_head);
                    } else {
                        userHead.setImageResource(R.mipmap.icon_head);
                    }

                    break;
            }
        }
    };

    @Override
    protected View mCreateView(LayoutInflater mInflater) {
        // Binding must happen before any @Bind field is read, and the inflated root is kept in
        // view.
        view = mInflater.inflate(R.layout.fragment_my, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        headerRight.setOnClickListener(this);
        // Turns the generic header's right slot into the QR button that opens initpop.
        rightImg.setImageResource(R.mipmap.qrcode);
        rightImg.setVisibility(View.VISIBLE);
        contentTitle.setText(R.string.my);
        uuid = SPUtils.getInstance(getActivity()).getString("uuid", "");
        // An empty model, so userInfo is not null before the first response replaces it.
        userInfo = new UserInfoMode();
        myShouye.setOnClickListener(this);
        editorZl.setOnClickListener(this);
        zchatRz.setOnClickListener(this);
        kanguo.setOnClickListener(this);
        myDongtai.setOnClickListener(this);
        myZhuanlan.setOnClickListener(this);
        myZhibo.setOnClickListener(this);
        shoucang.setOnClickListener(this);
        fankui.setOnClickListener(this);
        yaoqing.setOnClickListener(this);
        setting.setOnClickListener(this);
        myPacket.setOnClickListener(this);
        // datatype 0 is the only value requestData acts on.
        requestData(HttpUrls.NoDialogBox, 0);

        url = HttpUrls.H5_ZHUYE + uuid + "&masterId=" + uuid;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches the profile again on every start, so returning from another screen shows current
        // data.
        requestData(HttpUrls.NoDialogBox, 0);
    }

    /**
     * Every listener registered in initData points here, and the view id picks the action. The
     * parameter shadows the view field.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.my_shouye:
                intent = new Intent(getActivity(), MyUserInfoShowActivity.class);
                intent.putExtra("uid", uuid);
                startActivity(intent);
                break;
            case R.id.editor_zl:
                startActivity(new Intent(getActivity(), MyEditorActivity.class));
                break;
            case R.id.zchat_rz:
                // ACTION_DIAL only fills in the number in the dialer; no call is placed without
                // the user. The flag starts the dialer as its own task.
                DialogUtils.showAlert(getActivity(), "申请成为大咖、专家", "立即联系小职申请专家认证:400-000-0000",
                        "拨打电话", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:400-000-0000"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.kanguo:
                startActivity(new Intent(getActivity(), MyKanguoActivity.class));
                break;
            case R.id.my_dongtai:
                startActivity(new Intent(getActivity(), MyDongTaiActivity.class));
                break;
            case R.id.my_zhuanlan:
                // 0, the value before any load, means not certified and shows the same dialog as
                // zchat_rz. Any other value opens the column screen.
                if (certi == 0) {
                    DialogUtils.showAlert(getActivity(), "申请成为大咖、专家", "立即联系小职申请专家认证:400-000-0000",
                            "拨打电话", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL,
                                            Uri.parse("tel:400-000-0000"));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    startActivity(new Intent(getActivity(), MyZhuanLanActivity.class));
                }
                break;
            case R.id.my_zhibo:
                startActivity(new Intent(getActivity(), MyZhiboActivity.class));
                break;
            case R.id.my_packet:
                startActivity(new Intent(getActivity(), MyPacketActivity.class));
                break;
            case R.id.shoucang:
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case R.id.fankui:
                startActivity(new Intent(getActivity(), MyFankuiActivity.class));
                break;
            case R.id.yaoqing:
                // Rebuilds the share image and the link from the current faceUrl and uuid at each
                // click, so a later profile load is reflected.
                image = new UMImage(getActivity(), faceUrl);
                url = HttpUrls.H5_ZHUYE + uuid + "&masterId=" + uuid;
                ShareUtils shareUtils = new ShareUtils(getActivity(),
                        url, image, "快来看他在职印上的个人主页", ll_all_my);
                shareUtils.initshare();
                break;
            case R.id.setting:
                startActivity(new Intent(getActivity(), MySettingActivity.class));
                break;
            case R.id.header_right:
                initpop();
                break;
        }
    }

    private void initpop() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The layout, texts, avatar and QR image are set up only on the first call; later calls
        // skip straight to showing the window.
        if (popupWindow == null) {
            View view = inflater.inflate(R.layout.popup_my_qr, null);
            // A full-screen, focusable window. The last argument makes it take key and touch
            // focus.
            popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, true);
            // A tap anywhere on the popup's root closes it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // These lookups search the popup layout, not the fragment's. Some ids, user_head and
            // my_name, also exist there, so searching the wrong root would return the fragment's
            // own views.
            final CircleTextImageView my_head = (CircleTextImageView) view.findViewById(R.id.user_head);
            final ImageView my_qr = (ImageView) view.findViewById(R.id.my_qr);
            TextView my_name = (TextView) view.findViewById(R.id.my_name);
            TextView my_job = (TextView) view.findViewById(R.id.my_job);
            my_name.setText(nameStr);
            my_job.setText(compStr);
            if (!"".equals(faceUrl)) {
                ImageLoader.getInstance().displayImage(faceUrl, my_head, ImageLoaderCfg.options);
            } else {
                my_head.setImageResource(R.mipmap.icon_head);
            }

            //路径地址
            final String filePath = getFileRoot(getActivity()) + File.separator
                    + "qr_" + System.currentTimeMillis() + ".jpg";
            // The QR image is made off the main thread. It encodes uuid at 900x900 pixels with the
            // launcher icon, is written to a file and then decoded back on the UI thread. The
            // activity is taken now: the fragment may be detached by the time the thread ends.
            final Activity activity = getActivity();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean success = QRCodeUtil.createQRImage(uuid, 900, 900,
                            BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher),
                            filePath);
                    // On failure nothing is posted, and the QR view stays empty for as long as
                    // this popup is reused.
                    if (success) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                my_qr.setImageBitmap(BitmapFactory.decodeFile(filePath));
                            }
                        });
                    }
                }
            }).start();

        }
        // These settings are applied again on every call, for a new window and a reused one alike.
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(100);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.update();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // myShouye only supplies a window token; the popup is centered in that window with no
        // offset.
        popupWindow.showAtLocation(myShouye, Gravity.CENTER, 0, 0);
    }

    /**
     * 请求个人资料接口
     */
    @Override
    public void requestData(int state, int datatype) {
        // The token is read fresh from preferences on each call, so a newly stored login is picked
        // up.
        SPUtils.getInstance(getActivity()).getString("serialId", "");
        token = SPUtils.getInstance(getActivity()).getString("token", "");
        if (datatype == 0) {

            try {
                // Both values are serialized with Jackson into one JSON string sent as the single
                // "json" query parameter. With token t1 and uid u1 it becomes
                // json={"token":"t1","uid":"u1"}, with keys in HashMap order.
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);//登录成功后返回给用户的token
                map.put("uid", uuid);//用户id
                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);

                LogUtils.e("请求参数：", "uid=" + uuid);
                OkHttpUtils.get(HttpUrls.GET_USERINFO)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(getActivity(), state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("获取个人资料", jsonData);
                                if (jsonData != null) {
                                    try {
                                        // code and msg are read first. If either is missing,
                                        // getInt or getString throws, and the catch only logs.
                                        // Only code == SUCCESS parses the whole body into
                                        // UserInfoMode; any other code shows msg as a toast and
                                        // keeps the previous userInfo.
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        Gson gson = new Gson();
                                        if (result_code == HttpUrls.SUCCESS) {
                                            userInfo = gson.fromJson(jsonData,
                                                    UserInfoMode.class);
                                            // The UI update goes through the handler instead of
                                            // touching views here, so the view writes happen on
                                            // the handler's looper.
                                            handler.sendEmptyMessage(2);
                                        } else {
                                            ToastUtils.showShort(getActivity(), msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(getActivity(), "请求失败，请检查网络！");
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the @Bind fields are null, so nothing may touch them until mCreateView binds
        // a new view.
        ButterKnife.unbind(this);
    }

    /**
     * Uses the app's external files directory when storage is mounted and that directory exists.
     * Otherwise it uses internal app storage, so the method always returns a writable app path.
     */
    private String getFileRoot(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
