/*
 * Screen for a treatment card's bill. start passes the card id through
 * IntentUtils.startWithCardId, so it arrives under IntentUtils.EXTRA_CARD_ID.
 */
package com.health.patient.membership.bill;

import android.content.Context;

import com.evtario.patientbase.PatientBaseActivity;
import com.health.patient.IntentUtils;

/**
 * 会员账单 of a treatment card
 */
public class MembershipBillActivity extends PatientBaseActivity {

    public static void start(Context context, String cardId) {
        IntentUtils.startWithCardId(context, MembershipBillActivity.class, cardId);
    }
}
