package com.health.patient.feedback;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * 意见反馈
 */
public class FeedbackActivity extends PatientBaseActivity {
}
