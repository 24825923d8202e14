/*
 * Opens the appointment list screen through IntentUtils.startFrom. The fromUnifiedResult flag is
 * false unless the caller passes it.
 */
package com.health.patient.videodiagnosis.appointment.order;

import android.content.Context;

import com.evtario.patientbase.PatientBaseActivity;
import com.health.patient.IntentUtils;

/**
 * 视频问诊预约列表
 */
public class VDAppointmentListActivity extends PatientBaseActivity {

    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean fromUnifiedResult) {
        IntentUtils.startFrom(context, VDAppointmentListActivity.class, fromUnifiedResult);
    }
}
