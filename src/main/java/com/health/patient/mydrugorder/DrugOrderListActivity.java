package com.health.patient.mydrugorder;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * 药品订单列表
 */
public class DrugOrderListActivity extends PatientBaseActivity {
}
