/*
 * Callbacks for a schedule screen: progress on and off, then the result or the error text.
 */
package com.evtario.appbase.doctorschedule;

/**
 * 医生排班的视图接口
 */
public interface DoctorScheduleView {

    void showProgress();

    void hideProgress();

    void refreshSchedule(String result);

    void setHttpException(String result);
}
