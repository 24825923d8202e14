/*
 * Connects a DoctorScheduleView to a DoctorScheduleInteractor it creates itself from the given
 * context. Each load shows progress, then hands the request to the interactor with this presenter
 * as the listener. Both callbacks hide progress first, then pass the raw result string either to
 * refreshSchedule or to setHttpException. Parsing is left to the view.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;

/**
 * 医生排班数据的逻辑层类
 *
 */
public class DoctorSchedulePresenterImpl implements DoctorSchedulePresenter,
        OnGetDoctorScheduleFinishedListener {

    private final DoctorScheduleView doctorScheduleView;
    private final DoctorScheduleInteractor doctorScheduleInteractor;

    public DoctorSchedulePresenterImpl(DoctorScheduleView doctorView, Context context) {
        this.doctorScheduleView = doctorView;
        this.doctorScheduleInteractor = new DoctorScheduleInteractorImpl(context);
    }

    @Override
    public void onGetDoctorScheduleSuccess(String result) {
        // Progress is hidden on both success and failure, so every request that completes clears
        // the indicator shown when it started.
        doctorScheduleView.hideProgress();
        doctorScheduleView.refreshSchedule(result);
    }

    @Override
    public void onGetDoctorScheduleFailure(String result) {
        doctorScheduleView.hideProgress();
        doctorScheduleView.setHttpException(result);
    }

    @Override
    public void getDoctorSchedule(String doctorGuid, String type, String deptIdFromHIS) {
        doctorScheduleView.showProgress();
        // Passing this routes the interactor's result back into onGetDoctorScheduleSuccess or
        // onGetDoctorScheduleFailure above.
        doctorScheduleInteractor.getDoctorSchedule(doctorGuid, type, deptIdFromHIS, this);
    }

    @Override
    public void getDoctorSchedule(String doctorGuid, String type, String departmentId, String regServiceClass) {
        doctorScheduleView.showProgress();
        doctorScheduleInteractor.getDoctorSchedule(doctorGuid, type, departmentId, regServiceClass, this);
    }
}
