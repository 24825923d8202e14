/*
 * A plain bean for one bookable date, filled from the dates list of the video diagnosis info
 * answer: a display text and the real date value.
 */
package com.health.patient.videodiagnosis;

/**
 * 可预约日期: the text shown and the date it stands for.
 */
public class AppointmentTime {

    private String displayTime;
    private String realTime;

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public String getRealTime() {
        return realTime;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }
}
