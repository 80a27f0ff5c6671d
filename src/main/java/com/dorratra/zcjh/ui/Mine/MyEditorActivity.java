/*
 * Loads the user's full profile into one editor and keeps it in step with the sub-screens it
 * opens. initView binds the views and reads token and uuid; initData wires the clicks and adapters
 * and starts the first load. Every return from another screen passes through onActivityResult,
 * which chains a pick into a clip, saves the shown texts with requestData datatype 1, or reloads
 * with datatype 0. Load replies go to showInfo, which refills eduList and proList, shared with
 * their adapters, and uses loadedName to decide whether to overwrite the name field.
 */
package com.dorratra.zcjh.ui.Mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.NoScrollListView;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.adapter.BasicAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.chatUI.DemoHelper;
import com.dorratra.zcjh.holder.BaseHolder;
import com.dorratra.zcjh.holder.EditorZhiYeHolder;
import com.dorratra.zcjh.mode.UserAllInfo;
import com.dorratra.zcjh.utils.GlideImageLoader;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.StringUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.google.gson.Gson;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.thinkcool.circletextimageview.CircleTextImageView;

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
 * 编辑资料: shows my avatar, name, industry, company, job title, education and work records and
 * skill tags (GET_USERINFO_ALL). The avatar goes through the image picker and ClipActivity,
 * industry / company / job title through MyJobActivity (saved at once with EDIT_USERINFO), the
 * records through MyAddEduActivity / MyAddproActivity, the tags through UserTagActivity; the page
 * is loaded again when they return. 保存 saves the name and the three texts and closes.
 */
public class MyEditorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for onActivityResult: a pick goes on to a clip, a returned text is saved at
     * once, and any return under REQUEST_RECORDS, whether from the education, work or tag screens,
     * reloads the whole profile.
     */
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CLIP = 2;
    private static final int REQUEST_TEXT = 3;
    private static final int REQUEST_RECORDS = 4;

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
    @Bind(R.id.editor_head)
    LinearLayout editorHead;
    @Bind(R.id.editor_head_img)
    CircleTextImageView editorHeadImg;
    @Bind(R.id.editor_name)
    EditText editorName;
    @Bind(R.id.editor_hangye)
    LinearLayout editorHangye;
    @Bind(R.id.editor_hangye_txt)
    TextView editorHangyeTxt;
    @Bind(R.id.editor_comp)
    LinearLayout editorComp;
    @Bind(R.id.editor_comp_txt)
    TextView editorCompTxt;
    @Bind(R.id.editor_zhiwei)
    LinearLayout editorZhiwei;
    @Bind(R.id.editor_zhiwei_txt)
    TextView editorZhiweiTxt;
    @Bind(R.id.editor_edu_add)
    TextView editorEduAdd;
    @Bind(R.id.editor_edu_list)
    NoScrollListView editorEduList;
    @Bind(R.id.editor_pro_add)
    TextView editorProAdd;
    @Bind(R.id.editor_pro_list)
    NoScrollListView editorProList;
    @Bind(R.id.editor_tag)
    LinearLayout editorTag;
    @Bind(R.id.editor_tag_txt)
    TextView editorTagTxt;

    /**
     * Read from SPUtils in initView, empty when absent, and sent with every request as "token" and
     * "uid".
     */
    private String token, uuid;
    private ObjectMapper objectMapper;
    /**
     * Backing lists handed to the adapters in initData; showInfo clears and refills these same
     * instances and then notifies, so they must not be replaced by new lists.
     */
    private final List<UserAllInfo.DataBean.EducationBean> eduList = new ArrayList<>();
    private final List<UserAllInfo.DataBean.ProfessionBean> proList = new ArrayList<>();
    private BasicAdapter<UserAllInfo.DataBean.EducationBean> eduAdapter;
    private BasicAdapter<UserAllInfo.DataBean.ProfessionBean> proAdapter;
    /** The name last loaded, so that a reload keeps a name the user is still typing. */
    private String loadedName = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_editor);
        ButterKnife.bind(this);
        token = SPUtils.getInstance(this).getString("token", "");
        uuid = SPUtils.getInstance(this).getString("uuid", "");
    }

    @Override
    public void initData() {
        // Uses the views bound in initView, so initView must have run first.
        leftImg.setVisibility(View.VISIBLE);
        contentTitle.setText("编辑资料");
        rightTitle.setText(R.string.save);
        rightTitle.setVisibility(View.VISIBLE);
        headerLeft.setOnClickListener(this);
        headerRight.setOnClickListener(this);
        editorHead.setOnClickListener(this);
        editorHangye.setOnClickListener(this);
        editorComp.setOnClickListener(this);
        editorZhiwei.setOnClickListener(this);
        editorEduAdd.setOnClickListener(this);
        editorProAdd.setOnClickListener(this);
        editorTag.setOnClickListener(this);
        // createViewHolder ignores position, so each call returns a new holder of the one kind
        // this adapter uses.
        eduAdapter = new BasicAdapter<UserAllInfo.DataBean.EducationBean>(eduList) {
            @Override
            protected BaseHolder<UserAllInfo.DataBean.EducationBean> createViewHolder(int position) {
                return new EduHolder();
            }
        };
        proAdapter = new BasicAdapter<UserAllInfo.DataBean.ProfessionBean>(proList) {
            @Override
            protected BaseHolder<UserAllInfo.DataBean.ProfessionBean> createViewHolder(int position) {
                return new EditorZhiYeHolder();
            }
        };
        editorEduList.setAdapter(eduAdapter);
        editorProList.setAdapter(proAdapter);
        editorEduList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes eduList, the list this adapter was built on, and the record's
                // server id goes to the edit screen.
                openRecord(MyAddEduActivity.class, "edit", eduList.get(position).getId());
            }
        });
        editorProList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openRecord(MyAddproActivity.class, "edit", proList.get(position).getId());
            }
        });
        // First load uses the dialog state; the fields stay as the layout left them until showInfo
        // runs.
        requestData(HttpUrls.DialogBox, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right:
                // The name is the only field checked: a spaces-only name such as "  " trims to
                // empty and stops the save.
                if (StringUtils.isEmpty(editorName.getText().toString().trim())) {
                    ToastUtils.showShort(this, "姓名不能为空");
                } else {
                    requestData(HttpUrls.DialogBox, 2);
                }
                break;
            case R.id.editor_head:
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());
                imagePicker.setShowCamera(true);
                imagePicker.setMultiMode(false);
                // ClipActivity does the clipping.
                imagePicker.setCrop(false);
                // One image, camera allowed; the result comes back under REQUEST_PICK.
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_PICK);
                break;
            case R.id.editor_hangye:
                // Each of the three rows sends its key and current text to MyJobActivity; the same
                // key comes back in the result to choose which text to update.
                editText("hangye", editorHangyeTxt);
                break;
            case R.id.editor_comp:
                editText("comp", editorCompTxt);
                break;
            case R.id.editor_zhiwei:
                editText("zhiwei", editorZhiweiTxt);
                break;
            case R.id.editor_edu_add:
                // New records pass type "add" with id 0; edits from the lists pass type "edit"
                // with the record's id.
                openRecord(MyAddEduActivity.class, "add", 0);
                break;
            case R.id.editor_pro_add:
                openRecord(MyAddproActivity.class, "add", 0);
                break;
            case R.id.editor_tag:
                // Tags share REQUEST_RECORDS, so returning from the tag screen also reloads, which
                // refreshes editorTagTxt.
                startActivityForResult(new Intent(this, UserTagActivity.class), REQUEST_RECORDS);
                break;
        }
    }

    private void editText(String type, TextView current) {
        Intent intent = new Intent(this, MyJobActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("name", current.getText().toString());
        startActivityForResult(intent, REQUEST_TEXT);
    }

    private void openRecord(Class<?> screen, String type, int id) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        startActivityForResult(intent, REQUEST_RECORDS);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK) {
            // Only RESULT_CODE_ITEMS carries a selection, so any other code ends the flow; only
            // the first item's path goes on to ClipActivity, and an empty list starts nothing.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                List<ImageItem> images = (List<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && !images.isEmpty()) {
                    Intent clip = new Intent(this, ClipActivity.class);
                    clip.putExtra("path", images.get(0).path);
                    startActivityForResult(clip, REQUEST_CLIP);
                }
            }
        } else if (requestCode == REQUEST_CLIP) {
            // ClipActivity has already set the avatar on the server and in SP "face".
            if (resultCode == RESULT_OK && data != null) {
                // The returned path is shown on the page and given to the chat profile manager as
                // the current avatar; no request is sent from here.
                String face = data.getStringExtra("path");
                ImageLoader.getInstance().displayImage(face, editorHeadImg, ImageLoaderCfg.options_head);
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(face);
            }
        } else if (requestCode == REQUEST_TEXT) {
            if (resultCode == RESULT_OK && data != null) {
                String type = data.getStringExtra("type");
                String text = data.getStringExtra("name");
                // An unknown type changes no text, but the save below still runs.
                if ("hangye".equals(type)) {
                    editorHangyeTxt.setText(text);
                } else if ("comp".equals(type)) {
                    editorCompTxt.setText(text);
                } else if ("zhiwei".equals(type)) {
                    editorZhiweiTxt.setText(text);
                }
                // Saves all four values as they now stand, including the name as currently typed,
                // without closing; this runs on every OK result, even when the text is unchanged.
                requestData(HttpUrls.NoDialogBox, 1);
            }
        } else if (requestCode == REQUEST_RECORDS) {
            // Reloads whatever the result code, so a cancelled edit also refreshes the page.
            requestData(HttpUrls.NoDialogBox, 0);
        }
    }

    /**
     * datatype 0 loads the whole profile; 1 saves name, industry, company and job title as shown;
     * 2 saves them and closes the screen.
     */
    @Override
    public void requestData(int state, final int datatype) {
        // writeValueAsString can throw; the outer catch only prints the error, so then no request
        // is sent.
        try {
            objectMapper = new ObjectMapper();
            Map<String, Object> map = new HashMap<>();
            map.put("token", token);
            map.put("uid", uuid);
            // The parameters go as one JSON string in the "json" parameter of a GET request; a
            // datatype outside 0 to 2 sends nothing.
            if (datatype == 0) {
                String content = objectMapper.writeValueAsString(map);
                OkHttpUtils.get(HttpUrls.GET_USERINFO_ALL)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("获取全部个人资料", jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        // getInt and getString throw JSONException when "code" or
                                        // "msg" is missing, so a reply without "msg" lands in the
                                        // catch and shows nothing, even on success.
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // The whole reply is parsed again by Gson into
                                            // UserAllInfo; only this path updates the page.
                                            showInfo(new Gson().fromJson(jsonData, UserAllInfo.class));
                                        } else {
                                            ToastUtils.showShort(MyEditorActivity.this, msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(MyEditorActivity.this, "请求失败，请检查网络！");
                            }
                        });
            } else if (datatype == 1 || datatype == 2) {
                // name is captured here and made final so that the nickname update on success uses
                // the value that was sent, not what the field holds when the reply comes.
                final String name = editorName.getText().toString().trim();
                map.put("name", name);
                // Industry, company and job are read from the TextViews as displayed, so whatever
                // showInfo or a MyJobActivity result put there is what gets saved.
                map.put("industry", editorHangyeTxt.getText().toString());
                map.put("company", editorCompTxt.getText().toString());
                map.put("job", editorZhiweiTxt.getText().toString());
                String content = objectMapper.writeValueAsString(map);
                OkHttpUtils.get(HttpUrls.EDIT_USERINFO)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("修改个人资料", jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // The chat nickname is updated only for a non-empty
                                            // name.
                                            if (!StringUtils.isEmpty(name)) {
                                                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(name);
                                            }
                                            // Only datatype 2 shows the server message and closes;
                                            // a datatype 1 save succeeds silently.
                                            if (datatype == 2) {
                                                ToastUtils.showShort(MyEditorActivity.this, msg);
                                                finish();
                                            }
                                        } else {
                                            ToastUtils.showShort(MyEditorActivity.this, msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(MyEditorActivity.this, "请求失败，请检查网络！");
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInfo(UserAllInfo info) {
        UserAllInfo.DataBean data = info.getData();
        // A reply without data leaves the page as it was.
        if (data == null) {
            return;
        }
        UserAllInfo.DataBean.Data1Bean user = data.getData1();
        // Without user info the header fields keep their values, but the lists and tags below are
        // still replaced.
        if (user != null) {
            if (!StringUtils.isEmpty(user.getFaceUrl())) {
                ImageLoader.getInstance().displayImage(user.getFaceUrl(), editorHeadImg, ImageLoaderCfg.options_head);
            } else {
                editorHeadImg.setImageResource(R.mipmap.icon_head);
            }
            // Worked case: loadedName is "Li", the user changes the field to "Li Wei" and opens
            // the tag screen; on reload "Li Wei" differs from "Li", so the typed text stays, while
            // an untouched field is overwritten. On the first load both are empty, so the name is
            // set.
            if (editorName.getText().toString().trim().equals(loadedName)) {
                editorName.setText(user.getName());
            }
            // A null name is stored as "" so that the comparison above still works on the next
            // reload.
            loadedName = user.getName() == null ? "" : user.getName();
            editorHangyeTxt.setText(user.getIndustry());
            editorCompTxt.setText(user.getCompany());
            editorZhiweiTxt.setText(user.getJob());
        }
        // Clearing before addAll keeps rows from doubling on each reload.
        eduList.clear();
        if (data.getData2() != null) {
            eduList.addAll(data.getData2());
        }
        eduAdapter.notifyDataSetChanged();
        proList.clear();
        if (data.getData3() != null) {
            proList.addAll(data.getData3());
        }
        proAdapter.notifyDataSetChanged();
        StringBuilder tags = new StringBuilder();
        if (data.getData4() != null) {
            for (UserAllInfo.DataBean.SkillBean skill : data.getData4()) {
                // A separator goes before every name but the first: skills "A", "B", "C" give
                // "A、B、C", and no skills give empty text. The check is on length, so an empty
                // first name adds no separator before the second.
                tags.append(tags.length() > 0 ? "、" : "").append(skill.getSkillName());
            }
        }
        editorTagTxt.setText(tags.toString());
    }

    /** The label of a degree code. */
    static String degreeName(int degree) {
        // Codes 3 to 7 map to labels; any other code, such as 0 or 8, gives "", which EduHolder
        // takes to mean no degree is shown.
        switch (degree) {
            case 7:
                return "博士后";
            case 6:
                return "博士";
            case 5:
                return "硕士";
            case 4:
                return "本科";
            case 3:
                return "大专及大专以下";
            default:
                return "";
        }
    }

    /** An education record row: school, major and degree, period. */
    static class EduHolder extends BaseHolder<UserAllInfo.DataBean.EducationBean> {
        @Override
        protected View createItemView() {
            // Inflated with the application context and no parent, so the row is not attached to
            // any list here.
            return View.inflate(ZChatApplication.applicationContext, R.layout.item_jobs_jingli, null);
        }

        @Override
        public void bindView(UserAllInfo.DataBean.EducationBean data) {
            // Worked case: major "数学" with degree 4 gives "数学 · 本科"; with degree 0 it gives just
            // "数学".
            String detail = data.getMajor();
            String degree = degreeName(data.getDegree());
            if (!degree.isEmpty()) {
                detail = detail + " · " + degree;
            }
            ((TextView) getView().findViewById(R.id.jingli_title)).setText(data.getSchool());
            ((TextView) getView().findViewById(R.id.jingli_detail)).setText(detail);
            ((TextView) getView().findViewById(R.id.jingli_time)).setText(
                    EditorZhiYeHolder.period(data.getStart_time(), data.getEnd_time()));
        }
    }
}
