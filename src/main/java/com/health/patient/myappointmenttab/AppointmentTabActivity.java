package com.health.patient.myappointmenttab;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * 我的预约
 */
public class AppointmentTabActivity extends PatientBaseActivity {
}
