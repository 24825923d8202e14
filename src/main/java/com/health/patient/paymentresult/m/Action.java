/*
 * Button on the result page, holding its text and one of two type codes. The type is written only
 * by the two named setters, so it stays 0 until one of them is called.
 */
package com.health.patient.paymentresult.m;

/**
 * 结果页按钮
 */
public class Action {

    public static final int TYPE_PAY_AGAIN = 1;
    public static final int TYPE_VIDEO_DIAGNOSIS_MY_APPOINTMENT = 2;

    private String text;
    private int type;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setTypePayAgain() {
        type = TYPE_PAY_AGAIN;
    }

    public void setTypeVideoDiagnosisMyAppointment() {
        type = TYPE_VIDEO_DIAGNOSIS_MY_APPOINTMENT;
    }
}
