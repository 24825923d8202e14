package com.health.patient.payment;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * 缴费
 */
public class PaymentActivity extends PatientBaseActivity {
}
