/*
 * Opens the waiting room screen with a plain explicit intent and no extras.
 */
package com.health.patient.videodiagnosis.waitingroom;

import android.content.Context;
import android.content.Intent;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * 候诊室
 */
public class VideoDiagnosisWaitingRoomActivity extends PatientBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, VideoDiagnosisWaitingRoomActivity.class));
    }
}
