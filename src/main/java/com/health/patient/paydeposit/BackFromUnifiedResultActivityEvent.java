package com.health.patient.paydeposit;

/**
 * Back from the payment result to pay the deposit.
 */
public class BackFromUnifiedResultActivityEvent {
}
