/*
 * Screen for writing and publishing a column post made of a cover image, a lead text, a body text
 * and a list of pictures, each with a caption. Clicks go through onClick. Picking images starts
 * the picker for a result, and onActivityResult then does one of two things: it uploads a cover at
 * once (request 200, through requestData type 1), or it fills ZhuanlanAdapter (request 100), whose
 * rows start their own uploads in uploadImage and record their captions. uploadImage and the
 * caption watchers fill arraylistImg and arraylistTxt by row index. The publish click joins those
 * lists into one HTML string, which requestData type 0 sends together with the cover URL and the
 * lead.
 */
package com.dorratra.zcjh.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.NoScrollListView;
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
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;

public class PublishZLActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are filled by ButterKnife.bind in initView and are null before that, so
     * initData and every click handler rely on initView having run first.
     */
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
    @Bind(R.id.img_null)
    TextView imgNull;
    @Bind(R.id.img_head)
    ImageView imgHead;
    @Bind(R.id.editText)
    EditText title;
    @Bind(R.id.daoyu)
    TextView daoyu;
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.listcontent)
    NoScrollListView listcontent;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;

    @Bind(R.id.ib_picture)
    ImageView ibPicture;
    @Bind(R.id.ib_yangshi)
    ImageView ibYangshi;
    @Bind(R.id.ib_lianjie)
    ImageView ibLianjie;
    @Bind(R.id.ib_fgx)
    ImageView ibFgx;
    @Bind(R.id.ib_daoyu)
    ImageView ibDaoyu;
    @Bind(R.id.linerButton)
    LinearLayout linerButton;

    /**
     * One shared picker instance, set up in SelecterImageDefault. onClick changes its multi-mode
     * and crop settings before each launch, and those settings stay as the last click left them.
     */
    private ImagePicker imagePicker;
    /**
     * The latest picker result. Requests 100 and 200 both overwrite it, and uploadImage and
     * requestData type 1 read image paths from it by index.
     */
    private List<ImageItem> images;

    private ZhuanlanAdapter adapter;
    /**
     * textHtml starts empty and keeps its last value across publish attempts.
     */
    String textHtml = "";
    /**
     * Working values of the publish loop, set again for each picture.
     */
    String captionHtml = "";
    String imageHtml;
    /**
     * Captions by picture row. This list can be shorter than arraylistImg, and it holds "" for
     * rows padded but never typed into.
     */
    ArrayList<String> arraylistTxt;
    /**
     * URLs of uploaded pictures by row index, padded with "" while an earlier row's upload has not
     * returned.
     */
    ArrayList<String> arraylistImg;
    ArrayList<String> newArraylist;
    /**
     * Cover URL from a successful request 200 upload. Publishing is refused while it is null or
     * empty.
     */
    private String picFengmian;
    /**
     * The assembled <body> HTML, sent as the content field of the publish request.
     */
    private String contentStr;
    /**
     * Each popup is built on its first show and reused after that. Its inflater is fetched again
     * on every show.
     */
    private PopupWindow popupWindow;
    private LayoutInflater inflater;
    private PopupWindow popupWindowDaoyu;
    private LayoutInflater inflaterDaoyu;
    private PopupWindow popupWindowLianjie;
    private LayoutInflater inflaterLianjie;
    /**
     * Display size in pixels, read in initData. screenWidth becomes the output width of the
     * cropped cover.
     */
    private int screenWidth;
    private int screenHeigh;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because bind looks up its ids in that
        // layout.
        setContentView(R.layout.activity_publish_zl);
        ButterKnife.bind(this);
        contentTitle.setText("发专栏");
        leftImg.setVisibility(View.VISIBLE);
        rightTitle.setText("发布");
        rightTitle.setVisibility(View.VISIBLE);
        // Sets up the picker here so that onClick can use imagePicker without a null check.
        SelecterImageDefault();

        arraylistTxt = new ArrayList<>();
        arraylistImg = new ArrayList<>();
        newArraylist = new ArrayList<>();
    }

    @Override
    public void initData() {
        // Every listener here goes to onClick, which dispatches by view id. imgHead is registered
        // only later, once a cover upload succeeds.
        headerLeft.setOnClickListener(this);
        headerRight.setOnClickListener(this);
        imgNull.setOnClickListener(this);

        ibPicture.setOnClickListener(this);
        ibYangshi.setOnClickListener(this);
        ibLianjie.setOnClickListener(this);
        ibDaoyu.setOnClickListener(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeigh = dm.heightPixels;
        // The scroll view takes focus ahead of its children and asks for focus on each touch that
        // reaches its listener. This draws focus away from the body editor, so the focus listener
        // below hides the toolbar. Returning false still lets the scroll view handle the touch and
        // scroll.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });

        // The formatting toolbar linerButton is visible only while the body editor has focus.
        content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    linerButton.setVisibility(View.VISIBLE);
                } else {
                    linerButton.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Multi-select for the picture list. Its result comes back as request 100, and no crop
            // settings are changed here.
            case R.id.ib_picture:
                imagePicker.setMultiMode(true);
                Intent intent = new Intent(PublishZLActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, 100);
                break;
            // Cover pick: one image, cropped to a rectangle screenWidth wide and 500 pixels high,
            // returned as request 200 and uploaded at once. img_null is the empty placeholder.
            // img_head repeats the same steps so that a cover already set can be replaced.
            case R.id.img_null:
                imagePicker.setMultiMode(false);
                imagePicker.setStyle(CropImageView.Style.RECTANGLE);
                imagePicker.setCrop(true);
                imagePicker.setOutPutY(500);//保存文件的高度。单位像素
                imagePicker.setOutPutX(screenWidth);//保存文件的宽度。单位像素
                Intent intent1 = new Intent(PublishZLActivity.this, ImageGridActivity.class);
                startActivityForResult(intent1, 200);
                break;
            case R.id.img_head:
                imagePicker.setMultiMode(false);
                imagePicker.setStyle(CropImageView.Style.RECTANGLE);
                imagePicker.setCrop(true);
                imagePicker.setOutPutY(500);//保存文件的高度。单位像素
                imagePicker.setOutPutX(screenWidth);//保存文件的宽度。单位像素
                Intent intentHead = new Intent(PublishZLActivity.this, ImageGridActivity.class);
                startActivityForResult(intentHead, 200);
                break;
            case R.id.ib_daoyu:
                initPopWindowDaoyu(view);
                break;
            case R.id.ib_yangshi:
                initPopWindow(view);
                break;
            case R.id.ib_lianjie:
                initPopWindowLianjie(view);
                break;
            case R.id.header_left:
                PublishZLActivity.this.finish();
                break;
            // contentStr is rebuilt on every press, before the cover and lead checks, so it is
            // assembled even when a check stops the publish.
            case R.id.header_right:
                if (!"".equals(content.getText().toString().trim())) {
                    // The text is HTML-escaped before wrapping, so markup typed by the user
                    // arrives as text. Blank text leaves textHtml at its previous value, which starts
                    // as "".
                    textHtml = "<p>" + TextUtils.htmlEncode(content.getText().toString().trim()) + "</p>";
                }
                String picturesHtml = "";
                // Each uploaded image is followed by the caption at the same index in
                // arraylistTxt, if it has one. With "a.jpg" and "hi" this step yields
                // <img src="a.jpg"/><p>hi</p>. An image not uploaded ("") is left out.
                for (int i = 0; i < arraylistImg.size(); i++) {
                    // The URL is escaped as well, so a quote or angle bracket in it cannot end the
                    // src attribute.
                    imageHtml = "".equals(arraylistImg.get(i)) ? "" : "<img src=\"" + TextUtils.htmlEncode(arraylistImg.get(i)) + "\"/>";
                    captionHtml = "";
                    // The size check covers captions missing at the end of the list. With three
                    // images and the caption list ["hi"], only the first image gets a caption.
                    if (i < arraylistTxt.size() && !"".equals(arraylistTxt.get(i))) {
                        captionHtml = "<p>" + TextUtils.htmlEncode(arraylistTxt.get(i)) + "</p>";
                    }
                    picturesHtml = picturesHtml + imageHtml + captionHtml;
                }
                // Example: body text x and one uploaded image a.jpg with no caption give
                // <body><p>x</p><img src="a.jpg"/></body>.
                contentStr = "<body>" + textHtml + picturesHtml + "</body>";

                LogUtils.e("arrayContentStr111", contentStr);
                // The cover is required, and only a successful request 200 upload sets it.
                if (picFengmian == null || "".equals(picFengmian)) {
                    ToastUtils.showShort(PublishZLActivity.this, "请选择封面哦");
                    return;
                }

                // The lead is checked by the text it shows, which the lead popup's confirm button
                // sets, already trimmed.
                if ("".equals(daoyu.getText().toString())) {
                    ToastUtils.showShort(PublishZLActivity.this, "导语必须填写哦");
                    return;
                }

                // datatype 0 sends the publish request. The title is not checked here and may be
                // sent empty.
                requestData(HttpUrls.DialogBox, 0);

                break;
            default:
                break;
        }
    }

    /**
     * datatype chooses the request: 0 publishes the post, 1 uploads images.get(0) as the cover,
     * and any other value sends nothing. state is passed on to StringDialogCallback. An exception
     * while building either request, such as from JSON serialisation, is printed and swallowed, so
     * the user sees no message for it.
     */
    @Override
    public void requestData(final int state, final int datatype) {
        // Both values are read from shared preferences, default to "" when absent and are sent as
        // they are.
        final String token = SPUtils.getInstance(getApplicationContext()).getString("token", "");
        final String uuid = SPUtils.getInstance(getApplicationContext()).getString("uuid", "");
        try {
            if (datatype == 0) {

                // Jackson turns these fields into one JSON string, sent as the json query
                // parameter of a GET request. type is fixed at 1. Inside this block the local
                // String named content hides the EditText field of the same name.
                Map<String, Object> map = new HashMap<>();
                map.put("uid", uuid);
                map.put("token", token);
                map.put("type", 1);
                map.put("title", title.getText().toString().trim());
                map.put("remark", daoyu.getText().toString());
                map.put("picture", picFengmian);
                map.put("content", contentStr);
                ObjectMapper objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                OkHttpUtils.get(HttpUrls.ADD_DONGTAI).tag(this).params("json", content).execute(new StringDialogCallback(this, state) {
                    @Override
                    public void onSuccess(String jsonData, Call call, Response response) {
                        LogUtils.e("发布专栏数据：", jsonData);
                        // A null body is ignored without a message. Only a code equal to
                        // HttpUrls.SUCCESS closes the screen; any other code shows the server's
                        // msg, and parse errors are only logged.
                        if (jsonData != null) {
                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(jsonData);
                                int result_code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (result_code == HttpUrls.SUCCESS) {

                                    ToastUtils.showShort(getApplicationContext(), "发布成功，待后台审核！");
                                    PublishZLActivity.this.finish();

                                } else {
                                    ToastUtils.showShort(getApplicationContext(), msg);
                                }
                            } catch (org.json.JSONException e) {
                                LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showShort(getApplicationContext(), "请求失败，请检查网络！");
                    }
                });
            } else if (datatype == 1) {
                // Uploads only the first picked image, which matches request 200 running the
                // picker in single mode.
                OkHttpUtils.post(HttpUrls.UPLOAD_IMAGE).tag(this).params("upload", new File("" + images.get(0).path)).execute(new StringDialogCallback(this, state) {
                    @Override
                    public void onSuccess(String jsonData, Call call, Response response) {
                        LogUtils.e("获取照片地址", jsonData);
                        if (jsonData != null) {
                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(jsonData);
                                int result_code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (result_code == HttpUrls.SUCCESS) {
                                    // data is read as a string and parsed a second time as its own
                                    // JSON object.
                                    org.json.JSONObject data = new org.json.JSONObject(jsonObject.getString("data"));
                                    // On success the placeholder is swapped for the cover image,
                                    // which becomes clickable so another cover can be picked. Its
                                    // URL goes into picFengmian for the publish step.
                                    imgHead.setVisibility(View.VISIBLE);
                                    imgHead.setOnClickListener(PublishZLActivity.this);
                                    imgNull.setVisibility(View.GONE);
                                    picFengmian = data.getString("img_url");
                                    ImageLoader.getInstance().displayImage(picFengmian, imgHead);
                                } else {
                                    ToastUtils.showShort(PublishZLActivity.this, msg);
                                }
                            } catch (org.json.JSONException e) {
                                LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                            }
                        }
                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the picker options shared by both pick paths: the image loader, the camera button,
     * rectangle saving and a crop frame 1080 pixels wide and 500 high. onClick adds the settings
     * that differ between the paths.
     */
    private void SelecterImageDefault() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setFocusHeight(500);//裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusWidth(1080);//裁剪框的宽度。单位像素（圆形自动取宽高最小值）

    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with ImagePicker.RESULT_CODE_ITEMS are handled, so a cancelled pick changes
        // nothing.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                images = (List<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // A new selection replaces the adapter and its image list. Earlier entries in
                // arraylistImg and arraylistTxt are kept where the new rows do not replace them.
                adapter = new ZhuanlanAdapter(images);
                listcontent.setAdapter(adapter);
            }
            // A cover result is uploaded straight away through requestData type 1, which reads the
            // image just stored in images.
            if (data != null && requestCode == 200) {
                images = (List<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                requestData(HttpUrls.DialogBox, 1);
            }
        }
    }

    /**
     * Uploads images.get(i). On success the returned URL is kept at index i of arraylistImg, and
     * that list is what the publish step walks.
     */
    private void uploadImage(final int i) {
        // Upload failures reported by the server show its msg, and unparsable replies are only
        // logged. In both cases this row's slot in arraylistImg stays "" or stays absent, so the
        // publish step leaves this image out.
        OkHttpUtils.post(HttpUrls.UPLOAD_IMAGE).tag(this).params("upload", new File("" + images.get(i).path)).execute(new StringDialogCallback(this, 0) {
            @Override
            public void onSuccess(String jsonData, Call call, Response response) {
                LogUtils.e("获取照片地址", jsonData);
                if (jsonData != null) {
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(jsonData);
                        int result_code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        if (result_code == HttpUrls.SUCCESS) {
                            org.json.JSONObject data = new org.json.JSONObject(jsonObject.getString("data"));
                            // Uploads may finish in any order; "" holds the place of one not back yet.
                            while (arraylistImg.size() <= i) {
                                arraylistImg.add("");
                            }
                            // Example: if row 2's upload returns first, the list becomes ["", "",
                            // url2], and rows 0 and 1 fill their own slots when they return.
                            arraylistImg.set(i, data.getString("img_url"));
                            title.setFocusable(true);
                        } else {
                            ToastUtils.showShort(PublishZLActivity.this, msg);
                        }
                    } catch (org.json.JSONException e) {
                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                    }
                }
            }
        });
    }

    /**
     * Shows one row per picked image, each with a thumbnail and a caption editor. The list passed
     * in is used directly and is never copied.
     */
    class ZhuanlanAdapter extends BaseAdapter {
        List<ImageItem> images;

        public ZhuanlanAdapter(List<ImageItem> image) {
            images = image;
        }

        @Override
        public int getCount() {
            // The row count is the size of the list handed to the constructor, not of the
            // activity's images field.
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_zl_content, null);
                holder = new ViewHolder();
                holder.content = (EditText) convertView.findViewById(R.id.content);
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                holder.delete = (ImageView) convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
                // Setup runs only for a newly inflated row whose position equals the parent's
                // current child count. Only then does it load the thumbnail, start the upload and
                // attach the caption watcher; any other row is returned without them, including
                // every recycled one.
                if (parent.getChildCount() == position) {
                    String path = images.get(position).path;
                    imagePicker.getImageLoader().displayImage(PublishZLActivity.this, path, holder.img, -1, -1);
                    // Each row set up here uploads its own picture, so arraylistImg gets a slot
                    // for each such row.
                    uploadImage(position);
                    // The watcher writes the caption into arraylistTxt on every change, so the
                    // publish step always reads the latest text without needing a save action.
                    holder.content.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            scrollView.setFocusable(true);
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Keeps this row's caption at the row's position.
                            while (arraylistTxt.size() <= position) {
                                arraylistTxt.add("");
                            }
                            arraylistTxt.set(position, s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            scrollView.setFocusable(true);
                        }
                    });
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            return convertView;
        }

        /**
         * Kept in the row's tag so that a recycled row reuses the views already looked up.
         */
        public final class ViewHolder {
            private EditText content;
            private ImageView img;
            private ImageView delete;
        }
    }

    /**
     * Builds the style popup on its first call and shows it centred on every call. Each option
     * dismisses the popup and then sets the size and colour of the whole body editor, not of a
     * selection: option one sets 18, three sets 14, and two, four and five set 16, in scaled
     * pixels, the unit setTextSize uses by default.
     */
    private void initPopWindow(View parent) {
        inflater = LayoutInflater.from(getApplicationContext());
        // The option listeners capture views from this first inflation only, so the popup's
        // content is built just once.
        if (popupWindow == null) {
            final View view = inflater.inflate(R.layout.popup_yangshi, null);
            popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

            LinearLayout cancel = (LinearLayout) view.findViewById(R.id.cancel);
            LinearLayout one = (LinearLayout) view.findViewById(R.id.one);
            LinearLayout two = (LinearLayout) view.findViewById(R.id.two);
            LinearLayout three = (LinearLayout) view.findViewById(R.id.three);
            LinearLayout four = (LinearLayout) view.findViewById(R.id.four);
            LinearLayout five = (LinearLayout) view.findViewById(R.id.five);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    content.setTextSize(18);
                    content.setTextColor(getResources().getColor(R.color.main_color_black));
                }
            });
            two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    content.setTextSize(16);
                    content.setTextColor(getResources().getColor(R.color.main_color_black));
                }
            });
            three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    content.setTextSize(14);
                    content.setTextColor(getResources().getColor(R.color.main_color_black));
                }
            });
            four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    content.setTextSize(16);
                    content.setTextColor(getResources().getColor(R.color.main_color_black));
                }
            });
            five.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    content.setTextSize(16);
                    content.setTextColor(getResources().getColor(R.color.main_color_black));
                }
            });
        }
        // These window settings are applied again on each show, before showAtLocation displays the
        // popup over the given parent.
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        ColorDrawable dw = new ColorDrawable(0x64);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.update();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Lead popup. Confirming puts the trimmed text into daoyu and makes it visible, which is what
     * the publish check reads. Because the popup is reused, its editor keeps the last text between
     * showings.
     */
    private void initPopWindowDaoyu(View parent) {
        inflaterDaoyu = LayoutInflater.from(getApplicationContext());
        if (popupWindowDaoyu == null) {
            final View view = inflaterDaoyu.inflate(R.layout.item_daoyu, null);
            popupWindowDaoyu = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

            final EditText edit = (EditText) view.findViewById(R.id.edit_pop);
            TextView cancel = (TextView) view.findViewById(R.id.no_pop);
            TextView sure = (TextView) view.findViewById(R.id.yes_pop);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowDaoyu.dismiss();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowDaoyu.dismiss();
                    // Setting the lead to an empty trimmed text makes the publish check fail
                    // again.
                    daoyu.setText(edit.getText().toString().trim());
                    daoyu.setVisibility(View.VISIBLE);
                }
            });
        }
        popupWindowDaoyu.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindowDaoyu.setFocusable(true);
        popupWindowDaoyu.setOutsideTouchable(true);

        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        ColorDrawable dw = new ColorDrawable(0x64);
        popupWindowDaoyu.setBackgroundDrawable(dw);
        popupWindowDaoyu.update();
        popupWindowDaoyu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindowDaoyu.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Link popup, built once and reused like the other two. Confirming dismisses it and shows the
     * entered address and name in a toast, joined by =.
     */
    private void initPopWindowLianjie(View parent) {
        inflaterLianjie = LayoutInflater.from(getApplicationContext());
        if (popupWindowLianjie == null) {
            final View view = inflaterLianjie.inflate(R.layout.item_lianjie, null);
            popupWindowLianjie = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

            final EditText addr = (EditText) view.findViewById(R.id.addr_pop);
            final EditText name = (EditText) view.findViewById(R.id.name_pop);
            TextView cancel = (TextView) view.findViewById(R.id.no_pop);
            TextView sure = (TextView) view.findViewById(R.id.yes_pop);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowLianjie.dismiss();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowLianjie.dismiss();
                    ToastUtils.showShort(PublishZLActivity.this, addr.getText().toString() + "=" + name.getText().toString());
                }

            });
        }
        // Same window settings as the other popups, applied before each show.
        popupWindowLianjie.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindowLianjie.setFocusable(true);
        popupWindowLianjie.setOutsideTouchable(true);

        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        ColorDrawable dw = new ColorDrawable(0x64);
        popupWindowLianjie.setBackgroundDrawable(dw);
        popupWindowLianjie.update();
        popupWindowLianjie.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindowLianjie.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
