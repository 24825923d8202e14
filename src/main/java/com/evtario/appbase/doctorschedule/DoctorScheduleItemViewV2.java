/*
 * Subclass of DoctorScheduleItemView that supplies its own layout and overrides three hooks that
 * write the schedule row's info and fee text. The info line is built from department and clinic
 * class, separated by four spaces. The fee line formats regCost through DoctorScheduleUtil into a
 * string resource and writes it into the inherited cost view. A row with no cost gets an empty fee
 * text.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.yht.util.StringUtil;

public class DoctorScheduleItemViewV2 extends DoctorScheduleItemView {

    public DoctorScheduleItemViewV2(Context context) {
        super(context);
    }

    public DoctorScheduleItemViewV2(Context context, DoctorSchedule doctorSchedule, boolean isShowAppointmentButton, boolean isShowFeeInfo, boolean isShowCountInfo) {
        super(context, doctorSchedule, isShowAppointmentButton, isShowFeeInfo, isShowCountInfo);
    }

    @Override
    protected int layoutId() {
        // Supplies this variant's layout resource in place of the base one.
        return R.layout.fragment_schedule_item_v2;
    }

    @Override
    protected void didNotShowAppointmentBtn(DoctorSchedule doctorSchedule, TextView info) {
        // The check is on regServiceType, but the text written uses regDepartment and regClass;
        // when the service type is empty, info keeps whatever text it already had.
        if (!StringUtil.isEmpty(doctorSchedule.getRegServiceType())) {
                info.setText(doctorSchedule.getRegDepartment() + "    " + doctorSchedule.getRegClass());
        }
    }

    @Override
    protected void showFeeInfo(Context context, DoctorSchedule doctorSchedule, TextView info) {
        String textInfoTemp = doctorSchedule.getRegDepartment() + "    ";
        // TextUtils.isEmpty covers both null and "", so a missing department gives just the class,
        // for example "普通" rather than "    普通" or "null    普通".
        if (TextUtils.isEmpty(doctorSchedule.getRegDepartment())) {
            textInfoTemp = "";
        }
        info.setText(textInfoTemp + doctorSchedule.getRegClass());
                    // cost is an inherited view and is touched only when present; it is made
                    // visible even when the fee text later turns out empty.
                    if (cost != null)
                    {
                        cost.setVisibility(View.VISIBLE);
                        StringBuilder text = new StringBuilder();
                        String regCost = doctorSchedule.getRegCost();
                        if (!StringUtil.isEmpty(regCost)) {
                            if (text.length() > 0) {
                                text.append(' ');
                            }
                            // The formatted amount is passed as the format argument of
                            // register_info_label_v2, so the label's wording and placement of the
                            // amount come from resources.
                            String moneyFormat = DoctorScheduleUtil.getMoneyFormat(regCost);
                            text.append( context.getString(R.string.register_info_label_v2, moneyFormat) );
                        }


                        String feeTextInfo = text.toString();
                        // An empty or null regCost leaves the builder empty, and the cost text is
                        // then cleared rather than left showing an earlier value.
                        if (TextUtils.isEmpty(feeTextInfo)) {
                            if (cost != null)
                            {
                                cost.setText("");

                            }
                        } else
                        {
                            cost.setText(feeTextInfo);
                        }
                    }

    }

    @Override
    protected void didNotShowFeeInfo(DoctorSchedule doctorSchedule, TextView info) {
        // Same rule as when the appointment button is hidden: the info text is replaced only if
        // regServiceType is non-empty.
        if (!StringUtil.isEmpty(doctorSchedule.getRegServiceType())) {
            info.setText(doctorSchedule.getRegDepartment() + "    " + doctorSchedule.getRegClass());
        }
    }
}
