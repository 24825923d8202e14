/*
 * Detail screen of a patient's info. start puts the PatientInfoModel and the avatar flag into the
 * intent under the two keys declared here.
 */
package com.health.patient.minedetail;

import android.content.Context;
import android.content.Intent;

import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.PatientInfoModel;

/**
 * 个人信息详情
 */
public class MineDetailInfoActivity extends PatientBaseActivity {

    /**
     * Public so NewEditMyDetailInfoActivity starts its screen with the same pair of keys.
     */
    public static final String EXTRA_PATIENT_INFO = "patient_info";
    public static final String EXTRA_SHOW_AVATAR = "show_avatar";

    public static void start(Context context, PatientInfoModel infoModel, boolean showAvatar) {
        context.startActivity(new Intent(context, MineDetailInfoActivity.class).putExtra(MineDetailInfoActivity.EXTRA_PATIENT_INFO,
                infoModel).putExtra(MineDetailInfoActivity.EXTRA_SHOW_AVATAR, showAvatar));
    }
}
