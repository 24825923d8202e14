/*
 * Adds to RefreshPresenter.View the calls that show loaded membership info and open the rights and
 * personal information screens.
 */
package com.health.patient.membership;

import com.evtario.patientbase.RefreshPresenter;

/**
 * 会员信息
 */
public interface MembershipInfoContract {

    interface View extends RefreshPresenter.View {
        void refreshMembershipInfo(MembershipInfoModel model);

        void navigateToMembershipRights();

        void navigateToPersonalInformation();
    }
}
