/*
 * Carries the chosen RegistrationCard in a public final field, with no getter.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.RegistrationCard;

/**
 * 选择了就诊卡
 */
public class SelectVisitCardEvent {

    public final RegistrationCard mCard;

    public SelectVisitCardEvent(RegistrationCard card) {
        mCard = card;
    }
}
