/*
 * Wraps fastjson parsing so that a caller gets null instead of an exception. The failure's message
 * is only logged, under the JSonUtils tag.
 */
package com.peachvalley.utils;

import com.alibaba.fastjson.JSON;
import com.yht.util.Logger;

public final class JSonUtils {

    private JSonUtils() {
    }

    /**
     * The object read from the JSON; null when it can't be read.
     */
    public static <T> T parseObjectWithoutException(String json, Class<T> type) {
        try {
            return JSON.parseObject(json, type);
        } catch (RuntimeException e) {
            Logger.e("JSonUtils", "parseObject: " + e.getMessage());
            return null;
        }
    }
}
