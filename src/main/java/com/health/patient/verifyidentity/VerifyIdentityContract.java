/*
 * The presenter takes a name. The view then shows progress and receives either the matched
 * identity or an error message.
 */
package com.health.patient.verifyidentity;

import com.health.patient.verifyidentity.m.VerifyIdentity;

/**
 * 身份验证: who a name is among the current user's people.
 */
public interface VerifyIdentityContract {

    interface VerifyIdentityView {
        void showProgress();

        void hideProgress();

        void getVerifyIdentitySuccess(VerifyIdentity verifyIdentity);

        void getVerifyIdentityFailure(String errorMsg);
    }

    interface VerifyIdentityPresenter {
        void verifyIdentity(String name);
    }
}
