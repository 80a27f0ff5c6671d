/*
 * Crop-and-upload screen for the profile photo. initView decodes the image at the path passed in
 * the "path" extra and shows it in the crop layout, and tapping save starts a two-step chain in
 * requestData. Step 0 writes the cropped bitmap to a cache file and posts it, then keeps the
 * returned img_url in imageUrls. Its success callback calls step 1, which sends that URL with
 * token and uid. Only after step 1 succeeds is the URL saved under "face" and returned to the
 * caller with RESULT_OK.
 */
package com.dorratra.zcjh.ui.Mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.images.ClipImageLayout;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.utils.ImageTools;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 裁剪页面
 */
public class ClipActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.left_img)
    ImageView leftImg;

    @Bind(R.id.header_left)
    RelativeLayout headerLeft;

    @Bind(R.id.content_title)
    TextView contentTitle;

    @Bind(R.id.right_title)
    TextView rightTitle;

    @Bind(R.id.header_right)
    RelativeLayout headerRight;
    @Bind(R.id.id_clipImageLayout)
    ClipImageLayout idClipImageLayout;
    /**
     * The caller must supply this extra, since initView dereferences it before decoding.
     */
    private String path;
    private Bitmap bitmap;
    private ObjectMapper objectMapper = null;
    /**
     * Written by the step 0 callback and read by step 1, so step 1 is valid only after a
     * successful upload.
     */
    private String imageUrls;
    private String token, uuid;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right:
                // Save always starts at step 0; step 1 is reached only from step 0's success
                // callback.
                requestData(HttpUrls.DialogBox, 0);
                break;
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_clip);
        ButterKnife.bind(this);
        token = SPUtils.getInstance(this).getString("token", "");
        uuid = SPUtils.getInstance(this).getString("uuid", "");
        path = getIntent().getStringExtra("path");
        System.out.print("upload---------" + path.toString());
        bitmap = ImageTools.convertToBitmap(path,600,600);
        idClipImageLayout.setBitmap(bitmap);
    }


    @Override
    public void initData() {
        contentTitle.setText(R.string.dl_update_photo);
        rightTitle.setText(R.string.save);
        headerLeft.setOnClickListener(this);
        headerRight.setOnClickListener(this);
        leftImg.setVisibility(View.VISIBLE);
        rightTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestData(int state, final int datatype) {
        try {
            if (datatype == 0) {
                //上传头像：框内裁剪出的部分
                File clipped = new File(getCacheDir(), "clip.jpg");
                FileOutputStream out = new FileOutputStream(clipped);
                // clip() returns the bitmap cut from the crop frame, which is compressed as JPEG
                // at quality 90 into the file.
                idClipImageLayout.clip().compress(Bitmap.CompressFormat.JPEG, 90, out);
                // The stream is closed before the upload is built so the file is complete when
                // sent; an IOException here skips both requests.
                out.close();
                // The cropped file is sent as the file parameter "upload".
                PostRequest postData = OkHttpUtils.post(HttpUrls.UPLOAD_IMAGE)
                        .tag(this)
                        .params("upload", clipped);
                postData.execute(new StringDialogCallback(this, state) {
                    @Override
                    public void onSuccess(String jsonData, Call
                            call, Response response) {
                        LogUtils.e("获取照片地址", jsonData);
                        JSONObject jsonObject;
                        int result_code;
                        String msg;
                        if (jsonData != null) {
                            try {
                                jsonObject = new JSONObject(jsonData);
                                result_code = jsonObject.getInt("code");
                                msg = jsonObject.getString("msg");
                                if (result_code == HttpUrls.SUCCESS) {
                                    // "data" is read as text and parsed again into its own object
                                    // to get img_url.
                                    JSONObject data = new JSONObject(jsonObject.getString("data"));
                                    imageUrls = data.getString("img_url");
                                    Log.e("yyl", "获取照片地址>>>>>>>" + imageUrls);
                                    // Chains to step 1 with the same dialog state, now that
                                    // imageUrls is set.
                                    requestData(HttpUrls.DialogBox, 1);

                                } else {
                                    // For a failure code only the server message is shown; the
                                    // screen stays open so save can be tapped again.
                                    ToastUtils.showShort(ClipActivity.this, msg);

                                }
                            } catch (JSONException ex) {
                                LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showShort(ClipActivity.this, "请求失败，请检查网络！");
                    }
                });
            } else if (datatype == 1) {
                //修改头像
                Map<String, Object> map = new HashMap<>();
                // Sent as one JSON text in the query parameter "json", together with the token and
                // uid loaded in initView.
                map.put("face_url", imageUrls);
                map.put("token", token);
                map.put("uid", uuid);
                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);

                GetRequest getDatas = OkHttpUtils.get(HttpUrls.UPLOAD_IMAGE_HEAD)
                        .tag(this)
                        .params("json", content);
                getDatas.execute(new StringDialogCallback(this, state) {

                    @Override
                    public void onSuccess(String jsonData, Call call, Response response) {
                        LogUtils.e("修改头像", jsonData);
                        Log.e("yyl", "修改头像>>>>>>>" + jsonData);
                        int result_code;
                        String msg;
                        if (jsonData != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                result_code = jsonObject.getInt("code");
                                msg = jsonObject.getString("msg");
                                if (result_code == HttpUrls.SUCCESS) {
                                    ToastUtils.showShort(ClipActivity.this, msg);
                                    //保存头像
                                    SPUtils.getInstance(ClipActivity.this).setString("face", imageUrls);
                                    Intent it = new Intent();
                                    // The "path" extra returned to the caller holds the remote
                                    // URL, not the local file path that came in.
                                    it.putExtra("path", imageUrls);
                                    setResult(RESULT_OK, it);
                                    finish();

                                } else {
                                    ToastUtils.showShort(ClipActivity.this, msg);
                                }
                            } catch (JSONException ex) {
                                LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showShort(ClipActivity.this, "请求失败，请检查网络！");
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions from writing the file or serializing the map are printed and swallowed,
            // and the user gets no message.
            e.printStackTrace();
        }
    }


}
