package com.health.patient.mydoctor;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * 我的医生; extra: from_type
 */
public class DoctorListTabActivity extends PatientBaseActivity {
}
