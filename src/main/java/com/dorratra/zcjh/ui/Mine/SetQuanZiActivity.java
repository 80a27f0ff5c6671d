/*
 * Shows the settings of one chat group, identified by the groupId extra. The group's name comes
 * from the chat client. Member avatars and the member count come from one server request, and the
 * owner flag and description come from a second one. initView reads the extras and looks up the
 * group, then initData wires up the clicks and sends both requests. Their callbacks fill the views
 * and set owner, which onClick checks before it opens the description editor. Quitting,
 * dissolving, adding members and editing the description each open a child screen for a result.
 * onActivityResult then shows the shared progressDialog and calls exitGroup, deleteGroup or
 * addMembersToGroup, each of which dismisses that dialog when it finishes.
 */
package com.dorratra.zcjh.ui.Mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.chatUI.ui.ExitGroupDialog;
import com.dorratra.zcjh.chatUI.ui.GroupPickContactsActivity;
import com.dorratra.zcjh.mode.GroupMember;
import com.dorratra.zcjh.ui.Jobmet.CreateNoticeActivity;
import com.dorratra.zcjh.ui.Jobmet.ZhiquanMembersActivity;
import com.dorratra.zcjh.utils.GsonUtil;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.StringUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks through onClick; the add-member slots use separate anonymous listeners
 * set in getMember.
 */
public class SetQuanZiActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult's switch;
     * each child screen's result is routed by these values, so they must stay distinct.
     */
    private static final int REQUEST_CODE_ADD_USER = 0;
    private static final int REQUEST_CODE_EXIT = 1;
    private static final int REQUEST_CODE_EXIT_DELETE = 2;
    private static final int REQUEST_CODE_EDIT_GROUPINTRO = 6;

    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    @Bind(R.id.content_title)
    TextView contentTitle;
    /**
     * groupName and groupId come from the launching intent in initView; groupId goes into every
     * request and child screen.
     */
    private String groupName;
    private String groupId;
    /**
     * Created on the first successful child result and reused afterwards; the group operations
     * dismiss it, so it must be shown before they start.
     */
    private ProgressDialog progressDialog;
    /**
     * Read in initData for the title and in addMembersToGroup to decide between adding and
     * inviting.
     */
    private EMGroup group;
    @Bind(R.id.message_dynamic)
    TextView message_dynamic;
    @Bind(R.id.message_topic)
    TextView message_topic;
    @Bind(R.id.message_new)
    CheckBox message_new;
    @Bind(R.id.message_detail)
    CheckBox message_detail;
    @Bind(R.id.quanzi_quit)
    TextView quanzi_quit;
    @Bind(R.id.quanzi_delete)
    TextView quanzi_delete;
    @Bind(R.id.quanzi_nums_ll)
    LinearLayout quanzi_nums_ll;
    @Bind(R.id.quanzi_img1)
    CircleTextImageView quanzi_img1;
    @Bind(R.id.quanzi_img2)
    CircleTextImageView quanzi_img2;
    @Bind(R.id.quanzi_img3)
    CircleTextImageView quanzi_img3;
    @Bind(R.id.quanzi_img4)
    CircleTextImageView quanzi_img4;
    @Bind(R.id.quanzi_nums)
    TextView quanzi_nums;
    @Bind(R.id.message_name_img)
    ImageView message_name_img;
    @Bind(R.id.message_notice_img)
    ImageView message_notice_img;
    /**
     * 1 when the detail request reports the current user as owner, otherwise 0; it stays 0 until
     * that request succeeds, so until then the description cannot be edited.
     */
    private int owner = 0;

    @Override
    public void initView() {
        // The layout must be set before binding, or the binder cannot find the view ids.
        setContentView(R.layout.activity_set_quanzi);
        ButterKnife.bind(this);
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        // initData reads this group's name, so initView must run first.
        group = EMClient.getInstance().groupManager().getGroup(groupId);
        Log.e("yyl","groupId="+groupId+";groupName="+groupName);
    }

    @Override
    public void initData() {
        contentTitle.setText("家园设置");
        // The header's left area acts as the back control; its click finishes the screen in
        // onClick.
        leftImg.setVisibility(View.VISIBLE);
        headerLeft.setOnClickListener(this);
        message_topic.setOnClickListener(this);
        quanzi_quit.setOnClickListener(this);
        quanzi_delete.setOnClickListener(this);
        quanzi_nums_ll.setOnClickListener(this);
        // The group name shown here comes from the chat client, not from either server request.
        message_dynamic.setText(group.getGroupName());

        // Two independent requests: datatype 0 loads members and datatype 2 loads group details.
        // The first constant is passed on to its callback as the dialog mode; the two responses
        // may arrive in either order.
        requestData(HttpUrls.DialogBox, 0);
        requestData(HttpUrls.NoDialogBox, 2);
    }


    @Override
    public void requestData(int state, final int datatype) {
        // Token and uid come from shared preferences and fall back to empty strings when nothing
        // is stored.
        final String token = SPUtils.getInstance(this).getString("token", "");
        final String uuid = SPUtils.getInstance(this).getString("uuid", "");
        try {
            if (datatype == 0) {
                ObjectMapper objectMapper = new ObjectMapper();
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("uid", uuid);
                map.put("groupid", groupId);
                // Only the first page of up to 20 members is requested, and getMember works from
                // that returned list.
                map.put("page", 1);
                map.put("pageSize", 20);
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", "groupid=" + groupId);
                OkHttpUtils.get(HttpUrls.GROUP_MEMBER)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                Log.e("yyl",jsonData);
                                if (jsonData != null) {
                                    try {
                                        // getInt and getString throw if "code" or "msg" is
                                        // missing; the catch below then only logs, and the screen
                                        // stays as it is.
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // On success the whole response body is parsed again
                                            // with Gson into a GroupMember, whose data list drives
                                            // the avatars and count.
                                            GroupMember member = GsonUtil.parseJsonWithGson(jsonData, GroupMember.class);
                                            getMember(member);
                                        } else {
                                            ToastUtils.showShort(SetQuanZiActivity.this, msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // The base callback gets to handle the failure before the network
                                // toast is shown.
                                super.onError(call, response, e);
                                ToastUtils.showShort(SetQuanZiActivity.this, "请求失败，请检查网络！");
                            }
                        });

            } else if (datatype == 2) {
                ObjectMapper objectMapper = new ObjectMapper();
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("uid", uuid);
                map.put("groupid", groupId);
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", "groupid=" + groupId);
                OkHttpUtils.get(HttpUrls.JOB_DETAIL)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                Log.e("yyl",jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                            // optInt returns 0 when "owner" is absent, so a
                                            // missing flag is treated as not being the owner.
                                            JSONObject data = jsonObject.optJSONObject("data");
                                            owner = data.optInt("owner");
                                            String desc = data.optString("desc","");
                                            // An empty description leaves the topic text as it was
                                            // instead of blanking it.
                                            if(!TextUtils.isEmpty(desc)){
                                                message_topic.setText(desc);
                                            }
                                            int count = data.optInt("affiliationsCount");
                                            // Button rules: a non-owner sees only Quit; an owner
                                            // alone in the group (count 0 or 1) sees only
                                            // Dissolve; an owner with others (for example count 3)
                                            // sees neither.
                                            if(owner==1){
                                                if(count>1){
                                                    quanzi_quit.setVisibility(View.GONE);
                                                    quanzi_delete.setVisibility(View.GONE);
                                                }else {
                                                    quanzi_quit.setVisibility(View.GONE);
                                                    quanzi_delete.setVisibility(View.VISIBLE);
                                                }
                                            }else {
                                                quanzi_quit.setVisibility(View.VISIBLE);
                                                quanzi_delete.setVisibility(View.GONE);
                                            }
                                            // The edit indicators are shown only to the owner,
                                            // matching the owner check in onClick.
                                            if(owner==1){
                                                message_name_img.setVisibility(View.VISIBLE);
                                                message_notice_img.setVisibility(View.VISIBLE);
                                            }else {
                                                message_name_img.setVisibility(View.GONE);
                                                message_notice_img.setVisibility(View.GONE);
                                            }
                                        } else {
                                            ToastUtils.showShort(SetQuanZiActivity.this, msg);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(SetQuanZiActivity.this, "请求失败，请检查网络！");
                            }
                        });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills up to three avatars and turns the slot right after the last filled one into an
     * add-member button. For example, 2 members fill img1 and img2 and make img3 the add button.
     * With 5 members, img1 to img3 get avatars and img4 becomes the add button. With 0 members, no
     * slot is shown or wired.
     */
    private void getMember(GroupMember member) {
        int count ;
        // Caps at three because only img1 to img3 ever hold avatars; img4 can only serve as the
        // add button.
        if(member.getData().size()>3){
            count = 3;
        }else {
            count  = member.getData().size();
        }
        for(int i=0;i<count;i++){
            if(i==0){
                // The default head icon is shown while loading and also if the URL fails to load.
                Glide.with(this).load(member.getData().get(i).getFaceUrl())
                        .placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head).into(quanzi_img1);
                quanzi_img1.setVisibility(View.VISIBLE);
            }
            if(i==1){
                Glide.with(this).load(member.getData().get(i).getFaceUrl())
                        .placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head).into(quanzi_img2);
                quanzi_img2.setVisibility(View.VISIBLE);
            }
            if(i==2){
                Glide.with(this).load(member.getData().get(i).getFaceUrl())
                        .placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head).into(quanzi_img3);
                quanzi_img3.setVisibility(View.VISIBLE);
            }
        }
        // The add slot opens the contact picker for this group; its result comes back under
        // REQUEST_CODE_ADD_USER and is handled in onActivityResult.
        if(count==1){
            quanzi_img2.setVisibility(View.VISIBLE);
            quanzi_img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(
                            new Intent(SetQuanZiActivity.this, GroupPickContactsActivity.class).putExtra("groupId", groupId),
                            REQUEST_CODE_ADD_USER);
                }
            });
        }
        if(count==2){
            quanzi_img3.setVisibility(View.VISIBLE);
            quanzi_img3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(
                            new Intent(SetQuanZiActivity.this, GroupPickContactsActivity.class).putExtra("groupId", groupId),
                            REQUEST_CODE_ADD_USER);
                }
            });
        }
        if(count==3){
            quanzi_img4.setVisibility(View.VISIBLE);
            quanzi_img4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(
                            new Intent(SetQuanZiActivity.this, GroupPickContactsActivity.class).putExtra("groupId", groupId),
                            REQUEST_CODE_ADD_USER);
                }
            });
        }
        // The label uses the full size of the returned list, not the capped count, so 5 members
        // still read as 5.
        quanzi_nums.setText(member.getData().size()+"名成员");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quanzi_quit:
                // Quit and dissolve both open ExitGroupDialog; only a RESULT_OK reply from it
                // leads to exitGroup or deleteGroup. The delete variant also passes its own hint
                // text.
                startActivityForResult(new Intent(this, ExitGroupDialog.class), REQUEST_CODE_EXIT);
                break;
            case R.id.quanzi_delete:
                startActivityForResult(new Intent(this, ExitGroupDialog.class).putExtra("deleteToast", getString(R.string.dissolution_group_hint)),
                        REQUEST_CODE_EXIT_DELETE);
                break;
            case R.id.message_topic:
                // Only the owner can open the description editor; for others the tap does nothing.
                if(owner==1){
                    startActivityForResult(new Intent(this, CreateNoticeActivity.class).putExtra("groupId", groupId),REQUEST_CODE_EDIT_GROUPINTRO);
                }
                break;
            case R.id.quanzi_nums_ll:
                // Opened without a request code, so nothing changes here when the member list
                // closes.
                startActivity(new Intent(this, ZhiquanMembersActivity.class).putExtra("groupId",groupId));
                break;
            case R.id.header_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 解散群组
     */
    private void deleteGroup() {
        // Runs only from onActivityResult after progressDialog has been shown; every response path
        // dismisses it.
        final String token = SPUtils.getInstance(this).getString("token", "");
        final String uId = SPUtils.getInstance(this).getString("uuid", "");
        try {
            Map<String, Object> map = new HashMap<>();
            // The shared parameters go in first, so the groupid, token and uid put afterwards
            // replace any entries with the same keys.
            map.putAll(StringUtils.getParams(this));
            map.put("groupid",groupId);
            map.put("token",token);
            map.put("uid",uId);
            ObjectMapper objectMapper = new ObjectMapper();
            String content = objectMapper.writeValueAsString(map);

            OkHttpUtils.get(HttpUrls.DELETE_GROUP)
                    .tag(this)
                    .params("json", content)
                    .execute(new StringDialogCallback(this, HttpUrls.NoDialogBox) {
                        @Override
                        public void onSuccess(String jsonData, Call call, Response response) {
                            Log.e("yyl",jsonData);
                            if (jsonData != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonData);
                                    // optInt and optString do not throw on a missing field; the
                                    // catch only covers a body that is not JSON at all.
                                    int result_code = jsonObject.optInt("code");
                                    final String msg = jsonObject.optString("msg");
                                    if (result_code == HttpUrls.SUCCESS) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                progressDialog.dismiss();
                                                // RESULT_OK tells the screen that opened this one
                                                // that the group was dissolved, before this screen
                                                // closes.
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        });
                                    } else {
                                        progressDialog.dismiss();
                                        ToastUtils.showShort(SetQuanZiActivity.this, msg);
                                        LogUtils.e("result_code", "" + msg);
                                    }
                                } catch (JSONException e) {
                                    progressDialog.dismiss();
                                    LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                }

                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            progressDialog.dismiss();
                            ToastUtils.showShort(SetQuanZiActivity.this, "请检查网络！");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 退出群
     */
    private void exitGroup() {
        // Same flow and parameters as deleteGroup, but it calls the member-removal endpoint for
        // the current user. Success likewise returns RESULT_OK and finishes the screen.
        final String token = SPUtils.getInstance(this).getString("token", "");
        final String uId = SPUtils.getInstance(this).getString("uuid", "");
        try {
            Map<String, Object> map = new HashMap<>();
            map.putAll(StringUtils.getParams(this));
            map.put("groupid",groupId);
            map.put("token",token);
            map.put("uid",uId);
            ObjectMapper objectMapper = new ObjectMapper();
            String content = objectMapper.writeValueAsString(map);

            OkHttpUtils.get(HttpUrls.DELETE_MEMBER)
                    .tag(this)
                    .params("json", content)
                    .execute(new StringDialogCallback(this, HttpUrls.NoDialogBox) {
                        @Override
                        public void onSuccess(String jsonData, Call call, Response response) {
                            Log.e("yyl",jsonData);
                            if (jsonData != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonData);
                                    int result_code = jsonObject.optInt("code");
                                    final String msg = jsonObject.optString("msg");
                                    if (result_code == HttpUrls.SUCCESS) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                progressDialog.dismiss();
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        });

                                    } else {
                                        progressDialog.dismiss();
                                        ToastUtils.showShort(SetQuanZiActivity.this, msg);
                                        LogUtils.e("result_code", "" + msg);
                                    }
                                } catch (JSONException e) {
                                    progressDialog.dismiss();
                                    LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                }

                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            progressDialog.dismiss();
                            ToastUtils.showShort(SetQuanZiActivity.this, "请检查网络！");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 增加群成员
     */
    private void addMembersToGroup(final String[] newmembers) {
        // The failure text is read on the calling thread before the worker starts; the worker only
        // concatenates it.
        final String addFailed = getResources().getString(R.string.Add_group_members_fail);
        // The chat client's group calls run on a new thread and may throw. Either way, the dialog
        // is dismissed on the UI thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The owner test compares the current chat user with the owner in the group
                    // object loaded in initView.
                    if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
                        // 创建者调用add方法
                        EMClient.getInstance().groupManager().addUsersToGroup(groupId, newmembers);
                    } else {
                        // 一般成员调用invite方法
                        EMClient.getInstance().groupManager().inviteUser(groupId, newmembers, null);
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                        }
                    });
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            // The failure toast appends the exception's message to the localized
                            // failure text.
                            Toast.makeText(getApplicationContext(), addFailed + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These three messages are looked up on every result, whether or not a dialog ends up
        // shown.
        String beingAdded = getResources().getString(R.string.being_added);
        String quitting = getResources().getString(R.string.is_quit_the_group_chat);
        String dissolving = getResources().getString(R.string.chatting_is_dissolution);
        getResources().getString(R.string.is_modify_the_group_name);
        getResources().getString(R.string.Modify_the_group_name_successful);
        getResources().getString(R.string.change_the_group_name_failed_please);
        // Results other than RESULT_OK, such as a cancelled picker or dialog, leave everything
        // unchanged.
        if (resultCode == RESULT_OK) {
            // Created once and reused; each case below sets its own message before showing it.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(beingAdded);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            switch (requestCode) {
                case REQUEST_CODE_ADD_USER:
                    // The picker returns the chosen user names in the "newmembers" extra; they are
                    // passed to the chat client as they are.
                    final String[] newmembers = data
                            .getStringArrayExtra("newmembers");
                    progressDialog.setMessage(beingAdded);
                    progressDialog.show();
                    addMembersToGroup(newmembers);
                    break;
                case REQUEST_CODE_EXIT:
                    progressDialog.setMessage(quitting);
                    progressDialog.show();
                    exitGroup();
                    break;
                case REQUEST_CODE_EXIT_DELETE:
                    progressDialog.setMessage(dissolving);
                    progressDialog.show();
                    deleteGroup();
                    break;
            // The editor's "notice" extra replaces the topic text directly, without a new detail
            // request.
            case REQUEST_CODE_EDIT_GROUPINTRO:
                if(data!=null){
                    String notice = data.getStringExtra("notice");
                    message_topic.setText(notice);
                }
                break;
            default:
                break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields that ButterKnife set in initView.
        ButterKnife.unbind(this);
    }
}
