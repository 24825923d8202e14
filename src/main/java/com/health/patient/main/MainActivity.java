package com.health.patient.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;
import com.health.patient.tabmine.MineActivityV2;

/**
 * 主界面 (launcher): opens the profile tab.
 */
public class MainActivity extends PatientBaseActivity {

    public static final String EXTRA_FROM_LOGIN = "from_login";

    public static void start(Activity activity, boolean fromLogin) {
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra(EXTRA_FROM_LOGIN, fromLogin)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MineActivityV2.class));
    }
}
