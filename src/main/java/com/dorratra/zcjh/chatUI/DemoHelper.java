package com.dorratra.zcjh.chatUI;

import android.content.Context;

import com.dorratra.zcjh.chatUI.db.InviteMessgeDao;
import com.dorratra.zcjh.chatUI.db.UserDao;
import com.dorratra.zcjh.chatUI.domain.InviteMessage;
import com.dorratra.zcjh.utils.LogUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The app's side of the chat client: login state, the current user's profile, the chat
 * settings, the contacts the chat shows and the friend invitations it keeps.
 */
public class DemoHelper {
    private static DemoHelper instance;
    private DemoModel demoModel;
    private UserProfileManager userProManager;
    private Context appContext;
    /** Nicks and avatars of the logged-in account's contacts (and of others the chat showed) by chat username; see getContactList. */
    public Map<String, EaseUser> contactList;
    /** The account contactList was loaded for. */
    private String contactListOwner;
    private final EMContactListener contactListener = new MyContactListener();

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        demoModel = new DemoModel(context);
        userProManager = new UserProfileManager(context);
        appContext = context.getApplicationContext();
        contactList = null;
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                return getUserInfo(username);
            }
        });
        EMClient.getInstance().contactManager().setContactListener(contactListener);
    }

    /** The chat profile of username: my own from the session, a contact's, or the bare username. */
    private EaseUser getUserInfo(String username) {
        if (username != null && username.equals(EMClient.getInstance().getCurrentUser())) {
            EaseUser me = new EaseUser(username);
            me.setNick(SPUtils.getInstance(appContext).getString("nick", ""));
            me.setAvatar(SPUtils.getInstance(appContext).getString("face", ""));
            return me;
        }
        EaseUser user = username == null ? null : getContactList().get(username);
        return user != null ? user : new EaseUser(username);
    }

    /**
     * Fetches the profile (GET_USERINFO) of a user the chat shows but does not know yet (or of the
     * logged-in user, for UserProfileManager), keeps it with the contacts, then runs done on the
     * main thread.
     */
    public void fetchUserInfo(final String username, final Runnable done) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", username);
        try {
            OkHttpUtils.get(HttpUrls.GET_USERINFO)
                    .tag(this)
                    .params("json", new ObjectMapper().writeValueAsString(map))
                    .execute(new StringDialogCallback(appContext, HttpUrls.NoDialogBox) {
                        @Override
                        public void onSuccess(String jsonData, Call call, Response response) {
                            try {
                                JSONObject json = new JSONObject(jsonData);
                                if (json.getInt("code") == HttpUrls.SUCCESS) {
                                    JSONObject data = json.getJSONObject("data");
                                    EaseUser user = new EaseUser(username);
                                    user.setNick(data.optString("name"));
                                    user.setAvatar(data.optString("faceUrl"));
                                    getContactList().put(username, user);
                                    new UserDao(appContext).saveContact(user);
                                    done.run();
                                }
                            } catch (JSONException e) {
                                LogUtils.e("DemoHelper", e.toString());
                            }
                        }
                    });
        } catch (Exception e) {
            LogUtils.e("DemoHelper", e.toString());
        }
    }

    /**
     * The logged-in account's contacts, loaded from its database when first asked for (or when
     * another account has logged in since); the friend list adds to it.
     */
    public synchronized Map<String, EaseUser> getContactList() {
        String me = EMClient.getInstance().getCurrentUser();
        if (contactList == null || (me != null && !me.equals(contactListOwner))) {
            contactList = new Hashtable<>(new UserDao(appContext).getContactList());
            contactListOwner = me;
        }
        return contactList;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public UserProfileManager getUserProfileManager() {
        return userProManager;
    }

    public DemoModel getModel() {
        return demoModel;
    }

    public void setCurrentUserName(String username) {
        demoModel.setCurrentUserName(username);
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    /**
     * Keeps the friend invitations and answers that reach the logged-in account, for the
     * new-friends screen, and counts them as unread.
     */
    private class MyContactListener implements EMContactListener {
        @Override
        public void onContactAdded(String username) {
            if (!getContactList().containsKey(username)) {
                EaseUser user = new EaseUser(username);
                getContactList().put(username, user);
                new UserDao(appContext).saveContact(user);
            }
        }

        @Override
        public void onContactDeleted(String username) {
            getContactList().remove(username);
            new UserDao(appContext).deleteContact(username);
        }

        @Override
        public void onContactInvited(String username, String reason) {
            // A new invitation from the same user replaces the earlier one.
            new InviteMessgeDao(appContext).deleteMessage(username);
            saveInviteMessage(username, reason, InviteMessage.InviteMesageStatus.BEINVITEED);
        }

        @Override
        public void onContactAgreed(String username) {
            saveInviteMessage(username, null, InviteMessage.InviteMesageStatus.BEAGREED);
        }

        @Override
        public void onContactRefused(String username) {
            saveInviteMessage(username, null, InviteMessage.InviteMesageStatus.BEREFUSED);
        }

        private void saveInviteMessage(String username, String reason, InviteMessage.InviteMesageStatus status) {
            InviteMessgeDao dao = new InviteMessgeDao(appContext);
            InviteMessage msg = new InviteMessage();
            msg.setFrom(username);
            msg.setTime(System.currentTimeMillis());
            msg.setReason(reason);
            msg.setStatus(status);
            dao.saveMessage(msg);
            dao.saveUnreadMessageCount(dao.getUnreadMessagesCount() + 1);
        }
    }
}
