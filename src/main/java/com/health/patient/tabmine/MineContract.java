/*
 * Pairs a view that receives the current patient's profile with a presenter. The view is attached
 * to the presenter, the presenter is asked to load the profile and the view is detached
 * afterwards.
 */
package com.health.patient.tabmine;

import com.evtario.patientbase.RefreshPresenter;
import com.evtario.patientbase.bean.PatientInfoModel;

/**
 * 我: the current user's profile.
 */
public interface MineContract {

    interface View extends RefreshPresenter.View {
        void refreshMyInfo(PatientInfoModel infoModel);
    }

    interface Presenter {
        void attachViewToPresenter(View view);

        void detachViewFromPresenter();

        void getPatient(boolean showProgress);
    }
}
