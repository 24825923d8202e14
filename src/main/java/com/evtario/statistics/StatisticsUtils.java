package com.evtario.statistics;

import android.content.Context;

import com.yht.util.Logger;

/**
 * 事件统计: each event is written to the log with its id and the time since the given one (0: none).
 */
public final class StatisticsUtils {

    private static final String TAG = "Statistics";

    private StatisticsUtils() {
    }

    public static void reportCategoryNavigationClickEvent(Context context, String functionId, long lastTime) {
        report("CategoryNavigation_" + functionId, lastTime);
    }

    private static void report(String eventId, long lastTime) {
        String since = lastTime == 0 ? "first" : (System.currentTimeMillis() - lastTime) + " ms";
        Logger.i(TAG, eventId + ", since last: " + since);
    }
}
