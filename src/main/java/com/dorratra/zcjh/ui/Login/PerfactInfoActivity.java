/*
 * Final registration step, collecting a display name and an avatar URL before entering the main
 * screen. initData pre-fills both from stored preferences ("nick" and "face"). Tapping the avatar
 * runs the picker, then ClipActivity1, whose result returns the avatar's URL into faceUrl.
 * Completing checks the avatar first, then the name, and only then sends token, uid, name and
 * face. On success it updates the chat profile, opens NewMainActivity and finishes this screen.
 */
package com.dorratra.zcjh.ui.Login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.chatUI.DemoHelper;
import com.dorratra.zcjh.ui.Mine.ClipActivity1;
import com.dorratra.zcjh.utils.GlideImageLoader;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善资料: after registering, the user sets a name and an avatar (picked with the image picker,
 * clipped and uploaded by ClipActivity1), saved through ADD_FACE_NAME; then the main screen.
 */
public class PerfactInfoActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_PICK = 1;
    /**
     * The two request codes chain: a picked image starts the clip step, and only the clip result
     * sets faceUrl.
     */
    private static final int REQUEST_CLIP = 2;

    private ImageView leftImg;
    private RelativeLayout headerLeft;
    private TextView contentTitle;
    private ImageView ivHead;
    private EditText etName;
    private TextView tvComplete;

    private String token, uuid;
    /** The uploaded avatar's URL. */
    private String faceUrl = "";
    /**
     * Set in onClick just before requestData, which reads it and sends it; both run on the main
     * thread.
     */
    private String name;

    @Override
    public void initView() {
        setContentView(R.layout.activity_perfact_info);
        leftImg = (ImageView) findViewById(R.id.left_img);
        headerLeft = (RelativeLayout) findViewById(R.id.header_left);
        contentTitle = (TextView) findViewById(R.id.content_title);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        etName = (EditText) findViewById(R.id.et_name);
        tvComplete = (TextView) findViewById(R.id.tv_complete);
    }

    @Override
    public void initData() {
        // Registration is done and the register screen is closed: there is no way back.
        leftImg.setVisibility(View.GONE);
        headerLeft.setVisibility(View.INVISIBLE);
        contentTitle.setText(R.string.register_complete);
        // Token and uid are read once here and reused for the request.
        token = SPUtils.getInstance(this).getString("token", "");
        uuid = SPUtils.getInstance(this).getString("uuid", "");
        String nick = SPUtils.getInstance(this).getString("nick", "");
        if (!TextUtils.isEmpty(nick)) {
            etName.setText(nick);
        }
        String face = SPUtils.getInstance(this).getString("face", "");
        if (!TextUtils.isEmpty(face)) {
            // A stored avatar counts as already uploaded, so the user can finish without picking
            // again.
            faceUrl = face;
            ImageLoader.getInstance().displayImage(faceUrl, ivHead, ImageLoaderCfg.options_head);
        }
        ivHead.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                pickImage();
                break;
            case R.id.tv_complete:
                name = etName.getText().toString().trim();
                // Starts empty, so without a stored or clipped avatar the user gets the avatar
                // prompt before the name is even checked.
                if (TextUtils.isEmpty(faceUrl)) {
                    ToastUtils.showShort(this, "请上传头像");
                } else if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(this, "请输入姓名");
                } else {
                    requestData(HttpUrls.DialogBox, 0);
                }
                break;
            default:
                break;
        }
    }

    /** Opens the image picker, one picture; ClipActivity1 does the clipping. */
    private void pickImage() {
        // The picker is a shared instance, so its settings are applied on each opening rather than
        // assumed from earlier use.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(false);
        // The picker's own crop is switched off, because the clip step follows it instead.
        imagePicker.setCrop(false);
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or clip step returns no intent, which leaves the current avatar
        // unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_PICK) {
            List<ImageItem> images = (List<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // Only the first item is used, matching single-image mode.
            if (resultCode != ImagePicker.RESULT_CODE_ITEMS || images == null || images.isEmpty()) {
                return;
            }
            Intent clip = new Intent(this, ClipActivity1.class);
            clip.putExtra("path", images.get(0).path);
            startActivityForResult(clip, REQUEST_CLIP);
        } else if (requestCode == REQUEST_CLIP && resultCode == RESULT_OK) {
            String url = data.getStringExtra("path");
            // An empty result leaves the previous faceUrl, and its displayed image, in place.
            if (!TextUtils.isEmpty(url)) {
                faceUrl = url;
                ImageLoader.getInstance().displayImage(faceUrl, ivHead, ImageLoaderCfg.options_head);
            }
        }
    }

    @Override
    public void requestData(int state, int datatype) {
        // Only datatype 0 sends anything; onClick passes 0 once both checks pass.
        if (datatype == 0) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("uid", uuid);
                map.put("name", name);
                map.put("face", faceUrl);
                String content = new ObjectMapper().writeValueAsString(map);
                LogUtils.e("请求参数：", content);
                OkHttpUtils.get(HttpUrls.ADD_FACE_NAME)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("完善资料", jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // The chat profile is updated only after the server
                                            // accepts the change, so the two stay in step.
                                            DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(name);
                                            DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(faceUrl);
                                            startActivity(new Intent(PerfactInfoActivity.this, NewMainActivity.class));
                                            // Finishing this screen keeps Back on the main screen
                                            // from returning here.
                                            finish();
                                        } else {
                                            ToastUtils.showShort(PerfactInfoActivity.this, msg);
                                        }
                                    } catch (JSONException e) {
                                        // A malformed reply is only logged; the screen stays open,
                                        // so the user can press complete again.
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(PerfactInfoActivity.this, "请求失败，请检查网络！");
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
