/*
 * Screen for a card's membership level details. start passes the card id through
 * IntentUtils.startWithCardId, so it arrives under IntentUtils.EXTRA_CARD_ID.
 */
package com.health.patient.membership.leveldetail.v;

import android.content.Context;

import com.evtario.patientbase.PatientBaseActivity;
import com.health.patient.IntentUtils;

/**
 * 会员等级说明 of a treatment card
 */
public class MemberShipLevelDetailActivity extends PatientBaseActivity {

    public static void start(Context context, String cardId) {
        IntentUtils.startWithCardId(context, MemberShipLevelDetailActivity.class, cardId);
    }
}
