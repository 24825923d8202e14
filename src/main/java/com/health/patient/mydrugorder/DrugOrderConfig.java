/*
 * Reads once, at construction, whether the drug order config lists showRedPoint, and names the
 * screen that drug order items open. NavigationActivity builds one on each tap to get that screen.
 */
package com.health.patient.mydrugorder;

import android.content.Context;

import com.health.patient.util.PatientUtil;

/**
 * 药品订单 settings of the navigation config ("drugOrderConfig": "showRedPoint").
 */
public class DrugOrderConfig {

    private final boolean mShowRedPoint;

    public DrugOrderConfig(Context context) {
        mShowRedPoint = PatientUtil.getActivityConfigsArray(context, "drugOrderConfig").contains("showRedPoint");
    }

    public boolean isShowRedPoint() {
        return mShowRedPoint;
    }

    public Class<?> getTargetActivity() {
        return DrugOrderListActivity.class;
    }
}
