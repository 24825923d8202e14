/*
 * Names the screen to close by a target string. The constructor is private, so the drug order
 * detail factory is the only way to make one.
 */
package com.evtario.patientbase.event;

/**
 * Asks the named screen to close.
 */
public class CloseActivityEvent {

    public static final String TARGET_DRUG_ORDER_DETAIL_V2 = "drug_order_detail_v2";

    private final String target;

    private CloseActivityEvent(String target) {
        this.target = target;
    }

    public static CloseActivityEvent generateCloseDrugOrderDetailV2ActivityEvent() {
        return new CloseActivityEvent(TARGET_DRUG_ORDER_DETAIL_V2);
    }

    public String getTarget() {
        return target;
    }
}
