package com.quanolin.zuozuojie.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanolin.zuozuojie.ZuozuojieApplication;

/**
 * The chat login kept on the phone (preferences "UserInfo"): the token, whether to log in to the chat by itself, and
 * the user's face URL.
 */
public class UserInfo {
    private static final UserInfo INSTANCE = new UserInfo();

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public void setToken(String token) {
        prefs().edit().putString("token", token).apply();
    }

    public void setAutoLogin(boolean autoLogin) {
        prefs().edit().putBoolean("auto_login", autoLogin).apply();
    }

    public void setAvatar(String avatar) {
        prefs().edit().putString("avatar", avatar).apply();
    }

    private static SharedPreferences prefs() {
        return ZuozuojieApplication.instance().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
    }
}
