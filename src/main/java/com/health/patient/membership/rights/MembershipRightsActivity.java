/*
 * Screen for a card's membership rights. start passes the card id through
 * IntentUtils.startWithCardId, so it arrives under IntentUtils.EXTRA_CARD_ID.
 */
package com.health.patient.membership.rights;

import android.content.Context;

import com.evtario.patientbase.PatientBaseActivity;
import com.health.patient.IntentUtils;

/**
 * 会员权益 of a treatment card
 */
public class MembershipRightsActivity extends PatientBaseActivity {

    public static void start(Context context, String cardId) {
        IntentUtils.startWithCardId(context, MembershipRightsActivity.class, cardId);
    }
}
