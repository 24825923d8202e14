/*
 * Screen for charging a treatment card. start passes the card id through
 * IntentUtils.startWithCardId, so it arrives under IntentUtils.EXTRA_CARD_ID.
 */
package com.health.patient.membership.charge.v;

import android.content.Context;

import com.evtario.patientbase.PatientBaseActivity;
import com.health.patient.IntentUtils;

/**
 * 会员充值 of a treatment card
 */
public class MemberShipChargeActivity extends PatientBaseActivity {

    public static void start(Context context, String cardId) {
        IntentUtils.startWithCardId(context, MemberShipChargeActivity.class, cardId);
    }
}
