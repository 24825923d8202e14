/*
 * A bean parsed from the data field of the video diagnosis info answer; the presenter passes each
 * field to its own view call.
 */
package com.health.patient.videodiagnosis.schedule;

import com.health.patient.videodiagnosis.AppointmentTime;

import java.util.List;

/**
 * The video diagnosis dates, search hint, service agreement and whether the schedule is empty.
 */
public class VideoDiagnosisInfo {

    /**
     * Handed unchanged to refreshVideoDiagnosisUI; it stays null when the answer has no dates.
     */
    private List<AppointmentTime> dates;
    private String searchHint;
    private String serviceAgreementUrl;
    /**
     * Defaults to false when the answer leaves it out, since it is a primitive.
     */
    private boolean scheduleEmpty;

    public List<AppointmentTime> getDates() {
        return dates;
    }

    public void setDates(List<AppointmentTime> dates) {
        this.dates = dates;
    }

    public String getSearchHint() {
        return searchHint;
    }

    public void setSearchHint(String searchHint) {
        this.searchHint = searchHint;
    }

    public String getServiceAgreementUrl() {
        return serviceAgreementUrl;
    }

    public void setServiceAgreementUrl(String serviceAgreementUrl) {
        this.serviceAgreementUrl = serviceAgreementUrl;
    }

    public boolean isScheduleEmpty() {
        return scheduleEmpty;
    }

    public void setScheduleEmpty(boolean scheduleEmpty) {
        this.scheduleEmpty = scheduleEmpty;
    }
}
