/*
 * Declares the two asynchronous schedule requests; the longer one adds a service class argument,
 * and both report back through the supplied listener.
 */
package com.evtario.appbase.doctorschedule;

/**
 * 医生排班数据的业务逻辑接口
 *
 */
public interface DoctorScheduleInteractor {

    /**
     * 获取医生排班信息
     */
    void getDoctorSchedule(String doctorGuid, String type, String deptIdFromHIS, OnGetDoctorScheduleFinishedListener listener);

    void getDoctorSchedule(String doctorGuid, String type, String departmentId, String regServiceClass, OnGetDoctorScheduleFinishedListener listener);

}
