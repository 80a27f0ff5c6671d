/*
 * Lets the user write a post, attach pictures and publish it. Pictures come from the shared
 * ImagePicker through an activity result, and each one starts its own upload right away. Its
 * address lands in imageUrls at the same index its picture has in images, since the two lists are
 * only ever added to together. The header's right button publishes only when there is text or a
 * picture and no upload is pending. The request then carries the text and the addresses of the
 * uploads that succeeded.
 */
package com.dorratra.zcjh.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.MyGridView;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.utils.GlideImageLoader;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.File;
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
 * "发动态": a post of text and up to nine pictures. Each picked picture is uploaded at once
 * (UPLOAD_IMAGE); 发布 sends the text and the uploaded addresses (ADD_DONGTAI type 0).
 */
public class PublishDTActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Limit checked when adding picked pictures and by the grid when deciding whether to show the
     * add cell.
     */
    private static final int MAX_PICTURES = 9;
    /**
     * Request code that ties the picker's result back to this screen's pick.
     */
    private static final int REQUEST_PICK = 100;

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
    @Bind(R.id.et_dt_content)
    EditText etContent;
    @Bind(R.id.gv_dt_pictures)
    MyGridView gvPictures;

    private ImagePicker imagePicker;
    /**
     * Picked pictures in the order added, matching imageUrls index for index.
     */
    private List<ImageItem> images = new ArrayList<>();
    /** The uploaded address of each picked picture: null while uploading, "" when it failed. */
    private List<String> imageUrls = new ArrayList<>();
    private PictureAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_publish_dt);
        ButterKnife.bind(this);
        contentTitle.setText("发动态");
        leftImg.setVisibility(View.VISIBLE);
        rightTitle.setText("发布");
        rightTitle.setVisibility(View.VISIBLE);
        // The picker is one shared instance, so this screen sets its image loader and camera
        // option.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
    }

    @Override
    public void initData() {
        headerLeft.setOnClickListener(this);
        headerRight.setOnClickListener(this);
        adapter = new PictureAdapter();
        gvPictures.setAdapter(adapter);
        gvPictures.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right:
                // Refused only when the trimmed text is empty and no picture was picked; either
                // one alone is enough to publish.
                if (etContent.getText().toString().trim().isEmpty() && images.isEmpty()) {
                    ToastUtils.showShort(this, "说点什么吧");
                    return;
                }
                // A null entry means an upload has not answered yet; publishing waits so that
                // picture's address is not left out.
                if (imageUrls.contains(null)) {
                    ToastUtils.showShort(this, "图片上传中，请稍候");
                    return;
                }
                requestData(HttpUrls.DialogBox, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cell after the pictures adds more; the picker is a shared singleton, so set its mode.
        if (position == images.size()) {
            imagePicker.setMultiMode(true);
            imagePicker.setCrop(false);
            startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying picked items for REQUEST_PICK is handled; a cancel or any other
        // result is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == REQUEST_PICK) {
            List<ImageItem> picked = (List<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (picked == null) {
                return;
            }
            for (ImageItem item : picked) {
                // Stops at nine: with 7 already picked and 4 chosen, 2 are added and the rest are
                // dropped with a toast.
                if (images.size() >= MAX_PICTURES) {
                    ToastUtils.showShort(this, "最多选择" + MAX_PICTURES + "张图片");
                    break;
                }
                images.add(item);
                // The null placeholder goes in before the upload starts, so the index the callback
                // writes to already exists.
                imageUrls.add(null);
                uploadImage(images.size() - 1);
            }
            // One refresh after the loop redraws the grid, including the add cell.
            adapter.notifyDataSetChanged();
        }
    }

    /** Uploads images.get(index) and keeps its address at the same index of imageUrls. */
    private void uploadImage(final int index) {
        // Posts the file at the picture's path under the upload parameter; index stays valid
        // because the lists only grow.
        OkHttpUtils.post(HttpUrls.UPLOAD_IMAGE).tag(this).params("upload", new File("" + images.get(index).path)).execute(new StringDialogCallback(this, HttpUrls.NoDialogBox) {
            @Override
            public void onSuccess(String jsonData, Call call, Response response) {
                LogUtils.e("获取照片地址", jsonData);
                // Starts empty, so a rejected upload or an unreadable reply also ends as "",
                // marking the picture failed rather than pending.
                String url = "";
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    int result_code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (result_code == HttpUrls.SUCCESS) {
                        url = new JSONObject(jsonObject.getString("data")).getString("img_url");
                    } else {
                        ToastUtils.showShort(PublishDTActivity.this, msg);
                    }
                } catch (JSONException e) {
                    LogUtils.e("JSONObject解析出错", e.toString());
                }
                // Set outside the try, so every answered upload leaves the null state and no
                // longer blocks publishing.
                imageUrls.set(index, url);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network failure also marks the picture failed; requestData then leaves its
                // address out.
                imageUrls.set(index, "");
                ToastUtils.showShort(PublishDTActivity.this, "图片上传失败，请检查网络！");
            }
        });
    }

    @Override
    public void requestData(int state, int datatype) {
        String token = SPUtils.getInstance(getApplicationContext()).getString("token", "");
        String uuid = SPUtils.getInstance(getApplicationContext()).getString("uuid", "");
        // Only datatype 0 publishes; any other value returns without a request.
        if (datatype != 0) {
            return;
        }
        try {
            List<String> uploaded = new ArrayList<>();
            // Skips null and "" entries, so three pictures with the second one failed send two
            // addresses.
            for (String url : imageUrls) {
                if (url != null && !url.isEmpty()) {
                    uploaded.add(url);
                }
            }
            Map<String, Object> map = new HashMap<>();
            map.put("uid", uuid);
            map.put("token", token);
            map.put("type", 0);
            map.put("content", etContent.getText().toString().trim());
            // Jackson writes the list as a JSON array inside the json string.
            map.put("images", uploaded);
            String content = new ObjectMapper().writeValueAsString(map);
            OkHttpUtils.get(HttpUrls.ADD_DONGTAI).tag(this).params("json", content).execute(new StringDialogCallback(this, state) {
                @Override
                public void onSuccess(String jsonData, Call call, Response response) {
                    LogUtils.e("发布动态数据：", jsonData);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        int result_code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        // On success the screen closes; any other code keeps it open with the
                        // server's msg so the user can try again.
                        if (result_code == HttpUrls.SUCCESS) {
                            ToastUtils.showShort(getApplicationContext(), "发布成功");
                            finish();
                        } else {
                            ToastUtils.showShort(getApplicationContext(), msg);
                        }
                    } catch (JSONException e) {
                        LogUtils.e("JSONObject解析出错", e.toString());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtils.showShort(getApplicationContext(), "请求失败，请检查网络！");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The picked pictures, then an "add" cell while fewer than nine are picked. */
    private class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Three pictures give 4 cells, the last one being the add cell; nine give 9 cells, so
            // the add cell, and with it the picker, is gone.
            return images.size() < MAX_PICTURES ? images.size() + 1 : images.size();
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item and returns null.
            return position < images.size() ? images.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when one is given and inflates gridview_item only otherwise.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.gridview_item, parent, false);
            }
            ImageView picture = (ImageView) convertView.findViewById(R.id.iv_pic);
            // Positions below images.size() show the picture from its local path, and the last
            // position shows the add drawable. Both branches set an image because a recycled cell
            // may still hold the other one.
            if (position < images.size()) {
                imagePicker.getImageLoader().displayImage(PublishDTActivity.this, images.get(position).path, picture, -1, -1);
            } else {
                picture.setImageResource(R.drawable.discover_add_picture);
            }
            return convertView;
        }
    }
}
