/*
 * Created through newInstance, which stores the date under ARG_DATE in the arguments bundle, so
 * the date survives when the fragment is recreated.
 */
package com.health.patient.videodiagnosis.schedule;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 某日的视频问诊排班; its argument is the date.
 */
public class VideoDiagnosisScheduleFragment extends Fragment {

    public static final String ARG_DATE = "date";

    public static VideoDiagnosisScheduleFragment newInstance(String date) {
        VideoDiagnosisScheduleFragment fragment = new VideoDiagnosisScheduleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATE, date);
        fragment.setArguments(args);
        return fragment;
    }
}
