/*
 * Declares the two schedule-loading calls a view issues, the second adding a service class
 * argument.
 */
package com.evtario.appbase.doctorschedule;

/**
 * 医生排班数据的逻辑层接口
 *
 */
public interface DoctorSchedulePresenter {

    /**
     * 获取排班信息
     */
    void getDoctorSchedule(String doctorGuid, String type, String deptIdFromHIS);


    void getDoctorSchedule(String doctorGuid, String type, String departmentId, String regServiceClass);
}
