/*
 * Builds one schedule row in two steps. The one-argument constructor inflates the subclass's
 * layout and finds the fee view. The full constructor then sets the appointment button, the info
 * text and the count by its three flags. Subclasses choose the layout, and four hooks called from
 * the constructor decide what the info and fee views say.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.appbase.R;

/**
 * 一条排班. Inflates layoutId() and fills it by the flags; subclasses fill the info and fee lines.
 */
public abstract class DoctorScheduleItemView extends LinearLayout {

    /**
     * The fee line; null when the layout has none.
     */
    protected TextView cost;

    public DoctorScheduleItemView(Context context) {
        super(context);
        // layoutId() runs inside the superclass constructor, before the subclass's own fields are
        // initialised, so it must return a constant and must not read instance state.
        inflate(context, layoutId(), this);
        cost = (TextView) findViewById(R.id.cost);
    }

    public DoctorScheduleItemView(Context context, DoctorSchedule doctorSchedule, boolean isShowAppointmentButton,
                                  boolean isShowFeeInfo, boolean isShowCountInfo) {
        this(context);
        TextView info = (TextView) findViewById(R.id.info);
        View appointment = findViewById(R.id.appointment);
        if (isShowAppointmentButton) {
            appointment.setVisibility(VISIBLE);
        } else {
            appointment.setVisibility(GONE);
            // This hook runs before either fee hook, and both get the same info view, so whatever
            // a fee hook writes comes after what this one wrote.
            didNotShowAppointmentBtn(doctorSchedule, info);
        }

        if (isShowFeeInfo) {
            showFeeInfo(context, doctorSchedule, info);
        } else {
            didNotShowFeeInfo(doctorSchedule, info);
        }

        TextView count = (TextView) findViewById(R.id.count);
        if (isShowCountInfo) {
            count.setVisibility(VISIBLE);
            count.setText(doctorSchedule.getRegNumText());
        } else {
            count.setVisibility(GONE);
        }
    }

    protected abstract int layoutId();

    protected abstract void didNotShowAppointmentBtn(DoctorSchedule doctorSchedule, TextView info);

    protected abstract void showFeeInfo(Context context, DoctorSchedule doctorSchedule, TextView info);

    protected abstract void didNotShowFeeInfo(DoctorSchedule doctorSchedule, TextView info);
}
