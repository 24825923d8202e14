/*
 * Holds one static money formatter; the private constructor keeps the class from being
 * instantiated.
 */
package com.evtario.appbase.doctorschedule;

import java.math.BigDecimal;

public final class DoctorScheduleUtil {

    private DoctorScheduleUtil() {
    }

    /**
     * Two decimals, e.g. "12.5" gives "12.50"; text that is no number is returned as it is.
     */
    public static String getMoneyFormat(String money) {
        try {
            // Rounds half up, so "12.345" gives "12.35" and "1e2" gives "100.00". A null money is
            // not caught, since only NumberFormatException is handled.
            return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }
}
