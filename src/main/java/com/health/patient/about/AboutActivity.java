package com.health.patient.about;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * 关于
 */
public class AboutActivity extends PatientBaseActivity {
}
