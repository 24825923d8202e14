/*
 * Opens the doctor search screen with the hint text as an intent extra; a null hint is passed on
 * as it is.
 */
package com.health.patient.videodiagnosis.search;

import android.content.Context;
import android.content.Intent;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * 搜索视频问诊医生; extra: the search hint.
 */
public class SearchVideoDiagnosisDoctorsActivity extends PatientBaseActivity {

    public static final String EXTRA_HINT = "hint";

    public static void start(Context context, String hint) {
        context.startActivity(new Intent(context, SearchVideoDiagnosisDoctorsActivity.class).putExtra(EXTRA_HINT, hint));
    }
}
