/*
 * Shows the signed-in user's friends as a checkbox list and either returns the picked ones to the
 * caller or creates a new group with them. onCreate reads the extras: with a groupId the group's
 * current members are shown checked and locked, and without one the screen creates a group.
 * requestData fetches the friends, filledData gives each a sort letter from its pinyin, and
 * getData sorts them into PickContactAdapter, whose isCheckedArray holds the per-row picks. On
 * save, getToBeAddMembers turns those picks, minus existing members, into the uid list that is
 * returned as a result or sent in the create-group request.
 */
package com.dorratra.zcjh.chatUI.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.mode.GoodFriendBean;
import com.dorratra.zcjh.utils.CharacterParser;
import com.dorratra.zcjh.utils.GsonUtil;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ThreadUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建群聊和加人的页面（item带checkbox的）
 */
public class GroupPickContactsActivity1 extends BaseActivity {
    private ProgressDialog progressDialog;

    /**
     * Group name and description from the intent extras; getStringExtra gives null when an extra
     * is absent, and the create request then falls back to fixed text.
     */
    private String groupName = "";
    private String desc = "";

    /**
     * True when no groupId was passed; it decides whether the save button creates a group or only
     * hands the picked members back.
     */
    protected boolean isCreatingNewGroup;

    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.right_title)
    TextView right_title;
    @Bind(R.id.header_right)
    RelativeLayout headerRight;
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    /**
     * Uids already in the group, never null after onCreate and empty when creating a group. Rows
     * for these are checked, greyed and cannot be unchecked, and they are left out of the picks.
     */
    private List<String> existMembers;
    /**
     * The latest result of getToBeAddMembers, set on each save; it holds only newly picked uids.
     */
    List<String> membersToAdd;

    private CharacterParser characterParser;
    /**
     * Friends as rebuilt by filledData with sort letters; replaced on each successful load.
     */
    private List<GoodFriendBean.DataBean> showItems = new ArrayList<GoodFriendBean.DataBean>();

    /**
     * 当前用户的昵称
     */
    private String nick;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        characterParser = CharacterParser.getInstance();
        setContentView(R.layout.em_activity_group_pick_contacts);
        // The layout must be set before ButterKnife.bind, because the bind looks the header views
        // up in it.
        ButterKnife.bind(this);
        // A groupId extra means members are being added to an existing group; without it a new
        // group is created.
        String groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        desc = getIntent().getStringExtra("desc");
        contentTitle.setText(R.string.Select_the_contact);
        leftImg.setVisibility(View.VISIBLE);
        headerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        right_title.setText("保存");
        right_title.setVisibility(View.VISIBLE);
        // Save collects the picks first, then either returns them or sends the create-group
        // request.
        headerRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                membersToAdd = getToBeAddMembers();
                // Given a group, the picked friends go back to the caller, to be added to it.
                if (!isCreatingNewGroup) {
                    setResult(RESULT_OK, new Intent().putExtra("newmembers", membersToAdd.toArray(new String[membersToAdd.size()])));
                    finish();
                    return;
                }
                // Identity and token are read from SPUtils, as empty strings when absent; nick is
                // kept in a field because the success callback uses it in the greeting.
                String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
                String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
                nick = SPUtils.getInstance(ZChatApplication.applicationContext).getString("nick", "");
                try {
                    String[] members = membersToAdd.toArray(new String[membersToAdd.size()]);
                    Map<String, Object> map = new HashMap<>();
                    Map<String, Object> groupData = new HashMap<>();
                    // The new group is sent with the name and description the screen was given
                    // (else fixed ones), a limit of 100 users, public set to 1 and type 0, and the
                    // current user as owner.
                    groupData.put("desc", desc != null ? desc : "这是职印群组的描述");
                    groupData.put("groupname", groupName != null ? groupName : "职印群组");
                    groupData.put("maxusers", 100);
                    groupData.put("members", members);
                    groupData.put("owner", uId);
                    groupData.put("public", 1);
                    groupData.put("type", 0);
                    // The request body is {token, uid, data}, serialized with Jackson and sent as
                    // the single json query parameter of a GET.
                    map.put("token", token);
                    map.put("uid", uId);
                    map.put("data", groupData);
                    ObjectMapper objectMapper = new ObjectMapper();
                    String content = objectMapper.writeValueAsString(map);
                    GetRequest getRequest = OkHttpUtils.get(HttpUrls.CREATE_GROUP).tag(this).params("json", content);
                    getRequest.execute(new StringDialogCallback(GroupPickContactsActivity1.this, HttpUrls.DialogBox) {
                        @Override
                        public void onSuccess(String jsonData, Call call, Response response) {
                            Log.e("GroupPick", "content>>>" + jsonData);
                            if (jsonData != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonData);
                                    int result_code = jsonObject.getInt("code");
                                    String msg = jsonObject.getString("msg");
                                    // On success, data carries the new group's id, which becomes
                                    // the recipient of the first group message.
                                    String data = jsonObject.getString("data");
                                    if (result_code == HttpUrls.SUCCESS) {
                                        // The greeting text names the current user by nick; chat
                                        // type GroupChat makes the recipient a group id rather
                                        // than a user.
                                        EMMessage message = EMMessage.createTxtSendMessage("大家好,我是 " + nick, data);
                                        message.setChatType(EMMessage.ChatType.GroupChat);
                                        EMClient.getInstance().chatManager().sendMessage(message);
                                        ToastUtils.showShort(GroupPickContactsActivity1.this,msg);
                                        // RESULT_OK without extras tells the caller the group was
                                        // created.
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        // On a non-success code the server's msg is shown and the
                                        // screen stays open, so the user can save again.
                                        ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                    }
                                } catch (JSONException e) {
                                    // A response that is not valid JSON or lacks a field is only
                                    // logged; the user sees nothing.
                                    LogUtils.e("JSONObject解析出错", e.toString());
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // A failed request only shows a network toast; nothing is returned and
                            // the screen stays open.
                            ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (groupId == null) {    //创建群组
            isCreatingNewGroup = true;
        } else {    //把新成员加到群组中
            // The group comes from the chat SDK's group manager, and its member list becomes
            // existMembers.
            EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
            existMembers = group.getMembers();
        }
        // Covers the create case and a group with no member list, so the contains checks in the
        // adapter and getToBeAddMembers never meet null.
        if (existMembers == null) {
            existMembers = new ArrayList<String>();
        }
        // Started last, after existMembers is set, because the rows built from the reply consult
        // it.
        requestData();
    }

    /**
     * 拉取数据
     */
    public void requestData() {
        SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        // Sends {token, uid} as the json parameter to the friend-list endpoint.
        String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("token", token);
            map.put("uid", uId);
            ObjectMapper objectMapper = new ObjectMapper();
            String content = objectMapper.writeValueAsString(map);
            GetRequest getRequest = OkHttpUtils.get(HttpUrls.USER_FRIEND).tag(this).params("json", content);
            getRequest.execute(new StringDialogCallback(GroupPickContactsActivity1.this, HttpUrls.DialogBox) {
                @Override
                public void onSuccess(String jsonData, Call call, Response response) {
                    Log.e("GroupPick", "jsonData>" + jsonData);
                    if (jsonData != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonData);
                            int result_code = jsonObject.getInt("code");
                            final String msg = jsonObject.getString("msg");
                            if (result_code == HttpUrls.SUCCESS) {
                                // The whole response is parsed again with Gson into
                                // GoodFriendBean, whose data list holds the friends.
                                GoodFriendBean goodFriendBean = GsonUtil.parseJsonToBean(jsonData, GoodFriendBean.class);
                                List<GoodFriendBean.DataBean> goodFriendBeanData = goodFriendBean.getData();
                                showItems = filledData(goodFriendBeanData);//填充汉字拼音
                                getData(showItems);//重新加载数据，为了分组并且排序
                            } else {
                                // The toast is posted through ThreadUtils.runOnMainThread so it is
                                // shown on the UI thread.
                                ThreadUtils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            LogUtils.e("JSONObject解析出错", e.toString());
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示列表数据
     */
    private void getData(List<GoodFriendBean.DataBean> dataBean) {
        // Builds one EaseUser per friend, sorts them, and installs a new PickContactAdapter, which
        // starts with no row checked.
        List<EaseUser> alluserList = new ArrayList<EaseUser>();

        // 添加显示用户
        for (int i = 0; i < dataBean.size(); i++) {
            // The username is the uid as text, e.g. uid 42 gives "42"; existMembers and the picked
            // list hold values of this form.
            EaseUser user = new EaseUser("" + dataBean.get(i).getUid());
            user.setNickname(dataBean.get(i).getName());
            user.setNick(dataBean.get(i).getName());
            user.setAvatar(dataBean.get(i).getFaceUrl());
            user.setInitialLetter(dataBean.get(i).getSortLetters());
            alluserList.add(user);
        }
        //排序
        Collections.sort(alluserList, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                // Orders by initial letter with "#" last, and by nick within one letter. Example:
                // initials B, #, A give A, B, #, and two names under A compare by nick.
                if (lhs.getInitialLetter().equals(rhs.getInitialLetter()))
                    return lhs.getNick().compareTo(rhs.getNick());
                else {
                    if ("#".equals(lhs.getInitialLetter())) {
                        return 1;
                    } else if ("#".equals(rhs.getInitialLetter())) {
                        return -1;
                    }
                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }
            }
        });
        final ListView listView = (ListView) findViewById(R.id.list);

        contactAdapter = new PickContactAdapter(this, R.layout.em_row_contact_with_checkbox, alluserList);
        listView.setAdapter(contactAdapter);
        ((EaseSidebar) findViewById(R.id.sidebar)).setListView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking anywhere on the row toggles its checkbox, which fires the checkbox
                // listener and so updates isCheckedArray.
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                checkBox.toggle();
            }
        });
    }

    /**
     * 为ListView填充数据
     *
     * @param dataList
     * @return
     */
    private List<GoodFriendBean.DataBean> filledData(List<GoodFriendBean.DataBean> dataList) {
        // Builds fresh DataBeans that carry only name, uid, face url and the sort letter.
        List<GoodFriendBean.DataBean> mSortList = new ArrayList<GoodFriendBean.DataBean>();

        for (int i = 0; i < dataList.size(); i++) {
            GoodFriendBean.DataBean dataBean = new GoodFriendBean.DataBean();
            dataBean.setName(dataList.get(i).getName());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(dataList.get(i).getName());
            // An empty name gives empty pinyin, which has no first letter; it sorts under "#".
            mSortString = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";
            // 正则表达式，判断首字母是否是英文字母
            if (mSortString.matches("[A-Z]")) {
                // Example: pinyin starting "li" gives "L"; pinyin starting with a digit or symbol
                // fails [A-Z] and gets "#".
                dataBean.setSortLetters(mSortString.toUpperCase());
            } else {
                dataBean.setSortLetters("#");
            }
            String faceUrl = dataList.get(i).getFaceUrl();
            int uid = dataList.get(i).getUid();
            dataBean.setUid(uid);
            dataBean.setFaceUrl(faceUrl);
            mSortList.add(dataBean);
        }
        return mSortList;
    }


    /**
     * Sends only the picked members, as the data array, with token and uid to the create-group
     * endpoint. A success code changes nothing on screen.
     */
    public void save(View v) {
        membersToAdd = getToBeAddMembers();
        String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
        String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        try {
            String[] members = membersToAdd.toArray(new String[membersToAdd.size()]);
            Map<String, Object> map = new HashMap<>();
            map.put("token", token);
            map.put("uid", uId);
            map.put("data", members);
            ObjectMapper objectMapper = new ObjectMapper();
            String content = objectMapper.writeValueAsString(map);
            GetRequest getRequest = OkHttpUtils.get(HttpUrls.CREATE_GROUP).tag(this).params("json", content);
            getRequest.execute(new StringDialogCallback(GroupPickContactsActivity1.this, HttpUrls.DialogBox) {
                @Override
                public void onSuccess(String jsonData, Call call, Response response) {
                    Log.e("GroupPick", "content>>>" + jsonData);
                    if (jsonData != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonData);
                            int result_code = jsonObject.getInt("code");
                            String data = jsonObject.getString("msg");

                            if (result_code != HttpUrls.SUCCESS) {
                                // On a non-success code the msg field is read as a nested JSON
                                // object and its own msg is shown; if msg is plain text the
                                // JSONException is logged instead.
                                JSONObject resultObject = new JSONObject(data);
                                String msg = resultObject.getString("msg");
                                ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                LogUtils.e("result_code", "" + msg);
                            }
                        } catch (JSONException e) {
                            LogUtils.e("JSONObject解析出错", e.toString());
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes the screen without setting a result.
     */
    @Override
    public void back(View view) {
        finish();
    }

    private class PickContactAdapter extends EaseContactAdapter {
        /**
         * One flag per row, indexed by position and sized once from the user list; it is the only
         * record of picks, since row views are recycled.
         */
        private boolean[] isCheckedArray;

        public PickContactAdapter(Context context, int resource, List<EaseUser> users) {
            super(context, resource, users);
            isCheckedArray = new boolean[users.size()];
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            final String username = getItem(position).getUsername();
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            final CircleTextImageView avatarView = (CircleTextImageView) view.findViewById(R.id.avatar);
            final TextView nameText = (TextView) view.findViewById(R.id.name);

            // Existing members get the grey checkbox drawable, marking them as already in the
            // group.
            if (checkBox != null) {
                if (existMembers != null && existMembers.contains(username)) {
                    checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_gray_selector);
                } else {
                    checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_selector);
                }

                // The listener is set before setChecked so that a recycled view's old listener,
                // which holds the earlier row's position, is replaced first; otherwise setChecked
                // would write this row's state into that row's flag.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // An existing member cannot be unchecked: the box is forced back on and
                        // its flag stays true.
                        if (existMembers.contains(username)) {
                            isChecked = true;
                            checkBox.setChecked(true);
                        }
                        isCheckedArray[position] = isChecked;
                    }
                });
                // Restores the row's state from isCheckedArray; for an existing member it is
                // forced to true.
                if (existMembers.contains(username)) {
                    checkBox.setChecked(true);
                    isCheckedArray[position] = true;
                } else {
                    checkBox.setChecked(isCheckedArray[position]);
                }
            }
            // Glide loads the avatar url, caching on disk, and shows icon_head while loading and
            // on failure.
            Glide.with(GroupPickContactsActivity1.this)
                    .load(getItem(position).getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_head)
                    .error(R.drawable.icon_head)
                    .into(avatarView);
            notifyDataSetChanged();
            return view;
        }
    }

    /**
     * 获取选中的联系人
     *
     * @return
     */
    private List<String> getToBeAddMembers() {
        List<String> members = new ArrayList<String>();
        // Until the friend list has come (or when it failed) there are no rows, so none is picked.
        if (contactAdapter == null) {
            return members;
        }
        int length = contactAdapter.isCheckedArray.length;

        // Example: rows "7", "9", "12" with flags true, false, true and existMembers ["12"] give
        // ["7"].
        for (int i = 0; i < length; i++) {
            String username = contactAdapter.getItem(i).getUsername();
            if (contactAdapter.isCheckedArray[i] && !existMembers.contains(username)) {
                members.add(username);
            }
        }
        return members;
    }

    /**
     * Null until the friend list first loads; getData replaces it on every successful load,
     * resetting all picks.
     */
    private PickContactAdapter contactAdapter;
    /**
     * Scratch value for filledData: the upper-cased first letter of the current name's pinyin, or
     * "#" when there is none.
     */
    private String mSortString;
}
