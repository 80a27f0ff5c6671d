/*
 * Shows an image in a clipping frame and uploads the clipped part as the user's new photo.
 * initView binds the views and loads the image from the intent's local path into the
 * ClipImageLayout, and initData sets the header texts and listeners. The right header button calls
 * requestData, which writes the clip to a cache file and posts it. On a success code it returns
 * the received image URL as the activity result and closes; the left header only closes.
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

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class ClipActivity1 extends BaseActivity implements View.OnClickListener {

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
    private String path;
    private Bitmap bitmap;
    @Bind(R.id.id_clipImageLayout)
    ClipImageLayout idClipImageLayout;
    private ObjectMapper objectMapper=null;
    /**
     * Image URL returned by the server after upload; it is what goes back to the caller.
     */
    private String imageUrls;
    private String token;
    private String uuid;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left: {
                finish();
                break;
            }
            case R.id.header_right: {
                // DialogBox becomes the dialog callback's state; datatype 0 is the only value that
                // starts the upload.
                requestData(HttpUrls.DialogBox, 0);
                break;
            }
            default:
                break;
        }
    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_clip);
        // Must come after setContentView, because the bound views are found in the layout it
        // inflates.
        ButterKnife.bind(this);
        token = SPUtils.getInstance(this).getString("token", "");
        uuid = SPUtils.getInstance(this).getString("uuid", "");
        path = getIntent().getStringExtra("path");
        // This bitmap is shown under the clip frame; the upload below takes the part inside the frame.
        bitmap = ImageTools.convertToBitmap(path, 600, 600);// 质量在这里改
        idClipImageLayout.setBitmap(bitmap);
    }

    @Override
    public void initData() {
        // Uses the views bound in initView, so it only works once initView has run.
        contentTitle.setText(R.string.dl_update_photo);
        rightTitle.setText(R.string.save);
        headerLeft.setOnClickListener(this);
        headerRight.setOnClickListener(this);
        leftImg.setVisibility(View.VISIBLE);
        rightTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestData(int state,int datatype) {
        // Any other datatype does nothing.
        if (datatype == 0) {
                // The part inside the clip frame is written to a file and sent as the "upload" part,
                // and the request is tagged with this activity.
                try {
                    // The same cache file name is used on every save, so each upload overwrites
                    // the previous clip.
                    File clipped = new File(getCacheDir(), "clip.jpg");
                    FileOutputStream out = new FileOutputStream(clipped);
                    // JPEG quality 90 out of 100; the stream is closed before the request so the
                    // file is fully written when it is sent.
                    idClipImageLayout.clip().compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                    OkHttpUtils.post(HttpUrls.UPLOAD_IMAGE)
                            .tag(this).params("upload", clipped)
                            .execute(new StringDialogCallback(this,state){
                                @Override
                                public void onSuccess(String jsonString, Call call, Response response) {
                                    Log.e("yyl", jsonString);
                                    if (jsonString != null) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(jsonString);
                                            // 返回码。
                                            int result_code = jsonObject.getInt("code");
                                            String msg = jsonObject.getString("msg");
                                            // Only a code equal to HttpUrls.SUCCESS returns a
                                            // result; any other code shows the server's msg and
                                            // leaves the screen open for another try.
                                            if (result_code == HttpUrls.SUCCESS) {
                                                // data is read as a string and parsed again, which
                                                // with Android's org.json accepts either a nested
                                                // object or a JSON-encoded string.
                                                JSONObject data = new JSONObject(jsonObject.getString("data"));
                                                imageUrls = data.getString("img_url");
                                                Log.e("yyl", "获取照片地址>>>>>>>"+imageUrls);
                                                Intent it = new Intent();
                                                // The result reuses the "path" key, but here it
                                                // carries the uploaded image URL, not a local file
                                                // path.
                                                it.putExtra("path", imageUrls);
                                                setResult(RESULT_OK, it);
                                                ClipActivity1.this.finish();
                                            } else {
                                                ToastUtils.showShort(ClipActivity1.this,msg);
                                            }
                                        } catch (JSONException e) {
                                            // A reply missing code or msg, or without img_url on
                                            // success, ends here with only a log line and no
                                            // message to the user.
                                            LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                        }
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    // After the base callback's own error handling, a network
                                    // failure toast is shown; the activity stays open.
                                    ToastUtils.showShort(ClipActivity1.this,"请求失败，请检查网络！");
                                }
                            });
                } catch (Exception e) {
                    // A failure writing the clip file ends here, before any request is sent, so
                    // the user gets no message.
                    e.printStackTrace();
                }
        }
    }
}
