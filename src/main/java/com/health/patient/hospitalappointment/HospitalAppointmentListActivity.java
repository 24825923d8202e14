package com.health.patient.hospitalappointment;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * 院内预约
 */
public class HospitalAppointmentListActivity extends PatientBaseActivity {
}
