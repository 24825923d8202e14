/*
 * Opens the card list screen in choose mode, passing the current card id and a true select flag as
 * intent extras.
 */
package com.health.patient.registrationpeople;

import android.content.Context;
import android.content.Intent;

import com.evtario.patientbase.PatientBaseActivity;
import com.health.patient.IntentUtils;

/**
 * 就诊人 (treatment card) list; extras: the current card id, whether a card is to be chosen.
 */
public class RegistrationPeopleActivity extends PatientBaseActivity {

    /**
     * Intent extra key for the choose-mode flag; selectRegistrationCard always sets it to true.
     */
    public static final String EXTRA_SELECT = "select";

    public static void selectRegistrationCard(Context context, String cardId) {
        context.startActivity(new Intent(context, RegistrationPeopleActivity.class)
                .putExtra(IntentUtils.EXTRA_CARD_ID, cardId).putExtra(EXTRA_SELECT, true));
    }
}
