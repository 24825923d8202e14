/*
 * An event object with a fixed int type. The two checks compare the type against the constants,
 * and the factory builds the close event.
 */
package com.health.patient.videodiagnosis;

/**
 * 视频问诊流程事件
 */
public class VideoDiagnosisEvent {

    public static final int TYPE_RESELECT_DOCTOR = 1;
    public static final int TYPE_CLOSE_VD_PROCESS = 2;

    private final int type;

    /**
     * Any int is accepted; a type other than the two constants makes both checks return false.
     */
    public VideoDiagnosisEvent(int type) {
        this.type = type;
    }

    public static VideoDiagnosisEvent generateCloseVDProcessEvent() {
        return new VideoDiagnosisEvent(TYPE_CLOSE_VD_PROCESS);
    }

    public boolean isReselectDoctor() {
        return type == TYPE_RESELECT_DOCTOR;
    }

    public boolean isCloseVDProcess() {
        return type == TYPE_CLOSE_VD_PROCESS;
    }
}
