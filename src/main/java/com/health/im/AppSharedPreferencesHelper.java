package com.health.im;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用偏好设置. init is called by the application before any other member.
 */
public final class AppSharedPreferencesHelper {

    private static final String PREFS_NAME = "app_preferences";
    private static final String KEY_CURRENT_USER_TOKEN = "current_user_token";

    private static SharedPreferences sPreferences;

    private AppSharedPreferencesHelper() {
    }

    public static void init(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getCurrentUserToken() {
        return sPreferences.getString(KEY_CURRENT_USER_TOKEN, "");
    }
}
