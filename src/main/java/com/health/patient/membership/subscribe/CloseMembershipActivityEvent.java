package com.health.patient.membership.subscribe;

/**
 * The membership screens close after a paid charge or subscription.
 */
public class CloseMembershipActivityEvent {
}
