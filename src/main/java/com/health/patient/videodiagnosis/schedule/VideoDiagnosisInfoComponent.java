/*
 * A Dagger component that injects the video diagnosis activity and takes its Context from
 * ActivityContextModule.
 */
package com.health.patient.videodiagnosis.schedule;

import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.PatientVideoDiagnosisActivity;

import dagger.Component;

@Component(modules = ActivityContextModule.class)
public interface VideoDiagnosisInfoComponent {
    void inject(PatientVideoDiagnosisActivity activity);
}
