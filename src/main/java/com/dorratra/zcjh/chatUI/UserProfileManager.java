package com.dorratra.zcjh.chatUI;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.SPUtils;

/**
 * The logged-in user's nick and avatar as the chat shows them, kept in the session's "nick" and
 * "face".
 */
public class UserProfileManager {
    private final Context context;

    UserProfileManager(Context context) {
        this.context = context;
    }

    /** Fetches the logged-in user's profile (GET_USERINFO) and keeps its name and avatar. */
    public void asyncGetCurrentUserInfo() {
        final String me = SPUtils.getInstance(context).getString("uuid", "");
        DemoHelper.getInstance().fetchUserInfo(me, new Runnable() {
            @Override
            public void run() {
                EaseUser user = DemoHelper.getInstance().getContactList().get(me);
                updateCurrentUserNickName(user.getNick());
                setCurrentUserAvatar(user.getAvatar());
            }
        });
    }

    public void updateCurrentUserNickName(String nick) {
        SPUtils.getInstance(context).setString("nick", nick);
    }

    public void setCurrentUserAvatar(String avatar) {
        SPUtils.getInstance(context).setString("face", avatar);
    }
}
