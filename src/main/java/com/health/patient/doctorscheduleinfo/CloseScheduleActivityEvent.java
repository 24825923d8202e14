package com.health.patient.doctorscheduleinfo;

/**
 * The schedule screens close after a paid appointment.
 */
public class CloseScheduleActivityEvent {
}
