package com.health.patient.consultation;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * 资讯列表; extras: hospital guid, title, consultation type code.
 */
public class ConsultationListActivity extends PatientBaseActivity {
}
