/*
 * Stores login, membership, first-open and red point values in one private preferences file,
 * through static getters and setters that share the handle set by init. Writes use apply, so later
 * reads see them at once while the disk write finishes in the background. Red point counts live
 * under "red_point_" plus a key, and the drug order helpers use that same scheme.
 */
package com.health.im;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用偏好设置. init is called by the application before any other member.
 */
public final class AppSharedPreferencesHelper {

    private static final String PREFS_NAME = "app_preferences";
    private static final String KEY_CURRENT_UID = "current_uid";
    private static final String KEY_CURRENT_USER_TOKEN = "current_user_token";
    private static final String KEY_CURRENT_HOSPITAL_GUID = "current_hospital_guid";
    private static final String KEY_CURRENT_HOSPITAL_TELEPHONE = "current_hospital_telephone";
    private static final String KEY_CURRENT_USER_PICTURE = "current_user_picture";
    private static final String KEY_MEMBERSHIP_INFORMATION = "membership_information";
    private static final String KEY_VIDEO_DIAGNOSIS_FIRST_OPEN = "video_diagnosis_first_open";
    private static final String KEY_RED_POINT_PREFIX = "red_point_";
    /** The red point key of drug orders, as the server names it. */
    private static final String RED_POINT_ITEM_DRUG_ORDER_KEY = "drug_order";

    /**
     * Null until init runs. Every other member reads it without a check, so calling any of them
     * first throws NullPointerException.
     */
    private static SharedPreferences sPreferences;

    private AppSharedPreferencesHelper() {
    }

    public static void init(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Keeps the signed-in user and the hospital the server gave at login.
     */
    public static void setLoginInfo(String uid, String token, String hospitalGuid, String hospitalTelephone) {
        // All four values go through one editor, so they are applied together. A null value
        // removes its key, and its getter then returns "".
        sPreferences.edit().putString(KEY_CURRENT_UID, uid).putString(KEY_CURRENT_USER_TOKEN, token)
                .putString(KEY_CURRENT_HOSPITAL_GUID, hospitalGuid)
                .putString(KEY_CURRENT_HOSPITAL_TELEPHONE, hospitalTelephone).apply();
    }

    public static String getCurrentUid() {
        // Returns "" when no user has been stored, so callers test for an empty string, not for
        // null.
        return sPreferences.getString(KEY_CURRENT_UID, "");
    }

    public static String getCurrentUserToken() {
        return sPreferences.getString(KEY_CURRENT_USER_TOKEN, "");
    }

    public static String getCurrentHospitalGuid() {
        return sPreferences.getString(KEY_CURRENT_HOSPITAL_GUID, "");
    }

    public static String getCurrentHospitalTelephone() {
        return sPreferences.getString(KEY_CURRENT_HOSPITAL_TELEPHONE, "");
    }

    public static void setCurrentUserPicture(String url) {
        sPreferences.edit().putString(KEY_CURRENT_USER_PICTURE, url).apply();
    }

    /**
     * The membership info last shown, as JSON.
     */
    public static String getMembershipInformation(String defaultValue) {
        // Returns defaultValue until setMembershipInformation has stored something; the JSON is
        // not parsed here.
        return sPreferences.getString(KEY_MEMBERSHIP_INFORMATION, defaultValue);
    }

    public static void setMembershipInformation(String json) {
        sPreferences.edit().putString(KEY_MEMBERSHIP_INFORMATION, json).apply();
    }

    public static boolean isVideoDiagnosisFirstOpen(boolean defaultValue) {
        // defaultValue is returned until a flag has been saved.
        return sPreferences.getBoolean(KEY_VIDEO_DIAGNOSIS_FIRST_OPEN, defaultValue);
    }

    public static void setVideoDiagnosisFirstOpen(boolean firstOpen) {
        sPreferences.edit().putBoolean(KEY_VIDEO_DIAGNOSIS_FIRST_OPEN, firstOpen).apply();
    }

    public static int getRedPointCount(String key) {
        // Counts default to 0, and the key "drug_order" is stored as "red_point_drug_order".
        return sPreferences.getInt(KEY_RED_POINT_PREFIX + key, 0);
    }

    public static void setRedPointCount(String key, int count) {
        sPreferences.edit().putInt(KEY_RED_POINT_PREFIX + key, count).apply();
    }

    public static String getRedPointItemDrugOrderKey() {
        return RED_POINT_ITEM_DRUG_ORDER_KEY;
    }

    /**
     * The drug order count, kept as the red point count under the drug order key.
     */
    public static int getRedPointItemDrugOrderValue(int defaultValue) {
        // Reads the same entry as getRedPointCount(getRedPointItemDrugOrderKey()), but with the
        // caller's default instead of 0.
        return sPreferences.getInt(KEY_RED_POINT_PREFIX + RED_POINT_ITEM_DRUG_ORDER_KEY, defaultValue);
    }

    public static void setRedPointItemDrugOrderValue(int value) {
        setRedPointCount(RED_POINT_ITEM_DRUG_ORDER_KEY, value);
    }
}
