package com.health.patient.mycurrentappointment;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * 当前预约
 */
public class CurrentAppointmentTabActivity extends PatientBaseActivity {
}
