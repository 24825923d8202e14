/*
 * Receives the end of a schedule request, with its success or failure text.
 */
package com.evtario.appbase.doctorschedule;

/**
 * 医生排班数据的回调
 */
public interface OnGetDoctorScheduleFinishedListener {

    void onGetDoctorScheduleSuccess(String result);

    void onGetDoctorScheduleFailure(String result);
}
