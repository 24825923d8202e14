/*
 * Shows short toasts through the application context. getInstance builds a new ToastUtil on every
 * call, and that instance holds only the application context, never the caller's.
 */
package com.yht.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public final class ToastUtil {

    private final Context mContext;

    private ToastUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ToastUtil getInstance(Context context) {
        return new ToastUtil(context);
    }

    public void makeText(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
