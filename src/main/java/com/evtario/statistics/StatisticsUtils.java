/*
 * Logs named user events through one private report method, each line giving the event id and the
 * milliseconds since the caller's last time. Each public method only fixes the event id and hands
 * its time to report.
 */
package com.evtario.statistics;

import android.content.Context;

import com.yht.util.Logger;

/**
 * Stand-in for the analytics service, which can't be had here: 事件统计, each event is written to
 * the log (tag "Statistics") with its id and the time since the given one (0: none).
 */
public final class StatisticsUtils {

    private static final String TAG = "Statistics";

    private StatisticsUtils() {
    }

    public static void reportCategoryNavigationClickEvent(Context context, String functionId, long lastTime) {
        // The id is the prefix plus the function id, so functionId "12" gives
        // "CategoryNavigation_12" and a null id gives "CategoryNavigation_null".
        report("CategoryNavigation_" + functionId, lastTime);
    }

    /**
     * @param withDuration false: reported without the time since the given one, as a first event
     */
    public static void reportDurationEvent(Context context, String eventId, long lastTime, boolean withDuration) {
        // Passing 0 makes report treat the event as a first one.
        report(eventId, withDuration ? lastTime : 0);
    }

    public static void reportEnterFeedbackEvent(Context context, long lastTime) {
        report("I_Feedback", lastTime);
    }

    public static void reportEnterSatisfactionEvent(Context context, long lastTime) {
        report("I_Satisfaction", lastTime);
    }

    public static void reportViewIDetailEvent(Context context, long lastTime) {
        report("I_ViewDetail", lastTime);
    }

    public static void reportVDProtocolClickEvent(Context context, long lastTime) {
        report("VD_Protocol", lastTime);
    }

    public static void reportVDSearchClickEvent(Context context, long lastTime) {
        report("VD_Search", lastTime);
    }

    public static void reportVDMyAppointmentClickEvent(Context context, long lastTime) {
        report("VD_MyAppointment", lastTime);
    }

    public static void reportVDWaitingRoomEvent(Context context, long lastTime) {
        report("VD_WaitingRoom", lastTime);
    }

    private static void report(String eventId, long lastTime) {
        // lastTime is a System.currentTimeMillis value. With lastTime 2000 ms before now the log
        // reads "…, since last: 2000 ms", and 0 gives "first".
        String since = lastTime == 0 ? "first" : (System.currentTimeMillis() - lastTime) + " ms";
        Logger.i(TAG, eventId + ", since last: " + since);
    }
}
