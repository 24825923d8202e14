/*
 * Thin wrappers over android.util.Log. e, i and d take the caller's tag, while w always logs under
 * the fixed DEFAULT_TAG.
 */
package com.yht.util;

import android.util.Log;

/**
 * 日志
 */
public final class Logger {

    private static final String DEFAULT_TAG = "yiyuan";

    private Logger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String msg) {
        Log.w(DEFAULT_TAG, msg);
    }
}
