/*
 * Lists what the info presenter pushes to the screen: the date list, the search hint, the service
 * agreement address and whether the doctor schedule is empty.
 */
package com.health.patient.videodiagnosis.schedule;

import com.evtario.patientbase.ViewPresenter;
import com.health.patient.videodiagnosis.AppointmentTime;

import java.util.List;

/**
 * 视频问诊信息
 */
public interface VideoDiagnosisInfoContract {

    interface View extends ViewPresenter.View {
        void refreshDoctorSchedulingEmptyView(boolean isEmpty);

        void refreshVideoDiagnosisUI(List<AppointmentTime> scheduleDateList);

        void refreshSearchUI(String hintText);

        void refreshServiceAgreementUI(String url);
    }
}
