/*
 * Launcher that forwards to MineActivityV2 and finishes when the user returns to it. mOpenTab
 * starts true and is set again by onNewIntent, then cleared in onResume. The first resume after a
 * launch or start therefore opens the tab, and the next resume closes this screen.
 */
package com.health.patient.main;

import android.app.Activity;
import android.content.Intent;

import com.evtario.patientbase.PatientBaseActivity;
import com.health.patient.tabmine.MineActivityV2;

/**
 * 主界面 (launcher): shows the profile tab. A start brings the tab back; back from it leaves.
 */
public class MainActivity extends PatientBaseActivity {

    public static final String EXTRA_FROM_LOGIN = "from_login";

    private boolean mOpenTab = true;

    public static void start(Activity activity, boolean fromLogin) {
        // CLEAR_TOP with SINGLE_TOP reuses a running instance. That instance gets onNewIntent
        // rather than onCreate, which re-arms mOpenTab so the tab opens again.
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra(EXTRA_FROM_LOGIN, fromLogin)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mOpenTab = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mOpenTab) {
            mOpenTab = false;
            startActivity(new Intent(this, MineActivityV2.class));
        } else {
            finish();
        }
    }
}
