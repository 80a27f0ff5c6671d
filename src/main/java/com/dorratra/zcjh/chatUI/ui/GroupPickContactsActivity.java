/*
 * Lets the user pick friends to add as members of an existing circle. onCreate reads the circle's
 * current members from the locally known group, wires the header and the item taps, and requests
 * the friend list. The response becomes EaseUser rows sorted by initial and handed to PickAdapter
 * and the sidebar. Taps toggle uids in picked, which both the click handler and PickAdapter read,
 * so checkboxes stay correct when rows are recycled. save returns picked in the order the friends
 * were chosen.
 */
package com.dorratra.zcjh.chatUI.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.mode.GoodFriendBean;
import com.dorratra.zcjh.utils.CharacterParser;
import com.dorratra.zcjh.utils.GsonUtil;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks friends to add to the circle "groupId". Friends already in it are shown checked in grey and
 * cannot be picked. 保存 returns RESULT_OK with the picked uids in the String[] "newmembers".
 */
public class GroupPickContactsActivity extends BaseActivity {
    /**
     * Members as of opening this screen. The list stays empty when the group is not known locally,
     * and then every friend can be picked.
     */
    private final List<String> existMembers = new ArrayList<>();
    /** Usernames (uids) picked so far, in the order picked. */
    private final Set<String> picked = new LinkedHashSet<>();
    private CharacterParser characterParser;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_group_pick_contacts);
        characterParser = CharacterParser.getInstance();
        String groupId = getIntent().getStringExtra("groupId");
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        if (group != null) {
            existMembers.addAll(group.getMembers());
        }

        ((TextView) findViewById(R.id.content_title)).setText(R.string.Select_the_contact);
        findViewById(R.id.left_img).setVisibility(View.VISIBLE);
        findViewById(R.id.header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView rightTitle = (TextView) findViewById(R.id.right_title);
        rightTitle.setText(R.string.save);
        rightTitle.setVisibility(View.VISIBLE);
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String username = ((EaseUser) parent.getItemAtPosition(position)).getUsername();
                // Taps on existing members are ignored, so they never enter picked.
                if (existMembers.contains(username)) {
                    return;
                }
                // remove returns false when the uid was not picked, so the first tap adds it and a
                // second tap removes it again.
                if (!picked.remove(username)) {
                    picked.add(username);
                }
                ((CheckBox) view.findViewById(R.id.checkbox)).setChecked(picked.contains(username));
            }
        });
        requestData();
    }

    /**
     * Loads the friend list (USER_FRIEND).
     */
    private void requestData() {
        // Credentials come from app-wide preferences; when they are missing, both are sent as
        // empty strings.
        String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("token", token);
            map.put("uid", uId);
            // The token and uid travel together as one JSON string in the "json" query parameter.
            String content = new ObjectMapper().writeValueAsString(map);
            OkHttpUtils.get(HttpUrls.USER_FRIEND).tag(this).params("json", content)
                    .execute(new StringDialogCallback(this, HttpUrls.DialogBox) {
                        @Override
                        public void onSuccess(String jsonData, Call call, Response response) {
                            LogUtils.e("GroupPick", jsonData);
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                // getInt and getString throw JSONException when code or msg is
                                // missing; that ends in the log and no list is shown.
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (code == HttpUrls.SUCCESS) {
                                    // On success the whole response is parsed a second time, with
                                    // Gson into GoodFriendBean, to get the friend entries.
                                    showFriends(GsonUtil.parseJsonToBean(jsonData, GoodFriendBean.class).getData());
                                } else {
                                    ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                }
                            } catch (JSONException e) {
                                LogUtils.e("JSONObject解析出错", e.toString());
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

    /** Shows the friends sorted by the first letter of their name's pinyin, "#" last. */
    private void showFriends(List<GoodFriendBean.DataBean> friends) {
        List<EaseUser> users = new ArrayList<>();
        for (GoodFriendBean.DataBean friend : friends) {
            // The numeric uid becomes the text username, so picked and existMembers compare uids
            // as strings.
            EaseUser user = new EaseUser(String.valueOf(friend.getUid()));
            user.setNickname(friend.getName());
            user.setNick(friend.getName());
            user.setAvatar(friend.getFaceUrl());
            // The first character of the pinyin, uppercased, becomes the initial: "zhang" gives
            // "Z", while empty pinyin or a first character outside A-Z, as in "3abc", gives "#".
            String letter = characterParser.getSelling(friend.getName());
            letter = letter.isEmpty() ? "#" : letter.substring(0, 1).toUpperCase();
            user.setInitialLetter(letter.matches("[A-Z]") ? letter : "#");
            users.add(user);
        }
        // Initials sort ascending with "#" after every letter, and rows with the same initial sort
        // by nick; initials "B", "#", "A" come out as "A", "B", "#".
        Collections.sort(users, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                    return lhs.getNick().compareTo(rhs.getNick());
                }
                if ("#".equals(lhs.getInitialLetter())) {
                    return 1;
                }
                if ("#".equals(rhs.getInitialLetter())) {
                    return -1;
                }
                return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
            }
        });
        // The sidebar is linked only now, once the adapter holds the sorted rows.
        listView.setAdapter(new PickAdapter(this, users));
        ((EaseSidebar) findViewById(R.id.sidebar)).setListView(listView);
    }

    private void save() {
        // With nothing picked, the screen stays open and shows a toast.
        if (picked.isEmpty()) {
            ToastUtils.showShort(this, "请选择要添加的好友");
            return;
        }
        // The array follows the LinkedHashSet's order: uids in the order they were first picked.
        setResult(RESULT_OK, new Intent().putExtra("newmembers", picked.toArray(new String[picked.size()])));
        finish();
    }

    /**
     * Finishes without setting a result, so the caller sees RESULT_CANCELED.
     */
    @Override
    public void back(View view) {
        finish();
    }

    /** Friend rows with a checkbox: grey and checked for members, else checked when picked. */
    private class PickAdapter extends EaseContactAdapter {
        PickAdapter(Context context, List<EaseUser> users) {
            super(context, R.layout.em_row_contact_with_checkbox, users);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            EaseUser user = getItem(position);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            // Both states are recomputed on every bind because rows are recycled; a member always
            // shows checked with the grey drawable, whatever picked holds.
            boolean member = existMembers.contains(user.getUsername());
            checkBox.setButtonDrawable(member ? R.drawable.em_checkbox_bg_gray_selector : R.drawable.em_checkbox_bg_selector);
            checkBox.setChecked(member || picked.contains(user.getUsername()));
            // Avatars load through Glide, with the default head icon shown while loading and on
            // failure.
            Glide.with(GroupPickContactsActivity.this).load(user.getAvatar())
                    .placeholder(R.drawable.icon_head).error(R.drawable.icon_head)
                    .into((ImageView) view.findViewById(R.id.avatar));
            return view;
        }
    }
}
