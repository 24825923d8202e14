package com.health.patient.myorder;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * 我的订单
 */
public class MyOrderActivity extends PatientBaseActivity {
}
