package com.yht.util;

import android.content.Context;

import com.qinyang.yiyuan.R;

/**
 * 系统配置
 */
public final class SystemFunction {

    private SystemFunction() {
    }

    /**
     * The server address setting (res/values/settings.xml), ending with '/'.
     */
    public static String getServerAddress(Context context) {
        return context.getString(R.string.server_address);
    }
}
