/*
 * Turns schedule requests into calls on EvtarioHttpRequestUtil, adding the current user token read
 * from AppSharedPreferencesHelper. Each call wraps the caller's listener so that HTTP success and
 * failure come back as schedule success and failure with the raw result string. Each interactor
 * builds and keeps one request helper from the context passed at construction.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.yht.http.HttpRequestListener;

/**
 * 医生排班数据的业务逻辑类
 * 
 */
public class DoctorScheduleInteractorImpl implements DoctorScheduleInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public DoctorScheduleInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDoctorSchedule(String doctorGuid, String type, String deptIdFromHIS,
            OnGetDoctorScheduleFinishedListener listener) {
        // The token is fetched on every call rather than cached, so a token changed between
        // requests is picked up by the next one.
        mRequest.doGetDoctorSchdule(doctorGuid, type, deptIdFromHIS, AppSharedPreferencesHelper
                .getCurrentUserToken(), new ScheduleHttpRequestListener(listener));
    }

    @Override
    public void getDoctorSchedule(String doctorGuid, String type, String departmentId, String regServiceClass, OnGetDoctorScheduleFinishedListener listener) {
        mRequest.doGetDoctorSchdule(doctorGuid, type, departmentId, regServiceClass, AppSharedPreferencesHelper.getCurrentUserToken(), new ScheduleHttpRequestListener(listener));

    }

    /**
     * Static nested class, so it holds no reference to the interactor and only forwards to the
     * wrapped listener.
     */
    private static final class ScheduleHttpRequestListener extends HttpRequestListener {
        private final OnGetDoctorScheduleFinishedListener listener;

        ScheduleHttpRequestListener(OnGetDoctorScheduleFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetDoctorScheduleSuccess(result);
        }

        @Override
        public boolean onFailure(int requestId, String result) {
            listener.onGetDoctorScheduleFailure(result);
            // Always returns true after forwarding; requestId is dropped, so the listener sees
            // only the result text.
            return true;
        }
    }
}
