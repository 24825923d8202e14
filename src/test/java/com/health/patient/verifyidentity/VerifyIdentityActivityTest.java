/*
 * Drives VerifyIdentityActivity under Robolectric against the local HospitalServer, after login()
 * has signed a user in. Each test types a name through check and then either asserts at once, for
 * checks made on the device, or waits in StandIn.await for the server's answer to reach the main
 * thread. The activity is always opened with a person_id extra. The tests follow what it does with
 * that id: it returns the id with RESULT_OK, asks again in a dialog, or cancels.
 */
package com.health.patient.verifyidentity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.health.patient.verifyidentity.v.VerifyIdentityActivity;
import com.qinyang.yiyuan.R;
import com.qinyang.yiyuan.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerifyIdentityActivityTest {

    /**
     * Built fresh for every test by login(), already taken through create, start, resume and
     * visible by setup().
     */
    private VerifyIdentityActivity activity;

    @Before
    public void login() throws Exception {
        // Signs in first, because the server's user/verify_identity answer needs a session token
        // and is refused with "not logged in" without one.
        StandIn.login("13800000001");
        // The person_id extra is the id the activity is expected to hand back when the name
        // matches.
        activity = Robolectric.buildActivity(VerifyIdentityActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VerifyIdentityActivity.class).putExtra("person_id", "person-11")).setup().get();
    }

    /**
     * Types the name and taps check through StandIn.click, which idles the main looper after the
     * tap; a server answer still needs StandIn.await.
     */
    private void check(String name) {
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        StandIn.click(activity.findViewById(R.id.check));
    }

    @Test
    public void matchingNameFinishesWithThePersonId() throws Exception {
        check("张伟");
        // The answer comes back on the server's thread, so isFinishing is polled while await runs
        // the main looper.
        StandIn.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result must carry the same id as the extra set in login().
        assertEquals("person-11", shadowOf(activity).getResultIntent().getStringExtra("person_id"));
    }

    @Test
    public void otherPersonAsksToReInputOrCancel() throws Exception {
        check("张建国");
        // For this name the activity is expected to ask with an alert dialog instead of finishing;
        // the wait ends once any alert dialog exists.
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        // The positive button must clear the name field and keep the activity open so the user can
        // type again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.name)).getText().toString());
        assertFalse(activity.isFinishing());

        check("张建国");
        // Waiting on the same dialog object checks that the activity reuses its dialog; a new
        // dialog would leave this one hidden, and the wait would fail after ten seconds.
        StandIn.await(dialog::isShowing);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void blankNameAsksNothingAndServerErrorsToast() throws Exception {
        // Two spaces count as blank, so the activity must trim before its empty check; the toast
        // is expected right after the tap, with no await.
        check("  ");
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(activity.findViewById(R.id.loading_rl));
        check("王五");
        // The server refuses an unknown name with the message "unknown name" (see personNamed),
        // and the activity must show that message as its toast.
        StandIn.await(() -> "unknown name".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backCancelsAndNoExtrasFinish() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Built without extras, the activity finishes during setup.
        VerifyIdentityActivity bare = Robolectric.buildActivity(VerifyIdentityActivity.class).setup().get();
        assertTrue(bare.isFinishing());
        bare = Robolectric.buildActivity(VerifyIdentityActivity.class, new Intent().putExtra("person_id", "x")).setup().get();
        // With an extra present, the title bar's back view also finishes it.
        bare.findViewById(R.id.title_back).performClick();
        assertTrue(bare.isFinishing());
    }
}
