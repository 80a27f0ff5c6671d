/*
 * Lets the user view and edit up to three skill tags held in three fixed slots, each a text view
 * inside a clickable row. initView inflates the layout and binds the views, and initData wires one
 * shared click listener, reads token and uuid, and loads the current tags through requestData.
 * onClick fills a blank slot from the input field, clears a slot when its row is tapped, closes on
 * the left header, and on the right header collects the non-blank slots and sends them. The save
 * reads only the slot texts, and loadedTags only seeds those slots.
 */
package com.dorratra.zcjh.ui.Mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserTagActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are the header views: initData makes leftImg and rightTitle visible, and the two
     * header layouts take the back and save clicks.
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
    @Bind(R.id.edit_tag)
    EditText editTag;
    @Bind(R.id.tag_add)
    TextView tagAdd;
    /**
     * Each slot pairs a text view that holds the tag with the row that shows it. Clicking a row
     * clears its text and hides it, and empty text marks the slot as free for the next add.
     */
    @Bind(R.id.tag_delete_1_txt)
    TextView tagDelete1Txt;
    @Bind(R.id.tag_delete_1)
    LinearLayout tagDelete1;
    @Bind(R.id.tag_delete_2_txt)
    TextView tagDelete2Txt;
    @Bind(R.id.tag_delete_2)
    LinearLayout tagDelete2;
    @Bind(R.id.tag_delete_3_txt)
    TextView tagDelete3Txt;
    @Bind(R.id.tag_delete_3)
    LinearLayout tagDelete3;

    /**
     * A new instance replaces this on every requestData call, before it serializes the request
     * map.
     */
    private ObjectMapper objectMapper;
    /**
     * These are read from SPUtils in initData, defaulting to empty strings, and sent with every
     * request as token and uid.
     */
    private String token,uuid;
    /**
     * loadedTags holds the tags loaded from the server. tagsToSave is rebuilt from the slots on
     * every save and sent as the new set.
     */
    private List<String> loadedTags;
    private List<String> tagsToSave;

    /**
     * This must run before initData, because initData and the click handler use the fields that
     * ButterKnife.bind fills.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_user_tag);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        leftImg.setVisibility(View.VISIBLE);
        rightTitle.setText(R.string.save);
        rightTitle.setVisibility(View.VISIBLE);
        contentTitle.setText(R.string.jineng_bq);
        headerLeft.setOnClickListener(this);
        headerRight.setOnClickListener(this);
        tagAdd.setOnClickListener(this);
        tagDelete1.setOnClickListener(this);
        tagDelete2.setOnClickListener(this);
        tagDelete3.setOnClickListener(this);
        // Both lists must exist before requestData runs, because the load callback appends to
        // loadedTags.
        loadedTags = new ArrayList<>();
        tagsToSave = new ArrayList<>();
        token = SPUtils.getInstance(this).getString("token", "");
        uuid = SPUtils.getInstance(this).getString("uuid", "");
        // The load uses datatype 0. Its callback fills the slots from the response, so the slots
        // stay empty until that response arrives.
        requestData(HttpUrls.NoDialogBox,0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tag_add:
                // The input is trimmed, so text made only of spaces adds nothing and leaves the
                // slots untouched.
                String newTag = editTag.getText().toString().trim();
                if(!("".equals(newTag))){
                    // Put the new tag into the first free slot
                    if("".equals(tagDelete1Txt.getText())){
                        tagDelete1.setVisibility(View.VISIBLE);
                        tagDelete1Txt.setText(newTag);
                        editTag.setText("");
                    }else if(("".equals(tagDelete2Txt.getText())) && !("".equals(tagDelete1Txt.getText()))){
                        tagDelete2.setVisibility(View.VISIBLE);
                        tagDelete2Txt.setText(newTag);
                        editTag.setText("");
                    }else if(("".equals(tagDelete3Txt.getText())) && !("".equals(tagDelete2Txt.getText())) && !("".equals(tagDelete1Txt.getText()))){
                        tagDelete3.setVisibility(View.VISIBLE);
                        tagDelete3Txt.setText(newTag);
                        editTag.setText("");
                    }
                }
                break;
            // Deleting only blanks and hides the slot, and the server hears nothing until the
            // save. Later slots keep their places, so the next add refills this gap.
            case R.id.tag_delete_1:
                tagDelete1Txt.setText("");
                tagDelete1.setVisibility(View.GONE);
                break;
            case R.id.tag_delete_2:
                tagDelete2Txt.setText("");
                tagDelete2.setVisibility(View.GONE);
                break;
            case R.id.tag_delete_3:
                tagDelete3Txt.setText("");
                tagDelete3.setVisibility(View.GONE);
                break;
            // Closes without saving, so unsaved slot edits are lost.
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right:
                // tagsToSave is cleared first so a repeated save does not resend old tags. Slots
                // are read in order and blanks are skipped, so slots "a", "", "c" send ["a","c"].
                tagsToSave.clear();
                if(!("".equals(tagDelete1Txt.getText().toString()))){
                    tagsToSave.add(tagDelete1Txt.getText().toString());
                }
                if (!("".equals(tagDelete2Txt.getText().toString()))){
                    tagsToSave.add(tagDelete2Txt.getText().toString());
                }
                if (!("".equals(tagDelete3Txt.getText().toString()))){
                    tagsToSave.add(tagDelete3Txt.getText().toString());
                }
                LogUtils.e("张三", tagsToSave.toString());
                // The save sends tagsToSave as the full tag set, and the screen closes only on a
                // success code.
                requestData(HttpUrls.DialogBox,1);
                break;
        }
    }
    /**
     * datatype 0 loads tags and datatype 1 saves tagsToSave; any other value sends nothing. state
     * goes unchanged to StringDialogCallback: the load passes NoDialogBox and the save passes
     * DialogBox.
     */
    @Override
    public void requestData(int state,int datatype) {
        try {
            objectMapper = new ObjectMapper();
            // Both branches put token and uid in a map, serialize it to one JSON string, and pass
            // it as the single query parameter json of a GET request. tag(this) labels the request
            // with this activity.
            if(datatype == 0){
                Map<String, Object> map = new HashMap<>();
                map.put("token",token);
                map.put("uid",uuid);
                String content = objectMapper.writeValueAsString(map);
                OkHttpUtils.get(HttpUrls.GET_TAGS)
                        .tag(this)
                        .params("json",content)
                        .execute(new StringDialogCallback(UserTagActivity.this,state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("获取个人标签",jsonData);
                                // A null body is ignored silently, with no toast.
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // data is read as a string and parsed again as an
                                            // array. Each element is reparsed as an object, and
                                            // its skillName is appended to loadedTags. A missing
                                            // field throws JSONException, which is caught below,
                                            // and then no slot is filled, because the slots are
                                            // set only after the loop.
                                            JSONArray jsdata = new JSONArray(jsonObject.getString("data"));
                                            for (int i = 0; i < jsdata.length(); i++) {
                                                JSONObject skill = new JSONObject(jsdata.get(i).toString());
                                                loadedTags.add(skill.getString("skillName"));
                                            }
                                            // Slots are filled by count: two tags put the first in
                                            // slot 1 and the second in slot 2. With zero tags or
                                            // more than three, no branch matches and no slot is
                                            // set.
                                            if (loadedTags.size() == 1){
                                                tagDelete1.setVisibility(View.VISIBLE);
                                                tagDelete1Txt.setText(loadedTags.get(0));
                                            }else if (loadedTags.size() == 2){
                                                tagDelete1.setVisibility(View.VISIBLE);
                                                tagDelete1Txt.setText(loadedTags.get(0));
                                                tagDelete2.setVisibility(View.VISIBLE);
                                                tagDelete2Txt.setText(loadedTags.get(1));
                                            }else if (loadedTags.size() == 3){
                                                tagDelete1.setVisibility(View.VISIBLE);
                                                tagDelete1Txt.setText(loadedTags.get(0));
                                                tagDelete2.setVisibility(View.VISIBLE);
                                                tagDelete2Txt.setText(loadedTags.get(1));
                                                tagDelete3.setVisibility(View.VISIBLE);
                                                tagDelete3Txt.setText(loadedTags.get(2));
                                            }
                                        } else {
                                            // A non-success code shows the server's msg and leaves
                                            // the slots as they are.
                                            ToastUtils.showShort(UserTagActivity.this,msg);
                                        }
                                    } catch (JSONException e) {
                                        // Parse failures are only logged, so the user sees no
                                        // message.
                                        LogUtils.e("JSONObject解析出错","JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // The superclass handler runs first, then a fixed network-failure
                                // toast, and the screen stays open.
                                super.onError(call, response, e);
                                ToastUtils.showShort(UserTagActivity.this, "请求失败，请检查网络！");
                            }
                        });
            }else if(datatype == 1){
                Map<String, Object> map = new HashMap<>();
                map.put("token",token);
                map.put("uid",uuid);
                // ObjectMapper writes tagsToSave as a JSON array, e.g. "data":["a","c"]. With every
                // slot blank it sends "data":[].
                map.put("data",tagsToSave);
                String content = objectMapper.writeValueAsString(map);
                // Saving uses the same GET-with-json pattern as the load, but its map also carries
                // data.
                OkHttpUtils.get(HttpUrls.USER_SKILLS)
                        .tag(this)
                        .params("json",content)
                        .execute(new StringDialogCallback(UserTagActivity.this,state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("添加/删除技能",jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        // On any other code the server's msg is toasted and the
                                        // screen stays with its slots intact, so pressing save
                                        // again resends the same set.
                                        if (result_code == HttpUrls.SUCCESS) {
                                            finish();
                                        } else {
                                            ToastUtils.showShort(UserTagActivity.this,msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错","JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(UserTagActivity.this, "请求失败，请检查网络！");
                            }
                        });
            }
        } catch (Exception e) {
            // This catches failures such as writeValueAsString throwing. The stack trace is
            // printed and no request is sent for that call.
            e.printStackTrace();
        }
    }
}
