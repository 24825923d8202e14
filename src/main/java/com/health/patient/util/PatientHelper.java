/*
 * Static helpers for the patient app that read the signed-in user's locally stored profile, supply
 * the hospital id used for navigation, and gate actions behind a login check. getPatientInfo reads
 * the profile stored under the current uid, and checkPerfectInfo judges completeness from that
 * result. getHospitalGuid feeds both navigation helpers, so every consultation or article screen
 * opened from here receives the same hospital id.
 */
package com.health.patient.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.db.MyInfoDB;
import com.xbcx.library.R;
import com.yht.util.StringUtil;
import com.yht.util.SystemFunction;
import com.yht.widget.MyDialogFactory;

public final class PatientHelper {
    private PatientHelper() {
    }

    /**
     * A profile counts as complete only when a stored profile exists, its name is non-empty, and
     * its gender code is positive. A gender of 0 or below counts as unset, so a row that has a
     * name but gender 0 returns false.
     */
    public static boolean checkPerfectInfo(Context context) {
        PatientInfoModel infoModel = getPatientInfo(context);
        if (infoModel == null) {
            return false;
        }

        if (StringUtil.isEmpty(infoModel.getName()) || infoModel.getGender() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns null when the query gives no cursor or an empty one. Otherwise the model is parsed
     * from a second query for the same uid, while the first cursor only tests that a row exists
     * and is then closed.
     */
    public static PatientInfoModel getPatientInfo(Context context) {
        PatientInfoModel infoModel = null;
        Cursor cursor = MyInfoDB.getInstance(context)
                .query(AppSharedPreferencesHelper.getCurrentUid());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                infoModel = PatientInfoModel
                        .parsePatientModel(MyInfoDB.getInstance(context)
                                .query(AppSharedPreferencesHelper.getCurrentUid()));
            }
            cursor.close();
        }
        return infoModel;
    }

    /**
     * A stored, non-empty hospital id is always returned as it is. Only when none is stored does
     * it fall back to one of two fixed constants, chosen by whether the app runs in the developing
     * environment.
     */
    public static String getHospitalGuid() {
        String hospitalGuid = AppSharedPreferencesHelper.getCurrentHospitalGuid();
        if (StringUtil.isEmpty(hospitalGuid)) {
            if (SystemFunction.isDevelopingEnv()) {
                hospitalGuid = "hospital-3003";
            } else {
                hospitalGuid = "60b32249-515d-4d51-af1b-789df48be16a";
            }
        }
        return hospitalGuid;
    }

    /**
     * Returns false and shows a re-login dialog when the current login has expired. Cancel has no
     * listener; the login button dismisses its own dialog and opens login.
     */
    public static boolean checkIsLoging(final Activity context) {
        if (IntentUtils.isLoginExpired(context,
                AppSharedPreferencesHelper.getCurrentUid())) {
            // The one-element array lets the click listener reach the dialog, because the listener
            // is created before the dialog reference is assigned.
            final Dialog[] dialog = new Dialog[1];
            dialog[0] = MyDialogFactory
                    .getDialogFactory()
                    .showCommonDialog(
                            context,
                            context.getString(R.string.re_login_tips),
                            context.getString(com.qinyang.yiyuan.R.string.common_cancel),
                            context.getString(com.yht.R.string.login),
                            null,
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dialog[0].dismiss();
                                    IntentUtils.gotoLoginActivity(context, false);
                                }
                            }, 0, R.color.text_enable_color);
            // Returns false straight after showing the dialog, without waiting for the user, so
            // callers must treat false as "do not continue".
            return false;
        } else {
            return true;
        }
    }

    /**
     * nameId is a string resource id. It is resolved through the activity and passed on as the
     * screen name, together with the hospital id.
     */
    public static void gotoConsultationActivity(Activity activity, int nameId,
                                                String consultationTypeCode) {
        IntentUtils.gotoConsultationActivity(activity,
                PatientHelper.getHospitalGuid(),
                activity.getString(nameId), consultationTypeCode);
    }

    public static void gotoArticleListActivity(Activity activity,
                                               String title, String idPath) {
        IntentUtils.gotoArticleListActivity(activity,
                PatientHelper.getHospitalGuid(), title,
                idPath);
    }

}
