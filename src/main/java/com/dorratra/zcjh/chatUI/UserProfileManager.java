package com.dorratra.zcjh.chatUI;

import android.content.Context;

import com.dorratra.zcjh.utils.LogUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The logged-in user's nick and avatar as the chat shows them.
 */
public class UserProfileManager {
    private final Context context;
    private String nick;
    private String avatar;

    UserProfileManager(Context context) {
        this.context = context;
    }

    /** Fetches the logged-in user's profile (GET_USERINFO) and keeps its name and avatar. */
    public void asyncGetCurrentUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPUtils.getInstance(context).getString("uuid", ""));
        map.put("token", SPUtils.getInstance(context).getString("token", ""));
        try {
            OkHttpUtils.get(HttpUrls.GET_USERINFO)
                    .tag(this)
                    .params("json", new ObjectMapper().writeValueAsString(map))
                    .execute(new StringDialogCallback(context, HttpUrls.NoDialogBox) {
                        @Override
                        public void onSuccess(String jsonData, Call call, Response response) {
                            try {
                                JSONObject json = new JSONObject(jsonData);
                                if (json.getInt("code") == HttpUrls.SUCCESS) {
                                    JSONObject data = json.getJSONObject("data");
                                    nick = data.getString("name");
                                    avatar = data.getString("faceUrl");
                                }
                            } catch (JSONException e) {
                                LogUtils.e("UserProfileManager", e.toString());
                            }
                        }
                    });
        } catch (Exception e) {
            LogUtils.e("UserProfileManager", e.toString());
        }
    }

    public void updateCurrentUserNickName(String nick) {
        this.nick = nick;
    }

    public void setCurrentUserAvatar(String avatar) {
        this.avatar = avatar;
    }
}
