/*
 * Checks PatientHelper's static helpers against a bare Activity. It covers the login check and its
 * re-login dialog, reading the profile from the local my_info table, the hospital guid before and
 * after login, and the extras handed to the article list. The activity field is built when the
 * test instance is created, and JUnit creates a new instance for each test.
 */
package com.health.patient.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;

import com.evtario.patientbase.db.MyInfoDB;
import com.health.patient.article.ArticleListActivity;
import com.health.patient.login.LoginActivity;
import com.qinyang.yiyuan.R;
import com.qinyang.yiyuan.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PatientHelperTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void checkIsLogingShowsReLoginDialogWhoseLoginButtonOpensLogin() throws Exception {
        // Logged out, the check returns false and shows a dialog with the re-login text; its
        // positive button closes the dialog and starts LoginActivity.
        assertFalse(PatientHelper.checkIsLoging(activity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.re_login_tips), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        StandIn.login("13800000001");
        assertTrue(PatientHelper.checkIsLoging(activity));
    }

    private void storeProfile(String uid, String name, int gender) {
        // Writes a my_info row straight through the writable database rather than MyInfoDB.insert,
        // with a guid, a name and a gender code.
        ContentValues row = new ContentValues();
        row.put(MyInfoDB.Columns.USER_GUID.getName(), uid);
        row.put(MyInfoDB.Columns.PATIENT_NAME.getName(), name);
        row.put(MyInfoDB.Columns.GENDER.getName(), gender);
        MyInfoDB.getInstance(activity).getWritableDatabase().insert("my_info", null, row);
    }

    @Test
    public void profileIsReadFromTheLocalDatabase() throws Exception {
        StandIn.login("13800000001");
        // Logged in but with no stored row, there is no profile and the info counts as incomplete.
        assertNull(PatientHelper.getPatientInfo(activity));
        assertFalse(PatientHelper.checkPerfectInfo(activity));
        storeProfile("user-1", "张伟", 0);
        assertEquals("张伟", PatientHelper.getPatientInfo(activity).getName());
        // Gender 0 still counts as incomplete.
        assertFalse(PatientHelper.checkPerfectInfo(activity));
        // The table is cleared first, so the row with gender 1 is the only one read, and that
        // counts as complete.
        MyInfoDB.getInstance(activity).getWritableDatabase().delete("my_info", null, null);
        storeProfile("user-1", "张伟", 1);
        assertTrue(PatientHelper.checkPerfectInfo(activity));
    }

    @Test
    public void hospitalGuidFallsBackByEnvironment() throws Exception {
        // The guid depends on the login state: one value before login and another after it.
        assertEquals("hospital-3003", PatientHelper.getHospitalGuid());
        StandIn.login("13800000001");
        assertEquals("hospital-qinyang", PatientHelper.getHospitalGuid());
    }

    @Test
    public void listsOpenWithTheHospital() {
        // The id path comes back unchanged as the id_path extra, and the hospital guid extra is
        // the logged-out value.
        PatientHelper.gotoArticleListActivity(activity, "文章", "1/2");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("hospital-3003", intent.getStringExtra("hospital_guid"));
        assertEquals("1/2", intent.getStringExtra("id_path"));
    }
}
