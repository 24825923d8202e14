/*
 * Reads server settings from app resources through an application Context that init stores. Every
 * getter uses that context, so init must run before any of them. getSatisfactionUrl resolves its
 * configured value through getRuntimeNavigationUrl.
 */
package com.yht.util;

import android.content.Context;

import com.qinyang.yiyuan.R;

/**
 * 系统配置, read from the settings (res/values/settings.xml). init is called by the application.
 */
public final class SystemFunction {

    private static Context sContext;

    private SystemFunction() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * The server address, ending with '/'.
     */
    public static String getServerAddress() {
        return sContext.getString(R.string.server_address);
    }

    /**
     * An H5 address of the config: a full address as it is, a path under the server address.
     */
    public static String getRuntimeNavigationUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return getServerAddress() + url;
    }

    public static String getSatisfactionUrl() {
        return getRuntimeNavigationUrl(sContext.getString(R.string.satisfaction_url));
    }

    public static boolean isDevelopingEnv() {
        return sContext.getResources().getBoolean(R.bool.developing_env);
    }
}
