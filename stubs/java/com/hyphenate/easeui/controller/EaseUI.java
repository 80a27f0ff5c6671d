/*
 * Stand-in for the EaseUI chat kit's controller (see domain/EaseUser): holds the app's user
 * profile provider, through which the chat screens find a username's nick and avatar.
 */
package com.hyphenate.easeui.controller;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();
    private EaseUserProfileProvider userProvider;

    public static EaseUI getInstance() {
        return instance;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    /** The app's provider; when the app set none, every user is shown by username only. */
    public EaseUserProfileProvider getUserProfileProvider() {
        if (userProvider == null) {
            return new EaseUserProfileProvider() {
                @Override
                public EaseUser getUser(String username) {
                    return new EaseUser(username);
                }
            };
        }
        return userProvider;
    }

    /** Finds the profile of a chat username. */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }
}
