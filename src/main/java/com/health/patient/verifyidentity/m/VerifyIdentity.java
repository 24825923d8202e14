/*
 * Holds the person id parsed from the data field of the verify identity answer.
 */
package com.health.patient.verifyidentity.m;

/**
 * The person a name belongs to.
 */
public class VerifyIdentity {

    private String person_id;

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }
}
